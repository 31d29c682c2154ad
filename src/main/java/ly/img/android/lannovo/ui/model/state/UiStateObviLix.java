/*
 * State holding a chosen design id and color, each null until set through z or D. The getters x
 * and y replace a null with the default from the UiConfigObviLix fetched in attachTo and cache it,
 * so attachTo must have run before an unset value is first read; otherwise u is still null.
 */
package ly.img.android.lannovo.ui.model.state;

import ly.img.android.lannovo.backend.model.state.manager.ImglyState;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;

public class UiStateObviLix extends ImglyState {
    private UiConfigObviLix u;

    private String v;
    private Integer w;

    public UiStateObviLix() {
        v = null;
        u = null;
        w = null;
    }

    // Each getter falls back to the configured default while no value is set
    public final String x() {
        return (this.v == null ? (this.v = u.getDefaultDesignId()) : this.v);
    }

    /**
     * Unboxes the cached Integer; passing null to D clears it so the next call loads the default
     * again.
     */
    public final int y() {
        return (this.w == null ? (this.w = u.getDefaultColor()) : this.w);
    }

    public final UiStateObviLix D(Integer value) {
        this.w = value;
        return this;
    }

    @Override
    protected final void attachTo(StateHandler handler) {
        super.attachTo(handler);
        // The config is looked up from the handler when attached, not when constructed, since the
        // no-arg constructor has no handler.
        u = handler.l(UiConfigObviLix.class);
    }

    /**
     * Setters return this so calls can be chained; null brings back the default on the next read.
     */
    public final UiStateObviLix z(String value) {
        this.v = value;
        return this;
    }
}
