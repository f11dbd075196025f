package mtc.cloudy.app2503770.adapters.general;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import mtc.cloudy.app2503770.modules.DynamicForm;

/**
 * The options of a list field; each row shows the option's caption (DynamicForm.toString) in the
 * given text view.
 */
public class FormSpinnerAdapter extends ArrayAdapter<DynamicForm> {

    public FormSpinnerAdapter(Activity context, int resource, int textViewResourceId, ArrayList<DynamicForm> objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
