package app.gallery3;

import android.content.ClipData;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * Holds one image of the tray. A long press starts a plain-text drag whose local state is the
 * item view, so the drop target can read the image index from the image view's tag.
 */
public final class DragStartViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    public DragStartViewHolder(final View view) {
        super(view);
        this.imageView = view.findViewById(R.id.image_item);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                final Object tag = imageView == null ? null : imageView.getTag();
                final ClipData data = ClipData.newPlainText("image", tag == null ? "" : tag.toString());
                return v.startDragAndDrop(data, new View.DragShadowBuilder(v), v, 0);
            }
        });
    }
}
