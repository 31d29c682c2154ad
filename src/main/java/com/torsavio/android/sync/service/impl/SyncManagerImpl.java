/*
 * Turns each sync-manager request into a SyncOperation bound to one framework's bundle context, an
 * action string and a queue name. Request methods build and return the operation unstarted, while
 * processEvent starts it at once and only logs a failure to start. Queue names come from
 * getQueueName, except for synchronization and the item-count statistics event, which share the
 * fixed sync queue. In-progress flags kept in shared preferences let processEvent drop SMS
 * broadcast events. bundleEvent posts an init event when a bundle reports type 2, and
 * initSystemRegistrationServices hands the framework and all injected collaborators to
 * SystemRegistration.
 */
package com.torsavio.android.sync.service.impl;

import android.content.Context;

import bundle.Bundle;
import bundle.BundleContext;
import bundle.BundleListener;
import bundle.Framework;

import container.BundleContextImpl;
import container.FrameworkImpl;

import com.torsavio.android.sync.glue.dao.contacts.ContactsToSync;
import com.torsavio.android.sync.rpc.IOperation;
import com.torsavio.android.sync.rpc.ISyncManager;
import com.torsavio.android.sync.rpc.ISyncProgressListener;
import com.torsavio.calnezo.sdk.core.SyncListener;
import com.torsavio.calnezo.sdk.core.SyncContext;
import com.minonia.android.util.Logger;

import event.Event2;

import app.analytics5.AnalyticsService;
import app.di.factory3.AndroidSystemInfo;
import app.notification.ActionCallback;
import app.search.session.SearchSession;
import app.security.StringCipher;
import app.session4.SharedPreferencesSessionStore;
import session.TokenStore;

import apiconfig.ApiConfigManager;

import app.provisioning.ProvisioningApi;

import javax.inject.Provider;

import java.util.Hashtable;
import java.util.Map;
import java.util.Objects;

/**
 * A broker implementation that handles server requests and provides async results through an IOperation interface
 * 
 */
public class SyncManagerImpl implements ISyncManager, BundleListener {
	
    /**
     * Queue used when params carry neither AUTH_QUEUE nor a non-null accountName.
     */
    private static final String GENERAL_QUEUE_NAME = "GeneralQueue";
    /**
     * Prefixed to the account name, so account "bob" gets queue "specificQueue_bob".
     */
    private static final String SPECIFIC_QUEUE_PREFIX = "specificQueue_";
    /**
     * Fixed queue shared by doSynchronize and the item-count statistics event, whatever account
     * the params name.
     */
    private static final String SYNC_SPECIFIC_QUEUE = "SyncSpecificQueue";
    private static final String LOG_TAG = SyncManagerImpl.class.getSimpleName();
    private final com.minonia.mockable.java.lang.ThreadUtils threadUtils;
    private final Context context;
    
    /**
     * Created once in the constructor and read through getBundleContext for every operation, so
     * all operations post to this one framework.
     */
    private final Framework fSystem;
    private final Logger log;
    /**
     * Handed unchanged to every SyncOperation this class builds.
     */
    private final Provider<ProvisioningApi> fentaNorRetrofitProvider;
    private final AnalyticsService analytics;
    private final StringCipher encryption;
    private final AndroidSystemInfo androidSystemInfo;
    private final ActionCallback contactsNotificationListener;
    private final ApiConfigManager appConfigManager;
    private final SearchSession reachability;
    private final TokenStore appTokenStore;
    
    
    /**
     * Creates the sync manager and the framework that runs its operations
     * 
     * @param log
     *            logger
     */
    public SyncManagerImpl(Context context, Logger log, Provider<ProvisioningApi> fentaNorRetrofitProvider, AnalyticsService analytics, StringCipher encryption, AndroidSystemInfo androidSystemInfo, ActionCallback contactsNotificationListener, ApiConfigManager appConfigManager, SearchSession reachability, com.minonia.mockable.java.lang.ThreadUtils threadUtils, TokenStore appTokenStore) {
        this.log = log;
        this.reachability = reachability;
        this.context = context;
        this.analytics  = analytics;
        this.encryption = encryption;
        this.androidSystemInfo = androidSystemInfo;
        this.contactsNotificationListener = contactsNotificationListener;
        this.appConfigManager = appConfigManager;
        this.fentaNorRetrofitProvider = fentaNorRetrofitProvider;
        this.threadUtils = threadUtils;
        this.appTokenStore = appTokenStore;
        // Must be a FrameworkImpl, because getBundleContext casts it to reach the bundle context.
        fSystem = new FrameworkImpl();
    }

    /**
     * Get a queue name based on parameters, This uses either a specific account queue name or common Queue
     * 
     * @param params
     *            parameters
     * 
     * @return the queue name
     */
    private String getQueueName(Map<String, Object> params) {
        // Stays null when params is null, lacks the key, or maps it to null, and each of these
        // falls through to the general queue.
        String accountName = null;

        // find out if there exists param for accountName, this is present for actions that belong to specific userAccount
        // else it wil be null
        if (params != null) {
            if (params.containsKey("accountName")) {
                // The value must be a String, or this cast throws ClassCastException.
                accountName = (String) params.get("accountName");
            }
        }
        
        // In case AUTH_QUEUE is set as param, we need to route this request to that queue name
        if (params != null) {
            // Checked after the account lookup but returned first, so {accountName: "bob",
            // AUTH_QUEUE: x} goes to "AUTH_QUEUE", not "specificQueue_bob"; only the key's
            // presence matters, not its value.
            if (params.containsKey("AUTH_QUEUE")) {
                return "AUTH_QUEUE";
            }
        }

        // if accountName not null , set a specific queue for this op. Else go with generic queue
        return (accountName != null) ? SPECIFIC_QUEUE_PREFIX + accountName : GENERAL_QUEUE_NAME;
    }
    
    /**
     * Reject an SMS event if an SMS sync is already in progress
     * 
     * @param op Operation
     * 
     * @return true if the operation is rejected
     */
    private boolean rejectOperation(String op) {
        // Defaults to -1 when no sync type is stored, which never matches the reject case.
        int reasonToReject = new SharedPreferencesSessionStore(context).getInt("syncTypeInProgress", -1);
        // Both conditions are needed: any other event is accepted even during this sync type, and
        // an SMS event passes this check during any other type.
        if ((SyncContext.UserAgent.TYPE_THREE.intValue() == reasonToReject) && ("sp/broadcast/sms".equals(op))) {
            log.i(LOG_TAG, "Sync request ignored. SMS sync is already in progress.");
            return true;
        }
        return false;
    }
    
    @Override
    public void bundleEvent(int type, final Bundle bundle, Throwable reason) {
    	// A null bundle fails here with NullPointerException before the type is checked.
    	Objects.requireNonNull(bundle);
        // 2: the bundle has started
        if (2 == type) {
            // Assumes the started bundle is a FrameworkImpl; any other Bundle implementation
            // throws ClassCastException at this cast.
            BundleContext bundleContext = ((FrameworkImpl)bundle).getBundleContext();
            // The init action is posted with no payload, since all four trailing arguments are
            // null.
            Event2 event = new Event2("sp/action/init", null, null, null, null);
            ((BundleContextImpl)bundleContext).postEvent(event);
        }
    }

    @Override
    public IOperation doGetLastSyncStatus(Map params) {
        // The operation is returned unstarted, as in every request method here, so the caller
        // decides when it runs.
        return new SyncOperation(getBundleContext(), "sp/action/wsg/getEndpoints", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doProvision(Map params) {
        log.d(LOG_TAG,"doProvision()");
        return new SyncOperation(getBundleContext(), "sp/action/wsgProvision", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doResetApp(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/reset", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    /**
     * Instantiate a sync operation and attache a {@link ProgressListenerAdapter} to it
     * 
     * @param params
     *            params
     * @param syncProgressListener
     *            the progress delegate
     * 
     * @return the sync operation
     */
    @Override
    public IOperation doSynchronize(Map params, ISyncProgressListener syncProgressListener) {
        // With a null listener, params pass through unchanged even when null.
        if (syncProgressListener != null) {
            if(params == null){
        	    // Created only so the adapter has somewhere to go; a non-null map from the caller
        	    // is changed in place instead.
        	    params = new Hashtable();
            }
            // Stored in the caller's own map, so a map reused for a later call still carries this
            // adapter.
            params.put("syncProgressListener", new ProgressListenerAdapter(syncProgressListener));
        }
        // Ignores accountName and AUTH_QUEUE, so every sync goes to the fixed sync queue.
        return new SyncOperation(getBundleContext(), "sp/action/sync", params, SYNC_SPECIFIC_QUEUE, fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doUpdateAccount(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/wsg/updateAccount", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public int getContactsNotBackedUpCount() {
        // Unlike the request methods, this runs synchronously, building a new ContactsToSync on
        // each call against the framework's bundle context.
        return new ContactsToSync(this.getBundleContext(), this.log).getContactNotBackedUpCount();
    }

    /**
     * Methods that can be called just after the sync manager has been initialized as a service
     */
    @Override
    public void initSystemRegistrationServices() {
        try {
            log.d(LOG_TAG, " initSystemRegistrationServices");
            // Passes this manager and every injected collaborator on; any Exception is logged by
            // its message only and not rethrown, so callers cannot tell whether registration
            // worked.
            SystemRegistration.initServices(fSystem, context, this, log, analytics, encryption, androidSystemInfo, contactsNotificationListener, appConfigManager, reachability, threadUtils, appTokenStore);
        } catch (Exception e) {
            log.e(LOG_TAG, " error initServices(): %s", e.getMessage());
        }
    }

    /**
     * Fetch a server request, and post it as an event scheduling it for asynchronous execution
     * 
     * @param event
     *            event
     * @param params
     *            params
     */
    @Override
    public void processEvent(String event, Map<String, Object> params) {
        // Rejected events are dropped with no trace beyond the log line in rejectOperation.
        if (!rejectOperation(event)) {
            if ("sp/broadcast/sms".equals(event)) {
                SharedPreferencesSessionStore sessionStore = new SharedPreferencesSessionStore(context);
                // Re-read after rejectOperation, because that method drops the event only for one
                // sync type, while this check drops it during any stored type.
                int syncTypeInProgress = sessionStore.getInt("syncTypeInProgress", -1);
                int smsEventInProgress = sessionStore.getInt("smsEventInProgress", -1);
                // Example: syncTypeInProgress -1 and smsEventInProgress -1 start the event, while
                // smsEventInProgress 1 from an earlier event drops it without a log line; nothing
                // in this method resets that flag.
                if ((-1 == syncTypeInProgress) && (-1 == smsEventInProgress)) {
                    // Set before start, so a second SMS event is dropped even if this start then
                    // fails.
                    sessionStore.putInt("smsEventInProgress", 1);
                    SyncOperation op = new SyncOperation(getBundleContext(), event, params, getQueueName(params),
                            fentaNorRetrofitProvider);
                    try {
                        op.start();
                    } catch (Exception e) {
                        log.e(LOG_TAG, " error processEvent(): " + e);
                    }
                }
            } else if ("sp/action/updateItemsCountDataclassStatistics".equals(event)) {
                // Routed to the sync queue instead of through getQueueName, so it shares a queue
                // name with doSynchronize.
                SyncOperation op = new SyncOperation(getBundleContext(), event, params, SYNC_SPECIFIC_QUEUE,
                        fentaNorRetrofitProvider);
                try {
                    op.start();
                } catch (Exception e) {
                    log.e(LOG_TAG, " error processEvent(): " + e);
                }
            } else {
                // Every other event, including the alarm event, uses the ordinary queue choice,
                // and as in the other branches a failure to start is only logged.
                SyncOperation op = new SyncOperation(getBundleContext(), event, params, getQueueName(params),
                        fentaNorRetrofitProvider);
                try {
                    op.start();
                } catch (Exception e) {
                    log.e(LOG_TAG, " error processEvent(): " + e);
                } 
            }
        }
    }

    /**
     * The cast always holds because the constructor assigns a FrameworkImpl.
     */
    private BundleContext getBundleContext() {
        return ((FrameworkImpl)fSystem).getBundleContext();
    }

    /**
     * Adapts a progress delegate {@link ISyncProgressListener} to a progress listener {@link SyncListener} it is used
     * by {@link ISyncManager#doSynchronize(java.util.Map, ISyncProgressListener)} to wrap the offered delegate as a
     * listener that is passed on to the sync operation
     * 
     */
    final static class ProgressListenerAdapter implements SyncListener {

        /**
         * Only stateChanged reaches this delegate; progress, item and finish callbacks end in the
         * adapter.
         */
        private final ISyncProgressListener listener;

        public ProgressListenerAdapter(ISyncProgressListener syncProgressListener) {
            listener = syncProgressListener;
        }

        @Override
        public final void onProgress(String sourceName, int percentage, int itemsProcessed, int completed, int refresh,
                int total) {
            // stub
        }

        @Override
        public final void onItemAdded(String sourceName, String luid, int phase) {
            // stub
        }

        @Override
        public final void onItemDeleted(String sourceName, String luid, int phase) {
            // stub
        }

        @Override
        public final void onFinished() {
            // stub
        }

        /**
         * The one forwarded callback; doSynchronize wraps only non-null listeners, so the delegate
         * is set whenever the adapter comes from there.
         */
        @Override
        public final void stateChanged(int stateChange) {
            listener.stateChanged(stateChange);
        }
    }

    @Override
    public IOperation doApplySettings(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/applySettings", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doCheckAccountStatus(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/wsg/checkAccountStatus", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    /**
     * The method name and the action string differ; the SyncOperation receives only
     * "sp/action/createMembers".
     */
    @Override
    public IOperation doCreateRenreLorMembers(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/createMembers", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doDeleteTorraTec(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/deleteTorraTec", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doDeleteRenreLor(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/deleteRenreLor", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doDeleteRenreLorMembers(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/deleteMembers", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doGetAccountInfo(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/getAccountInfo", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doGetAccountProperties(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/getAccountProperties", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doGetAccountSummary(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/accountSummary", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doGetTorraTecMembers(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/getMembers", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doGetRenreLorMembers(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/getAllMembers", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doGetTokens(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/getTokens", params, getQueueName(params), fentaNorRetrofitProvider);
    }
    
    /**
     * Uses the same queue choice as doGetTokens, so both go to one account queue when the same
     * accountName is given.
     */
    @Override
    public IOperation doGetTvTokens(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/getTvTokens", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doLinkAccounts(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/linkAccount", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doModifyEndpoints(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/wsg/modifyEndpoints", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doReferFriendMdnValidation(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/referFriendMdnValidation", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doReferFriendUpdateReferral(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/referFriendUpdateReferral", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doUpdateTorraTecMember(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/updateMember", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    @Override
    public IOperation doUpdateRenreLorMembers(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/updateMembers", params, getQueueName(params), fentaNorRetrofitProvider);
    }

    /**
     * Like the other request methods, this builds an unstarted operation; processEvent is the only
     * path in this class that starts one itself.
     */
    @Override
    public IOperation sendUserEvent(Map params) {
        return new SyncOperation(getBundleContext(), "sp/action/sendevents", params, getQueueName(params), fentaNorRetrofitProvider);
    }
}
