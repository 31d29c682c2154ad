/*
 * Callback with one method, onEvent, that takes no arguments, so it can be implemented with a
 * lambda.
 */
package util.listener;

public interface Listener {

    void onEvent();
}
