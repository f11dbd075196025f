package mtc.cloudy.app2503770;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import mtc.cloudy.app2503770.settings.K;
import server.StoreServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the start and the tests share: the server stand-in, waiting for the app's calls, and the
 * texts that a screen shows.
 */
public class Screens {

    private static StoreServer server;

    /**
     * Starts the server stand-in once, and points the app at it.
     */
    public static StoreServer server() throws Exception {
        if (server == null) {
            server = new StoreServer();
        }
        K.BASE_URL = server.url();
        return server;
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * The camera that the scanner screen has opened.
     */
    public static Camera camera(Activity scanner) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(scanner, "mCodeScanner"), "camera");
    }

    /**
     * Delivers one white preview frame to the scanner's camera, holding a QR code of the text
     * unless it is null.
     */
    public static void showCode(Activity scanner, String text) throws WriterException {
        Camera camera = camera(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /**
     * The visible texts under the view, one line each; each row of a list or grid (all of an
     * adapter's rows) on one line.
     */
    public static List<String> lines(View view) {
        List<String> lines = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return lines;
        }
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            AbsListView list = (AbsListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                lines.add("  * " + String.join(" | ", lines(list.getAdapter().getView(i, null, list))));
            }
        } else if (view instanceof AdapterView || view instanceof RecyclerView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                lines.add("  * " + String.join(" | ", lines(list.getChildAt(i))).replace("  * ", ""));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lines.addAll(lines(((ViewGroup) view).getChildAt(i)));
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (text.getError() != null) {
                shown += " ! " + text.getError();
            }
            if (view instanceof CompoundButton) {
                shown = (((CompoundButton) view).isChecked() ? "[x]" : "[ ]") + (shown.isEmpty() ? "" : " " + shown);
            }
            if (!shown.isEmpty()) {
                lines.add(shown);
            }
        }
        return lines;
    }
}
