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
import datasource.AssetList;
import ly.img.android.lannovo.backend.model.state.AssetConfig;
import ly.img.android.lannovo.backend.model.state.FrameSettings;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.backend.model.state.TransformSettings;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.adapter.a_2;
import ly.img.android.lannovo.ui.adapter.b_2;
import ly.img.android.lannovo.ui.model.state.UiConfigFrame;
import ly.img.android.lannovo.ui.panels.item.q_2;
import ly.img.android.lannovo.ui.utils.FilteredDataSourceIdItemList;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.utils.m_2;

/**
 * A tool panel for selecting a frame.
 */
public class FrameToolPanel extends AbstractToolPanel implements b_2.l_2{
    private HorizontalListView s;

    /**
     * Frame items filtered against the current crop aspect. The filter is replaced whenever the
     * transform changes.
     */
    private FilteredDataSourceIdItemList<q_2> w = new FilteredDataSourceIdItemList<>();

    private FrameSettings p;
    private AssetConfig r;
    private AssetList<FrameOption> t;
    private UiConfigFrame q;

    private CropAspectAsset u;
    /**
     * True when a real frame was active on attach. In that case, picking a frame keeps the current
     * width instead of applying the new frame's scale.
     */
    private boolean v = false;

    /**
     * @param stateHandler The state-handler class.
     */
    @Keep
    public FrameToolPanel(StateHandler stateHandler) {
        super(stateHandler);

        p = stateHandler.b(FrameSettings.class);
        r = stateHandler.b(AssetConfig.class);
        t = app.icons.Y(FrameOption.class);
        q = stateHandler.l(UiConfigFrame.class);
    }

    /**
     * An item passes if it is the empty frame, has frame data, matches the current crop aspect or
     * is unlimited. g and h apply the same check.
     */
    public static boolean g(FrameToolPanel frameToolPanel, q_2 frameItem) {
        FrameOption config = frameItem.k(frameToolPanel.t);
        return config.isEmptyFrame() || config.hasFrameData() || config.matchesLimit(frameToolPanel.u) || config.isUnlimited();
    }

    public static boolean h(FrameToolPanel frameToolPanel, q_2 frameItem) {
        FrameOption config = frameItem.k(frameToolPanel.t);
        return config.isEmptyFrame() || config.hasFrameData() || config.matchesLimit(frameToolPanel.u) || config.isUnlimited();
    }

    @Override
    protected final void onAttached(Context context, View view) {
        super.onAttached(context, view);

        s = view.findViewById(R.id.optionList);

        final TransformSettings transformSettings = getStateHandler().l(TransformSettings.class);

        u = transformSettings.r0();

      w.setSource(q.W());
      w.setFilter(new p_2(this));

        final b_2 optionAdapter = new b_2();
        optionAdapter.y(w);
        // Preselects the item whose id matches the current frame.
        optionAdapter.B(w.findById(p.o0().getVersionedId()));
        optionAdapter.z(this);
        if (s != null) {
            s.V0(optionAdapter);
        }

        v = !"imgly_frame_none".equals(p.o0().getVersionedId());
    }

    @Override
    protected final int onBeforeDetach(View view, boolean switchPanel) {
        return super.onBeforeDetach(view, switchPanel);
    }

    @Override
    protected final void onDetached() {}

    @Override
    public final void onDetach() {
        // Leaving with the empty frame selected makes the same m0(false) call the options panel
        // makes before detaching.
        if ("imgly_frame_none".equals(p.o0().getVersionedId())) {
            p.m0(false);
        }
    }

    @Override
    protected final int getHistoryLevel() {
        return 1;
    }

    @Override
    protected final Class<? extends Settings>[] getHistorySettings() {
        //noinspection unchecked
        return new Class[] {FrameSettings.class, LayerListSettings.class};
    }

    @Override
    public final void onItemClick(a_2 item) {
        final FrameOption config = ((q_2) item).k(app.icons.Y(FrameOption.class));
        p.u0(config);
        if (!v) {
          p.w0(config.getScale());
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

    protected final void i(TransformSettings settings) {

        // Re-reads the crop aspect and installs a new filter, so items are checked against the new
        // aspect.
        u = settings.r0();

        w.setFilter(new FrameToolPanelFilter(this));
    }

}
