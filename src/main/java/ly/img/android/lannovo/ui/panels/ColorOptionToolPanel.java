package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;

import ly.img.android.lannovo.backend.model.state.ColorPipetteState;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.panels.item.g_2;
import ly.img.android.lannovo.ui.panels.item.h;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;

/**
 * Base of the panels that pick the color of one property (the brush, a sticker's tint or ink, a
 * text's foreground or background): a list of color swatches, led by the pipette, that writes
 * the picked color through {@link #setColor(int)}.
 */
public abstract class ColorOptionToolPanel extends AbstractToolPanel implements BaseItem.OnItemClickListener {

    private final ColorPipetteState colorPipetteState;
    private HorizontalListView colorList;
    private BaseItem adapter;
    private ArrayList<g_2> colors;

    public ColorOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        colorPipetteState = stateHandler.b(ColorPipetteState.class);
    }

    /**
     * @return the color the panel edits now.
     */
    public abstract int getColor();

    /**
     * Writes the picked color to the edited property.
     */
    public abstract void setColor(int color);

    /**
     * @return the swatches the panel lists; a pipette item ({@link h}) turns on the pipette.
     */
    protected abstract ArrayList<g_2> getColorList();

    @Override
    protected int getLayoutResource() {
        return R.layout.imgly_panel_tool_color;
    }

    @Override
    protected void onAttached(Context context, View view) {
        super.onAttached(context, view);
        colors = getColorList();
        adapter = new BaseItem();
        adapter.setItems(colors);
        adapter.setItemClickListener(this);
        adapter.setSelection(findSwatch(getColor()));
        colorList = view.findViewById(R.id.optionList);
        if (colorList != null) {
            colorList.setAdapter(adapter);
        }
    }

    @Override
    protected void onDetached() {
        colorPipetteState.setVisible(false);
    }

    @Override
    public void onItemClick(AdapterItem item) {
        if (item instanceof h) {
            // The pipette picks from the image: its color arrives through setPipetteColor().
            colorPipetteState.setVisible(true);
        } else if (item instanceof g_2) {
            colorPipetteState.setVisible(false);
            setColor(((g_2) item).k().l());
        }
    }

    /**
     * The pipette's color changed: the edited property and the pipette swatch take it.
     */
    public void setPipetteColor() {
        int color = colorPipetteState.getSmoothColor();
        if (colors != null) {
            for (g_2 swatch : colors) {
                if (swatch instanceof h) {
                    ((h) swatch).q(color);
                    adapter.updateItem(swatch);
                    adapter.setSelection(swatch);
                }
            }
        }
        setColor(color);
    }

    private g_2 findSwatch(int color) {
        if (colors != null) {
            for (g_2 swatch : colors) {
                if (!(swatch instanceof h) && swatch.k() != null && swatch.k().l() == color) {
                    return swatch;
                }
            }
        }
        return null;
    }

    @Override
    protected Animator createShowAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0f));
        set.addListener(new ly.img.android.lannovo.utils.m_2(view));
        set.setDuration(ANIMATION_DURATION);
        return set;
    }

    @Override
    protected Animator createExitAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight()));
        set.addListener(new ly.img.android.lannovo.utils.m_2(view));
        set.setDuration(ANIMATION_DURATION);
        return set;
    }
}
