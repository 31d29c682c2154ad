/*
 * Turns a connections category name plus a showConnections flag into a screen string resource and
 * tags that screen through analytics. showCategoryScreen chooses the key directly.
 * updateScreenTitle does the same for messages and call logs, but for contacts it defers tagging
 * to a ContactsCountCallback, which later calls setScreenTitle once last-sync information arrives.
 * The value -1 means "tag nothing"; it is used for unknown categories and for the deferred
 * contacts case.
 */
package app.session;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import app.analytics5.AnalyticsService;
import app.contacts.sync2.ContactSyncService;

public final class ConnectionsScreenController {
    private final AnalyticsService analytics;
    private final ContactSyncService contactsRepository;
    private final NabUtil nabUtil;
    /**
     * Package-visible so that ContactsCountCallback can log through its owner.
     */
    final Logger logger;


    public ConnectionsScreenController(AnalyticsService analytics, Logger logger,
                                       ContactSyncService contactsRepository, NabUtil nabUtil) {
        this.analytics = analytics;
        this.logger = logger;
        this.contactsRepository = contactsRepository;
        this.nabUtil = nabUtil;
    }

    /**
     * The constant sits on the left of each equals call, so a null or unknown category yields -1
     * and nothing is tagged. Matching is case-sensitive.
     */
    public final void showCategoryScreen(String category, boolean showConnections) {
        int screenKey;
        if ("CONTACTS".equals(category)) {
            // Contacts
            screenKey = showConnections ? R.string.screen_connections_contacts : R.string.screen_contacts_cta;
        } else if ("MESSAGES".equals(category)) {
            // Messages
            screenKey = showConnections ? R.string.screen_connections_messages : R.string.screen_messages_cta;
        } else if ("CALL_LOGS".equals(category)) {
            // Call logs
            screenKey = showConnections ? R.string.screen_calls : R.string.screen_calls_cta;
        } else {
            screenKey = -1;
        }
        setScreenTitle(screenKey);
    }

    /**
     * Unlike showCategoryScreen, MESSAGES always tags the connections-messages screen whatever the
     * flag is, and CALL_LOGS without connections tags the call-logs screen instead of the call
     * CTA.
     */
    public final void updateScreenTitle(String category, boolean showConnections) {
        int screenTitle;
        if ("CONTACTS".equals(category)) {
            // the contacts screen is tagged from the callback, once contact sync stats exist in the database
            if (nabUtil.getContactsSyncStatsFromDatabase() != 0) {
                contactsRepository.retrieveLastSyncInformation(new ContactsCountCallback(this, showConnections));
            }
            // Setting -1 stops a synchronous tag here, so the contacts screen is tagged only once,
            // from the callback.
            screenTitle = -1;
        }else if ("MESSAGES".equals(category)) {
            screenTitle = R.string.screen_connections_messages;
        } else if ("CALL_LOGS".equals(category)) {
            screenTitle = showConnections ? R.string.screen_calls : R.string.screen_call_logs;
        } else {
            screenTitle = -1;
        }
        setScreenTitle(screenTitle);
    }

    /**
     * Package-visible so the callback can reach it, and it is the single place that skips the -1
     * sentinel.
     */
    final void setScreenTitle(int screenKey) {
        if (-1 != screenKey) {
            analytics.tagScreen(screenKey);
        }
    }
}
