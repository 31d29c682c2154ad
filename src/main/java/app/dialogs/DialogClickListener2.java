/*
 * Dialog click listener that ignores which dialog and button fired and calls openPlayStoreLink on
 * the stored presenter with the stored activity.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    public final ErrorDialogPresenter presenter;
    public final Activity activity;

    public DialogClickListener2(ErrorDialogPresenter presenter, Activity activity) {

        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        presenter.openPlayStoreLink(activity);
    }
}
