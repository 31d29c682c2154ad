/*
 * Click listener for the toolbar's text left button. It runs the left button's JavaScript from the
 * applied styles in the host, which must be the SDK activity or the cast fails.
 */
package com.elsadex.libs.spa;

import android.view.View;

final class LeftButtonClickListener implements View.OnClickListener {
    private final ToolbarManager toolbar;
    private final ToolbarManager.ButtonsStyle styles;

    @Override
    public final void onClick(View view) {
        ((FujifilmSPASDKActivity)this.toolbar.host).runJavascript(this.styles.left.javascript);
    }

    LeftButtonClickListener(ToolbarManager toolbar, ToolbarManager.ButtonsStyle styles) {
        this.toolbar = toolbar;
        this.styles  = styles;
    }
}
