/*
 * Click handler that dismisses the CastUserInfoDialog it was built with, whatever view was
 * clicked.
 */
package belnolor;

import android.view.View;

final class CastGotItClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View unused) {
        this.dialog.dismiss();
    }

    CastGotItClickListener(CastUserInfoDialog dialog)
    {
        this.dialog=dialog;
    }

    private final CastUserInfoDialog dialog;
}
