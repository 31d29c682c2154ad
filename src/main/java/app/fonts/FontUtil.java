package app.fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the fonts bundled under assets/fonts by file name ("RobotoBold.ttf"). Each typeface
 * is read from the assets once and kept, so views that ask for the same font share one object.
 * A name the assets do not hold gives the platform default typeface.
 */
public class FontUtil {

    private static final String FONT_FOLDER = "fonts/";

    private final AssetManager assets;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public FontUtil(Context context) {
        Context appContext = context.getApplicationContext();
        this.assets = (appContext != null ? appContext : context).getAssets();
    }

    /**
     * The bundled typeface with this file name, loaded on first use.
     */
    public Typeface getTypeface(String fontName) {
        if (fontName == null) {
            return Typeface.DEFAULT;
        }
        synchronized (typefaces) {
            Typeface typeface = typefaces.get(fontName);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(assets, FONT_FOLDER + fontName);
                } catch (RuntimeException e) {
                    // A missing or unreadable font file falls back to the default face.
                    typeface = Typeface.DEFAULT;
                }
                typefaces.put(fontName, typeface);
            }
            return typeface;
        }
    }

    /** Same as {@link #getTypeface(String)}. */
    public Typeface getFont(String fontName) {
        return getTypeface(fontName);
    }

    /** Same as {@link #getTypeface(String)}; callers use it to read a font ahead of drawing. */
    public Typeface loadTypeface(String fontName) {
        return getTypeface(fontName);
    }
}
