// Stand-in for the zvalidations form library (not served by any registry reached here): shows
// the failed rules of a form.
package ua.org.pritavia.zvalidations;

import android.widget.TextView;

public interface ValidationFailedRenderer {
    void render(TextView textView, String message);

    void clear();
}
