package mtc.cloudy.app2503770.StoreFolder;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import mtc.cloudy.app2503770.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanTest {

    private static Camera openedCamera(BarcodeScanActivity activity) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mCodeScanner"), "camera");
    }

    private static BarcodeScanActivity scanWithACamera() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        return Robolectric.buildActivity(BarcodeScanActivity.class).setup().get();
    }

    @Test
    public void aFrameHoldingACodeEndsTheScanWithItsText() throws Exception {
        BarcodeScanActivity activity = scanWithACamera();
        Camera camera = openedCamera(activity);
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, 0, size.width * size.height, (byte) 255);

        shadowOf(camera).invokePreviewCallback(frame);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        BitMatrix code = new QRCodeWriter().encode("ITEM-102", BarcodeFormat.QR_CODE, 200, 200);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertEquals("ITEM-102", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aTapRestartsThePreview() {
        BarcodeScanActivity activity = scanWithACamera();
        Camera camera = openedCamera(activity);
        camera.stopPreview();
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
