/*
 * Callback contract for dialog cancel, page selection and dismissal events.
 */
package app.dialog5;

public interface DialogListener {
    void onCancel();
    void onPageSelected(int index);
    void onDismiss();
}
