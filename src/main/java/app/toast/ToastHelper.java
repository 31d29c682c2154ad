/*
 * Builds Toast objects bound to the context given at construction, from either a string resource
 * id or text. Callers must call show themselves.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {

    private final Context context;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public final Toast makeToastFromResource(int resId, int length) {
        return Toast.makeText(this.context, resId, length);
    }

    public final Toast makeToastFromText(CharSequence text, int length) {
        return Toast.makeText(this.context, text, length);
    }
}
