/*
 * Enables the send button only while the trimmed text is at least two characters long.
 */
package app.factory3;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

final class FeedbackTextWatcher implements TextWatcher {

    final Button sendButton;

    FeedbackTextWatcher(Button sendButton) {
        this.sendButton = sendButton;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // For example, "a" or "  a  " trims to length 1 and disables send, while " ok" trims to
        // "ok" and enables it.
        sendButton.setEnabled(1 < editable.toString().trim().length());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
