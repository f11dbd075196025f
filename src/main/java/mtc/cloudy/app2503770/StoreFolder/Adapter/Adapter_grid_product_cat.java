/*
 * Shows the products of one category as grid cells with title, price and image, and opens product
 * details on tap. The adapter keeps the caller's list by reference. additem appends more products
 * to that same list and calls notifyDataSetChanged so the grid redraws at the new length. getView
 * fills each cell from the item at its position and attaches a click listener that starts
 * ProductDetailsActivity.
 */
package mtc.cloudy.app2503770.StoreFolder.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import mtc.cloudy.app2503770.R;
import mtc.cloudy.app2503770.StoreFolder.Models.ProductModel;
import mtc.cloudy.app2503770.StoreFolder.ProductDetailsActivity;

public class Adapter_grid_product_cat extends BaseAdapter {


    Context context;
    List<ProductModel> favorites_data;
    /**
     * Static, so it is shared by all instances and replaced each time any of them is constructed.
     */
    private static LayoutInflater inflater = null;
    PopupWindow popupWindow;

    public   class Holder {
        TextView title;
        ImageView pic;
    }
    public Adapter_grid_product_cat(Activity activity, List<ProductModel> favorites_data) {

        this.favorites_data = favorites_data;
        this.context = activity;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    public void additem (List<ProductModel>  produtList)
    {
        // The list is held by reference, so the appended products also appear in the list the
        // caller passed to the constructor.
        favorites_data.addAll(produtList);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
            return  favorites_data.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the ProductModel at that position.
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




        // A fresh cell is inflated on every call; convertView is ignored.
        rowView = inflater.inflate(R.layout.grid_card_stor, parent, false);
        // here u setup all data for list element
        ImageView productPhoto =   rowView.findViewById(R.id.image);
        TextView productTitle = rowView.findViewById(R.id.title);
        TextView productPrice = rowView.findViewById(R.id.price);

        productTitle.setText(favorites_data.get(position).getTitle());
        // The price is shown as the model gives it, with no currency appended, unlike the list
        // adapter for the same products.
        productPrice.setText(favorites_data.get(position).getPrice());
        Glide.with(context).load(favorites_data.get(position).getUrl()).into(productPhoto);

        //********************************** ON Item Click **********************************
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View view) {
                Intent  implicit_int= new Intent(context, ProductDetailsActivity.class);
                        // The id is sent as a String under "ItemID", together with a "source"
                        // extra of "category", the same pair the list adapter for category
                        // products sends.
                        implicit_int.putExtra("ItemID",""+favorites_data.get(position).getId());
                        implicit_int.putExtra("source","category");
                        context.startActivity(implicit_int);
            }
        });



        return rowView;
    }




}
