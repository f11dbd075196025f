/*
 * Lists the products of a category as cards with title, price with currency, description and
 * image, and may show the first of a product's ads under each card. The caller's list is kept by
 * reference; additem appends to it and redraws. For each row, getView fills the product fields and
 * then builds the ad block from the ad's type: text, a slider of media files, or both. When the ad
 * has a URL, the block and the slider open it in a Custom Tab. Tapping the card's item layout
 * opens ProductDetailsActivity.
 */
package mtc.cloudy.app2503770.StoreFolder.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ir.apend.slider.model.Slide;
import ir.apend.slider.ui.Slider;

import java.util.ArrayList;
import java.util.List;

import mtc.cloudy.app2503770.R;
import mtc.cloudy.app2503770.StoreFolder.Models.AdsModel;
import mtc.cloudy.app2503770.StoreFolder.Models.MediaModel;
import mtc.cloudy.app2503770.StoreFolder.Models.ProductModel;
import mtc.cloudy.app2503770.StoreFolder.ProductDetailsActivity;
import mtc.cloudy.app2503770.settings.K;

public class Adapter_list_product_cat extends BaseAdapter {


    Context context;
    List<ProductModel> favorites_data;
    /**
     * Static and shared across instances; the last constructor call sets it.
     */
    private static LayoutInflater inflater = null;
    PopupWindow popupWindow;
    private static final String TAG = "StoreDebug";

    public class Holder {
        TextView title;
        ImageView pic;
    }

    public Adapter_list_product_cat(Activity activity, List<ProductModel> favorites_data) {

        this.favorites_data = favorites_data;
        this.context = activity;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return favorites_data.size();

    }

    public void additem(List<ProductModel> produtList) {
        // The caller's own list grows too, since the adapter holds the same list object.
        favorites_data.addAll(produtList);
        notifyDataSetChanged();

    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the product.
        return position;

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;


        // A fresh row is inflated on every call, so the ad views are set up again from scratch
        // each time.
        rowView = inflater.inflate(R.layout.favorites_stor_card, parent, false);
        // here u setup all data for list element


        LinearLayout catItemLayout = rowView.findViewById(R.id.catItemLayout);
        ImageView productPhoto = rowView.findViewById(R.id.image_favorit);
        TextView productTitle = rowView.findViewById(R.id.title_favorit);
        TextView productPrice = rowView.findViewById(R.id.price);
        TextView tvProductDes = rowView.findViewById(R.id.des);

        productTitle.setText(favorites_data.get(position).getTitle());
        // Price, a space, then the currency from K.getCurrency().
        productPrice.setText(favorites_data.get(position).getPrice() + " " + K.getCurrency());
        tvProductDes.setText(favorites_data.get(position).getDec());
        Glide.with(context).load(favorites_data.get(position).getUrl()).into(productPhoto);
        Slider slider = rowView.findViewById(R.id.slider);
        TextView adsText = rowView.findViewById(R.id.adsText);
        ProgressBar loading = rowView.findViewById(R.id.progressAds);
        // The ad progress bar is hidden here, and nothing in this adapter shows it again.
        loading.setVisibility(View.GONE);
        ProductModel productModel = favorites_data.get(position);
        View adsLayout = rowView.findViewById(R.id.adsLayout);
        // The ad block starts hidden and is shown only when the product has at least one ad, so a
        // null ad list leaves it hidden.
        adsLayout.setVisibility(View.GONE);
        ArrayList<AdsModel> adsArrayList = productModel.getAds();
        if (adsArrayList != null) {
            if (adsArrayList.size() != 0) {
                adsLayout.setVisibility(View.VISIBLE);

                // Only the first ad is used; any further ads in the list are ignored.
                AdsModel adsModel = adsArrayList.get(0);
                Log.d(TAG, "Ads: "+adsModel.toString());
                Log.d(TAG, "ads "+adsModel.getAas_Type() + "\n" + adsModel.getAas_Text() + "\n");
                // This block only logs the first media file; the display below does not depend on
                // it.
                if (adsModel.getMedia().size() != 0) {
                    Log.d(TAG, "ads "+adsModel.getAas_Type() + "\n" + adsModel.getAas_Text() + "\n" +
                            adsModel.getMedia().get(0)
                            .getDoc_File());

                }
                // 1: text only, 2: slider only, 3: text and slider
                switch (adsModel.getAas_Type()) {
                    case 1:
                        slider.setVisibility(View.GONE);
                        adsText.setVisibility(View.VISIBLE);
                        adsText.setText(adsModel.getAas_Text());
                        adsText.setBackgroundColor(Color.parseColor("#1E1F20"));
                        // View.setPadding takes pixels, not dp, so the real spacing differs with
                        // screen density.
                        adsText.setPadding(16, 32, 16, 32);
                        break;
                    case 2:
                        slider.setVisibility(View.VISIBLE);
                        adsText.setVisibility(View.GONE);
                        if (adsModel.getMedia() != null && adsModel.getMedia().size() != 0) {
                            ArrayList<MediaModel> mediaModels = adsModel.getMedia();
                            ArrayList<Slide> slides = new ArrayList<Slide>();
                            for (int i = 0; i < mediaModels.size(); i++) {
                                slides.add(new Slide(i, mediaModels.get(i).getDoc_File(), 2));
                            }
                            slider.addSlides(slides);

                        } else {
                            // With no media the whole ad block is hidden again, since the slider
                            // would have nothing to show.
                            adsLayout.setVisibility(View.GONE);
                        }
                        break;
                    // Type 3 keeps the text even without media, leaving the slider visible but
                    // with no slides added.
                    case 3:
                        slider.setVisibility(View.VISIBLE);
                        adsText.setVisibility(View.VISIBLE);
                        adsText.setText(adsModel.getAas_Text());

                        if (adsModel.getMedia() != null && adsModel.getMedia().size() != 0) {
                            ArrayList<MediaModel> mediaModels = adsModel.getMedia();
                            ArrayList<Slide> slides = new ArrayList<Slide>();
                            for (int i = 0; i < mediaModels.size(); i++) {
                                slides.add(new Slide(i, mediaModels.get(i).getDoc_File(), 2));
                            }
                            slider.addSlides(slides);
                        }
                        break;

                }
                // Types outside 1 to 3 change neither the slider's nor the text's visibility, so
                // both keep the layout's settings while the block stays visible; only a non-empty
                // URL makes the block clickable.
                if (adsModel.getAas_Url() != null && !adsModel.getAas_Url().isEmpty()) {
                    String url = adsModel.getAas_Url();
                    adsLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            // The link opens in a Custom Tab from the support library, built with
                            // default settings.
                            customTabsIntent.launchUrl(context, Uri.parse(url));
                        }
                    });

                    // Types other than 1 can show a slider, so its slide taps get the same URL
                    // handler as the block.
                    if (adsModel.getAas_Type() != 1) {
                        slider.setItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                                customTabsIntent.launchUrl(context, Uri.parse(url));
                            }
                        });
                    }

                }
            } else {
                adsLayout.setVisibility(View.GONE);
            }
        }

        // Taps are handled on catItemLayout rather than on the whole row; the id is sent as a
        // String under "ItemID" with "source" set to "category".
        catItemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent ProductDetails = new Intent(context, ProductDetailsActivity.class);
                ProductDetails.putExtra("ItemID", "" + favorites_data.get(position).getId());
                ProductDetails.putExtra("source", "category");
                context.startActivity(ProductDetails);

            }
        });


        return rowView;
    }


}
