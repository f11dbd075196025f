/*
 * Drives the dynamic registration form under Robolectric against the local StoreServer, filling
 * rows by their position in the RecyclerView and reading the adapter's collected answers keyed by
 * field id. open() builds the activity, with isEdit choosing a new or an edit form, and waits
 * until the expected number of rows is laid out; answers() turns getInsertedData() into a map from
 * field id to answer. The tests depend on the server's form: seven rows at first, an eighth
 * appearing once a dropdown picks a value that has child fields, and submitted answers coming back
 * when the form reopens in edit mode.
 */
package mtc.cloudy.app2503770;

import android.app.DatePickerDialog;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtc.cloudy.app2503770.adapters.general.FieldsRecyclerAdapter;
import mtc.cloudy.app2503770.modules.DynamicForm;
import mtc.cloudy.app2503770.modules.ToRegisterField;

import static mtc.cloudy.app2503770.Screens.lines;
import static mtc.cloudy.app2503770.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets every row, including the inserted eighth one, be laid out at once, so
 * getChildAt(position) can reach each field by its index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class RegisterActivityTest {

    /**
     * Set by each open() call; row() and answers() read whichever form was opened last.
     */
    private RecyclerView fields;

    @Before
    public void setUp() throws Exception {
        // Points K.BASE_URL at the shared server before any activity builds its requests.
        Screens.server();
    }

    private RegisterActivity open(boolean isEdit, int rows) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("isEdit", isEdit);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        fields = activity.findViewById(R.id.fieldsList);
        // Rows arrive after the server answers, so waitFor runs the main looper until the count
        // matches; a wrong count fails here rather than as a null row later.
        assertTrue(waitFor(() -> fields.getChildCount() == rows));
        return activity;
    }

    private View row(int position) {
        return fields.getChildAt(position);
    }

    private Map<String, ToRegisterField> answers() {
        Map<String, ToRegisterField> answers = new HashMap<>();
        // A later answer with the same id would overwrite an earlier one in this map.
        for (ToRegisterField answer : ((FieldsRecyclerAdapter) fields.getAdapter()).getInsertedData()) {
            answers.put(answer.getId(), answer);
        }
        return answers;
    }

    @Test
    public void aSubmittedFormReachesTheServerAndComesBackToEdit() throws Exception {
        RegisterActivity activity = open(false, 7);
        ((EditText) row(0).findViewById(R.id.eTxt)).setText("Sam");
        ((EditText) row(1).findViewById(R.id.eTxt)).setText("30");
        ((SwitchCompat) row(1).findViewById(R.id.privacy_switch)).setChecked(false);
        // Row 3 is the gender row; clicking the female button records its answer, shown later in
        // the edit form as [x] Female.
        row(3).findViewById(R.id.rBtnFeMale).performClick();
        ((Spinner) row(4).findViewById(R.id.anSpinner)).setSelection(1);
        ((Spinner) row(5).findViewById(R.id.anSpinner)).setSelection(1);
        // Picking the second Job option in row 5 inserts a child row, taking the count from 7 to
        // 8, so row 6 exists only after this wait.
        assertTrue(waitFor(() -> fields.getChildCount() == 8));
        ((Spinner) row(6).findViewById(R.id.anSpinner)).setSelection(1);
        // Field 5 (City) must hold 52 and the child field 62 must hold 622, the ids of the picked
        // options, before submitting.
        assertTrue(waitFor(() -> answers().get("5").getValue().equals("52") && answers().get("62").getValue().equals("622")));
        activity.findViewById(R.id.submit).performClick();
        // The Saved toast is the sign that the server accepted the submission.
        assertTrue(waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast())));

        // Reopening with isEdit true loads the submitted answers, so the child row is there from
        // the start and eight rows are expected.
        open(true, 8);
        // Each line is one row as lines() renders it; the switch turned off on the age row shows [
        // ] and Private, and the unanswered date row shows its hint in brackets.
        assertEquals(Arrays.asList("  * Sam | [x] | Public", "  * 30 | [ ] | Private", "  * (Birth date) | [x] | Public",
                "  * [ ] Male | [x] Female | [x] | Public", "  * City | Jeddah | [x] | Public", "  * Job | Engineer | [x] | Public",
                "  * Engineer | Software | [x] | Public", "  * A | [x] | Public"), lines(fields));
        Map<String, ToRegisterField> answers = answers();
        assertEquals("30", answers.get("2").getValue());
        assertTrue(answers.get("2").isPrivate());
        // The female choice is stored as 0, matching what the last test sees for a clicked female
        // button.
        assertEquals("0", answers.get("4").getValue());
    }

    @Test
    public void theRowsKeepTheirAnswersByTheFieldsRules() throws Exception {
        RegisterActivity activity = open(false, 7);
        EditText name = row(0).findViewById(R.id.eTxt);
        name.setText("x");
        // Clearing the text removes the answer entirely instead of storing an empty value, so
        // field 1 has no entry.
        name.setText("");
        assertFalse(answers().containsKey("1"));
        activity.findViewById(R.id.submit).performClick();
        assertEquals("This field is required", name.getError().toString());
        // waitFor returning false after its full five seconds shows that submitting with the
        // required name empty sent nothing and raised no toast.
        assertFalse(waitFor(() -> ShadowToast.getLatestToast() != null));

        row(2).findViewById(R.id.eTxt).performClick();
        // The dialog's month is zero-based, so onDateSet with month 10 and day 7 gives 07/11/2020
        // in day/month/year form.
        shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog()).getOnDateSetListenerCallback().onDateSet(null, 2020, 10, 7);
        assertEquals("07/11/2020", answers().get("3").getValue());

        ((Spinner) row(5).findViewById(R.id.anSpinner)).setSelection(1);
        assertTrue(waitFor(() -> fields.getChildCount() == 8));
        // Choosing Engineer in the Job row inserts its child row, which first shows Civil; rows 5
        // to 7 are compared because the insert shifts the last row down.
        assertEquals(Arrays.asList("  * Job | Engineer | [x] | Public", "  * Engineer | Civil | [x] | Public", "  * A | [x] | Public"),
                lines(fields).subList(5, 8));
        // Field 6 is the Job field, and 62 is the id of its Engineer option.
        assertEquals("62", answers().get("6").getValue());
    }

    @Test
    public void rowsBoundAgainKeepTheirAnswersAndTheirChildRows() throws Exception {
        open(false, 7);
        ((EditText) row(0).findViewById(R.id.eTxt)).setText("Sam");
        ((EditText) row(1).findViewById(R.id.eTxt)).setText("30");
        ((Spinner) row(5).findViewById(R.id.anSpinner)).setSelection(1);
        assertTrue(waitFor(() -> fields.getChildCount() == 8));
        // Rebinding every row must neither reset the typed texts nor drop the inserted child row.
        fields.getAdapter().notifyDataSetChanged();
        // After the rebind the Job spinner shows Student again, while the name and age rows keep
        // both their texts and their stored answers.
        assertTrue(waitFor(() -> lines(fields).get(5).equals("  * Job | Student | [x] | Public")));
        assertEquals(Arrays.asList("  * Sam | [x] | Public", "  * 30 | [x] | Public"), lines(fields).subList(0, 2));
        assertEquals(Arrays.asList("Sam", "30"), Arrays.asList(answers().get("1").getValue(), answers().get("2").getValue()));

        ((Spinner) row(5).findViewById(R.id.anSpinner)).setSelection(1);
        assertTrue(waitFor(() -> answers().get("6").getValue().equals("62")));
        // Picking Engineer a second time updates field 6 but must not insert a second child row,
        // so the adapter still counts 8 items.
        assertEquals(8, fields.getAdapter().getItemCount());
    }

    @Test
    public void aHolderBoundToAnotherFieldLeavesTheFirstFieldsAnswer() {
        // Eight fields in same-type pairs, parsed from lenient JSON by Gson, so the adapter is
        // exercised directly without a server or RegisterActivity.
        ArrayList<DynamicForm> form = new Gson().fromJson("[{Id: 1, Field_Type: TEXT}, {Id: 2, Field_Type: TEXT}, {Id: 3, Field_Type: NUMBER},"
                + " {Id: 4, Field_Type: NUMBER}, {Id: 5, Field_Type: DATE}, {Id: 6, Field_Type: DATE}, {Id: 7, Field_Type: GENDER}, {Id: 8, Field_Type: GENDER}]", new TypeToken<ArrayList<DynamicForm>>() {}.getType());
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FieldsRecyclerAdapter adapter = new FieldsRecyclerAdapter(activity, form, false);
        // Each holder is bound to an even position, answered, then rebound to the next position of
        // the same type; the answer must stay with the first field and not carry over.
        for (int first = 0; first < 8; first += 2) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(first));
            adapter.onBindViewHolder(holder, first);
            // Positions 0, 2 and 4 are the text, number and date rows, each with an eTxt; position
            // 6 is the first gender row.
            if (first < 6) {
                ((EditText) holder.itemView.findViewById(R.id.eTxt)).setText("1" + first);
            } else {
                holder.itemView.findViewById(R.id.rBtnFeMale).performClick();
            }
            adapter.onBindViewHolder(holder, first + 1);
        }
        List<String> answers = new ArrayList<>();
        for (ToRegisterField answer : adapter.getInsertedData()) {
            answers.add(answer.getId() + ": " + answer.getValue());
        }
        // Fields 2, 4 and 6 have no entry since their rows were never answered; the texts are 1
        // followed by the position, so 0 gives 10; gender field 8 still appears with 1 although
        // nothing was clicked on it.
        assertEquals(Arrays.asList("1: 10", "3: 12", "5: 14", "7: 0", "8: 1"), answers);
    }
}
