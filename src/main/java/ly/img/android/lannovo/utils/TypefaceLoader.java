package ly.img.android.lannovo.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ly.img.android.AppContext;

/**
 * Loads typefaces for font assets, either by asset path (e.g. "fonts/Roboto.ttf") from the
 * application's assets or from a font file. A font that cannot be read gives null, so the caller
 * can fall back to a default face.
 */
public final class TypefaceLoader {

    private static final Map<String, Typeface> assetFonts = new HashMap<>();

    private TypefaceLoader() {
    }

    /**
     * The typeface stored in the application's assets under this path; each asset is read once and
     * kept. Null when there is no application context or the asset cannot be read.
     */
    public static Typeface fromAsset(String fontName) {
        synchronized (assetFonts) {
            Typeface typeface = assetFonts.get(fontName);
            if (typeface == null) {
                Context context = AppContext.getContext();
                if (context == null) {
                    return null;
                }
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), fontName);
                } catch (RuntimeException e) {
                    return null;
                }
                assetFonts.put(fontName, typeface);
            }
            return typeface;
        }
    }

    /**
     * The typeface read from this font file; null when the file cannot be read as a font.
     */
    public static Typeface fromFile(File file) {
        try {
            return Typeface.createFromFile(file);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
