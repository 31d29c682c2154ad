/*
 * Receives the SyncAccount that SyncNotifier.sendResult delivers on the main thread.
 */
package app.contacts.sync2;

public interface SyncInformationCallback {
    void onResult(SyncAccount result);
}
