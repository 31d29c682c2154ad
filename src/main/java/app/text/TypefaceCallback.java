/*
 * Passes a typeface to an ApplyCallback when font loading ends: the delivered one on success, or
 * the typeface given at construction on failure. After cancel both paths do nothing, and cancel
 * cannot be undone.
 */
package app.text;

import android.graphics.Typeface;

import androidx.work.j_2;

public final class TypefaceCallback extends j_2 {
    /**
     * Checked at delivery time, so cancelling after a load has started still suppresses its
     * result.
     */
    private boolean cancelled;
    private final Typeface typeface;
    private final ApplyCallback callback;

    public interface ApplyCallback {
        void apply(Typeface paramTypeface);
    }

    public TypefaceCallback(ApplyCallback paramApplyCallback, Typeface paramTypeface) {
        typeface = paramTypeface;
        callback = paramApplyCallback;
    }

    @Override
    public final void e(int reason) {
        Typeface localTypeface = typeface;
        boolean bool = cancelled;
        if (!bool)
            callback.apply(localTypeface);
    }

    @Override
    public final void f(Typeface typeface, boolean fontResolvedSynchronously) {
        boolean bool = cancelled;
        if (!bool)
            callback.apply(typeface);
    }

    public final void cancel() {
        cancelled = true;
    }

}
