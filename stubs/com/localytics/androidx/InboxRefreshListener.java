/*
 * Stand-in for the Localytics SDK (com.localytics.androidx, not served by any registry here): only the members the
 * app calls, under the SDK's names. Nothing is sent anywhere; values the app sets are kept in memory, and the
 * inbox is always empty. The bundled partial copy in src/main/java/com/localytics/androidx stays out of the build.
 */
package com.localytics.androidx;

import java.util.List;

/** Told when the inbox campaigns have been refreshed. */
public interface InboxRefreshListener {

    void localyticsRefreshedInboxCampaigns(List<InboxCampaign> campaigns);
}
