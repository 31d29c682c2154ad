/*
 * Runnable queued by SyncClient.setHandler that hands the event and the session's accounts to the
 * messenger, reading the accounts when it runs rather than when it is queued.
 */
package app.sync7;

import app.prisadex.ForwardingSymbolHandler;

final class SyncEventTask implements Runnable {
    final SyncClient client;
    final ForwardingSymbolHandler event;
    final SyncClient2 session;

    SyncEventTask(SyncClient client, ForwardingSymbolHandler event, SyncClient2 session) {
        this.client = client;
        this.event = event;
        this.session = session;
    }

    @Override
    public final void run() {
        client.messenger.sendContacts(event, session.getAccounts());
    }
}
