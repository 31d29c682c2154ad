/*
 * Receives one int through onProgress, such as a contact count.
 */
package app.contacts.sync2;

public interface SyncCallback {
    void onProgress(int progress);
}
