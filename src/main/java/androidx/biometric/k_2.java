package androidx.biometric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

import java.util.Locale;

import app.locale.LocaleSource;

/**
 * Base type of small value holders and the locale source of the app, merged with shared helpers:
 * hash combining, drawing a text line into a frame, and theme colors.
 */
public class k_2 implements LocaleSource {

    public k_2() {
    }

    /** The locale the app currently formats with. */
    public Locale getLocale() {
        return Locale.getDefault();
    }

    /** Combines a running hash with the next value. */
    public static int a(int result, int value) {
        return result * 31 + value;
    }

    /** Combines a running hash with the next value. */
    public static long a(int result, long value) {
        return result * 31L + value;
    }

    /**
     * Draws the text so that its glyph bounds fill the frame's width. When {@code stretch} is true
     * the height is scaled on its own to fill the frame's height as well; otherwise the text keeps
     * its proportions and is centered vertically in the frame.
     */
    public static void e(Canvas canvas, CharSequence text, Paint paint, RectF frame, boolean stretch) {
        if (text == null || text.length() == 0 || frame.width() <= 0f || frame.height() <= 0f) {
            return;
        }
        String value = text.toString();
        Rect bounds = new Rect();
        paint.getTextBounds(value, 0, value.length(), bounds);
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        float scaleX = frame.width() / bounds.width();
        float scaleY = stretch ? frame.height() / bounds.height() : scaleX;
        canvas.save();
        float top = stretch ? frame.top : frame.centerY() - (bounds.height() * scaleY) / 2f;
        canvas.translate(frame.left, top);
        canvas.scale(scaleX, scaleY);
        canvas.drawText(value, -bounds.left, -bounds.top, paint);
        canvas.restore();
    }

    /** The color of the theme attribute, or the fallback when the theme does not set it. */
    public static int l(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return fallback;
        }
        if (value.resourceId != 0) {
            return context.getResources().getColor(value.resourceId, context.getTheme());
        }
        return value.data;
    }

    /** The overlay color, its alpha scaled by the fraction, drawn over the background color. */
    public static int p(int background, int overlay, float alphaFraction) {
        int alpha = Math.round(android.graphics.Color.alpha(overlay) * alphaFraction);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, alpha), background);
    }
}
