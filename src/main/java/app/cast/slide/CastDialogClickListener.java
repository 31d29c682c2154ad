/*
 * A dialog button handler that passes its stored presenter and activity to
 * CastPresenter.launchCastTarget when clicked.
 */
package app.cast.slide;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;

public final class CastDialogClickListener implements DialogInterface.OnClickListener {
    public final CastPresenter castDialogPresenter;
    public final FragmentActivity fragmentActivity;

    public CastDialogClickListener(CastPresenter castDialogPresenter, FragmentActivity fragmentActivity) {
        this.castDialogPresenter = castDialogPresenter;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both dialog and which are ignored, so every button this listener is attached to runs the
        // same launch.
        CastPresenter.launchCastTarget(castDialogPresenter, fragmentActivity);
    }
}
