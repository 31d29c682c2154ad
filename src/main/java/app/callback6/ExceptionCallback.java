/*
 * Callback that receives an exception; EmptyExceptionCallback is a no-op implementation that
 * discards it.
 */
package app.callback6;

public interface ExceptionCallback {
    public static final class EmptyExceptionCallback implements ExceptionCallback {
        @Override
        public final void onError(Exception exception) {
        }
    }

    void onError(Exception exception);
}
