/*
 * Declares only setters, so callers style a thumbnail view one property at a time: two texts, the
 * primary text's typeface, a compact layout flag, and visibility switches for state strips and
 * overlay.
 */
package decoration;

import android.graphics.Typeface;

/**
 * A thumbnail view decorated with texts, state strips and overlays.
 */
public interface DecoratedView {
    void setPrimaryText(CharSequence text);

    void setSecondaryText(CharSequence text);

    void setPrimaryTypeface(Typeface typeface);

    void setCompactLayout(boolean compactLayout);

    void setRightStateVisible(boolean visible);

    void setLeftStateVisible(boolean visible);

    void setBottomLeftVisible(boolean visible);

    void setPatterned(boolean patterned);

    void setOverlayVisible(boolean visible);
}
