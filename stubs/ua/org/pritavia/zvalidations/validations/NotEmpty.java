// Stand-in for the zvalidations form library (not served by any registry reached here).
package ua.org.pritavia.zvalidations.validations;

import android.content.Context;

import ua.org.pritavia.zvalidations.R;

public class NotEmpty implements Validation {

    // shown when the text is empty
    private final String message;

    private NotEmpty(String message) {
        this.message = message;
    }

    public static NotEmpty build(Context context) {
        return new NotEmpty(context.getString(R.string.zvalidations_empty));
    }

    @Override
    public boolean isValid(String text) {
        return !text.isEmpty();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
