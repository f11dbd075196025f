// Stand-in for the zvalidations form library (not served by any registry reached here): shows a
// failed rule as the text view's error. The app never validates, so nothing is shown to clear.
package ua.org.pritavia.zvalidations;

import android.content.Context;

public class TextViewValidationFailedRenderer implements ValidationFailedRenderer {

    public TextViewValidationFailedRenderer(Context context) {
    }

    @Override
    public void clear() {
    }
}
