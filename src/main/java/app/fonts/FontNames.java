package app.fonts;

import android.graphics.Typeface;

/**
 * The file names of the fonts the screens draw with, and the loading of those fonts ahead of use:
 * the load methods read the named fonts into {@link FontUtil}'s cache, so the view that sets them
 * right after does not read the assets while it is being laid out.
 */
public class FontNames {

    public static final String ROBOTO_REGULAR = "RobotoRegular.ttf";
    public static final String ROBOTO_BOLD = "RobotoBold.ttf";
    public static final String ROBOTO_MEDIUM = "Roboto-Medium.ttf";
    public static final String ROBOTO_ITALIC = "RobotoItalic.ttf";

    private final FontUtil fontUtil;

    public FontNames(FontUtil fontUtil) {
        this.fontUtil = fontUtil;
    }

    /** Loads every font the screens use. */
    public void init() {
        fontUtil.getTypeface(ROBOTO_REGULAR);
        fontUtil.getTypeface(ROBOTO_BOLD);
        fontUtil.getTypeface(ROBOTO_MEDIUM);
        fontUtil.getTypeface(ROBOTO_ITALIC);
    }

    public String robotoRegular() {
        return ROBOTO_REGULAR;
    }

    public String robotoBold() {
        return ROBOTO_BOLD;
    }

    /** The body-text font's name, loaded. */
    public String getDefaultFontName() {
        fontUtil.getTypeface(ROBOTO_REGULAR);
        return ROBOTO_REGULAR;
    }

    /** The bold font's name, loaded. */
    public String getBoldFontName() {
        fontUtil.getTypeface(ROBOTO_BOLD);
        return ROBOTO_BOLD;
    }

    public Typeface getBoldFont() {
        return fontUtil.getTypeface(ROBOTO_BOLD);
    }

    public Typeface getMediumFont() {
        return fontUtil.getTypeface(ROBOTO_MEDIUM);
    }

    /** Dialog titles draw in the medium font. */
    public void loadTitleFonts() {
        fontUtil.getTypeface(ROBOTO_MEDIUM);
    }

    /** Dialog buttons draw in the bold font. */
    public void loadButtonFonts() {
        fontUtil.getTypeface(ROBOTO_BOLD);
    }

    public void loadRegularAndBold() {
        fontUtil.getTypeface(ROBOTO_REGULAR);
        fontUtil.getTypeface(ROBOTO_BOLD);
    }

    public void loadMedium() {
        fontUtil.getTypeface(ROBOTO_MEDIUM);
    }
}
