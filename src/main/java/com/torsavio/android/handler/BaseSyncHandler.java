/*
 * Provides the shared event-handling shell for sync handlers: start pulls the logger, session
 * store, Android context and other services out of the bundle context, and handleEvent then
 * delegates to the subclass's handleEventInternal. Any exception the subclass throws becomes a
 * result code on the event's sub event instead of propagating, and the sub event always leaves
 * with the response topic given to the constructor. Session lookups such as the tablet and
 * provisioning flags go through getSession, so start must run before any method that reads the
 * session or logs.
 */
package com.torsavio.android.handler;

import android.content.Context;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;
import event.Event2;
import event.EventHandler;
import bundle.BundleContext;
import bundle.EventContext;
import bundle.BundleActivator;
import container.ServiceLocator;
import runner.EventRunner;
import app.io.SyncErrorLogger;
import app.security.StringCipher;
import app.session4.SystemSessionStore;
import app.search.session.SearchSession;
import session.TokenStore;
import app.layout2.TextUtil;

import java.util.Hashtable;

public abstract class BaseSyncHandler implements EventHandler, BundleActivator {

    
    protected SearchSession reachability;

    public Context androidContext;

    private String responseTopic;

    protected SystemSessionStore sessionManager;

    protected Logger log;
    protected EventRunner eventRunner;

    protected StringCipher encryption;
    protected ThreadUtils threadUtils;
    protected TokenStore appTokenStore;

    public BundleContext bundleContext;

    private static final String LOG_TAG = "a";

    /**
     * The topic is stored once and set on the sub event of every event handleEvent processes,
     * whether the handler succeeded or failed.
     */
    public BaseSyncHandler(String responseTopic) {

        this.responseTopic = responseTopic;
    }

    /**
     * Builds the device endpoint id from the device id and whether the device is a tablet,
     * and stores it in the session.
     */
    public String buildDeviceEndPointId() {
        // The raw id is read through the bundle context cast to ServiceLocator, while the built id
        // is written to the session under the same "device_id" key at the end.
        String fCurrentDeviceId = ((ServiceLocator) bundleContext).getString("device_id");
        String sdevID;
        // Only the prefix differs: tablets get "cloud-28-" and other devices "cloud-24-", decided
        // by the session's device_tablet_type flag, which defaults to false.
        if (isDeviceTypeTablet()) {
            sdevID = TextUtil.concat(new StringBuilder(), "cloud-28-", fCurrentDeviceId);
        } else {
            sdevID = TextUtil.concat(new StringBuilder(), "cloud-24-", fCurrentDeviceId);
        }
        getSession().putString("device_id", sdevID);
        return sdevID;
    }

    /**
     * Handles the event through the concrete handler and always sets the response topic on
     * the sub event.
     */
    @Override
    public void handleEvent(Event2 event, EventContext ref) {
        try {
            log.debug(LOG_TAG, "AbstractHandler: handleEvent %s ,ref.getService %s", event.getTopic(),
                    getNameFromServiceReference(ref));
            // Exceptions are mapped to result codes by type: a SyncPlatformServiceException keeps
            // its own error code, DatabaseException becomes 10, ClassCastException 3 and anything
            // else 11; none of them reach the caller.
            handleEventInternal(event, ref);

        } catch (SyncPlatformServiceException ex) {
            handleException(event, ex.getErrorCode(), ex);

        } catch (DatabaseException ex) {
            handleException(event, 10, ex);

        } catch (ClassCastException cce) {
            handleException(event, 3, cce);

        } catch (Exception ex) {
            handleException(event, 11, ex);

        } finally {
            // Runs after handleException, which has already attached a sub event on failure, so
            // then only its topic is overwritten; on success with no sub event a new one carrying
            // the event's correlation and owner ids is created.
            if (event.getSubEvent() == null) {
                event.setSubEvent(new Event2(responseTopic, null, null, 0, event.getCorrelationId(), event
                        .getOwnerId()));
            } else {
                event.getSubEvent().setTopic(responseTopic);
            }
        }
    }

    /**
     * handle the exceptions generically. The result code is added to the result parameters
     * of the subEvent.
     */
    protected void handleException(Event2 event, int resultCode, Exception exception) {
        // An existing sub event is reused so fields the handler already set survive, but its
        // result parameters are replaced wholesale by the new table built here.
        Event2 response = (event.getSubEvent() != null) ? event.getSubEvent() : new Event2();
        Hashtable<String, Object> parameters = new Hashtable<String, Object>();
        log.error(LOG_TAG, "handleException error code=%s ,exception %s", resultCode, exception);
        response.setType(3);
        updateSsoFailureIfRequired(event, parameters);

        // Hashtable rejects null values, so the exception is stored only when present, while
        // resultCode is always stored.
        if (exception != null) {
            parameters.put("exception", exception);
        }
        parameters.put("resultCode", resultCode);
        response.setResultParameters(parameters);
        event.setSubEvent(response);

        // Only sync events are passed to the error logger; for other topics the failure is just
        // logged above.
        if ("sp/action/sync".equals(event.getTopic())) {
            getErpUtilsInstance().logException(exception);
        }
    }
    
    @Override
    public void start(BundleContext bundleContext) {
        this.bundleContext = bundleContext;
        // The bundle context is cast to ServiceLocator here and in later methods, so the context
        // passed in must implement that interface or a ClassCastException is thrown.
        ServiceLocator serviceLocator = (ServiceLocator)bundleContext;
        log = (Logger) serviceLocator.getService(Logger.class.getName());
        reachability = (SearchSession) serviceLocator.getService(SearchSession.class.getName());
        androidContext = (Context)serviceLocator.getService(Context.class.getName()); 
        sessionManager = (SystemSessionStore) serviceLocator.getService(SystemSessionStore.class.getName());
        eventRunner = (EventRunner) serviceLocator.getService(EventRunner.class.getName());
        encryption = (StringCipher)serviceLocator.getService(StringCipher.class.getName());
        threadUtils = (ThreadUtils) serviceLocator.getService(ThreadUtils.class.getName());
        appTokenStore = (TokenStore) serviceLocator.getService(TokenStore.class.getName());
    }
    
    public void stop(BundleContext bundleContext) {

    }

    /**
     * Handles the event in the concrete handler.
     * 
     * @throws SyncPlatformServiceException
     */
    protected abstract void handleEventInternal(Event2 event, EventContext ref) throws SyncPlatformServiceException,
            DatabaseException;

    void updateSsoFailureIfRequired(Event2 event, Hashtable<String, Object> parameters) {
        // The property must hold an Integer; it is copied into the failure parameters only when
        // set, so the key is absent otherwise.
        if (event.getProperty("sso_failure_error_code") != null) {
            int failureErrorCode = (Integer)event.getProperty("sso_failure_error_code");
            parameters.put("sso_failure_error_code", failureErrorCode);
            log.debug(LOG_TAG, "updateSsoFailureIfRequired, ssoErrorCode: %d", failureErrorCode);
        }
    }

    /**
     * Returns the ERP utility used to log the exceptions of sync events.
     */
    public SyncErrorLogger getErpUtilsInstance() {
        // A logger instance is requested on each call from the Android context and log that start
        // stored.
        return SyncErrorLogger.getInstance(androidContext, log);
    }

    public Object getNameFromServiceReference(EventContext ref) {
        return ref.getService().getClass().getName();
    }

    /**
     * Returns the session manager.
     */
    public SystemSessionStore getSession() {
        return sessionManager;
    }

    public boolean isDeviceTypeTablet() {
        return getSession().getBoolean("device_tablet_type", false);
    }

    public boolean isTheAppStateProvisioned() {
        return getSession().getBoolean("phProvisionState", false);
    }

    /**
     * A missing key yields an empty string rather than null.
     */
    public synchronized String readStringFromSessionPrefs(String key) {
        return getSession().getString(key, "");

    }
}
