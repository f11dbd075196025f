// Stand-in for the code scanner library (not served by any registry reached here): how the camera
// focuses, SAFE by single focus runs, CONTINUOUS by the camera itself.
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    SAFE, CONTINUOUS
}
