/*
 * Exercises the store screens against the local StoreServer: CategoryDetailsActivity, which lists
 * sub-categories and products with page-by-page loading and an ad block per product, and
 * ProductDetailsActivity, which shows one product and adds it to the Hawk cart under MyCart_stor.
 * Each category or product id leads the server to its own data, and id 999 ends in the
 * store-failed toast. ProductModel's price rule is checked on JSON parsed by Gson, with no screen
 * involved.
 */
package mtc.cloudy.app2503770.StoreFolder;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import ir.apend.slider.ui.Slider;
import mtc.cloudy.app2503770.R;
import mtc.cloudy.app2503770.StoreFolder.Adapter.Adapter_grid_cat;
import mtc.cloudy.app2503770.StoreFolder.Adapter.Adapter_grid_product_cat;
import mtc.cloudy.app2503770.StoreFolder.Adapter.Adapter_list_product_cat;
import mtc.cloudy.app2503770.StoreFolder.Models.ProductModel;

import static mtc.cloudy.app2503770.Screens.lines;
import static mtc.cloudy.app2503770.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void setUp() throws Exception {
        // Points K.BASE_URL at the shared server before any activity starts its requests.
        mtc.cloudy.app2503770.Screens.server();
    }

    private CategoryDetailsActivity openCategory(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailsActivity.class);
        // With no getId extra the activity opens the root category.
        if (id != null) {
            intent.putExtra("getId", id);
        }
        CategoryDetailsActivity activity = Robolectric.buildActivity(CategoryDetailsActivity.class, intent).setup().get();
        GridView products = activity.findViewById(R.id.products);
        // The products grid gets its adapter once the server answer has been handled, so this wait
        // means the category data has loaded.
        assertTrue(waitFor(() -> products.getAdapter() != null));
        return activity;
    }

    private static String startedClass(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void rootShowsItsSubCategoriesAndATapOpensOne() throws Exception {
        CategoryDetailsActivity activity = openCategory(null);
        GridView subCategories = activity.findViewById(R.id.subCategories);
        assertTrue(subCategories.getAdapter() instanceof Adapter_grid_cat);
        // At the root the sub-category grid uses Adapter_grid_cat and shows three entries.
        assertEquals(Arrays.asList("  * Clothes", "  * Electronics", "  * Books"), lines(subCategories));
        TextView title = subCategories.getChildAt(0).findViewById(R.id.tvNewsContent);
        // Titles must use the bundled Arabic font, read from the shadow typeface's description.
        assertEquals("fonts/Cocon-Next-Arabic-Light.otf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());

        subCategories.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), startedClass(opened));
        // A tap on a sub-category opens another CategoryDetailsActivity for that child, passing
        // its id as the getId string.
        assertEquals("1", opened.getStringExtra("getId"));

        shadowOf(activity).clickMenuItem(R.id.action_cart);
        // The cart action in the menu opens MyCartActivity.
        assertEquals(MyCartActivity.class.getName(), startedClass(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void categoryShowsItsProductsAndLoadsThemPageByPage() throws Exception {
        CategoryDetailsActivity activity = openCategory("1");
        GridView products = activity.findViewById(R.id.products);
        ListAdapter adapter = products.getAdapter();
        assertTrue(adapter instanceof Adapter_list_product_cat);
        // Category 1 uses the list adapter; its first page holds 4 products, each row showing
        // title, price with SAR, description and ad text.
        assertEquals(4, adapter.getCount());
        assertEquals("  * Shirt | 50.0 SAR | Cotton shirt | Summer sale", lines(products).get(0));

        products.getChildAt(1).findViewById(R.id.catItemLayout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), startedClass(opened));
        assertEquals("102", opened.getStringExtra("ItemID"));
        // The click target is catItemLayout inside the row, and the product screen is told its
        // source is category.
        assertEquals("category", opened.getStringExtra("source"));

        // the end of the first page shows: the second, last page comes
        activity.onScroll(products, 0, 4, 4);
        // The arguments are first visible 0, visible count 4, total 4, so the whole list is on
        // screen; the next page adds 2 products, making 6.
        assertTrue(waitFor(() -> adapter.getCount() == 6));
        assertEquals("Gift wrap", ((TextView) adapter.getView(5, null, products).findViewById(R.id.title_favorit)).getText().toString());
        activity.onScroll(products, 0, 6, 6);
        // A second scroll to the end of 6 must fetch nothing more; waitFor failing after five
        // seconds shows the count stayed at 6.
        assertFalse(waitFor(() -> adapter.getCount() != 6));
    }

    @Test
    public void aGridCategoryShowsItsProductsInAGrid() throws Exception {
        GridView products = openCategory("2").findViewById(R.id.products);
        assertTrue(products.getAdapter() instanceof Adapter_grid_product_cat);
        // Category 2 uses the grid adapter with two columns, and its rows show title and price
        // without SAR.
        assertEquals(2, products.getNumColumns());
        assertEquals(Arrays.asList("  * Phone | 300.0", "  * Headphones | 35.0"), lines(products));
    }

    @Test
    public void anUnknownCategoryShowsThatTheStoreFailed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailsActivity.class).putExtra("getId", "999");
        Robolectric.buildActivity(CategoryDetailsActivity.class, intent).setup();
        // Category 999 ends in the store-failed toast instead of a product grid.
        assertTrue(waitFor(() -> "Could not reach the store".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theAdBlockFollowsTheAdsType() throws Exception {
        CategoryDetailsActivity activity = openCategory("1");
        GridView products = activity.findViewById(R.id.products);
        // The first four products of category 1 carry four kinds of ad: text only, slider only,
        // both, and none; getView builds each row fresh.
        View text = products.getAdapter().getView(0, null, products);
        View slider = products.getAdapter().getView(1, null, products);
        View both = products.getAdapter().getView(2, null, products);
        View none = products.getAdapter().getView(3, null, products);

        assertEquals(View.VISIBLE, text.findViewById(R.id.adsText).getVisibility());
        assertEquals(View.GONE, text.findViewById(R.id.slider).getVisibility());
        text.findViewById(R.id.adsLayout).performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        // Tapping a text ad opens its link with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.com/sale", tab.getDataString());

        assertEquals(View.GONE, slider.findViewById(R.id.adsText).getVisibility());
        assertEquals(2, ((Slider) slider.findViewById(R.id.slider)).getChildCount());
        // A slider ad with two slides puts no click listener on the ad layout itself.
        assertFalse(slider.findViewById(R.id.adsLayout).hasOnClickListeners());

        assertEquals(View.VISIBLE, both.findViewById(R.id.adsText).getVisibility());
        Slider bothSlider = both.findViewById(R.id.slider);
        assertEquals(View.VISIBLE, bothSlider.getVisibility());
        bothSlider.getChildAt(0).performClick();
        // In the combined ad each slide carries its own link, the first one opening the scarf
        // page.
        assertEquals("https://example.com/scarf", shadowOf(activity).getNextStartedActivity().getDataString());

        // Without an ad the whole ad layout is gone.
        assertEquals(View.GONE, none.findViewById(R.id.adsLayout).getVisibility());
    }

    @Test
    public void thePriceIsTheGivenTextElseTheOfferElseThePlainPrice() {
        Gson gson = new Gson();
        // A given price string wins even when As_Price is set.
        assertEquals("7", gson.fromJson("{\"price\":\"7\",\"As_Price\":10}", ProductModel.class).getPrice());
        // With As_Has_Offer true the offer price is used.
        assertEquals("9.5", gson.fromJson("{\"As_Price\":10,\"As_Has_Offer\":true,\"As_Offer_Price\":9.5}", ProductModel.class).getPrice());
        // Without the offer flag the offer price is ignored and As_Price is shown as a double, 10
        // becoming 10.0.
        assertEquals("10.0", gson.fromJson("{\"As_Price\":10,\"As_Offer_Price\":9.5}", ProductModel.class).getPrice());
    }

    private ProductDetailsActivity openProduct(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("ItemID", id);
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        // addToCart gets its listener after the product has loaded, and the tests wait for that
        // before clicking.
        assertTrue(waitFor(() -> activity.findViewById(R.id.addToCart).hasOnClickListeners()));
        return activity;
    }

    @Test
    public void productDetailsShowTheProductAndAddItToTheCart() throws Exception {
        ProductDetailsActivity activity = openProduct("102");
        // The visible texts under the content root, in screen order.
        assertEquals(Arrays.asList("Jacket", "150.0 SAR", "Warm jacket", "Add to cart"),
                lines(activity.findViewById(android.R.id.content)));

        activity.findViewById(R.id.addToCart).performClick();
        // The first add stores count 1, with the image stored as the server URL joined with
        // images/jacket.png.
        assertEquals("[{\"id\":102,\"title\":\"Jacket\",\"count\":\"1\",\"image\":\"" + mtc.cloudy.app2503770.Screens.server().url()
                + "images/jacket.png\",\"price\":\"150.0\"}]", Hawk.get("MyCart_stor"));
        activity.findViewById(R.id.addToCart).performClick();
        // A second add raises the stored count to 2.
        assertTrue(Hawk.get("MyCart_stor").toString().contains("\"count\":\"2\""));
    }

    @Test
    public void aProductPricedZeroStaysOutOfTheCart() throws Exception {
        openProduct("106").findViewById(R.id.addToCart).performClick();
        // Product 106 is priced zero, so adding it leaves MyCart_stor empty and shows the
        // invalid-item toast.
        assertEquals("", Hawk.get("MyCart_stor"));
        assertEquals("This item Is invalid it can't be added.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownProductShowsThatTheStoreFailed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("ItemID", "999");
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> "Could not reach the store".equals(ShadowToast.getTextOfLatestToast())));
        // An unknown product shows the failure toast, and addToCart stays without a listener.
        assertFalse(activity.findViewById(R.id.addToCart).hasOnClickListeners());
    }
}
