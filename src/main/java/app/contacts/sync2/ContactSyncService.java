package app.contacts.sync2;

import app.prisadex.ForwardingSymbolHandler;

/**
 * Lookups answer through callbacks instead of return values; free ends observation.
 */
public interface ContactSyncService {
    SyncNotifier getNotifier();
    void retrieveLastSyncInformation(SyncInformationCallback callback);
    void retrievePendingContacts(SyncCallback callback, String accountName);
    void requestContactCount(SyncCallback callback);
    void setHandler(ForwardingSymbolHandler handler);
    boolean supports(int flag);
    boolean isReady();
    void start();
    void free();
    /** The network's blocked domains were cleared, so a sync that waited for the network may run. */
    void onBlockedDomainsCleared();

    /** Stops a running contacts sync; false when none was running. */
    boolean cancelSync();
}
