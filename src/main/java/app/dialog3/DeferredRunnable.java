/*
 * Packs a deferred UI task into a Runnable so it can be posted elsewhere and run later. Kind 0
 * shows a toast through DownloadFileAction, with the message in second. Any other kind widens an
 * ImageView's tap area on its parent view. first and second are cast according to kind, so a pair
 * that does not match the kind throws ClassCastException when run.
 */
package app.dialog3;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

import app.flashback2.FlashbackAdapter;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> DownloadFileAction.showToast((DownloadFileAction) this.first, (String) this.second);
            default -> {
                ImageView img = (ImageView) this.first;
                View parent = (View) this.second;
                int d = FlashbackAdapter.DEFAULT_POSITION;
                // Enlarge the image's touch area by 100px on each side.
                Rect bounds = new Rect();
                img.getHitRect(bounds);
                bounds.top -= 100;
                bounds.left -= 100;
                bounds.bottom += 100;
                bounds.right += 100;
                // getHitRect reports the rectangle in the parent's coordinates, so the delegate
                // has to be installed on that parent.
                parent.setTouchDelegate(new TouchDelegate(bounds, img));
            }
        }
    }

    public DeferredRunnable(Object obj, Object arg2, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = arg2;
    }
}
