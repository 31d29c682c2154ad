/*
 * Dialog click listener that captures six values when it is constructed. On a click it forwards
 * them, followed by the dialog itself, to the static StoryPlaybackController.continuePlayback. The
 * clicked button index i is not passed on, so every button of the dialog triggers the same call
 * with the same values.
 */
package app.dialogs2;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.List;

import app.download.task.TaskHandler;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final List items;
    public final StoryPlaybackController handler;
    public final Activity activity;
    public final Bundle args;
    public final String dialogTag;
    public final TaskHandler actionHandler;

    public DialogClickListener2(List items, StoryPlaybackController handler, Activity activity, Bundle args, String dialogTag, TaskHandler actionHandler) {
        this.items = items;
        this.handler = handler;
        this.activity = activity;
        this.args = args;
        this.dialogTag = dialogTag;
        this.actionHandler = actionHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        StoryPlaybackController.continuePlayback(this.items, this.handler, this.activity, this.args, this.dialogTag, this.actionHandler, dialogInterface);
    }
}
