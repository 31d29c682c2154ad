package androidx.compose.animation.core;

import android.graphics.ColorMatrix;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

/**
 * Shared helpers merged into one class, also used as a dependency module instance and as a Base64
 * encoder: empty-text checks, child-view lookup, color-matrix adjustments and parcel values.
 */
public class l_2 {

    public l_2() {
    }

    /** Base64 text of the bytes, on one line. */
    public final String s(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** True for a null or empty text. */
    public static boolean o(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** The view with the given id inside the given view, or null. */
    public static View j(View root, int id) {
        return root.findViewById(id);
    }

    /** Brightness change by an offset from -1 to 1 (0 leaves the colors unchanged). */
    public static ColorMatrix k(float brightness) {
        float offset = brightness * 255f;
        return new ColorMatrix(new float[]{
                1f, 0f, 0f, 0f, offset,
                0f, 1f, 0f, 0f, offset,
                0f, 0f, 1f, 0f, offset,
                0f, 0f, 0f, 1f, 0f,
        });
    }

    /** Contrast change around mid grey by an offset from -1 to 1 (0 leaves the colors unchanged). */
    public static ColorMatrix l(float contrast) {
        float scale = contrast + 1f;
        float translate = (-0.5f * scale + 0.5f) * 255f;
        return new ColorMatrix(new float[]{
                scale, 0f, 0f, 0f, translate,
                0f, scale, 0f, 0f, translate,
                0f, 0f, scale, 0f, translate,
                0f, 0f, 0f, 1f, 0f,
        });
    }

    /** Alpha scaled by the opacity (1 leaves it unchanged). */
    public static ColorMatrix m(float opacity) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(1f, 1f, 1f, opacity);
        return matrix;
    }

    /** Saturation change by an offset from -1 to 1 (0 leaves the colors unchanged, -1 is grey). */
    public static ColorMatrix n(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation + 1f);
        return matrix;
    }

    /** Writes a value of the given class; {@link #r} reads it back. */
    public static void t(Parcel dest, Object value, Class<?> valueClass) {
        dest.writeValue(value);
    }

    /** Reads a value written by {@link #t}, loading its class with the class's own loader. */
    public static Object r(Parcel source, Class<?> valueClass) {
        ClassLoader loader = valueClass != null && valueClass.getClassLoader() != null
                ? valueClass.getClassLoader() : l_2.class.getClassLoader();
        return source.readValue(loader);
    }
}
