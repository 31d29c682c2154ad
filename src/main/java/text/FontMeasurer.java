package text;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Measures the lines of a text field: its paint takes the field's typeface and size.
 */
public final class FontMeasurer {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public Paint getPaint() {
        return paint;
    }

    /**
     * The metrics of a line in the paint's typeface and size.
     */
    public Paint.FontMetrics getFontMetrics() {
        return paint.getFontMetrics();
    }
}
