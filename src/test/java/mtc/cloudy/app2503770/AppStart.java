package mtc.cloudy.app2503770;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host:
 * mvn -B test -Dtest=AppStart -Dstart=StoreFolder.ProductDetailsActivity -Dextras=ItemID=101
 * (an activity or service under mtc.cloudy.app2503770, the launcher by default; extras are text,
 * or booleans for true and false). The server stand-in answers on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Screens.server();
        Class<?> start = Class.forName("mtc.cloudy.app2503770." + System.getProperty("start", "StoreFolder.CategoryDetailsActivity"));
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
        System.out.println("== " + start.getName() + " " + intent.getExtras());
        if (Service.class.isAssignableFrom(start)) {
            ShadowLog.stream = System.out;
            Robolectric.buildService((Class<Service>) start, intent).create().startCommand(0, 1);
            return;
        }
        Activity activity = Robolectric.buildActivity((Class<Activity>) start, intent).setup().get();
        Screens.waitFor(() -> false);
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
            System.out.println("finished with result " + shadowOf(activity).getResultCode() + " " + shadowOf(activity).getResultIntent());
        }
    }
}
