// Stand-in for the code scanner library (not served by any registry reached here): the view the
// scanner belongs to. The camera's preview is not drawn: the camera is a device.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
