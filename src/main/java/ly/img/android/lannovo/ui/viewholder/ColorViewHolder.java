package ly.img.android.lannovo.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.model.state.ColorPipetteState;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.panels.item.g_2;
import ly.img.android.lannovo.ui.panels.item.h;

/**
 * Shows a color entry (a swatch or the pipette's picked color) filled with its color and its name;
 * a click selects it and reports it to the list. Views missing from the layout are skipped.
 * The pipette entry follows the pipette: its accessor (a_2) calls onPositionChanged and
 * onColorValueChanged when the pipette moves or its smoothed color changes.
 */
public class ColorViewHolder extends BaseItem.ItemViewHolder<g_2, Void> {

    private final View colorView;
    private final TextView labelView;
    private final View itemOptionIcon;
    private final View contentHolder;

    @Keep
    public ColorViewHolder(View itemView) {
        super(itemView);
        colorView = itemView.findViewById(R.id.colorView);
        labelView = itemView.findViewById(R.id.label);
        itemOptionIcon = itemView.findViewById(R.id.itemOptionIcon);
        View holder = itemView.findViewById(R.id.contentHolder);
        contentHolder = holder != null ? holder : itemView;
        contentHolder.setOnClickListener(this);
    }

    @Override
    protected void bindData(g_2 data) {
        itemView.setContentDescription(data.getName());
        if (colorView != null) {
            colorView.setBackgroundColor(data.k().l());
        }
        if (labelView != null) {
            labelView.setText(data.getName());
        }
    }

    /**
     * The pipette's smoothed color becomes the pipette entry's color.
     */
    public void onColorValueChanged() {
        g_2 data = getData();
        if (data instanceof h) {
            ((h) data).q(getStateHandler().getStateModel(ColorPipetteState.class).getSmoothColor());
            if (colorView != null) {
                colorView.setBackgroundColor(data.k().l());
            }
        }
    }

    /**
     * The pipette entry keeps the pipette's sample position.
     */
    public void onPositionChanged() {
        g_2 data = getData();
        if (data instanceof h) {
            ColorPipetteState pipetteState = getStateHandler().getStateModel(ColorPipetteState.class);
            ((h) data).r(pipetteState.getPositionX());
            ((h) data).s(pipetteState.getPositionY());
        }
    }

    @Override
    public void setSelectedState(boolean isSelected) {
        if (itemOptionIcon != null) {
            itemOptionIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
        contentHolder.setSelected(isSelected);
    }
}
