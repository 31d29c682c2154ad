package ly.img.android.lannovo.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;

import ly.img.android.lannovo.ui.panels.item.SourceListItem;

/**
 * Shows a crop aspect entry of the transform tool with its icon and name; the selected aspect is
 * drawn activated.
 */
public class CropViewHolder extends DefaultViewHolder {

    @Keep
    public CropViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindData(SourceListItem data) {
        super.bindData(data);
        itemView.setContentDescription(data.getName());
    }

    @Override
    public void setSelectedState(boolean isSelected) {
        super.setSelectedState(isSelected);
        itemView.setActivated(isSelected);
    }
}
