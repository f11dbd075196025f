/*
 * Runs the barcode scanner activity under Robolectric with a shadow camera and feeds it preview
 * frames through Screens.showCode. A frame carrying a QR code must finish the activity with result
 * code 1001 and the decoded text in the result extra, while starting with no camera registered
 * finishes it with 1002.
 */
package mtc.cloudy.app2503770.StoreFolder;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import mtc.cloudy.app2503770.R;

import static mtc.cloudy.app2503770.Screens.camera;
import static mtc.cloudy.app2503770.Screens.showCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanTest {

    private static BarcodeScanActivity scanWithACamera() {
        // Registering camera 0 before setup lets the activity open a camera; without it the
        // activity takes the failing path tested last.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        return Robolectric.buildActivity(BarcodeScanActivity.class).setup().get();
    }

    @Test
    public void aFrameHoldingACodeEndsTheScanWithItsText() throws Exception {
        BarcodeScanActivity activity = scanWithACamera();
        // A blank white frame must not end the scan, so the activity is still running after the
        // looper handles it.
        showCode(activity, null);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        showCode(activity, "ITEM-102");
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertEquals("ITEM-102", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aTapRestartsThePreview() {
        BarcodeScanActivity activity = scanWithACamera();
        Camera camera = camera(activity);
        camera.stopPreview();
        // Tapping the scanner view after stopPreview must start the preview again.
        activity.findViewById(R.id.scanner_view).performClick();
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void withoutACameraTheScanFails() {
        ShadowCamera.clearCameraInfo();
        BarcodeScanActivity activity = Robolectric.buildActivity(BarcodeScanActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(1002, shadowOf(activity).getResultCode());
    }
}
