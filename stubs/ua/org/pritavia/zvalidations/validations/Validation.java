// Stand-in for the zvalidations form library (not served by any registry reached here): a rule
// for a field's text.
package ua.org.pritavia.zvalidations.validations;

public interface Validation {
    boolean isValid(String text);

    String getMessage();
}
