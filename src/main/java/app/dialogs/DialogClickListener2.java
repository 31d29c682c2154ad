package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    public final DialogPresenter presenter;
    public final Activity activity;

    public DialogClickListener2(DialogPresenter presenter, Activity activity) {

        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        // Every button id takes the same action, and both dialog and id are ignored.
        DialogPresenter.openPlayStoreLink(presenter, activity);
    }
}
