/*
 * Lists the frames that may be picked for the current crop aspect and applies the picked one to
 * FrameSettings. filterFrames() fills w with the items of q.W() that frameFilter, a
 * FrameToolPanelFilter built with this panel, accepts. g() and h() test one item against the asset
 * map t and the aspect u. The aspect is read in onAttached() and again in
 * applyTransformSettings(), and each read rebuilds w and hands it to the adapter. Whether the
 * panel opened with a real frame, held in v, decides if a click also resets the frame scale.
 */
package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import com.bridato.syncdrive.android.ui.gui.fragments.FrameToolPanelFilter;

import com.minonia.pcloud.android.syncdrive.R;

import app.asset.CropAspectAsset;
import app.asset.FrameOption;
import assetmap.AssetMap;
import ly.img.android.lannovo.backend.model.state.AssetConfig;
import ly.img.android.lannovo.backend.model.state.FrameSettings;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.backend.model.state.TransformSettings;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.model.state.UiConfigFrame;
import ly.img.android.lannovo.ui.panels.item.FrameItem;
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList;
import ly.img.android.lannovo.ui.utils.FilteredDataSourceList;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.utils.m_2;

/**
 * A tool panel for selecting a frame.
 */
public class FrameToolPanel extends AbstractToolPanel implements BaseItem.OnItemClickListener {
    private HorizontalListView s;

    /**
     * Frame items filtered against the current crop aspect. The list is filtered again whenever the
     * transform changes.
     */
    private DataSourceIdItemList<FrameItem> w = new DataSourceIdItemList<>();
    private BaseItem optionAdapter;
    private final FilteredDataSourceList.Filter frameFilter = new FrameToolPanelFilter(this);

    private FrameSettings p;
    private AssetConfig r;
    private AssetMap<FrameOption> t;
    private UiConfigFrame q;

    private CropAspectAsset u;
    private boolean v = false;

    /**
     * @param stateHandler The state-handler class.
     */
    @Keep
    public FrameToolPanel(StateHandler stateHandler) {
        super(stateHandler);

        p = stateHandler.b(FrameSettings.class);
        r = stateHandler.b(AssetConfig.class);
        t = r.Y(FrameOption.class);
        q = stateHandler.l(UiConfigFrame.class);
    }

    /**
     * An item passes when its config is the empty frame, has frame data, matches the aspect u or
     * is unlimited, and any one of these is enough.
     */
    public static boolean g(FrameToolPanel frameToolPanel, FrameItem frameItem) {
        FrameOption config = frameItem.k(frameToolPanel.t);
        // An item whose frame asset is not in the asset config cannot be shown.
        return config != null && (config.isEmptyFrame() || config.hasFrameData() || config.matchesLimit(frameToolPanel.u) || config.isUnlimited());
    }

    /**
     * This applies the same test as g().
     */
    public static boolean h(FrameToolPanel frameToolPanel, FrameItem frameItem) {
        FrameOption config = frameItem.k(frameToolPanel.t);
        // An item whose frame asset is not in the asset config cannot be shown.
        return config != null && (config.isEmptyFrame() || config.hasFrameData() || config.matchesLimit(frameToolPanel.u) || config.isUnlimited());
    }

    @Override
    protected final void onAttached(Context context, View view) {
        super.onAttached(context, view);

        s = view.findViewById(R.id.optionList);

        final TransformSettings transformSettings = getStateHandler().l(TransformSettings.class);

        // The aspect has to be read before filterFrames(), because the test is made against u.
        u = transformSettings.getAspectOrDefault();

        filterFrames();

        optionAdapter = new BaseItem();
        optionAdapter.setItems(w);
        optionAdapter.setSelection(w.findById(p.getFrameConfig().getVersionedId()));
        optionAdapter.setItemClickListener(this);
        if (s != null) {
            s.setAdapter(optionAdapter);
        }

        // v is set only here, and it is true when the panel opened with a frame other than the
        // empty frame id.
        v = !"imgly_frame_none".equals(p.getFrameConfig().getVersionedId());
    }

    /**
     * Fills w with the items of the frame list that frameFilter accepts for the current aspect.
     */
    private void filterFrames() {
        // The list is cleared first so that repeated calls do not add items twice, and the order
        // of q.W() is kept.
        w.clear();
        for (FrameItem item : q.W()) {
            if (frameFilter.accept(item)) {
                w.add(item);
            }
        }
    }

    @Override
    protected final int onBeforeDetach(View view, boolean switchPanel) {
        return super.onBeforeDetach(view, switchPanel);
    }

    @Override
    protected final void onDetached() {}

    @Override
    public final void onDetach() {
        // Leaving with the empty frame selected makes the same setVisible(false) call the options panel
        // makes before detaching.
        if ("imgly_frame_none".equals(p.getFrameConfig().getVersionedId())) {
            p.setVisible(false);
        }
    }

    @Override
    protected final int getHistoryLevel() {
        // The same history level as the options panel, recording both FrameSettings and
        // LayerListSettings.
        return 1;
    }

    @Override
    protected final Class<? extends Settings>[] getHistorySettings() {
        //noinspection unchecked
        return new Class[] {FrameSettings.class, LayerListSettings.class};
    }

    @Override
    public final void onItemClick(AdapterItem item) {
        // A click on an item with no config in the asset map is ignored.
        final FrameOption config = ((FrameItem) item).k(r.Y(FrameOption.class));
        if (config == null) {
            return;
        }
        p.setFrameConfig(config);
        // For example, if the panel opened on the empty frame, v is false and picking a frame sets
        // the scale to config.getScale(); if it opened with a frame, the existing scale is kept.
        if (!v) {
          p.setFrameScale(config.getScale());
        }
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.imgly_panel_tool_frame;
    }

    @Override
    protected final Animator createExitAnimator(View view) {
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(view, "translationY", 0, s != null ? s.getHeight() : 0));
        set.addListener(new m_2(view));
        set.setDuration(300L);
        return set;
    }

    @Override
    protected final Animator createShowAnimator(View view) {
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1.0f),
                ObjectAnimator.ofFloat(view, "translationY", s != null ? s.getHeight() : 0, 0));
        set.addListener(new m_2(view));
        set.setDuration(300L);
        return set;
    }

    protected final void applyTransformSettings(TransformSettings settings) {

        // Re-reads the crop aspect and filters the list again, so items are checked against the new
        // aspect.
        u = settings.getAspectOrDefault();

        filterFrames();
        // optionAdapter is null before onAttached(), in which case only w is rebuilt.
        if (optionAdapter != null) {
            optionAdapter.setItems(w);
        }
    }

}
