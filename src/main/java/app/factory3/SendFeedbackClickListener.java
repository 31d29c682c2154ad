/*
 * Handles a click in one of two ways: it sends feedback text from a FeedbackDialog (action 0), or
 * it passes a PrintOption to a print option view holder (any other code); target and argument are
 * cast per branch.
 */
package app.factory3;

import android.view.View;
import android.widget.EditText;

import app.print.panel.PrintOptionViewHolder;

import java.util.Objects;

import app.print.option.PrintOption;

public final class SendFeedbackClickListener implements View.OnClickListener {

    // Selects which target type this listener acts on.
    public final int action;

    public final Object target;

    public final Object argument;

    public SendFeedbackClickListener(Object target, Object argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
            {
                FeedbackDialog feedbackDialog = (FeedbackDialog) target;
                EditText editText = (EditText) argument;
                Objects.requireNonNull(feedbackDialog);
                // The text is trimmed before sending, the same trim the text watcher uses to
                // enable this button, so when the watcher enabled it, onSend receives at least two
                // characters.
                String feedbackText = editText.getText().toString().trim();
                feedbackDialog.tagEvent("Send Feedback");
                if (feedbackDialog.listener != null) {
                    feedbackDialog.listener.onSend(feedbackText);
                }
                break;
            }
            default:
                PrintOptionViewHolder.handleItemClick((PrintOptionViewHolder) target, (PrintOption) argument);
                break;
        }
    }
}
