// Stand-in for the image slider library (not served by any registry reached here): a row of the
// slides' images, loaded with Glide; a tap on slide i goes to the item click listener.
package ir.apend.slider.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import ir.apend.slider.model.Slide;

public class Slider extends LinearLayout {

    private AdapterView.OnItemClickListener itemClickListener;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSlides(List<Slide> slides) {
        for (int i = 0; i < slides.size(); i++) {
            final int position = i;
            final Slide slide = slides.get(i);
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            addView(image, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            Glide.with(getContext()).load(slide.getImageUrl()).into(image);
            image.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, view, position, slide.getId());
                }
            });
        }
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
