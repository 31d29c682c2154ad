/*
 * Click handler that dismisses the SelectSlideShowContentDialog it was given, whatever view was
 * clicked.
 */
package belnolor;

import android.view.View;

final class SelectSlideShowDismissListener implements View.OnClickListener {

    SelectSlideShowDismissListener(SelectSlideShowContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View unused) {
        this.dialog.dismiss();
    }

    private final SelectSlideShowContentDialog dialog;
}
