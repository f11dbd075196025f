/*
 * Tests the cart screen, whose rows come from the JSON string stored under the Hawk key
 * MyCart_stor. setUp stores two items, Shirt with count 2 and Hat with count 1, builds
 * MyCartActivity and populates the ListView so its row views exist. Each test then clicks row
 * controls or calls the adapter and checks the stored string, which the activity, its adapter and
 * the product screen all read and write.
 */
package mtc.cloudy.app2503770.StoreFolder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import mtc.cloudy.app2503770.R;
import mtc.cloudy.app2503770.StoreFolder.Adapter.Adapter_list_mycart;

import static mtc.cloudy.app2503770.Screens.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Counts and prices are JSON strings; stored text is compared exactly, so these constants also
     * fix the expected field order.
     */
    private static final String SHIRT = "{\"id\":101,\"title\":\"Shirt\",\"count\":\"2\",\"image\":\"shirt.png\",\"price\":\"50.0\"}";
    private static final String HAT = "{\"id\":104,\"title\":\"Hat\",\"count\":\"1\",\"image\":\"hat.png\",\"price\":\"15.0\"}";

    private ActivityController<MyCartActivity> cart;
    private ListView list;

    @Before
    public void setUp() {
        Hawk.put("MyCart_stor", "[" + SHIRT + "," + HAT + "]");
        cart = Robolectric.buildActivity(MyCartActivity.class).setup();
        list = cart.get().findViewById(R.id.cartList);
        // This lays out the row views that getChildAt reads in the tests.
        shadowOf(list).populateItems();
    }

    @Test
    public void plusAndMinusChangeTheStoredCount() {
        assertEquals(Arrays.asList("  * Shirt | 50.0 SAR | - | 2 | +", "  * Hat | 15.0 SAR | - | 1 | +"), lines(list));

        // Plus raises Shirt's count from 2 to 3 both in storage and in the visible row.
        list.getChildAt(0).findViewById(R.id.tv_plus).performClick();
        assertTrue(Hawk.get("MyCart_stor").toString().contains("\"id\":101,\"title\":\"Shirt\",\"count\":\"3\""));
        assertEquals("  * Shirt | 50.0 SAR | - | 3 | +", lines(list).get(0));

        list.getChildAt(1).findViewById(R.id.tv_minus).performClick();
        // Minus on Hat at count 1 removes the item instead of storing 0; repopulating shows the
        // adapter now holds a single row.
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(Hawk.get("MyCart_stor").toString().contains("Hat"));

        // Minus on Shirt at count 3 stores 2.
        list.getChildAt(0).findViewById(R.id.tv_minus).performClick();
        assertTrue(Hawk.get("MyCart_stor").toString().contains("\"count\":\"2\""));
    }

    @Test
    public void cancelAsksThenYesRemovesTheRowAndNoKeepsIt() {
        list.getChildAt(1).findViewById(R.id.cancelOrder).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel asks first; the No button keeps Hat stored and leaves the screen open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Hawk.get("MyCart_stor").toString().contains("Hat"));
        assertFalse(cart.get().isFinishing());

        list.getChildAt(1).findViewById(R.id.cancelOrder).performClick();
        // The Yes button removes Hat and reloads by finishing this screen and starting a fresh
        // MyCartActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[" + SHIRT + "]", Hawk.get("MyCart_stor"));
        assertTrue(cart.get().isFinishing());
        assertEquals(MyCartActivity.class.getName(), shadowOf(cart.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePhotoOpensTheProductAndTheCartReloadsOnReturn() {
        // Tapping a row's photo opens the product, passing its numeric id as the ItemID string
        // extra.
        list.getChildAt(0).findViewById(R.id.image_favorit).performClick();
        Intent opened = shadowOf(cart.get()).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("ItemID"));

        Hawk.put("MyCart_stor", "[" + HAT + "]");
        // Replacing the stored cart and cycling through restart makes the screen reload from
        // storage when it resumes, and the static onres flag ends false.
        cart.pause().stop().restart().start().resume();
        shadowOf(list).populateItems();
        assertEquals(Arrays.asList("  * Hat | 15.0 SAR | - | 1 | +"), lines(list));
        assertFalse(MyCartActivity.onres);
    }

    @Test
    public void addCountsAKnownItemUpAndAppendsANewOneAndSubDropsTheLastUnit() {
        // The adapter is built with an empty list yet still edits the stored string: a known id
        // has its count raised, Hat from 1 to 2, and a new id is appended with count 1.
        Adapter_list_mycart adapter = new Adapter_list_mycart(cart.get(), new ArrayList<>());
        adapter.add_my_cart(104, "Hat", "hat.png", "15.0");
        adapter.add_my_cart(105, "Socks", "socks.png", "5.0");
        assertEquals("[" + SHIRT + "," + HAT.replace("\"count\":\"1\"", "\"count\":\"2\"")
                + ",{\"id\":105,\"title\":\"Socks\",\"count\":\"1\",\"image\":\"socks.png\",\"price\":\"5.0\"}]", Hawk.get("MyCart_stor"));

        // sub_my_cart removes Socks at count 1 and lowers Shirt from 2 to 1, keeping the order of
        // the remaining items.
        adapter.sub_my_cart(105);
        adapter.sub_my_cart(101);
        assertEquals("[" + SHIRT.replace("\"count\":\"2\"", "\"count\":\"1\"") + "," + HAT.replace("\"count\":\"1\"", "\"count\":\"2\"") + "]",
                Hawk.get("MyCart_stor"));
    }
}
