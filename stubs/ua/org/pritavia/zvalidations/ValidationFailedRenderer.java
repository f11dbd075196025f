// Stand-in for the zvalidations form library (not served by any registry reached here): shows
// the failed rules of a form.
package ua.org.pritavia.zvalidations;

public interface ValidationFailedRenderer {
    void clear();
}
