package app.dialog3;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.minonia.pcloud.android.syncdrive.R;

/**
 *
 * Runnable that either shows a resource toast through a {@code DownloadToastHandler} (mode 0)
 * or marks an image view of an activity as done and sets its visibility (any other mode)
 *
 */
public final class ToastTask implements Runnable {

    public final Object target;

    public final int viewId;

    public final boolean visible;

    public final int mode;

    public ToastTask(final Object target, final int viewId, final boolean visible, final int mode ) {
        super();
        this.mode = mode;
        this.target = target;
        this.viewId = viewId;
        this.visible = visible;
    }

    @Override
	public void run() {
		// Mode 0 needs target to be a DownloadToastHandler and viewId a string resource. Any other
		// mode needs an Activity and a view id. A target of the wrong type throws
		// ClassCastException.
		switch (mode) {
		case 0:
			DownloadToastHandler.showResourceToast((DownloadToastHandler) target, viewId, visible);
			break;
		default:
			Activity activity = (Activity) target;
			ImageView view = (ImageView) activity.findViewById(viewId);
			// findViewById returns null when the id is not in the activity's layout. In that case
			// nothing is changed.
			if (view != null) {
				view.setImageResource(R.drawable.commonux_asset_action_done);
				if (!visible) {
					view.setVisibility(View.INVISIBLE);
				} else {
					view.setVisibility(View.VISIBLE);
				}
			}
			break;

		}
	}
}
