/*
 * Routes a click to one of three static handlers picked by the action code, and casts the stored
 * target to the type that handler takes.
 */
package app.factory3;

import android.view.View;

import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;

import share2.ShareOptionsHelper;

public final class ActionClickListener implements View.OnClickListener {

    // Selects which target type this listener acts on.
    public final int action;

    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Any code other than 0 or 1 goes to the default branch; a target of the wrong type throws
        // ClassCastException only when the view is clicked.
        switch (action) {
            case 0:
                InitialRatingDialog.handleRateFiveStars((InitialRatingDialog) target);
                break;
            case 1:
                DataViewFragment.openAlbumPicker((DataViewFragment) target);
                break;
            default:
                ShareOptionsHelper.dismissAndReset((ShareOptionsHelper) target);
                break;
        }
    }
}
