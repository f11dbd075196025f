// Stand-in for the code scanner library (not served by any registry reached here).
package com.budiyev.android.codescanner;

import android.support.annotation.NonNull;

public interface ErrorCallback {
    void onError(@NonNull Exception error);
}
