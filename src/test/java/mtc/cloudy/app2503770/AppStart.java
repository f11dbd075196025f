package mtc.cloudy.app2503770;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host:
 * mvn -B test -Dtest=AppStart -Dstart=StoreFolder.ProductDetailsActivity -Dextras=ItemID=102
 * -Dclick=addToCart -Dthen=StoreFolder.MyCartActivity
 * start: an activity or service under mtc.cloudy.app2503770, the launcher by default; extras: text,
 * or booleans for true and false; click: ids of views or menu items to tap in turn (a list is
 * scrolled to its end instead), or id=text to type the text into that view and send the editor's
 * done action; scan: a text that the host's one camera shows the scanner as a QR code; then: an
 * activity opened next, in the same run. The server stand-in answers on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AppStart {

    private static final String APP = "mtc.cloudy.app2503770.";

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Screens.server();
        Class<?> start = Class.forName(APP + System.getProperty("start", "StoreFolder.CategoryDetailsActivity"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), start);
        for (String extra : System.getProperty("extras", "").split(",")) {
            String[] pair = extra.split("=", 2);
            if (pair.length < 2) {
                continue;
            }
            if (pair[1].equals("true") || pair[1].equals("false")) {
                intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
            } else {
                intent.putExtra(pair[0], pair[1]);
            }
        }
        if (Service.class.isAssignableFrom(start)) {
            System.out.println("== " + start.getName() + " " + intent.getExtras());
            ShadowLog.stream = System.out;
            Robolectric.buildService((Class<Service>) start, intent).create().startCommand(0, 1);
            return;
        }
        String scan = System.getProperty("scan");
        if (scan != null) {
            ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        }
        Activity activity = show(intent);
        if (scan != null) {
            System.out.println("-- scan " + scan);
            Screens.showCode(activity, scan);
            Screens.waitFor(() -> false);
            print(activity);
        }
        for (String click : System.getProperty("click", "").split(",")) {
            if (click.isEmpty()) {
                continue;
            }
            String[] typed = click.split("=", 2);
            int id = activity.getResources().getIdentifier(typed[0], "id", activity.getPackageName());
            View view = activity.findViewById(id);
            System.out.println("-- click " + click);
            if (typed.length > 1) {
                ((TextView) view).setText(typed[1]);
                ((TextView) view).onEditorAction(EditorInfo.IME_ACTION_DONE);
            } else if (view instanceof AbsListView) {
                ((AbsListView) view).setSelection(((AbsListView) view).getCount() - 1);
            } else if (view != null) {
                view.performClick();
            } else {
                shadowOf(activity).clickMenuItem(id);
            }
            Screens.waitFor(() -> false);
            print(activity);
        }
        if (System.getProperty("then") != null) {
            show(new Intent(activity, Class.forName(APP + System.getProperty("then"))));
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws Exception {
        System.out.println("== " + intent.getComponent().getClassName() + " " + intent.getExtras());
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.waitFor(() -> false);
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        for (String line : Screens.lines(activity.getWindow().getDecorView())) {
            System.out.println(line);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started + " " + started.getExtras());
        }
        if (activity.isFinishing()) {
            Intent result = shadowOf(activity).getResultIntent();
            System.out.println("finished with result " + shadowOf(activity).getResultCode() + (result == null ? "" : " " + result.getExtras()));
        }
    }
}
