package androidx.work;

import android.graphics.Typeface;

/**
 * Callback base shared by font loading and HTTP uploads. Font loading reports {@link #f} or
 * {@link #e}; an upload reports {@link #g} or {@link #d}. A subclass overrides the pair for the work
 * it waits for; the base ignores every event, so an event that a subclass does not handle is
 * dropped.
 */
public abstract class j_2 {

    protected j_2() {
    }

    /** The font was loaded; {@code synchronously} tells whether it came without waiting. */
    public void f(Typeface typeface, boolean synchronously) {
    }

    /** The font could not be loaded, for the given reason code. */
    public void e(int reason) {
    }

    /** The request succeeded with the response body and HTTP status code. */
    public void g(String response, int statusCode) {
    }

    /** The request failed with the error message and HTTP status code. */
    public void d(String message, int statusCode) {
    }
}
