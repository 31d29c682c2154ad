/*
 * Extends ExceptionCallback with a no-argument finish() method alongside onError.
 */
package app.callback6;

public interface FinishableExceptionCallback extends ExceptionCallback {
    void finish();
}
