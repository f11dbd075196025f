// Stand-in for the zvalidations form library (not served by any registry reached here): shows a
// failed rule as the text view's error, until the next check clears it.
package ua.org.pritavia.zvalidations;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextViewValidationFailedRenderer implements ValidationFailedRenderer {

    private final List<TextView> shown = new ArrayList<>();

    public TextViewValidationFailedRenderer(Context context) {
    }

    @Override
    public void render(TextView textView, String message) {
        textView.setError(message);
        shown.add(textView);
    }

    @Override
    public void clear() {
        for (TextView textView : shown) {
            textView.setError(null);
        }
        shown.clear();
    }
}
