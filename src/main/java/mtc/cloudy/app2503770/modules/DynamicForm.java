package mtc.cloudy.app2503770.modules;

import java.util.ArrayList;

/**
 * One field of the registration form as the server sends it, with the user's saved value. The
 * options of a list field, and the options of an option, are DynamicForms too, in Data.
 */
public class DynamicForm {

    public enum FieldType {TEXT, NUMBER, DATE, GENDER, LIST, LIST_TREE, NONE}

    private int Id;
    private String Caption;
    private FieldType Field_Type;
    // true when the field is public
    private boolean SecurityLevel;
    private String UserValue = "";
    private boolean Required;
    private ArrayList<DynamicForm> Data = new ArrayList<>();

    public int getId() {
        return Id;
    }

    public String getCaption() {
        return Caption;
    }

    public FieldType getField_Type() {
        return Field_Type;
    }

    public String getField_TypeAsString() {
        return Field_Type.name();
    }

    public boolean getSecurityLevel() {
        return SecurityLevel;
    }

    public String getUserValue() {
        return UserValue;
    }

    public boolean isRequired() {
        return Required;
    }

    public ArrayList<DynamicForm> getData() {
        return Data;
    }

    /**
     * What a spinner shows for this option.
     */
    @Override
    public String toString() {
        return Caption;
    }
}
