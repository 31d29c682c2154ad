package service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import bundle.BundleActivator;
import bundle.BundleContext;
import bundle.EventContext;
import com.torsavio.calnezo.sdk.core.SyncListener;
import container.ServiceLocator;
import event.Event2;
import event.EventHandler;
import runner.EventRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * The provisioning (WSG) service of the sync framework. It runs one server request for a sync event:
 * the request type picks the provisioning task, which is built with this context and the event's
 * properties and run with the event's listener and its source (the provider of the network API).
 * The task's result becomes the event's sub event, and its parsed response (results_0) is returned.
 * <p>
 * Registered as an event handler for {@link #PRIMARY_PATH} (run the request whose type is the
 * event's {@link #REQUEST_TYPE} property) and {@link #SECONDARY_PATH} (the handlers' answer to a
 * cancel: the request running for the event's correlation id is interrupted).
 */
public class ServiceContext implements EventHandler, EventRunner, BundleActivator {

    /** Topic of the requests this service runs. */
    public static final String PRIMARY_PATH = "sp/service/wsg/request";
    /** Topic of the cancel answers: the request of the correlation id stops. */
    public static final String SECONDARY_PATH = "sp/service/wsg/cancel";
    /** Topic the handlers answer a cancel event on. */
    public static final String RESPONSE_TOPIC = SECONDARY_PATH;
    /** Topic of the results the tasks build. */
    public static final String EVENT_TOPIC = "sp/service/wsg/result";
    /** The event property that names the request type of a {@link #PRIMARY_PATH} event. */
    public static final String REQUEST_TYPE = "requestType";

    private static final String LOG_TAG = "ServiceContext";
    /** Preferences file of the framework's session store, where the WSG url and device type are kept. */
    private static final String SESSION_PREFERENCES = "system_session";
    private static final String BASE_TASK = "app.request2.BaseProvisioningTask";

    /** The provisioning task class of each request type that the tree holds a task for. */
    private static final Map<Integer, String> TASKS = new HashMap<>();

    static {
        TASKS.put(1, "app.request2.GetTokensRequest");
        TASKS.put(2, "app.request2.GetAccountRequest");
        TASKS.put(3, "app.request2.AddAccountRequest");
        TASKS.put(4, "app.request2.UpdateAccountRequest");
        TASKS.put(5, "app.request2.GetEndpointsRequest");
        TASKS.put(6, "app.request2.AddEndpointsRequest");
        TASKS.put(7, "app.request2.ModifyEndpointsRequest");
        TASKS.put(18, "app.request2.SendEventsRequest");
        TASKS.put(22, "app.request2.GetFamilyMembersTask");
        TASKS.put(23, "app.request2.AddFamilyMemberTask");
        TASKS.put(24, "app.request2.RemoveFamilyMembersTask");
        TASKS.put(25, "wsg.members.PostGroupMembersRequest");
        TASKS.put(26, "wsg.members.GetGroupMembersRequest");
        TASKS.put(27, "wsg.members.PutGroupMembersRequest");
        TASKS.put(28, "wsg.members.DeleteGroupMembersRequest");
        TASKS.put(29, "wsg.members.DeleteGroupRequest");
        TASKS.put(30, "app.request2.GetTvTokensTask");
        TASKS.put(31, "app.request2.CreateReferralTask");
        TASKS.put(32, "app.request2.UpdateReferralTask");
    }

    private BundleContext bundleContext;
    private SharedPreferences preferences;
    /** The thread running the request of each correlation id. */
    private final Map<Object, Thread> running = new HashMap<>();

    @Override
    public void start(BundleContext context) {
        this.bundleContext = context;
        Context androidContext = (Context) ((ServiceLocator) context).getService(Context.class.getName());
        if (androidContext != null) {
            preferences = androidContext.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
        }
    }

    public BundleContext getBundleContext() {
        return bundleContext;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    @Override
    public void handleEvent(Event2 event, EventContext ref) {
        if (SECONDARY_PATH.equals(event.getTopic())) {
            cancel(event.getCorrelationId());
        } else if (PRIMARY_PATH.equals(event.getTopic())) {
            Object type = event.getProperty(REQUEST_TYPE);
            if (type instanceof Integer) {
                execute(event, (Integer) type);
            } else {
                event.setSubEvent(error(event, 11, new IllegalArgumentException("No request type")));
            }
        }
    }

    /** Interrupts the request that runs for the correlation id, if there is one. */
    public void cancel(Object correlationId) {
        Thread thread;
        synchronized (running) {
            thread = correlationId == null ? null : running.get(correlationId);
        }
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public Object execute(Event2 event, int requestType) {
        Event2 result;
        Object correlationId = event.getCorrelationId();
        if (correlationId != null) {
            synchronized (running) {
                running.put(correlationId, Thread.currentThread());
            }
        }
        try {
            result = runRequest(event, requestType);
        } catch (InvocationTargetException e) {
            result = error(event, 11, e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
        } catch (Exception | LinkageError e) {
            Log.e(LOG_TAG, "Request type " + requestType + " could not run", e);
            result = error(event, 11, e instanceof Exception ? (Exception) e : new IllegalStateException(e));
        } finally {
            if (correlationId != null) {
                synchronized (running) {
                    running.remove(correlationId);
                }
            }
        }
        if (result == null) {
            result = error(event, 11, new IllegalStateException("Request type " + requestType + " gave no result"));
        }
        event.setSubEvent(result);
        return result.getStatus() == 0 ? result.getProperty("results_0") : null;
    }

    /** Builds the task of the request type with this context and the event's properties, and runs it. */
    private Event2 runRequest(Event2 event, int requestType) throws Exception {
        String className = TASKS.get(requestType);
        if (className == null) {
            return error(event, 11, new UnsupportedOperationException("No provisioning task for request type " + requestType));
        }
        Hashtable<String, Object> params = event.getProperties() != null ? event.getProperties() : new Hashtable<>();
        Class<?> type = Class.forName(className, true, ServiceContext.class.getClassLoader());
        Constructor<?> constructor = type.getConstructor(ServiceContext.class, Hashtable.class);
        Object task = constructor.newInstance(this, params);
        Method run = Class.forName(BASE_TASK, true, ServiceContext.class.getClassLoader())
                .getMethod("runTask", SyncListener.class, int.class, Object.class);
        Object listener = event.getListener() instanceof SyncListener ? event.getListener() : null;
        return (Event2) run.invoke(task, listener, requestType, event.getSource());
    }

    /** A failed result (status 3) with the result code and the exception, for the event's listener and source. */
    private Event2 error(Event2 event, int resultCode, Exception exception) {
        Hashtable<String, Object> parameters = new Hashtable<>();
        parameters.put("resultCode", resultCode);
        parameters.put("exception", exception);
        return new Event2(EVENT_TOPIC, null, parameters, 3, event.getListener(), event.getSource());
    }
}
