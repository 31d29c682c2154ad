/*
 * An action with no arguments, run on the main thread by SyncNotifier.post.
 */
package app.contacts.sync2;

public interface SimpleCallback {
    void call();
}
