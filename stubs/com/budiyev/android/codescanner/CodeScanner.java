// Stand-in for the code scanner library (not served by any registry reached here). The camera is
// a device, reached through android.hardware.Camera; each preview frame is decoded with zxing.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CodeScanner {

    public static final List<BarcodeFormat> ALL_FORMATS = Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));

    private final Builder settings;
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private Camera.Size previewSize;
    private boolean scanning;

    private CodeScanner(Builder settings) {
        this.settings = settings;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, settings.formats);
        reader.setHints(hints);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Opens the first camera unless one is open, and scans its preview frames until a code is
     * decoded. No camera, or one that fails, goes to the error callback.
     */
    public void startPreview() {
        try {
            if (camera == null) {
                if (Camera.getNumberOfCameras() == 0) {
                    throw new IllegalStateException("No camera");
                }
                // Camera 0 is opened whichever way it faces, whereas the library by default looks
                // for a back-facing camera.
                camera = Camera.open(0);
                Camera.Parameters parameters = camera.getParameters();
                String focusMode = settings.autoFocusMode == AutoFocusMode.CONTINUOUS
                        ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_AUTO;
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (settings.autoFocus && focusModes != null && focusModes.contains(focusMode)) {
                    parameters.setFocusMode(focusMode);
                }
                String flashMode = settings.flash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
                List<String> flashModes = parameters.getSupportedFlashModes();
                if (flashModes != null && flashModes.contains(flashMode)) {
                    parameters.setFlashMode(flashMode);
                }
                camera.setParameters(parameters);
                previewSize = parameters.getPreviewSize();
                camera.setPreviewCallback((frame, previewCamera) -> decode(frame));
            }
            camera.startPreview();
            scanning = true;
        } catch (RuntimeException e) {
            releaseResources();
            settings.errorCallback.onError(e);
        }
    }

    public void releaseResources() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        scanning = false;
    }

    private void decode(byte[] frame) {
        if (!scanning) {
            return;
        }
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    frame, previewSize.width, previewSize.height, 0, 0, previewSize.width, previewSize.height, false))));
            // the preview stops at a code; startPreview goes on scanning
            scanning = false;
            camera.stopPreview();
            settings.decodeCallback.onDecoded(result);
        } catch (ReaderException e) {
            // no code in this frame: the next one is tried
        } finally {
            reader.reset();
        }
    }

    public static class Builder {
        private List<BarcodeFormat> formats = ALL_FORMATS;
        private boolean autoFocus = true;
        private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
        private boolean flash;
        private DecodeCallback decodeCallback;
        private ErrorCallback errorCallback;

        public Builder formats(List<BarcodeFormat> formats) {
            this.formats = formats;
            return this;
        }

        public Builder autoFocus(boolean autoFocus) {
            this.autoFocus = autoFocus;
            return this;
        }

        public Builder autoFocusMode(AutoFocusMode autoFocusMode) {
            this.autoFocusMode = autoFocusMode;
            return this;
        }

        /**
         * The camera focuses by itself in this stand-in: the interval is not used.
         */
        public Builder autoFocusInterval(long interval) {
            return this;
        }

        public Builder flash(boolean flash) {
            this.flash = flash;
            return this;
        }

        public Builder onDecoded(DecodeCallback decodeCallback) {
            this.decodeCallback = decodeCallback;
            return this;
        }

        public Builder onError(ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        /**
         * The context and view are not used, so the scanner is tied to no view, unlike the
         * library, whose scanner shows the camera's preview in the view it is given.
         */
        public CodeScanner build(Context context, CodeScannerView view) {
            return new CodeScanner(this);
        }
    }
}
