package typeface;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import app.fonts.FontUtil;

/**
 * A text span that draws its text in one of the fonts bundled under assets/fonts, chosen by file
 * name ("Roboto-Medium.ttf"). It also hands out the bundled typefaces by name and by role
 * (primary, secondary, tertiary, accent, alternate) for views that set a typeface directly.
 * The typefaces come from the app's FontUtil, which reads each from the assets once.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    private static final String FONT_REGULAR = "RobotoRegular.ttf";
    private static final String FONT_ITALIC = "RobotoItalic.ttf";
    private static final String FONT_MEDIUM = "Roboto-Medium.ttf";
    private static final String FONT_BOLD = "RobotoBold.ttf";

    private final FontUtil fontUtil;
    private volatile String fontName = FONT_REGULAR;

    public CustomTypefaceSpan(final FontUtil fontUtil) {
        this.fontUtil = fontUtil;
    }

    /**
     * Sets the bundled font that this span draws with.
     */
    public void setFontName(final String fontName) {
        this.fontName = fontName;
    }

    public void applyFont(final String fontName) {
        setFontName(fontName);
    }

    /**
     * The bundled font with this file name (the default typeface when the assets do not hold it),
     * or null for a null name.
     */
    public Typeface getAssetTypeface(final String name) {
        return name == null ? null : fontUtil.getTypeface(name);
    }

    /** Body text. */
    public Typeface getPrimaryTypeface() {
        return getAssetTypeface(FONT_REGULAR);
    }

    /** Titles and emphasised text. */
    public Typeface getSecondaryTypeface() {
        return getAssetTypeface(FONT_MEDIUM);
    }

    /** Headers and buttons. */
    public Typeface getTertiaryTypeface() {
        return getAssetTypeface(FONT_BOLD);
    }

    /** Hints and captions. */
    public Typeface getAccentTypeface() {
        return getAssetTypeface(FONT_ITALIC);
    }

    /** Secondary labels. */
    public Typeface getAlternateTypeface() {
        return getAssetTypeface(FONT_MEDIUM);
    }

    @Override
    public void updateDrawState(final TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(final TextPaint paint) {
        apply(paint);
    }

    private void apply(final Paint paint) {
        final Typeface typeface = getAssetTypeface(fontName);
        if (typeface == null) {
            return;
        }
        // Keep a bold or italic style that the new face does not carry by itself.
        final Typeface old = paint.getTypeface();
        final int oldStyle = old != null ? old.getStyle() : Typeface.NORMAL;
        final int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
