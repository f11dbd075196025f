/*
 * Reads the cart's JSON from Hawk and shows it in a list, reloading on return only when another
 * screen has set onres.
 */
package mtc.cloudy.app2503770.StoreFolder;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import mtc.cloudy.app2503770.R;
import mtc.cloudy.app2503770.StoreFolder.Adapter.Adapter_list_mycart;
import mtc.cloudy.app2503770.StoreFolder.Models.AddToMyCartModel;

/**
 * The cart stored in Hawk under "MyCart_stor".
 */
public class MyCartActivity extends AppCompatActivity {

    /**
     * Set when a screen opens from the cart, so that the cart reloads when it comes back.
     */
    public static boolean onres;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onres) {
            // Reset before reloading so one return causes one reload.
            onres = false;
            load();
        }
    }

    private void load() {
        // Hawk's default of "" covers a missing key, and an empty string is an empty cart, so Gson
        // is only given a stored list.
        String stored = Hawk.get("MyCart_stor", "").toString();
        List<AddToMyCartModel> items = stored.isEmpty() ? new ArrayList<>()
                : new Gson().fromJson(stored, new TypeToken<ArrayList<AddToMyCartModel>>() {}.getType());
        ((ListView) findViewById(R.id.cartList)).setAdapter(new Adapter_list_mycart(this, items));
    }
}
