// Stand-in for the zvalidations form library (not served by any registry reached here): the
// fields of a form and the renderer of their failures.
package ua.org.pritavia.zvalidations;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Form {

    private final List<Field> fields = new ArrayList<>();
    private ValidationFailedRenderer validationFailedRenderer;

    public Form(Context context) {
        validationFailedRenderer = new TextViewValidationFailedRenderer(context);
    }

    public void addField(Field field) {
        fields.add(field);
    }

    /**
     * Clears the failures shown before, then checks every field and shows each one's failure.
     */
    public boolean isValid() {
        validationFailedRenderer.clear();
        boolean valid = true;
        for (Field field : fields) {
            valid &= field.isValid(validationFailedRenderer);
        }
        return valid;
    }

    public ValidationFailedRenderer getValidationFailedRenderer() {
        return validationFailedRenderer;
    }

    public void setValidationFailedRenderer(ValidationFailedRenderer validationFailedRenderer) {
        this.validationFailedRenderer = validationFailedRenderer;
    }
}
