package ly.img.android.lannovo.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.ui.panels.item.FolderItem;
import ly.img.android.lannovo.ui.panels.item.SourceListItem;

/**
 * Shows a folder entry (a filter or sticker category) with its thumbnail, name and number of
 * entries.
 */
public class FolderViewHolder extends DefaultViewHolder {

    private final TextView sizeView;

    @Keep
    public FolderViewHolder(View itemView) {
        super(itemView);
        sizeView = itemView.findViewById(R.id.item_size);
    }

    @Override
    protected void bindData(SourceListItem data) {
        super.bindData(data);
        if (sizeView != null && data instanceof FolderItem) {
            sizeView.setText(String.valueOf(((FolderItem<?>) data).getItemCount()));
        }
    }
}
