/*
 * Click listener for the toolbar's right button once styles make it visible. It runs the right
 * button's JavaScript in the host, which must be the SDK activity.
 */
package com.elsadex.libs.spa;

import android.view.View;

final class RightButtonClickListener implements View.OnClickListener {
    private final ToolbarManager toolbar;
    private final ToolbarManager.ButtonsStyle styles;

    @Override
    public final void onClick(View view) {
        ((FujifilmSPASDKActivity)toolbar.host).runJavascript(styles.right.javascript);
    }

    RightButtonClickListener(ToolbarManager toolbar, ToolbarManager.ButtonsStyle styles) {
        this.toolbar = toolbar;
        this.styles = styles;
    }
}
