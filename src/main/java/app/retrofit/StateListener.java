/*
 * Listener with two callbacks, one for open and one for close.
 */
package app.retrofit;

public interface StateListener {
    void onOpen();

    void onClose();
}
