/*
 * Opens a camera scanner, decodes the first barcode it sees in any supported format, and returns
 * its text to the calling activity under the extra key "result". The scanner is built once in
 * onCreate, and its preview runs from onResume until onPause. Either a decode or an error ends the
 * activity with a custom result code.
 */
package mtc.cloudy.app2503770.StoreFolder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.budiyev.android.codescanner.AutoFocusMode;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.budiyev.android.codescanner.ErrorCallback;
import com.google.zxing.Result;

import mtc.cloudy.app2503770.R;

public class BarcodeScanActivity extends AppCompatActivity {

    private CodeScanner mCodeScanner;
    /**
     * These are custom codes used in place of RESULT_OK, so the caller's onActivityResult must
     * check for 1001 on a decoded value and 1002 on a failure.
     */
    private final static int BARCODE_RESULT_CODE_SUCSESS = 1001;
    private final static int BARCODE_RESULT_CODE_FAIL = 1002;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_barcode_scan);
        final CodeScannerView scannerView = findViewById(R.id.scanner_view);

        // Autofocus runs in SAFE mode and refocuses every 2000 ms, which is two seconds; the flash
        // stays off.
        mCodeScanner = CodeScanner.builder()
                .formats(CodeScanner.ALL_FORMATS)
                .autoFocus(true)
                .autoFocusMode(AutoFocusMode.SAFE)
                .autoFocusInterval(2000L)
                .flash(false)
                .onDecoded(new DecodeCallback() {
                    @Override
                    public void onDecoded(@NonNull final Result result) {
                        // runOnUiThread keeps the toast, setResult and finish on the main thread,
                        // whatever thread the scanner calls back on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(BarcodeScanActivity.this, result.getText(), Toast.LENGTH_LONG).show();
                               //return success result
                                String barccode_result=result.getText();
                                Intent data = new Intent();
                                data.putExtra("result",barccode_result); // String you want to send
                                // setResult must come before finish so the caller receives both
                                // the code and the decoded text.
                                setResult(BARCODE_RESULT_CODE_SUCSESS, data);
                                finish();
                            }
                        });
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(@NonNull final Exception error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(BarcodeScanActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                                // The failure result carries no Intent, so the caller gets null
                                // data; the error message appears only in the toast.
                                setResult(BARCODE_RESULT_CODE_FAIL);
                                finish();
                            }
                        });
                    }
                })
                .build(this, scannerView);

        // Tapping the scanner view calls startPreview again.
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCodeScanner.startPreview();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCodeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        // Releasing before super.onPause frees the camera whenever the activity leaves the
        // foreground, and onResume restarts the preview.
        mCodeScanner.releaseResources();
        super.onPause();
    }
}
