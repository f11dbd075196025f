/*
 * Shows store categories as grid cells and opens a category's detail screen on tap. The
 * constructor keeps the caller's list by reference and sets up the shared inflater. getView reads
 * the item at its position and fills one cell with the item's image (loaded by Glide), its title
 * and a font from the assets. It then sets a click listener that starts CategoryDetailsActivity
 * with that item's id.
 */
package mtc.cloudy.app2503770.StoreFolder.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import mtc.cloudy.app2503770.R;
import mtc.cloudy.app2503770.StoreFolder.CategoryDetailsActivity;
import mtc.cloudy.app2503770.StoreFolder.Models.StoreCategoryModel;

public class Adapter_grid_cat extends BaseAdapter {


    Context context;
    List<StoreCategoryModel> favorites_data;
    /**
     * Static, so every instance shares it, and each constructor call replaces it with the inflater
     * of the newest adapter's context.
     */
    private static LayoutInflater inflater = null;
    PopupWindow popupWindow;

    public   class Holder {
        TextView title;
        ImageView pic;
    }
    public Adapter_grid_cat(Activity  activity, List<StoreCategoryModel> favorites_data) {
        this.favorites_data = favorites_data;
        this.context = activity;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
            return  favorites_data.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the category model stored there.
        return  position;

    }




    @Override
    public long getItemId(int position) {
        return  position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    Holder holder=new Holder();
    View rowView;




        // convertView is never reused: every call inflates a fresh cell, so scrolling rebuilds
        // views and binds the click listener again.
        rowView = inflater.inflate(R.layout.card_grid_cat, parent, false);
        // here u setup all data for list element

        RoundedImageView  imageView    =   rowView.findViewById(R.id.imageView1)     ;
        TextView   tvNewsContent    =   rowView.findViewById(R.id.tvNewsContent)     ;



        Glide.with(context).load(favorites_data.get(position).getUrl()).into(imageView);
        System.out.println(favorites_data.get(position).getUrl());
        tvNewsContent.setText(favorites_data.get(position).getTitle());

        // The typeface is created from the asset file on every getView call; nothing caches it.
        tvNewsContent.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Cocon-Next-Arabic-Light.otf"));


        //********************************** ON Item Click **********************************
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View view) {
                Intent  implicit_int= new Intent(context, CategoryDetailsActivity.class);
                        // The id is turned into text by string concatenation, so the receiving
                        // screen gets a String extra under "getId", not a number.
                        implicit_int.putExtra("getId",""+favorites_data.get(position).getId()) ;
                        context.startActivity(implicit_int);
            }
        });



        return rowView;
    }



}
