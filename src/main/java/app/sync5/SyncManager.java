/*
 * Handles sync request and cancel events. A request builds a SyncContext from the request's
 * parameters and stored session settings, runs a SyncEngine for the named account, and answers
 * with a response event on RESPONSE_PATH. That response's status and parameters are chosen from
 * the engine's error code. A cancel event sets the flag in the CancellableProgressListener kept
 * from the latest run, so the engine's next listener callback throws. Fields such as requestId,
 * syncMode and syncBoxUrl are written while a request runs and read by the helpers that build
 * response parameters. When syncing is disabled in the session, no engine runs; a retry alarm may
 * be registered and a failure response is sent instead.
 */
package app.sync5;

import android.os.PowerManager;
import android.text.TextUtils;

import androidx.compose.foundation.g_2;

import bundle.EventContext;

import container.ServiceLocator;

import com.torsavio.android.alarm.AlarmEvent;
import com.torsavio.android.alarm.AlarmRegistry;
import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.BaseSyncHandler;
import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;
import com.torsavio.calnezo.sdk.F1Exception;
import com.torsavio.calnezo.sdk.configurator.Configurator;
import com.torsavio.calnezo.sdk.core.SyncContext;
import com.torsavio.calnezo.sdk.core.SyncEngine;
import com.torsavio.calnezo.sdk.core.SyncError;
import com.torsavio.calnezo.sdk.core.SyncListener;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.http.HttpException;
import com.minonia.android.preferences.DocumentStore;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;

import event.Event2;

import app.provisioning.ProvisioningApi;

import javax.inject.Provider;

import sync.util2.SyncUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public final class SyncManager extends BaseSyncHandler
{
	/**
	 * The three action paths are built from this class by the same helper. REQUEST_PATH and
	 * CANCEL_PATH are compared with incoming actions in handleEventInternal, and RESPONSE_PATH is
	 * the action of every reply and is also given to the superclass constructor.
	 */
	public static final String REQUEST_PATH = g_2.a(SyncManager.class, new StringBuilder(), "/req");
	public static final String RESPONSE_PATH = g_2.a(SyncManager.class, new StringBuilder(), "/resp");
	public static final String CANCEL_PATH = g_2.a(SyncManager.class, new StringBuilder(), "/cancel");
	/**
	 * Taken from the request's "id" parameter, or a new Object when that is absent, so every
	 * response payload carries a non-null id.
	 */
	protected Object requestId;
	/**
	 * the URL of client's sync box.
	 */
	protected String syncBoxUrl;
	/**
	 * Wrapper listener of the most recent engine run, kept so that a later cancel event can reach
	 * it; null until a request has reached the engine.
	 */
	protected CancellableProgressListener progressListener;
	/**
	 * These four values are reloaded from the session on each attempt and kept so buildSyncParams
	 * can report the settings actually used.
	 */
	private int syncInitiatorId;
	private int conflictResolution;
	private int dataClasses;
	private int syncMode;
	/**
	 * Taken from the request event's source and handed to each SyncEngine.
	 */
	private Provider<ProvisioningApi> sessionCallback;

	/**
	 * Hashtable rejects null values, which is why syncBoxUrl is checked first; throwable must be
	 * non-null, and every caller passes a newly built exception.
	 */
	private Hashtable<String, Object> createResultParams(int resultCode, Exception throwable)
	{
		Hashtable<String, Object> result= new Hashtable<>();
		result.put("id", this.requestId);
		result.put("resultCode", resultCode);
		if (syncBoxUrl != null)
		{
			result.put("smSyncBoxUrl", syncBoxUrl);
		}
		result.put("exception", throwable);
		return result;
	}

	/**
	 * The reply is attached to the request event rather than posted, carrying over the request's
	 * callback and source; the result code goes both into the event and, via params, into its
	 * payload.
	 */
	private void sendResult(Event2 requestEvent, int resultCode, Hashtable<String, Object> params)
	{
		requestEvent.setResponse(new Event2(RESPONSE_PATH, null, params, resultCode, requestEvent.getCallback(), requestEvent.getSource()));
	}

	/**
	 * A null or blank message is replaced so the log line and the exception always carry text,
	 * e.g. failSync(e, 32, "") reports "no error message"; the response status is always 3.
	 */
	private void failSync(Event2 requestEvent, int errorCode, String errorMessage)
	{
		if (errorMessage == null || errorMessage.trim().isEmpty())
		{
			errorMessage = "no error message";
		}
		log.e("Sync.SyncManager", "SyncManager|SYNC: setFailEventResult errorMessage= %s, ErrorCodes code:%d", errorMessage, errorCode);
		sendResult(requestEvent, 3, createResultParams(errorCode, new SyncPlatformServiceException(errorCode, errorMessage)));
	}

	/**
	 * Used for success and cancel replies. On success syncMode has already been set to 200 before
	 * this runs, so the payload reports 200 rather than the mode the attempt used.
	 */
	protected final Hashtable<String, Object> buildSyncParams()
	{
		Hashtable<String, Object> params= new Hashtable<>();
		params.put("id", requestId);
		params.put("smSyncInitiatorID", syncInitiatorId);
		params.put("smConflictRes", conflictResolution);
		params.put("smDataClasses", dataClasses);
		params.put("smSyncMode", syncMode);
		if (syncBoxUrl != null)
		{
			params.put("smSyncBoxUrl", syncBoxUrl);
		}
		return params;
	}

	@Override
	protected final void handleEventInternal(Event2 requestEvent, EventContext eventContext) throws DatabaseException
	{
		Object id= requestEvent.getParameter("id");
		// Set before the action is checked, so a cancel event also replaces the id of the current
		// request.
		requestId= id != null ? id : new Object();
        if (REQUEST_PATH.equals(requestEvent.getAction()))
        {
          	// If no account name is stored, a determination event is posted and the name is read
          	// again in the next condition, so a value stored meanwhile is seen. With the device
          	// flag set and still no name, this method sends no response.
          	boolean isGedDevice = sessionManager.getBoolean("is_Device_GED", false);
			if (sessionManager.getString("ged_Account_Name", null) == null)
			{
				Event2 determineGedEvent= new Event2("sp/action/determineGED", null, null, null, null);
				((ServiceLocator) bundleContext).postEvent(determineGedEvent);
			}

			if (!isGedDevice || sessionManager.getString("ged_Account_Name", null) != null)
        	{
				sessionCallback = (Provider<ProvisioningApi>) requestEvent.getSource();
				String accountName= (String) requestEvent.getParameters().get("accountName");
				log.d("Sync.SyncManager", "SyncManager|SYNC: executeSync");
				try {
					// The dedupe flag is stored as a string, and the threshold is stored only when
					// the flag is present as well, widened to a long. Any failure here, such as a
					// threshold that is not an Integer, is logged and the sync still goes ahead.
					if (requestEvent.getParameters().containsKey("clientContactsDedupe")) {
						String clientDedupeFlag = String.valueOf(requestEvent.getParameter("clientContactsDedupe"));
						getAccountStore("DocumentStore").putString("clientContactsDedupe", clientDedupeFlag);
						if (requestEvent.getParameters().containsKey("contactsDeleteNotificationThreshold")) {
							int deleteNotifyThreshold = (Integer) requestEvent.getParameter("contactsDeleteNotificationThreshold");
							getAccountStore("DocumentStore").putLong("contactsDeleteNotificationThreshold", deleteNotifyThreshold);
						}
					}
				}catch (Exception e) {
					log.e("Sync.SyncManager", "Exception ", e);
				}
				// Syncing counts as enabled when the key was never set.
				if (getSession().getBoolean("isSyncEnabled", true)) {
					SharedPreferenceDocumentStore accountStore = getAccountStore("Account_props");
            	    // Zero means no first-sync time is stored. When one is stored, supported
            	    // accounts are rebuilt, and once more than the configured hours have passed
            	    // the time is cleared so this block stops running; the default of 1 hour gives
            	    // 1*60*60*1000 = 3,600,000 ms.
            	    long hhuxFirstSyncTime =  accountStore.getLong("hhux_first_sync_time", 0);
                    if(0 < hhuxFirstSyncTime){
						SupportedAccountsService supportedAccountsService = (SupportedAccountsService) ((ServiceLocator) bundleContext).getService(SupportedAccountsService.class.getName());
						long delayTime = accountStore.getLong("googleSourceDelayIntervalHours", 1) * 60 * 60  * 1000;
						boolean isGoogleAccountNotAvaialable = (System.currentTimeMillis() - hhuxFirstSyncTime > delayTime);
						if(isGoogleAccountNotAvaialable) {
							accountStore.clearFirstSyncTime();
						}

						supportedAccountsService.buildSupportedAccounts();
					}
					// count holds the number of finished attempts. The first attempt returns 11
					// and count becomes 1; since 1 >= 1 a second attempt runs; count then becomes
					// 2 and the loop ends, so the engine runs at most twice.
					int count = 0;
					SyncError syncError;
					// Result 11 triggers a reset and one more attempt
					do {
						// Only before the second attempt: an endpoint update is posted with the
						// request's parameters, and the "logout" preference is removed.
						if (0 != count) {
							Event2 event = new Event2("sp/action/wsg/updateEndpoints", null, requestEvent.getParameters(), null, null);
							((ServiceLocator) bundleContext).postEvent(event);
							androidContext.getSharedPreferences("ch_prefs", 0).edit().remove("logout").apply();
						}

						SyncContext context = new SyncContext();

						String connectionuri;
						String mimetype = (String) requestEvent.getParameters().get("accountName");
						if (getSession().getBoolean("device_tablet_type", false)) {
							// The request's URL parameter wins over the session value; the tablet
							// flag only changes the query appended to the context name.
							connectionuri = (String) requestEvent.getParameter("sm_connection_url");
							if(connectionuri == null) connectionuri = getSession().getString("sm_connection_url", null);
							context.setName(connectionuri + "/calnezo?e=cloud.tablet&ft=1&d=sncr.token");
						} else {
							connectionuri = (String) requestEvent.getParameter("sm_connection_url");
							if(connectionuri == null) connectionuri = getSession().getString("sm_connection_url", null);
							context.setName(connectionuri + "/calnezo?e=cloud&ft=1&d=sncr.token");
						}

						context.setMimeType(mimetype);
						context.setUri(appTokenStore.getNabToken());
						context.setUser(getSession().getString("phoneNumber", ""));
						// An explicit FULL_SYNC choice maps true to 201 and false to 200 and is
						// saved in the session, so later requests without the parameter reuse it.
						if (requestEvent.getParameters().containsKey("FULL_SYNC")) {
							boolean forceFullSync = (Boolean) requestEvent.getParameters().get("FULL_SYNC");
							if(forceFullSync ) {
								syncMode = 201;
							} else {
								syncMode = 200;
							}
							getSession().putInt("smSyncMode", syncMode);
						} else {

							// Otherwise the stored comma-separated supported-account list is
							// compared with a freshly built one. Stored "a,b" with current "a"
							// leaves "b" missing and forces 201; an empty string on either side
							// skips the comparison, and the session's mode is used, defaulting to
							// 201. The stored list is not updated here.
							SupportedAccountsService supportedAccountsService =
									(SupportedAccountsService) ((ServiceLocator) bundleContext).getService(SupportedAccountsService.class.getName());

							boolean somethingRemoved = false;
							if(supportedAccountsService != null){
								supportedAccountsService.buildSupportedAccounts();
								String supportedAccounts = supportedAccountsService.getSupportedAccountsAsString();
								String storedSupportedAccounts =
										getAccountStore("Account_props").getString("supportedAccounts", "");
								if(!TextUtils.isEmpty(storedSupportedAccounts) && !TextUtils.isEmpty(supportedAccounts)){
									List<String> oldSupportedAccounts = Arrays.asList(storedSupportedAccounts.split(","));
									List<String> newSupportedAccounts = Arrays.asList(supportedAccounts.split(","));
									for (String account:oldSupportedAccounts) {
										if(!newSupportedAccounts.contains(account)){
											somethingRemoved = true;
											break;
										}
									}
								}
							}

							if(somethingRemoved){
								log.d("Sync.SyncManager", "SyncManager|Full Sync as one or more Accounts Removed.");
								syncMode = 201;
							}else{
								syncMode = getSession().getInt("smSyncMode", 201);
							}
						}
						// Mode 201 both marks the context paused here and, through the condition
						// below, aborted.
						if (201 == syncMode) {
							context.markPaused();
						}
						String modeStr;
						// The mode name is used only for the log line; an unlisted mode still
						// syncs and logs as UNKNOWN with its number.
						switch (syncMode)
						{
							case 200:
								modeStr = "FASTSYNC";
								break;
							case 201:
								modeStr = "FULLSYNC";
								break;
							case 202:
								modeStr = "ONEWAY_FROM_CLIENT";
								break;
							case 203:
								modeStr = "REFRESH_FROM_CLIENT";
								break;
							case 204:
								modeStr = "ONEWAY_FROM_SERVER";
								break;
							case 205:
								modeStr = "REFRESH_FROM_SERVER";
								break;
							case 224:
								modeStr = "SUSPEND";
								break;
							case 225:
								modeStr = "RESUME";
								break;
							case 260:
								modeStr="REMOTE_SEARCH";
								break;
							default:
								modeStr = "UNKNOWN : " + syncMode;
								break;
						}
						log.d("Sync.SyncManager", "SyncManager|SYNC: MODE::" + modeStr);

						// The force flag is one-shot: it is removed whenever this branch runs,
						// including for full syncs that never set it.
						if (getSession().getBoolean("smForceSendDevinfo", false) || (201 == syncMode))
						{
							getSession().remove("smForceSendDevinfo");
							context.markAborted();
						}

						// Each network setting is applied only when its key exists; otherwise the
						// SyncContext keeps its own default.
						if (getSession().contains("network_retries_count_int"))
						{
							context.setMaxVersion(getSession().getInt("network_retries_count_int", 0));
						}

						if (getSession().contains("network_retry_delay_int"))
						{
							context.setIndex(getSession().getInt("network_retry_delay_int", 0));
						}

						if (getSession().contains("network_timeout_int"))
						{
							context.setCount(getSession().getInt("network_timeout_int", 0));
						}

						syncInitiatorId= getSession().getInt("smSyncInitiatorID", SyncContext.UserAgent.TYPE_ONE);

						context.setInfo(new SyncContext.UserAgent(syncInitiatorId));
						conflictResolution= getSession().getInt("smConflictRes", 1);
						context.setVersion(conflictResolution);
						dataClasses= getSession().getInt("smDataClasses", 1);
						boolean syncXML = getSession().getBoolean("smEncodingXML", false);
						boolean filteringOn = getSession().getBoolean("smFilteringOn", false);

						// Only bit 0 of the data-class mask adds a source, here contacts, with the
						// shorter name when filtering is on; with bit 0 clear no source is added,
						// e.g. a mask of 2 adds nothing.
						if ((dataClasses & 1) != 0)
						{
							context.addCommand(new SyncContext.SyncSourceInfo(syncMode, "contacts",
									 filteringOn ? "CON" : "CONTACTS"));
						}
						context.markCompleted();

						// The session flag picks the XML content type; otherwise WBXML is used.
						if (syncXML)
						{
							context.setType("application/vnd.calnezo+xml");
						}
						else
						{
							context.setType("application/vnd.calnezo+wbxml");
						}

						context.setModeTwoWay();

						Configurator configurator =(Configurator) ((ServiceLocator) bundleContext).getService(Configurator.class.getName());
						SyncEngine engine = new SyncEngine(configurator, context, log, isDeviceTypeTablet(),
								androidContext, sessionCallback);

						SyncListener listener= (SyncListener) requestEvent.getParameter("syncProgressListener");

						// The listener from the request may be null, and the wrapper tolerates
						// that. It is stored in the field before sync starts, so a cancel that
						// arrives mid-sync reaches this run.
						engine.setListener(progressListener = new CancellableProgressListener(listener));

						syncError = engine.sync(accountName);
						// Contact snapshots are reset after each result of 11, including the
						// second attempt's, before the loop condition decides whether to retry.
						if (11 == syncError.getErrorCode()) {
							log.d("Sync.SyncManager", "calling reset...");
							DocumentStore documentStore = (DocumentStore) ((ServiceLocator) bundleContext).getService(DocumentStore.class.getName());
							SyncUtils.resetContactSnapshots(androidContext, log, documentStore);
						}

						count += 1;
					} while ((11 == syncError.getErrorCode()) && (1 >= count));
					int errorCode = syncError.getErrorCode();
					// The error detail becomes syncBoxUrl and appears in this and later response
					// payloads.
					syncBoxUrl = syncError.getDetail();

					// Any non-zero code and its detail are recorded; if the device is in doze idle
					// mode, the recorded code is replaced by 102, while the response below still
					// uses the engine's code.
					if(0 != errorCode) {

						getErpUtilsInstance().setErrorCode(errorCode);
						getErpUtilsInstance().setErrorDetail(syncBoxUrl);
						PowerManager pm = (PowerManager) androidContext.getSystemService("power");
						if (pm.isDeviceIdleMode())
						{
							getErpUtilsInstance().setErrorCode(102);
						}
					}

					log.d("Sync.SyncManager", "SyncManager|SYNC: execute result code %d", syncError.getErrorCode());

					// Engine codes map to response status 0 on success, 2 on cancel and 3 on every
					// failure, each with its own resultCode. A code of 11 reaching this point
					// means both attempts returned 11.
					switch (syncError.getErrorCode())
					{
						case 0:
							log.d("Sync.SyncManager", "SyncManager|SYNC: sync success");
							syncMode = 200;
							sendResult(requestEvent, 0, buildSyncParams());
							// The ERP utilities are reset only when the result reports itself as
							// not finished.
							if (!syncError.isFinished())
							{
								getErpUtilsInstance().reset();
							}
							break;

						case 1:
							log.d("Sync.SyncManager", "SyncManager|SYNC: sync cancelled");
							sendResult(requestEvent, 2, buildSyncParams());
							break;

						// These codes share resultCode 25 and report accountName instead of the
						// sync box URL. accountName must be non-null here, because Hashtable
						// rejects null values.
						case 2:
						case 11:
						case 17:
							String errorMessage= syncError.getError().getMessage();
							if (errorMessage == null) errorMessage = "no error message";
							SyncPlatformServiceException exception =
									new SyncPlatformServiceException(25, errorMessage);

							Hashtable<String, Object> params= new Hashtable<>();
							params.put("id", requestId);
							params.put("resultCode", 25);
							params.put("accountName", accountName);
							params.put("exception", exception);

							sendResult(requestEvent, 3, params);
							break;

						// The SDK exception's message and detail are copied, and the exception
						// itself is kept as the cause.
						case 3:
							F1Exception sdkError = syncError.getError();
							sendResult(requestEvent, 3, createResultParams(5,
									new SyncPlatformServiceException(5, sdkError.getMessage(),
											sdkError.getExceptionDetail(), sdkError)));
							break;

                        case 5:
                            failSync(requestEvent, 7, syncError.getError().getMessage());
                            break;

						case 7:
							failSync(requestEvent, 10, syncError.getError().getMessage());
							break;

						case 12:
							failSync(requestEvent, 13, syncError.getError().getMessage());
							break;

						case 8:
						case 16:
							failSync(requestEvent, 8, syncError.getError().getMessage());
							break;

						case 18:
							failSync(requestEvent, 31, syncError.getError().getMessage());
							break;

						// The Retry-After header value, in seconds, is cast to long; 120 gives now
						// + 120,000 ms. It is stored only when later than the saved next-sync
						// time, so that time never moves earlier.
						case 19:
							if (syncError.getError() != null) {
								HttpException httpException = (HttpException) syncError.getError();
								Object headerValue = httpException.getHeader("Retry-After");
								if (headerValue != null) {
									long retryValueInSec = (long) headerValue;
									long retryValueInMillis = retryValueInSec * 1000 + System.currentTimeMillis();
									log.d("Sync.SyncManager", "setRetryAfterValue in milliseconds is : " + retryValueInMillis);
									SharedPreferenceDocumentStore retryStore = getAccountStore("Account_props");
									log.d("Sync.SyncManager", "current Next sync interval time is : " + retryStore.getLong("nextSyncIntervalTime", 0));
									if (retryValueInMillis > retryStore.getLong("nextSyncIntervalTime", 0)) {
										retryStore.putLong("nextSyncIntervalTime", retryValueInMillis);
										Date date = new Date();
										date.setTime(retryValueInMillis);
										log.d("Sync.SyncManager", "retryAfter time is more than current NextSyncTime, so nextSyncTime updated with retryTime : " + date);
									} else {
										log.d("Sync.SyncManager", "current NextSyncTime is more than retryTime, so nextSyncTime remains same : " + retryStore.getLong("nextSyncIntervalTime", 0));
									}

								}
							}
							// Only this case tolerates a missing error object; failSync then
							// substitutes its default message.
							failSync(requestEvent, 29, syncError.getError() == null ? null : syncError.getError().getMessage());
							break;
						case 433:
							failSync(requestEvent, 433, syncError.getError().getMessage());
							break;
						case 434:
							failSync(requestEvent, 434, syncError.getError().getMessage());
							break;
						// Unlisted codes report resultCode 11, with the error's message or a
						// generated text naming the engine code.
						default:
							String reason = syncError.getError() == null ? "Sync process failed, error code: " + syncError.getErrorCode() : syncError.getError().getMessage();
							failSync(requestEvent, 11, reason);
							break;
					}
            	}
				else
				{
					// Unless FORCEFULL_SYNC is true, a retry alarm is set 10 minutes ahead
					// (600,000 ms). The matching alarm is removed before the new one is added, and
					// the scheduled time is saved in the session.
					if (!(requestEvent.getParameters().containsKey("FORCEFULL_SYNC") && ((Boolean) requestEvent.getParameters().get("FORCEFULL_SYNC"))))
					{
						AlarmEvent retryAlarmEvent = new AlarmEvent(System.currentTimeMillis() + 10 * 60 * 1000L, accountName);
						AlarmRegistry alarmRepository =(AlarmRegistry) ((ServiceLocator) bundleContext).getService(AlarmRegistry.class.getName());
						if(alarmRepository != null){
							getSession().putBoolean("NeedRetry", true);
							alarmRepository.removeAlarm(accountName, retryAlarmEvent);
							getSession().putLong("RetryHandler/registeredAlarmTime", retryAlarmEvent.getTime().getTime());
							alarmRepository.addAlarm(accountName, retryAlarmEvent);
						}
					}
					// The empty message becomes "no error message"; the retry flag is then added
					// to the params of the response that failSync has just attached.
					failSync(requestEvent, 32, "");
					requestEvent.getResponse().getParams().put("failure.retry", Boolean.TRUE);
				}
			}
		}
        else if (CANCEL_PATH.equals(requestEvent.getAction()))
        {
    	    // Cancellation reaches only the latest run's listener and sends no response; with no
    	    // run yet it does nothing.
    	    if (progressListener != null) progressListener.cancel();
        }
    }

	public SyncManager()
	{
		super(RESPONSE_PATH);
	}

	/**
	 * A new store is opened for the named file on each call; callers that need several reads keep
	 * the returned instance.
	 */
	final SharedPreferenceDocumentStore getAccountStore(String name)
	{
		return SharedPreferenceDocumentStore.open(androidContext, name);
	}
	
	/**
	 * Wraps the caller's listener so cancellation takes effect at the engine's next callback: each
	 * callback first checks the flag and throws OperationCancelledException instead of delegating.
	 * The flag is volatile so a cancel set on one thread is seen by callbacks running on another;
	 * a new wrapper is made for each attempt.
	 */
	protected final static class CancellableProgressListener implements SyncListener
	{
		private volatile boolean cancelled;
		private SyncListener listener;

		public CancellableProgressListener(SyncListener listener)
		{
			this.listener= listener;
		}

		/**
		 * Runs before delegation, so the wrapped listener gets no callbacks once cancel has been
		 * called.
		 */
		private void checkCancelled() throws com.torsavio.calnezo.sdk.OperationCancelledException
		{
			if (cancelled)
			{
				throw new com.torsavio.calnezo.sdk.OperationCancelledException();
			}
		}

		@Override
		public final void onProgress(String source, int stage, int current, int total, int added, int removed) throws com.torsavio.calnezo.sdk.OperationCancelledException
		{
			checkCancelled();
			if (listener != null) listener.onProgress(source, stage, current, total, added, removed);
		}

		@Override
		public final void onItemAdded(String source, String item, int count) throws com.torsavio.calnezo.sdk.OperationCancelledException
		{
			checkCancelled();
			if (listener != null) listener.onItemAdded(source, item, count);
		}

		@Override
		public final void onItemDeleted(String source, String item, int count) throws com.torsavio.calnezo.sdk.OperationCancelledException
		{
			checkCancelled();
			if (listener != null) listener.onItemDeleted(source, item, count);
		}

		@Override
		public final void onFinished() throws com.torsavio.calnezo.sdk.OperationCancelledException
		{
			checkCancelled();
			if (listener != null) listener.onFinished();
		}

		@Override
		public final void stateChanged(int state) throws com.torsavio.calnezo.sdk.OperationCancelledException
		{
			checkCancelled();
			if (listener != null) listener.stateChanged(state);
		}
		
		/**
		 * One-way: nothing clears the flag, so a cancelled wrapper stays cancelled.
		 */
		public final void cancel()
		{
			cancelled= true;
		}
	}
}
