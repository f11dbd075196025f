// Stand-in for the zvalidations form library (not served by any registry reached here): a text
// view with its rules.
package ua.org.pritavia.zvalidations;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.org.pritavia.zvalidations.validations.Validation;

public class Field {

    private final TextView textView;
    private final List<Validation> validations = new ArrayList<>();

    private Field(TextView textView) {
        this.textView = textView;
    }

    public static Field using(TextView textView) {
        return new Field(textView);
    }

    public Field validate(Validation validation) {
        validations.add(validation);
        return this;
    }

    /**
     * Checks the text against each rule in turn; the first that fails is shown through the
     * renderer.
     */
    boolean isValid(ValidationFailedRenderer renderer) {
        for (Validation validation : validations) {
            if (!validation.isValid(textView.getText().toString())) {
                renderer.render(textView, validation.getMessage());
                return false;
            }
        }
        return true;
    }
}
