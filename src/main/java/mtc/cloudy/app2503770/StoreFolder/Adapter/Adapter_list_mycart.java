/*
 * Shows the shopping cart and keeps it in step with the cart stored in Hawk under "MyCart_stor" as
 * a JSON array of items. The adapter's list drives the rows, while add_my_cart and sub_my_cart
 * reread the stored JSON, change one item's count and write the whole array back. The shown list
 * and the stored cart are therefore two copies that each click updates separately. Plus stores
 * first and then raises the shown count. Minus lowers the shown count or drops the row, then
 * updates storage. Cancel asks for confirmation, saves the adapter's list over the stored one and
 * restarts the cart screen.
 */
package mtc.cloudy.app2503770.StoreFolder.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import mtc.cloudy.app2503770.R;
import mtc.cloudy.app2503770.StoreFolder.Models.AddToMyCartModel;
import mtc.cloudy.app2503770.StoreFolder.MyCartActivity;
import mtc.cloudy.app2503770.StoreFolder.ProductDetailsActivity;
import mtc.cloudy.app2503770.settings.K;

import org.json.JSONArray;
import org.json.JSONObject;

public class Adapter_list_mycart extends BaseAdapter {
    /**
     * Log tag used by add_my_cart; the cancel handler logs under "StoreDebug" instead.
     */
    String TAG ="Adapter_list_mycart";

    Context context;
    List<AddToMyCartModel> favorites_data;
    /**
     * Static and shared across instances; each constructor call overwrites it.
     */
    private static LayoutInflater inflater = null;
    PopupWindow popupWindow;

    public   class Holder {
        TextView title;
        ImageView pic;
    }
    public Adapter_list_mycart(Activity activity, List<AddToMyCartModel> favorites_data) {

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
        // Returns the position boxed as an Integer rather than the cart item.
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




        // Every call inflates a new row, so all listeners below are created again and bound to
        // this call's position on each redraw.
        rowView = inflater.inflate(R.layout.mycart_stor_card_new_1, parent, false);
        // here u setup all data for list element
        ImageView productPhoto =   rowView.findViewById(R.id.image_favorit);
        TextView productTitle =   rowView.findViewById(R.id.title_favorit);
        TextView productPrice =   rowView.findViewById(R.id.price);
        TextView tvProductDes =   rowView.findViewById(R.id.des);
        TextView productCount = rowView.findViewById(R.id.count);
        TextView minus_tv = rowView.findViewById(R.id.tv_minus);
        TextView plus_tv = rowView.findViewById(R.id.tv_plus);

        ImageView ivCancelOrder = rowView.findViewById(R.id.cancelOrder);
        ivCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Gson is given the raw ArrayList class, so the entries come back as generic maps,
                // not AddToMyCartModel objects; the result only feeds the size in the log line
                // below.
                Gson gson = new GsonBuilder().create();
                String MyCart_stor = Hawk.get("MyCart_stor").toString();
                ArrayList<AddToMyCartModel> arrayList = gson.fromJson( MyCart_stor, ArrayList.class);
                Log.d("StoreDebug","onClick cancel: "+arrayList.size()+" "+ MyCart_stor);

                // The id is read when the cancel icon is tapped and only appears in the toast; the
                // removal below goes by position.
                int IdOfOrder = favorites_data.get(position).getId();

                Toast.makeText(context, "Clicked on cancel id " + IdOfOrder, Toast.LENGTH_SHORT).show();

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                //Yes button clicked
                                Toast.makeText(context, "it will be deleted ", Toast.LENGTH_SHORT).show();
                                // The item is removed by position from the adapter's list, and
                                // that whole list is then written as the stored cart, replacing
                                // what storage held.
                                favorites_data.remove(position);
                                Hawk.put("MyCart_stor",new Gson().toJson(favorites_data));
                                notifyDataSetChanged();
                                // The current activity is finished and a new MyCartActivity
                                // started, so the cart screen is rebuilt rather than just redrawn;
                                // the cast needs an Activity context, which the constructor's
                                // parameter type provides.
                                Intent My_Cart = new Intent(context, MyCartActivity.class);
                                ((Activity)context).finish();
                                context.startActivity(My_Cart);
                                // "cartCount" becomes the number of rows left, not the sum of
                                // their counts: two rows with counts 2 and 3 store 2.
                                Hawk.put("cartCount",favorites_data.size());

                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                Toast.makeText(context, "nothing will happen", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder
                        .setMessage("هل تود إزالة هذا الطلب؟")
                        .setPositiveButton("نعم", dialogClickListener)
                        .setNegativeButton("لا", dialogClickListener)
                        .show();

            }
        });
        AddToMyCartModel addToMyCartModel = favorites_data.get(position);
        // The count is kept as text; the minus and plus handlers parse it to an int each time.
        productCount.setText(addToMyCartModel.getCount());
        productTitle.setText(addToMyCartModel.getTitle());
        // Price, a space, then K.currency.
        productPrice.setText(addToMyCartModel.getPrice()+" " + K.currency);

        Glide.with(context).load(addToMyCartModel.getImage()).into(productPhoto);
        productPhoto.setOnClickListener((view) -> {
            // A static flag on MyCartActivity is set before leaving for details; what it changes
            // lies in that activity.
            MyCartActivity.onres = true;
            Intent data = new Intent(context, ProductDetailsActivity.class);

            data.putExtra("ItemID",""+addToMyCartModel.getId());
            context.startActivity(data);

        });

        minus_tv.setOnClickListener((view) -> {
            // A count of 1 drops the row from the shown list; otherwise the count goes down by one
            // and is shown at once, e.g. "3" becomes "2". A count that is not a number throws
            // NumberFormatException out of the click.
            if (Integer.parseInt(addToMyCartModel.getCount()) == 1){
                removeAt(position);
            }else{
                addToMyCartModel.setCount(""+ (Integer.parseInt(addToMyCartModel.getCount())-1));
                productCount.setText(addToMyCartModel.getCount());
            }
            // Storage is updated after the shown list and by id, not position; sub_my_cart drops
            // the stored entry only when its stored count is "1", so the two copies agree only
            // while their counts match.
            sub_my_cart(addToMyCartModel.getId());

        });

        plus_tv.setOnClickListener((view) -> {
        // Storage is updated first, then the shown count rises by one, only if it was stored.
        if (add_my_cart(favorites_data.get(position).getId(),favorites_data.get(position).getTitle(),
        favorites_data.get(position).getImage(),
        favorites_data.get(position).getPrice())) {

        // The shown count rises by one, e.g. "2" becomes "3", matching the unit that add_my_cart
        // just stored.
        addToMyCartModel.setCount(""+ (Integer.parseInt(addToMyCartModel.getCount())+1));
        productCount.setText(addToMyCartModel.getCount());
        }

        });



        return rowView;
    }

    /**
     * Changes only the shown list; the stored cart is left for sub_my_cart to update.
     */
    public void removeAt(int position) {
        favorites_data.remove(position);
        notifyDataSetChanged();
    }
    /**
     * Removes one unit of item_id from the stored cart by rebuilding the array: other items are
     * copied unchanged, and the matching one is dropped if its count is "1" or kept with one less.
     * For example, [{5, count 3}, {9, count 1}] with item 9 becomes [{5, count 3}], and with item
     * 5 it becomes [{5, count 2}, {9, count 1}]. Nothing is written when the key is missing, the
     * array is empty, or any entry fails to parse, because the exception is caught and discarded.
     */
    public void sub_my_cart(int item_id ) {

        JSONArray arr;
        JSONObject obj_autp;
        List<AddToMyCartModel> listObject = new ArrayList<>();

        if(Hawk.contains("MyCart_stor")){


            try {
                arr = new JSONArray(Hawk.get("MyCart_stor").toString());
                if (arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {


                        obj_autp = arr.getJSONObject(i);
                        // getString also accepts numeric fields and returns them as text, so id
                        // and count may be stored either way. An item stored without an image or
                        // title (Gson leaves out null fields) reads them as empty text.
                        String id=obj_autp.getString("id");
                        String title=obj_autp.optString("title");
                        String count=obj_autp.getString("count");
                        String image=obj_autp.optString("image");
                        String price=obj_autp.getString("price");
                        // a matching item with count 1 is dropped, otherwise its count goes down by one
                        if(id.equals(""+item_id) ){
                            if(!count.equals("1")) {
                                int d = Integer.valueOf(count) - 1;
                                listObject.add(new AddToMyCartModel(Integer.valueOf(id), title, "" + d, image, price));
                            }
                        }
                        else
                        {
                            listObject.add(new AddToMyCartModel(Integer.valueOf(id), title, count, image, price));
                        }
                    }
                    // The rebuilt list replaces the whole stored value; with an item_id that
                    // matches nothing, the same items are written back.
                    Hawk.put("MyCart_stor", new Gson().toJson(listObject));
                }
            } catch (Exception e) {

            }
        }
    }
    /**
     * Adds one unit of an item to the stored cart. It does nothing when "MyCart_stor" has never
     * been stored, and it refuses a price of exactly "0". For example, [{id 5, count 2}] with item
     * 5 becomes [{id 5, count 3}], and with item 9 it becomes [{id 5, count 2}, {id 9, count 1}].
     * Returns whether the item was stored.
     */
    public boolean add_my_cart(int item_id, String item_tittle,  String url ,String price) {

        JSONArray arr;
        if(price.equals("0")){
            Toast.makeText(context,"This item Is invalid it can't be added.",Toast.LENGTH_SHORT).show();
            return false;
        }
        JSONObject obj_autp;
        List<AddToMyCartModel> Stor = new ArrayList<>();

        if(Hawk.contains("MyCart_stor")){
            Log.d(TAG, "add_my_cart: if already has something stored  "+Hawk.get("MyCart_stor").toString());
            try {
                // An empty stored string counts as an empty cart instead of failing to parse as
                // JSON.
                if (! Hawk.get("MyCart_stor").toString().equals("")){

                    arr = new JSONArray(Hawk.get("MyCart_stor").toString());
                    Log.d(TAG, "add_my_cart: if already has something stored and not empty  "+arr.toString());
                }else
                    arr = new JSONArray();

                // An empty array skips the merge and goes straight to storing a single new entry.
                if (arr.length() > 0) {

                    for (int i = 0; i < arr.length(); i++) {

                        obj_autp = arr.getJSONObject(i);
                        String id=obj_autp.getString("id");
                        String title=obj_autp.optString("title");
                        String count=obj_autp.getString("count");
                        String image=obj_autp.optString("image");
                        String price1=obj_autp.getString("price");
                        // Each stored entry is rebuilt as a model so its count can be changed and
                        // the whole list serialised again by Gson.
                        Stor.add(new AddToMyCartModel(Integer.valueOf(id),title,count,image,price1));

                    }
                    boolean newItem = true;
                            for (int i = 0;i< Stor.size(); i++ ){
                                // Every matching entry is incremented, not only the first.
                                if (Stor.get(i).getId() == item_id){
                                    int t = Integer.valueOf(Stor.get(i).getCount()) + 1;
                                    Stor.get(i).setCount(t+"");
                                    newItem = false;
                            }
                        }

                        // A new entry starts at count "1" with the title, image and price passed
                        // in; a matched entry keeps its stored title, image and price.
                        if (newItem)
                            Stor.add(new AddToMyCartModel(item_id, item_tittle, "1", url,price));

                            String json_org=new Gson().toJson(Stor);
                            Hawk.put("MyCart_stor",json_org);
                            Log.d(TAG, "add_my_cart: finaly add to hawk"+json_org);

                } else {

                    Stor.add(new AddToMyCartModel(item_id, item_tittle, "1", url,price));
                    Hawk.put("MyCart_stor", new Gson().toJson(Stor));
                    Log.d(TAG, "after else: "+Hawk.get("MyCart_stor").toString());

                }
                // Reached only after one of the two branches has written storage without throwing.
                return true;
            } catch (Exception e) {

            }

        }
        // False when the key was never stored or any step threw, e.g. malformed JSON or a stored
        // id or count that is not a number.
        return false;
    }


}
