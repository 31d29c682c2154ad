package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard on behalf of screens and dialogs.
 */
public class KeyboardHelper {

    public KeyboardHelper() {
    }

    /**
     * Hides the soft keyboard shown for the window of the given (usually focused) view. A null
     * view, or one without an input method service, leaves the keyboard as it is.
     */
    public void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
