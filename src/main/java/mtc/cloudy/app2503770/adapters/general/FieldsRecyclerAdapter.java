/*
 * Shows a list of DynamicForm entries as editable form rows in a RecyclerView, with one row layout
 * per field type, and collects the user's answers into toRegisterFields. getItemViewType maps each
 * entry's field type to a view type, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder fills the row and attaches listeners. Those listeners add or update one
 * ToRegisterField per field id, holding the answer, the type string and a private flag taken from
 * the row's switch. Required text, number and date boxes are registered with a zvalidations Form,
 * so callers check isValid and then read getInsertedData. List-tree and none rows can insert a
 * chosen option into data as a new row, which then runs through getItemViewType and
 * onBindViewHolder like any other entry.
 */
package mtc.cloudy.app2503770.adapters.general;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import mtc.cloudy.app2503770.R;
import mtc.cloudy.app2503770.modules.DynamicForm;
import mtc.cloudy.app2503770.modules.Post;
import mtc.cloudy.app2503770.modules.PostMedia;
import mtc.cloudy.app2503770.modules.ToRegisterField;

import ua.org.pritavia.zvalidations.Field;
import ua.org.pritavia.zvalidations.Form;
import ua.org.pritavia.zvalidations.TextViewValidationFailedRenderer;
import ua.org.pritavia.zvalidations.validations.NotEmpty;

public class FieldsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes produced by getItemViewType and dispatched on by onCreateViewHolder; any
     * field type outside the matched cases becomes TYPE_NONE and gets the spinner-only layout.
     */
    private static final int TYPE_MTC = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_NUMBER = 2;
    private static final int TYPE_DATE = 3;
    private static final int TYPE_GENDER = 4;
    private static final int TYPE_LIST = 5;
    private static final int TYPE_LIST_TREE = 6;
    private static final int TYPE_NONE = 7;

    private Activity context;
    /**
     * The rows shown, one per entry, held by the same reference the constructor received. Tree and
     * none rows insert chosen options into it at run time, so its size and the positions of later
     * rows can change after construction.
     */
    ArrayList<DynamicForm> data;
    /**
     * When true, rows start from each entry's saved user value and security level; when false,
     * they start from answers already in toRegisterFields, or from defaults.
     */
    boolean isEdit = false;
    /**
     * Holds the validation rules for required text, number and date boxes; isValid delegates to
     * it.
     */
    private Form mForm;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Collected answers, kept at one entry per field id by the add-or-update pattern used
     * throughout onBindViewHolder. Entry ids are built as form.getId() + "" and are parsed back
     * with Integer.parseInt by isExistInTemp and getIndex, so they must stay numeric strings.
     */
    ArrayList<ToRegisterField> toRegisterFields;

    /**
     * Stores the activity and the data list, gets the inflater from the system service, and starts
     * with an empty answer list. The Form's existing failure renderer is cleared and replaced by a
     * TextViewValidationFailedRenderer bound to the same activity.
     */
    public FieldsRecyclerAdapter(Activity context, ArrayList<DynamicForm> data, boolean isEdit) {
        this.context = context;
        this.data = data;
        this.isEdit = isEdit;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        toRegisterFields = new ArrayList<>();
        mForm = new Form(context);
        mForm.getValidationFailedRenderer().clear();
        mForm.setValidationFailedRenderer(new TextViewValidationFailedRenderer(context));
    }


    /**
     * Looks up the field type of the entry at this position. For example, a LIST_TREE entry gives
     * 6 and a LIST entry gives 5. Every type not listed here, including that of an inserted
     * option, falls to TYPE_NONE.
     */
    @Override
    public int getItemViewType(int position) {
        switch (data.get(position).getField_Type()) {
            case TEXT:
                return TYPE_TEXT;
            case NUMBER:
                return TYPE_NUMBER;
            case DATE:
                return TYPE_DATE;
            case GENDER:
                return TYPE_GENDER;
            case LIST:
                return TYPE_LIST;
            case LIST_TREE:
                return TYPE_LIST_TREE;
            default:
                return TYPE_NONE;
        }
    }

    /**
     * Chooses the layout and holder class from the view type. Every holder this method creates
     * extends GeneralFiledViewHolder, which the cast in onBindViewHolder depends on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_TEXT) {
            View view = inflater.inflate(R.layout.field_text_new_1, parent, false);
            viewHolder = new FiledTextViewHolder(view);

        } else if (viewType == TYPE_NUMBER) {
            View view = inflater.inflate(R.layout.field_number_new_1, parent, false);
            viewHolder = new FiledNumberViewHolder(view);

        } else if (viewType == TYPE_DATE) {
            View view = inflater.inflate(R.layout.field_date_new_1, parent, false);
            viewHolder = new FiledDateViewHolder(view);

        } else if (viewType == TYPE_GENDER) {
            View view = inflater.inflate(R.layout.field_gender_new_1, parent, false);
            viewHolder = new FiledGenderViewHolder(view);

        } else if (viewType == TYPE_LIST) {
            View view = inflater.inflate(R.layout.field_list_new_1, parent, false);
            viewHolder = new FiledListViewHolder(view);

        } else if (viewType == TYPE_LIST_TREE) {
            View view = inflater.inflate(R.layout.field_list_tree_new_1, parent, false);
            viewHolder = new FiledListTreeViewHolder(view);

        } else {
            View view = inflater.inflate(R.layout.field_none_new_1, parent, false);
            viewHolder = new FiledNoneViewHolder(view);

        }

        return viewHolder;
    }

    /**
     * Fills one row and wires its listeners. Each listener captures this bind's form and vh, so an
     * answer is stored under the id of the entry last bound to that holder. The switch is handled
     * first for every row type, and then the branch that matches the holder class runs.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {

        // No holder of this class is created by onCreateViewHolder, so this branch has no work to
        // do.
        if (holder instanceof FiledMtcViewHolder) {
            FiledMtcViewHolder vh = (FiledMtcViewHolder) holder;

        } else {

            final DynamicForm form = data.get(pos);
            Log.d("****tttttttttt", pos + "**" + form.getCaption() + "**" + form.getField_Type());

            // Every holder reaching this branch subclasses GeneralFiledViewHolder, so the cast
            // holds for all six row types.
            final GeneralFiledViewHolder vh = (GeneralFiledViewHolder) holder;
            // Set before setChecked below, so the bind's own setChecked can also fire it. A
            // checked switch means public and stores private as false. For example, unchecking
            // shows the private label and sets the entry's private flag to true.
            vh.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    vh.privacy_txt.setText(b ? context.getString(R.string.public_filed) : context.getString(R.string.private_filed));

                    // Only an answer that already exists gets its flag changed; toggling the
                    // switch on a field with no answer yet creates nothing.
                    if (isExistInTemp(form.getId())) {
                        if (getIndex(form.getId()) != -1) {
                            toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());
                        }
                    }
                }
            });
            // Edit mode shows the saved security level, where true checks the switch; a new form
            // always starts public.
            if (isEdit) {
                vh.switchCompat.setChecked(form.getSecurityLevel());
            } else {
                vh.switchCompat.setChecked(true);
            }
            if (holder instanceof FiledTextViewHolder) {
                FiledTextViewHolder vhText = (FiledTextViewHolder) holder;
                // The watcher of this holder's last bind goes first, so the texts set below
                // reach no other field's entry.
                vhText.eTxt.removeTextChangedListener(vhText.textWatcher);
                // The caption goes into the hint, so it disappears from view once the box holds
                // text.
                vhText.eTxt.setHint(form.getCaption());
                Log.d("tag", "onBindViewHolder: getUserValue" + data.get(pos).getUserValue());
                // In edit mode the saved value is shown and stored. The old watcher has already
                // been removed, so this setText does not run it.
                if (isEdit) {
                    vhText.eTxt.setText(form.getUserValue());
                    // Add-or-update step: a new entry is added when no entry has this id,
                    // otherwise the existing one takes the value and the switch's current privacy.
                    if (!isExistInTemp(form.getId())) {
                        ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", form.getUserValue(), form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                        toRegisterFields.add(toRegisterField);
                    } else {
                        if (getIndex(form.getId()) != -1) {
                            toRegisterFields.get(getIndex(form.getId())).setValue(form.getUserValue());
                            toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());

                        } else {
                            ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", form.getUserValue(), form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                            toRegisterFields.add(toRegisterField);
                        }

                    }

                } else {
                    // a row bound again shows the answer already typed
                    vhText.eTxt.setText(getIndex(form.getId()) != -1 ? toRegisterFields.get(getIndex(form.getId())).getValue() : "");
                }
                // The box is registered with mForm during this bind, so a required field counts in
                // isValid only after its row has been bound.
                if (form.isRequired()) {
                    mForm.addField(Field.using(vhText.eTxt).validate(NotEmpty.build(context)));
                }
                // Stores whatever the box now shows, which covers the non-edit case where the text
                // came back from toRegisterFields. An empty box leaves the list unchanged.
                if (!(vhText.eTxt.getText().toString().isEmpty())) {
                    String value = vhText.eTxt.getText().toString();
                    if (!isExistInTemp(form.getId())) {
                        ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", value, form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                        toRegisterFields.add(toRegisterField);
                    } else {
                        if (getIndex(form.getId()) != -1) {
                            toRegisterFields.get(getIndex(form.getId())).setValue(value);
                            toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());

                        } else {
                            ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", value, form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                            toRegisterFields.add(toRegisterField);
                        }

                    }
                }
                // Reference kept on the holder so the next bind can detach it. Non-empty text adds
                // or updates the entry on every change, and clearing the box removes the entry.
                vhText.eTxt.addTextChangedListener(vhText.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if (charSequence.length() > 0) {
                            if (!isExistInTemp(form.getId())) {
                                ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", charSequence.toString(), form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                toRegisterFields.add(toRegisterField);
                            } else {
                                if (getIndex(form.getId()) != -1) {
                                    toRegisterFields.get(getIndex(form.getId())).setValue(charSequence.toString());
                                    toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());
                                } else {
                                    ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", charSequence.toString(), form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                    toRegisterFields.add(toRegisterField);
                                }
                            }
                        } else {
                            // With no entry for this id, getIndex returns -1 and remove(-1) throws
                            // IndexOutOfBoundsException, which is caught and logged here, so
                            // clearing an unsaved box changes nothing.
                            try {
                                toRegisterFields.remove(getIndex(form.getId()));
                            } catch (Exception e) {
                                Log.d("tag", "onTextChanged: " + e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

            } else if (holder instanceof FiledNumberViewHolder) {
                // Same flow as the text row: detach the old watcher, set the hint and text, store
                // the shown value, then attach a fresh watcher.
                FiledNumberViewHolder vhNumber = (FiledNumberViewHolder) holder;
                // Detached before setText so the texts set below are not written under another
                // field's id.
                vhNumber.eTxt.removeTextChangedListener(vhNumber.textWatcher);
                vhNumber.eTxt.setHint(form.getCaption());
                if (isEdit) {

                    vhNumber.eTxt.setText(form.getUserValue());
                    if (!isExistInTemp(form.getId())) {
                        ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", form.getUserValue(), form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                        toRegisterFields.add(toRegisterField);
                    } else {
                        if (getIndex(form.getId()) != -1) {
                            toRegisterFields.get(getIndex(form.getId())).setValue(form.getUserValue());
                            toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());

                        } else {
                            ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", form.getUserValue(), form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                            toRegisterFields.add(toRegisterField);
                        }

                    }
                } else {
                    // A re-bound row shows the answer already collected for this id, or an empty
                    // box if there is none.
                    vhNumber.eTxt.setText(getIndex(form.getId()) != -1 ? toRegisterFields.get(getIndex(form.getId())).getValue() : "");
                }
                if (form.isRequired()) {
                    mForm.addField(Field.using(vhNumber.eTxt).validate(NotEmpty.build(context)));
                }
                if (!(vhNumber.eTxt.getText().toString().isEmpty())) {
                    String value = vhNumber.eTxt.getText().toString();
                    if (!isExistInTemp(form.getId())) {
                        ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", value, form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                        toRegisterFields.add(toRegisterField);
                    } else {
                        if (getIndex(form.getId()) != -1) {
                            toRegisterFields.get(getIndex(form.getId())).setValue(value);
                            toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());

                        } else {
                            ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", value, form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                            toRegisterFields.add(toRegisterField);
                        }

                    }
                }
                // Keeps the number answer in step with each edit; the value is stored as the raw
                // text typed.
                vhNumber.eTxt.addTextChangedListener(vhNumber.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if (charSequence.length() > 0) {
                            if (!isExistInTemp(form.getId())) {
                                ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", charSequence.toString(), form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                toRegisterFields.add(toRegisterField);
                            } else {
                                if (getIndex(form.getId()) != -1) {
                                    toRegisterFields.get(getIndex(form.getId())).setValue(charSequence.toString());
                                    toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());

                                } else {
                                    ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", charSequence.toString(), form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                    toRegisterFields.add(toRegisterField);
                                }

                            }
                        } else if (getIndex(form.getId()) != -1) {
                            toRegisterFields.remove(getIndex(form.getId()));
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            } else if (holder instanceof FiledDateViewHolder) {
                // Date row: the text box holds the formatted date, and tapping the box opens a
                // picker whose result is written back into the box.
                final FiledDateViewHolder vhDate = (FiledDateViewHolder) holder;

                // Taken at bind time, so the picker opens on the date of the bind, not on the date
                // in the box.
                final Calendar myCalendar = Calendar.getInstance();
                // Detached before setText so neither the saved nor the collected text is written
                // under another field's id.
                vhDate.eTxt.removeTextChangedListener(vhDate.textWatcher);
                vhDate.eTxt.setHint(form.getCaption());
                if (isEdit) {
                    vhDate.eTxt.setText(form.getUserValue());
                    if (!isExistInTemp(form.getId())) {
                        ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", form.getUserValue(), form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                        toRegisterFields.add(toRegisterField);
                    } else {
                        if (getIndex(form.getId()) != -1) {
                            toRegisterFields.get(getIndex(form.getId())).setValue(form.getUserValue());
                            toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());

                        } else {
                            ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", form.getUserValue(), form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                            toRegisterFields.add(toRegisterField);
                        }

                    }
                } else {
                    vhDate.eTxt.setText(getIndex(form.getId()) != -1 ? toRegisterFields.get(getIndex(form.getId())).getValue() : "");
                }
                if (form.isRequired()) {
                    mForm.addField(Field.using(vhDate.eTxt).validate(NotEmpty.build(context)));
                }
                if (!(vhDate.eTxt.getText().toString().isEmpty())) {
                    String value = vhDate.eTxt.getText().toString();
                    if (!isExistInTemp(form.getId())) {
                        ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", value, form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                        toRegisterFields.add(toRegisterField);
                    } else {
                        if (getIndex(form.getId()) != -1) {
                            toRegisterFields.get(getIndex(form.getId())).setValue(value);
                            toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());

                        } else {
                            ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", value, form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                            toRegisterFields.add(toRegisterField);
                        }

                    }
                }
                // Watcher for the date box; it also catches the text written by the picker's
                // listener, which is how a picked date reaches toRegisterFields.
                vhDate.eTxt.addTextChangedListener(vhDate.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if (charSequence.length() > 0) {
                            if (!isExistInTemp(form.getId())) {
                                ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", charSequence.toString(), form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                toRegisterFields.add(toRegisterField);
                            } else {
                                if (getIndex(form.getId()) != -1) {
                                    toRegisterFields.get(getIndex(form.getId())).setValue(charSequence.toString());
                                    toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());

                                } else {
                                    ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", charSequence.toString(), form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                    toRegisterFields.add(toRegisterField);
                                }

                            }
                        } else if (getIndex(form.getId()) != -1) {
                            toRegisterFields.remove(getIndex(form.getId()));
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                // Converts the picker's zero-based month before formatting. For example, day 3
                // with month index 0 becomes "03/01/" followed by the year.
                final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // the text watcher above stores the picked date
                        vhDate.eTxt.setText(getFinalDate(dayOfMonth, getTrueMonth(monthOfYear), year));
                    }

                };
                // Each bind replaces the click listener, so only the latest bind's picker listener
                // writes to this box.
                vhDate.eTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calendar.MONTH is zero-based, which matches the month index the picker
                        // expects.
                        new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR),
                                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
            } else if (holder instanceof FiledGenderViewHolder) {
                // Gender row: the value is a code string rather than text, and it is stored during
                // the bind even before the user taps a button.
                FiledGenderViewHolder vhGender = (FiledGenderViewHolder) holder;
                // the last bind's listener must not hear the buttons set below
                vhGender.genderRadioGroup.setOnCheckedChangeListener(null);
                // Each bind upserts the gender that the buttons are set to below: a saved "0" in
                // edit mode, otherwise "1".
                String shownGender = isEdit && form.getUserValue().equals("0") ? "0" : "1";
                // Add-or-update with the value chosen above, so a new form records "1" even if the
                // user never touches the buttons.
                if (!isExistInTemp(form.getId())) {
                    ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", shownGender, form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                    toRegisterFields.add(toRegisterField);
                } else {
                    if (getIndex(form.getId()) != -1) {
                        toRegisterFields.get(getIndex(form.getId())).setValue(shownGender);
                        toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());
                    } else {
                        ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", shownGender, form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                        toRegisterFields.add(toRegisterField);
                    }
                }
                // Buttons are set while no group listener is attached. Example: in edit mode a
                // saved "0" checks the female button, and any other saved value checks male.
                if (isEdit) {
                    if (form.getUserValue().equals("0")) {
                        vhGender.rBtnMale.setChecked(false);
                        vhGender.rBtnFeMale.setChecked(true);
                    } else {
                        vhGender.rBtnMale.setChecked(true);
                        vhGender.rBtnFeMale.setChecked(false);
                    }
                } else {
                    vhGender.rBtnMale.setChecked(true);
                    vhGender.rBtnFeMale.setChecked(false);
                }
                // Attached after the buttons are set, so only later user taps reach it.
                vhGender.genderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                        // "1" is male, "0" is female
                        String theGender = "1";
                        // An id that matches neither button keeps the default "1".
                        switch (i) {
                            case R.id.rBtnMale:
                                theGender = "1";
                                break;
                            case R.id.rBtnFeMale:
                                theGender = "0";
                                break;
                        }
                        if (!isExistInTemp(form.getId())) {
                            ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", theGender, form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                            toRegisterFields.add(toRegisterField);
                        } else {
                            if (getIndex(form.getId()) != -1) {
                                toRegisterFields.get(getIndex(form.getId())).setValue(theGender);
                                toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());

                            } else {
                                ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", theGender, form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                toRegisterFields.add(toRegisterField);
                            }

                        }
                    }
                });

            } else if (holder instanceof FiledListViewHolder) {
                // List row: the caption goes in a label, and a new FormSpinnerAdapter over the
                // entry's options is built on every bind.
                FiledListViewHolder vh2 = (FiledListViewHolder) holder;
                vh2.anTxt.setText(form.getCaption());
                final FormSpinnerAdapter adapter = new FormSpinnerAdapter(context, R.layout.spinner_item, R.id.txt, form.getData());
                vh2.anSpinner.setAdapter(adapter);

                // The saved value is an option id. getIndexFromId turns it into a spinner position
                // and falls back to 0 when it is not found. A non-numeric saved value makes
                // Integer.parseInt throw NumberFormatException.
                if (isEdit && !form.getUserValue().equals("")) {
                    vh2.anSpinner.setSelection(getIndexFromId(Integer.parseInt(form.getUserValue()), form.getData()));
                } else {
                    vh2.anSpinner.setSelection(0);
                }
                // Attached after setSelection. A Spinner reports its selection once it is laid
                // out, so the preselected option is normally stored here as well.
                vh2.anSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // The stored answer is the chosen option's id, not its position in the
                        // spinner.
                        DynamicForm selected = adapter.getItem(i);
                        if (!isExistInTemp(form.getId())) {
                            ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", selected.getId() + "", form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                            toRegisterFields.add(toRegisterField);
                        } else {
                            if (getIndex(form.getId()) != -1) {
                                toRegisterFields.get(getIndex(form.getId())).setValue(selected.getId() + "");
                                toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());
                            } else {
                                ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", selected.getId() + "", form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                toRegisterFields.add(toRegisterField);
                            }
                        }

                        // Logs whether the chosen option has options of its own; a plain list row
                        // never adds rows.
                        Log.e("isEmpty", selected.getData().isEmpty() + "");

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else if (holder instanceof FiledListTreeViewHolder) {
                // List-tree row: like the list row, but choosing an option that has its own
                // options adds that option as a new row.
                FiledListTreeViewHolder vh2 = (FiledListTreeViewHolder) holder;
                vh2.anTxt.setText(form.getCaption());
                // Built fresh on each bind from this entry's options.
                final FormSpinnerAdapter adapter = new FormSpinnerAdapter(context, R.layout.spinner_item, R.id.txt, form.getData());
                vh2.anSpinner.setAdapter(adapter);

                // Same preselection rule as the list row: the saved option id is mapped to its
                // position, falling back to the first option.
                if (isEdit && !form.getUserValue().equals("")) {
                    vh2.anSpinner.setSelection(getIndexFromId(Integer.parseInt(form.getUserValue()), form.getData()));
                } else {
                    vh2.anSpinner.setSelection(0);
                }
                // Attached after setSelection, so the preselected option can reach it when the
                // spinner reports its selection.
                vh2.anSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        DynamicForm selected = adapter.getItem(i);
                        // Only the row insertion depends on whether the option has its own
                        // options and is not a row yet, as it is when a bind reports it again.
                        // In both branches the option's id is stored as this field's value.
                        if (!selected.getData().isEmpty() && !data.contains(selected)) {
                            // Read when the selection happens rather than captured at bind time,
                            // because earlier insertions may have moved this row.
                            int current = holder.getAdapterPosition();
                            Log.d("sizee", "onItemSelected: data.size()" + data.size() + "::" + current);
                            // When the row's position is past the end of the list, the child row
                            // goes in at current - 1. Otherwise it is inserted at current + 1,
                            // directly below the current row. The new row's view type comes from
                            // the selected item's own field type.
                            if (data.size() < current) {
                                data.add(current - 1, selected);
                                notifyItemInserted(current - 1);
                            } else {
                                // Example: with six rows and this row at 2, the option goes into
                                // data at 3 and notifyItemInserted(3) shifts the rows below it
                                // down by one.
                                data.add(current + 1, selected);
                                notifyItemInserted(current + 1);
                            }


                            // The field's own answer is the chosen option's id, stored under this
                            // row's field id, not the id of the inserted row.
                            if (!isExistInTemp(form.getId())) {
                                ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", selected.getId() + "", form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                toRegisterFields.add(toRegisterField);
                            } else {
                                if (getIndex(form.getId()) != -1) {
                                    toRegisterFields.get(getIndex(form.getId())).setValue(selected.getId() + "");
                                    toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());
                                } else {
                                    ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", selected.getId() + "", form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                    toRegisterFields.add(toRegisterField);
                                }

                            }
                        } else {
                            // A leaf option, or one already shown as a row, only updates this
                            // field's answer.
                            if (!isExistInTemp(form.getId())) {
                                ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", selected.getId() + "", form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                toRegisterFields.add(toRegisterField);
                            } else {
                                if (getIndex(form.getId()) != -1) {
                                    toRegisterFields.get(getIndex(form.getId())).setValue(selected.getId() + "");
                                    toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());
                                } else {
                                    ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", selected.getId() + "", form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                    toRegisterFields.add(toRegisterField);
                                }

                            }
                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else {
                // None row: a spinner with no caption label, used for every field type that
                // getItemViewType does not match, which includes inserted options.
                FiledNoneViewHolder vhNone = (FiledNoneViewHolder) holder;
                final FormSpinnerAdapter adapter = new FormSpinnerAdapter(context, R.layout.spinner_item, R.id.txt, form.getData());
                vhNone.anSpinner.setAdapter(adapter);
                // Same preselection rule as the list rows: saved option id to position, with 0 as
                // the fallback.
                if (isEdit && !form.getUserValue().equals("")) {
                    vhNone.anSpinner.setSelection(getIndexFromId(Integer.parseInt(form.getUserValue()), form.getData()));
                } else {
                    vhNone.anSpinner.setSelection(0);
                }
                // Attached after setSelection, so the preselected option can also be stored once
                // the spinner reports it.
                vhNone.anSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        DynamicForm selected = adapter.getItem(i);
                        if (!selected.getData().isEmpty() && !data.contains(selected)) {
                            // An option that has its own options, and is not a row yet, becomes a
                            // new row directly below this one, where the row stands now.
                            data.add(holder.getAdapterPosition() + 1, selected);
                            notifyItemInserted(holder.getAdapterPosition() + 1);

                            if (!isExistInTemp(form.getId())) {
                                ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", selected.getId() + "", form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                toRegisterFields.add(toRegisterField);
                            } else {
                                if (getIndex(form.getId()) != -1) {
                                    toRegisterFields.get(getIndex(form.getId())).setValue(selected.getId() + "");
                                    toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());
                                } else {
                                    ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", selected.getId() + "", form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                    toRegisterFields.add(toRegisterField);
                                }

                            }
                        } else {
                            // A leaf option, or one already shown, only records its id as this
                            // field's answer.
                            if (!isExistInTemp(form.getId())) {
                                ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", selected.getId() + "", form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                toRegisterFields.add(toRegisterField);
                            } else {
                                if (getIndex(form.getId()) != -1) {
                                    toRegisterFields.get(getIndex(form.getId())).setValue(selected.getId() + "");
                                    toRegisterFields.get(getIndex(form.getId())).setPrivate(!vh.switchCompat.isChecked());
                                } else {
                                    ToRegisterField toRegisterField = new ToRegisterField(form.getId() + "", selected.getId() + "", form.getField_TypeAsString(), !vh.switchCompat.isChecked());
                                    toRegisterFields.add(toRegisterField);
                                }

                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

        }
    }

    /**
     * Counts the current data list, so it grows as tree and none rows insert options.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the index of the first option whose id matches, or 0 when none matches or the list
     * is empty. Example: ids 4, 9, 17 with id 17 give 2, and id 5 gives 0, so the spinner shows
     * the first option.
     */
    int getIndexFromId(int id, ArrayList<DynamicForm> data) {
        int lastIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                lastIndex = i;
                return lastIndex;
            }
        }
        return lastIndex;
    }

    /**
     * Passes the flag straight to RecyclerView.Adapter without changing it.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);

    }

    /**
     * Uses the position as the id, so when an option row is inserted, every row below it gets a
     * new id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the listener held in onItemClickListener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Converts dp to pixels with the display's density. For example, 16 dp at a density of 2.0
     * gives 32.0 pixels.
     */
    public float getPx(int dp) {
        Resources r = context.getResources();
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Callback contract with two methods: one takes a view, three positions and a PostMedia, and
     * the other takes a view, two positions and a Post.
     */
    public interface OnItemClickListener {
        public void onMediaClick(
                View view,
                int position,
                int subPosition,
                int mediaPosition,
                PostMedia media
        );


        public void onClick(View view, int postPosition, int cmtPosition, Post post);
    }

    /**
     * Holder with no views of its own; onBindViewHolder leaves it unchanged.
     */
    class FiledMtcViewHolder extends RecyclerView.ViewHolder {
        public FiledMtcViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Base of every other holder. Each row layout must contain privacy_switch and privacy_txt,
     * because onBindViewHolder calls the switch for every row type and findViewById returns null
     * when an id is absent.
     */
    class GeneralFiledViewHolder extends RecyclerView.ViewHolder {
        SwitchCompat switchCompat;
        TextView privacy_txt;
        // the watcher that the last bind of a text, number or date row put on its eTxt
        TextWatcher textWatcher;

        /**
         * Finds the switch and its label once per inflated view; binds reuse them.
         */
        public GeneralFiledViewHolder(View itemView) {
            super(itemView);
            switchCompat = itemView.findViewById(R.id.privacy_switch);
            privacy_txt = itemView.findViewById(R.id.privacy_txt);

        }
    }

    /**
     * Holder for free-text rows; the box's id eTxt is shared with the number and date layouts.
     */
    class FiledTextViewHolder extends GeneralFiledViewHolder {
        EditText eTxt;

        public FiledTextViewHolder(View itemView) {
            super(itemView);
            eTxt = itemView.findViewById(R.id.eTxt);
        }
    }

    /**
     * Holder for number rows; it is handled like the text row, and its type only selects the
     * number layout.
     */
    class FiledNumberViewHolder extends GeneralFiledViewHolder {
        EditText eTxt;

        public FiledNumberViewHolder(View itemView) {
            super(itemView);
            eTxt = itemView.findViewById(R.id.eTxt);
        }
    }

    /**
     * Holder for date rows; the same eTxt shows the formatted date and opens the picker when
     * tapped.
     */
    class FiledDateViewHolder extends GeneralFiledViewHolder {
        EditText eTxt;

        public FiledDateViewHolder(View itemView) {
            super(itemView);
            eTxt = itemView.findViewById(R.id.eTxt);
        }
    }

    /**
     * Holder for gender rows; the button ids rBtnMale and rBtnFeMale are matched in the group
     * listener to choose "1" or "0".
     */
    class FiledGenderViewHolder extends GeneralFiledViewHolder {
        RadioGroup genderRadioGroup;
        RadioButton rBtnMale, rBtnFeMale;

        public FiledGenderViewHolder(View itemView) {
            super(itemView);
            genderRadioGroup = itemView.findViewById(R.id.genderRadioGroup);
            rBtnMale = itemView.findViewById(R.id.rBtnMale);
            rBtnFeMale = itemView.findViewById(R.id.rBtnFeMale);
        }
    }

    /**
     * Holder for list rows: a caption label and the option spinner.
     */
    class FiledListViewHolder extends GeneralFiledViewHolder {
        Spinner anSpinner;
        TextView anTxt;

        public FiledListViewHolder(View itemView) {
            super(itemView);
            anTxt = itemView.findViewById(R.id.anTxt);
            anSpinner = itemView.findViewById(R.id.anSpinner);
        }
    }

    /**
     * Holder for list-tree rows; the views match the list holder, and the two differ only in how
     * onBindViewHolder treats a selection.
     */
    class FiledListTreeViewHolder extends GeneralFiledViewHolder {
        Spinner anSpinner;
        TextView anTxt;

        public FiledListTreeViewHolder(View itemView) {
            super(itemView);
            anTxt = itemView.findViewById(R.id.anTxt);
            anSpinner = itemView.findViewById(R.id.anSpinner);

        }
    }

    /**
     * Holder for unmatched field types: a spinner only, with no caption label.
     */
    class FiledNoneViewHolder extends GeneralFiledViewHolder {
        Spinner anSpinner;

        public FiledNoneViewHolder(View itemView) {
            super(itemView);
            anSpinner = itemView.findViewById(R.id.anSpinner);
        }
    }

    // formats as dd/MM/yyyy
    private String getFinalDate(int mDay, int mMonth, int mYear) {
        // Pads only values below 10; the year is left as given. Example: day 5 and month 3 give
        // "05/03/" followed by the year.
        String day = String.valueOf(mDay);
        String month = String.valueOf(mMonth);


        if (mDay < 10) {
            day = "0" + mDay;
        }
        if (mMonth < 10) {
            month = "0" + mMonth;
        }
        return day + "/" + month + "/" + mYear;

    }

    /**
     * Returns the live list, not a copy, so later binds and edits keep changing what the caller
     * holds. This method does not run validation, so call isValid first.
     */
    public ArrayList<ToRegisterField> getInsertedData() {

        Log.d("tag", "getInsertedData: mForm.isValid");
        return toRegisterFields;
    }

    /**
     * Runs mForm's checks of the required text, number and date fields; each empty one shows the
     * rule's message as its error.
     */
    public boolean isValid() {
        // Covers only boxes registered during binds, so rows that were never bound are not
        // checked.
        return mForm.isValid();
    }

    /**
     * Linear scan that parses each stored id and compares it with the field id; true at the first
     * match.
     */
    private boolean isExistInTemp(int fieldId) {
        for (int i = 0; i < toRegisterFields.size(); i++) {
            if (Integer.parseInt(toRegisterFields.get(i).getId()) == fieldId) return true;

        }
        return false;
    }

    /**
     * Same scan as isExistInTemp, but returns the position of the first match, or -1 when absent;
     * callers test for -1 before get or set.
     */
    private int getIndex(int fieldId) {
        int index = -1;
        for (int i = 0; i < toRegisterFields.size(); i++) {
            if (Integer.parseInt(toRegisterFields.get(i).getId()) == fieldId) {
                return i;
            }
        }
        return index;
    }

    // converts the date picker's zero-based month to 1..12
    public static int getTrueMonth(int month) {
        // Maps 0..11 to 1..12. Example: 0 gives 1 and 11 gives 12, and any value outside 1..11,
        // negative ones included, also gives 1.
        if (month == 1)
            return 2;
        else if (month == 2)
            return 3;
        else if (month == 3)
            return 4;
        else if (month == 4)
            return 5;
        else if (month == 5)
            return 6;
        else if (month == 6)
            return 7;
        else if (month == 7)
            return 8;
        else if (month == 8)
            return 9;
        else if (month == 9)
            return 10;
        else if (month == 10)
            return 11;
        else if (month == 11)
            return 12;
        return 1;
    }

    /**
     * True only for position 0; every other position, negative ones included, gives false.
     */
    private boolean isPositionHeader(int pos) {
        if (pos == 0)
            return true;
        return false;
    }

}
