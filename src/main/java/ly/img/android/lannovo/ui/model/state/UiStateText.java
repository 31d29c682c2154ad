/*
 * State for the text tool holding text, alignment, background color and one further int, all null
 * until set by E, F, G or I. Each getter fills a null field from the UiConfigText fetched in
 * attachTo and keeps it, so attachTo must come first. The setters return this for chaining and
 * accept null to go back to the default.
 */
package ly.img.android.lannovo.ui.model.state;

import android.graphics.Paint;

import ly.img.android.lannovo.backend.model.state.manager.ImglyState;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;

public class UiStateText extends ImglyState {

    private UiConfigText v;

    private String u;
    private Paint.Align y;
    private Integer x;
    private Integer w;

    public UiStateText() {
        u = null;
        v = null;
        w = null;
        x = null;
        y = null;
    }

    // Each getter falls back to the configured default while no value is set
    public final int D() {
        return (this.w == null ? (this.w = v.a0()) : this.w);
    }

    public final Paint.Align x() {
        return (this.y == null ? (this.y = v.x()) : this.y);
    }

    public final String y() {
        return (this.u == null ? (this.u = v.y()) : this.u);
    }

    public final int z() {
        // z and G share the field x, which holds the background color.
        return (this.x == null ? (this.x = v.getDefaultBackgroundColor()) : this.x);
    }

    public final UiStateText E(String text) {
        this.u = text;
        return this;
    }

    public final UiStateText F(Paint.Align alignment) {
        this.y = alignment;
        return this;
    }

    public final UiStateText G(Integer value) {
        this.x = value;
        return this;
    }

    public final UiStateText I(Integer value) {
        this.w = value;
        return this;
    }

    @Override
    protected final void attachTo(StateHandler handler) {
        super.attachTo(handler);
        // The config is only available once a handler is attached, which is why the getters read
        // it lazily.
        v = handler.l(UiConfigText.class);
    }
}
