/*
 * Carries one form answer (field id, value, type and whether it is private) in the shape it is
 * posted.
 */
package mtc.cloudy.app2503770.modules;

import com.google.gson.annotations.SerializedName;

/**
 * One answer of the registration form, as it is sent to the server.
 */
public class ToRegisterField {
    private String id;
    private String value;
    private String type;
    /**
     * Gson writes this as the JSON key "private", which cannot be a Java field name.
     */
    @SerializedName("private")
    private boolean isPrivate;

    public ToRegisterField(String id, String value, String type, boolean isPrivate) {
        this.id = id;
        this.value = value;
        this.type = type;
        this.isPrivate = isPrivate;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }
}
