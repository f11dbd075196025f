/*
 * Fetches the product named by the ItemID extra and fills in the title, description, price with
 * currency and image. Only then does it wire the add-to-cart button, which stores that product
 * through Adapter_list_mycart.add_my_cart.
 */
package mtc.cloudy.app2503770.StoreFolder;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

import mtc.cloudy.app2503770.R;
import mtc.cloudy.app2503770.StoreFolder.Adapter.Adapter_list_mycart;
import mtc.cloudy.app2503770.StoreFolder.Models.ProductModel;
import mtc.cloudy.app2503770.settings.Api;
import mtc.cloudy.app2503770.settings.K;

/**
 * The product named by the "ItemID" extra, and a button that puts one of it into the cart.
 */
public class ProductDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // A missing extra is concatenated as the text "null".
        Api.get("product?id=" + getIntent().getStringExtra("ItemID"), body -> {
            if (body == null) {
                Toast.makeText(this, R.string.load_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            ProductModel product = new Gson().fromJson(body, ProductModel.class);
            setTitle(product.getTitle());
            ((TextView) findViewById(R.id.productTitle)).setText(product.getTitle());
            ((TextView) findViewById(R.id.productDes)).setText(product.getDec());
            ((TextView) findViewById(R.id.productPrice)).setText(product.getPrice() + " " + K.getCurrency());
            Glide.with(this).load(product.getUrl()).into((ImageView) findViewById(R.id.productImage));
            // The adapter is built over an empty list only to reach add_my_cart; the product
            // captured from this answer is what gets added.
            findViewById(R.id.addToCart).setOnClickListener(view -> new Adapter_list_mycart(this, new ArrayList<>())
                    .add_my_cart(product.getId(), product.getTitle(), product.getUrl(), product.getPrice()));
        });
    }
}
