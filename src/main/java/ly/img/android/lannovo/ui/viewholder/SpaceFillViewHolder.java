package ly.img.android.lannovo.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.panels.item.DpSpaceOption;

/**
 * Shows a spacer of an option list: an empty view as wide as the option's pixel size.
 */
public class SpaceFillViewHolder extends BaseItem.ItemViewHolder<DpSpaceOption, Void> {

    @Keep
    public SpaceFillViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindData(DpSpaceOption data) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        int size = Math.max(data.getPixelSize(), 0);
        if (params == null) {
            params = new ViewGroup.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = size;
        }
        itemView.setLayoutParams(params);
    }

    /**
     * A spacer is never shown as selected.
     */
    @Override
    public void setSelectedState(boolean isSelected) {
        itemView.setSelected(false);
    }
}
