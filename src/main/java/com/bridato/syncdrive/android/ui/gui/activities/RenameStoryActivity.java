/*
 * Shows a dialog for entering a new story name and returns the name to the caller as an activity
 * result. onCreate sets the dialog title from the "dialog_title" extra and wires two buttons: the
 * neutral one validates the text and the positive one cancels. A valid name finishes with
 * RESULT_OK, carrying the new title and the caller's "RenamedStoryID" extra back. An invalid name
 * shows a warning and keeps the dialog open.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import app.gallery.StoryDescriptionHelper;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;
import com.minonia.pcloud.android.syncdrive.R;
import app.producers.IntentFactory;

public class RenameStoryActivity extends BaseDialogActivity {
    protected EditText storyNameEdit;

    IntentFactory storyRepository;

    StoryDescriptionHelper errorPresenter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getExited()) {
            return;
        }
        // Dims the activity behind this dialog window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.renamestory);

        String storyCurrentTitle = null;
        // UI setup
        String okButtonLabel = getString(R.string.ok);

        // A null or empty extra leaves the layout's title view as it is.
        String dialogTitle = getIntent().getStringExtra("dialog_title");
        if (dialogTitle != null && !dialogTitle.isEmpty()) {
            storyCurrentTitle = dialogTitle;
        }
        if (storyCurrentTitle != null) {
            final DialogTitle title = findViewById(R.id.story_title);
            title.setTitle(storyCurrentTitle);
        }
        final DialogButtons dialogButtons = (DialogButtons) findViewById(R.id.story_buttons);
        // Save is attached to the neutral button and cancel to the positive one.
        dialogButtons.setNeutralButton(okButtonLabel, new SaveClickListener(this));

        dialogButtons.setPositiveClickListener(new CancelClickListener(this));
    }

    static final class SaveClickListener implements View.OnClickListener {
        private final RenameStoryActivity activity;

        SaveClickListener(RenameStoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The edit field is looked up on each click and stored on the activity; if the view is
            // missing, the click does nothing.
            activity.storyNameEdit = (EditText) activity.findViewById(R.id.story_name_edit);
            if (activity.storyNameEdit == null) {
                return;
            }
            String newTitle = activity.storyNameEdit.getText().toString();
            // Accept only a non-blank title of at most 255 allowed characters
            boolean newTitleCorrect = false;
            if (newTitle != null) {
                String trimmedTitle = newTitle.trim();
                // The pattern allows ASCII letters, digits, hyphen, dot, apostrophe, comma, space,
                // slash and any character from U+00A1 to U+FFFF. For example, "Trip 2" passes,
                // while "a_b" fails on the underscore.
                if (!trimmedTitle.isEmpty() && 255 >= trimmedTitle.length()
                        && trimmedTitle.matches("^(?:[a-zA-Z0-9-.', \u00a1-\uffff/])+$")) {
                    newTitleCorrect = true;
                }
            }
            if (newTitleCorrect) {
                activity.analytics.trackEvent(R.string.event_story_renamed, null);
                final Intent returnIntent = new Intent();
                // The text goes back untrimmed, so any leading or trailing spaces reach the
                // caller.
                returnIntent.putExtra("NewStoryTitle", newTitle);
                returnIntent.putExtra("RenamedStoryID",
                        activity.getIntent().getStringExtra("RenamedStoryID"));
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();
                return;
            }
            /* Invalid title: warn the user and keep the dialog open */
            activity.errorPresenter.showInvalidNameWarning(activity);
            activity.storyNameEdit.requestFocus();
        }
    }

    static final class CancelClickListener implements View.OnClickListener {
        private final RenameStoryActivity activity;

        CancelClickListener(RenameStoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Cancel reports RESULT_CANCELED with no data intent.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
