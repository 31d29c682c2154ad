/*
 * Accepts drags of plain-text clips that carry a view as local state. On drop, it reads that
 * view's numeric image tag and reports the drop point and that position to the host activity.
 */
package app.gallery2;

import android.content.ClipDescription;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

import com.elsadex.libs.spa.FujifilmSPASDKActivity;

public final class ImageDragListener implements View.OnDragListener {

    public ImageDragListener(ActivityHost activityHost) {
        this.host = activityHost;
    }

    @Override
    public final boolean onDrag(View v, DragEvent ev) {

        switch (ev.getAction()) {
            // Returning false here stops this view from receiving later events of this drag.
            case DragEvent.ACTION_DRAG_STARTED:
                ClipDescription desc = ev.getClipDescription();
                if (desc == null || !desc.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    return false;
                }
                // Kept in a field across events because the later drop branch reads the view saved
                // here.
                draggedView = (View)ev.getLocalState();
                return draggedView != null;
            case DragEvent.ACTION_DROP: {
                // Breaking out of the switch returns false, so the drop is reported as not
                // handled.
                if (draggedView == null) {
                    break;
                }
                int position = -1;
                // The image is looked up inside the dragged view, not inside the drop target v.
                ImageView iv = draggedView.findViewById(
                        com.minonia.pcloud.android.syncdrive.R.id.image_item);
                // A drop on an item with no tagged image is still reported as handled, without
                // calling onImageTapped.
                if (iv == null || iv.getTag() == null) {
                    return true;
                }
                try {
                    // A tag that is not an integer leaves position at -1, and onImageTapped is
                    // still called with that value.
                    position = Integer.parseInt(iv.getTag().toString());
                } catch (NumberFormatException ignored) {
                }
                ((FujifilmSPASDKActivity) host)
                        .onImageTapped(ev.getX(), ev.getY(), position);
                return true;
            }
        }
        // Entered, location, exited and ended events all fall through to here and return false.
        return false;
    }

    private final ActivityHost host;
    private View draggedView;
}
