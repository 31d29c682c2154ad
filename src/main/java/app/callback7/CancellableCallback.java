/*
 * Common contract that lets a callback report whether its work was cancelled.
 */
package app.callback7;

public interface CancellableCallback<T> {

    boolean isCancelled();
}
