/*
 * Wraps another callback so that a delivered typeface is first applied to the given TextPaint
 * through the TextAppearance and then passed on unchanged; the int-taking path is only forwarded.
 */
package app.text;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.work.j_2;

final class PaintFontCallback extends j_2 {
    final TextAppearance appearance;
    final TextPaint paint;
    final j_2 callback;

    PaintFontCallback(TextAppearance appearance, TextPaint paint, j_2 callback) {
        this.appearance = appearance;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void f(Typeface paramTypeface, boolean paramBoolean) {
        TextAppearance localTextAppearance = appearance;
        TextPaint localTextPaint = paint;
        // Applying before forwarding means the wrapped callback sees the paint already updated.
        localTextAppearance.applyToPaint(localTextPaint, paramTypeface);
        callback.f(paramTypeface, paramBoolean);
    }

    @Override
    public final void e(int paramInt) {
        callback.e(paramInt);
    }
}
