/*
 * Shows one category. The first answer of the paged "category" request sets the title, the
 * sub-category grid and a product adapter, and later pages only append products to that adapter.
 * onScroll starts the next page when the last product is on screen. It uses paging from the latest
 * answer and the loading flag to avoid asking twice.
 */
package mtc.cloudy.app2503770.StoreFolder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import mtc.cloudy.app2503770.R;
import mtc.cloudy.app2503770.StoreFolder.Adapter.Adapter_grid_cat;
import mtc.cloudy.app2503770.StoreFolder.Adapter.Adapter_grid_product_cat;
import mtc.cloudy.app2503770.StoreFolder.Adapter.Adapter_list_product_cat;
import mtc.cloudy.app2503770.StoreFolder.Models.ProductModel;
import mtc.cloudy.app2503770.StoreFolder.Models.StoreCategoryModel;
import mtc.cloudy.app2503770.StoreFolder.Models.category.Category;
import mtc.cloudy.app2503770.StoreFolder.Models.category.Paging;
import mtc.cloudy.app2503770.StoreFolder.Models.category.SubCategory;
import mtc.cloudy.app2503770.settings.Api;

/**
 * A category's sub-categories and products, one page at a time. With no "getId" extra it shows the
 * root category.
 */
public class CategoryDetailsActivity extends AppCompatActivity implements AbsListView.OnScrollListener {

    // the CatViewType that shows the products as a grid; any other shows them as a list
    private static final long VIEW_TYPE_GRID = 2;

    private final Gson gson = new Gson();
    private String categoryId;
    private GridView products;
    private Adapter_list_product_cat listAdapter;
    private Adapter_grid_product_cat gridAdapter;
    /**
     * Replaced by each successful answer, so its page index is the page last received.
     */
    private Paging paging;
    /**
     * True while a request is out; onScroll starts nothing meanwhile.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);
        categoryId = getIntent().getStringExtra("getId");
        products = findViewById(R.id.products);
        products.setOnScrollListener(this);
        load(1);
    }

    private void load(final long page) {
        loading = true;
        // With page 2 and id "7" the path is "category?page=2&id=7"; with no id it is just
        // "category?page=2".
        Api.get("category?page=" + page + (categoryId == null ? "" : "&id=" + categoryId), body -> {
            // Cleared before the null check, so a failed page can be asked for again on the next
            // scroll.
            loading = false;
            if (body == null) {
                Toast.makeText(this, R.string.load_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            Category category = gson.fromJson(body, Category.class);
            paging = category.getPaging();
            // Round-trips the list items through JSON to read them as ProductModels.
            List<ProductModel> items = gson.fromJson(gson.toJson(category.getListItems()),
                    new TypeToken<ArrayList<ProductModel>>() {}.getType());
            // Later pages append to whichever adapter page 1 created; a non-null gridAdapter marks
            // the grid layout.
            if (page > 1) {
                if (gridAdapter != null) gridAdapter.additem(items);
                else listAdapter.additem(items);
                return;
            }
            setTitle(category.getCatName());
            List<StoreCategoryModel> subCategories = new ArrayList<>();
            for (SubCategory sub : category.getSubCategories()) {
                subCategories.add(new StoreCategoryModel(sub.getId(), sub.getCatName(), sub.getLogo()));
            }
            ((GridView) findViewById(R.id.subCategories)).setAdapter(new Adapter_grid_cat(this, subCategories));
            // The null check comes first because comparing the boxed view type with a long unboxes
            // it; a missing type falls to the list.
            if (category.getCatViewType() != null && category.getCatViewType() == VIEW_TYPE_GRID) {
                // The same GridView serves both layouts: two columns for the grid, one for the
                // list.
                products.setNumColumns(2);
                products.setAdapter(gridAdapter = new Adapter_grid_product_cat(this, items));
            } else {
                products.setNumColumns(1);
                products.setAdapter(listAdapter = new Adapter_list_product_cat(this, items));
            }
        });
    }

    /**
     * When the last product shows and the server has another page, fetches it.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: on page 1 of 3 with 20 products, showing items 14 to 19 gives 14 + 6 >= 20, so
        // page 2 loads; on page 3 of 3 nothing does. totalItemCount > 0 keeps an empty grid from
        // counting as scrolled to its end.
        if (!loading && paging != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && paging.getPageIndex() < paging.getPagesCount()) {
            load(paging.getPageIndex() + 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cart) {
            startActivity(new Intent(this, MyCartActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
