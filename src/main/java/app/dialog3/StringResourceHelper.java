/*
 * Concatenates the builder's text with the resource string; a builder holding "X" and a resource
 * "Y" return "XY".
 */
package app.dialog3;

import android.content.res.Resources;

public final class StringResourceHelper {
    public static String format(Resources r, int resId, StringBuilder sb) {
        String fmt = r.getString(resId);
        sb.append(fmt);
        return sb.toString();
    }
}
