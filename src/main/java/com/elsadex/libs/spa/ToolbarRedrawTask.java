/*
 * Self-repeating task that invalidates the activity's web view and reposts itself every 1000 ms
 * until the activity is finishing, after which it stops.
 */
package com.elsadex.libs.spa;

final class ToolbarRedrawTask implements Runnable {
    private final FujifilmSPASDKActivity.SpaWebViewClient owner;

    @Override
    public final void run() {
        owner.activity.webView.invalidate();
        if (!owner.activity.isFinishing()) {
            // Continue updating
            owner.activity.webView.postDelayed(this, 1000);
        }
    }

    ToolbarRedrawTask(FujifilmSPASDKActivity.SpaWebViewClient owner) {
        this.owner = owner;
    }
}
