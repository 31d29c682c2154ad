/*
 * Binds an entry to an optional title view and image view, each found by id. A view missing from
 * the layout is skipped. The whole item view is the click target, with this holder as its
 * listener, and selection is shown as the item view's selected state.
 */
package ly.img.android.lannovo.ui.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.panels.item.SourceListItem;

/**
 * Shows an entry with its thumbnail and name; a click selects it and reports it to the list.
 */
public class DefaultViewHolder extends BaseItem.ItemViewHolder<SourceListItem, Void> {

    protected final ImageView imageView;
    protected final TextView titleView;

    @Keep
    public DefaultViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image_id);
        titleView = itemView.findViewById(R.id.title);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void bindData(SourceListItem data) {
        if (titleView != null) {
            titleView.setText(data.getName());
        }
        if (imageView != null) {
            // If the entry has no image, or its thumbnail is null, the image view is hidden.
            Bitmap thumbnail = data.hasImage() ? data.getThumbnail() : null;
            imageView.setImageBitmap(thumbnail);
            imageView.setVisibility(thumbnail != null ? View.VISIBLE : View.GONE);
        }
        itemView.setEnabled(data.isEnabled());
    }

    @Override
    public void setSelectedState(boolean isSelected) {
        itemView.setSelected(isSelected);
    }
}
