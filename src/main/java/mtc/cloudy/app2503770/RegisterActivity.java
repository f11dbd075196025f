/*
 * Loads the form definition from the server path "form" and turns it into DynamicForm fields for
 * FieldsRecyclerAdapter, which fills in saved values when isEdit is set. On submit it posts the
 * adapter's answers back to the same path as JSON and shows a toast for the outcome.
 */
package mtc.cloudy.app2503770;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mtc.cloudy.app2503770.adapters.general.FieldsRecyclerAdapter;
import mtc.cloudy.app2503770.modules.DynamicForm;
import mtc.cloudy.app2503770.settings.Api;

/**
 * The registration form, whose fields come from the server; with the "isEdit" extra it is the
 * profile form, filled with the saved values.
 */
public class RegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        final boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
        final RecyclerView fieldsList = findViewById(R.id.fieldsList);
        fieldsList.setLayoutManager(new LinearLayoutManager(this));
        final Gson gson = new Gson();
        Api.get("form", body -> {
            // A null body means the request failed; the submit button then gets no listener.
            if (body == null) {
                Toast.makeText(this, R.string.load_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<DynamicForm> fields = gson.fromJson(body, new TypeToken<ArrayList<DynamicForm>>() {}.getType());
            final FieldsRecyclerAdapter adapter = new FieldsRecyclerAdapter(this, fields, isEdit);
            fieldsList.setAdapter(adapter);
            // The listener is set only once the form has loaded, so tapping submit earlier does
            // nothing.
            findViewById(R.id.submit).setOnClickListener(view -> {
                // Nothing is sent while adapter.isValid is false.
                if (adapter.isValid()) {
                    Api.post("form", gson.toJson(adapter.getInsertedData()),
                            answer -> Toast.makeText(this, answer == null ? R.string.load_failed : R.string.saved, Toast.LENGTH_SHORT).show());
                }
            });
        });
    }
}
