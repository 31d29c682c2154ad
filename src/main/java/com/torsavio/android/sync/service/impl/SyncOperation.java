/*
 * Runs one event topic as a tracked operation with a result that callers can wait for. The
 * constructor looks up services through the ServiceLocator view of the bundle context, takes a
 * wake lock, copies the properties and fills in the account name from the stored or device MDN.
 * start() hands this object to the TaskExecutor as both the task and its listener on the account
 * queue. run() posts an Event2 for the topic and turns its status, data and extras into the
 * OperationResult. The listener callbacks and cancel() move operationState through 0 (new), 1
 * (waiting), 2 (started), 3 (cancelled) and 4 (finished), and join() blocks on this object's
 * monitor until a finish callback wakes it.
 */
package com.torsavio.android.sync.service.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import bundle.BundleContext;
import bundle.EventContext;
import com.torsavio.android.sync.rpc.IOperation;
import com.torsavio.android.sync.rpc.OperationResult;
import com.torsavio.calnezo.sdk.configurator.DeviceInfo;
import com.torsavio.calnezo.sdk.core.SyncListener;
import com.minonia.android.util.Logger;
import event.Event2;
import app.provisioning.ProvisioningApi;
import javax.inject.Provider;
import container.ServiceLocator;
import app.session4.SystemSessionStore;
import app.settings3.SettingsWriter;
import task.TaskExecutor;
import task.TaskListener;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class SyncOperation implements com.torsavio.android.sync.rpc.IOperation, Runnable, TaskListener {

    private static final String ACCOUNT_NAME = "accountName";

    private static final String EXTRAS_PREFIX = "failure.";

    public static final String KEY_RESULT_0 = "results_0";

    private static final String LOG_TAG = "SyncOperation";

    private BundleContext bundleContext;

    private Context androidContext;

    protected Logger log;

    /**
     * Set to 0 here, 1 by start(), 2 by taskStarted() only when it is 1, 3 by cancel() from 1 or
     * 2, and 4 by taskExecuted() or taskFailed().
     */
    private int operationState;

    /**
     * The constructor sets code 1. run() replaces this object with a fresh one, and taskFailed()
     * does the same.
     */
    private OperationResult operationResult;

    /**
     * The Hashtable copy throws NullPointerException if props holds a null key or value, so
     * callers must not pass nulls.
     */
    private Hashtable<String, Object> properties;

    /**
     * Passed to TaskExecutor.execute() as the queue argument in start().
     */
    private String accountQueue;

    private String eventTopic;

    /**
     * Non-null only while held; releaseLock() nulls it, so a second release call does nothing.
     */
    private PowerManager.WakeLock wakeLock;

    SystemSessionStore sessionManager;

    private final Provider<ProvisioningApi> fentaNorRetrofitProvider;

    private NoOpSyncListener retryListener;

    public SyncOperation(BundleContext bundleContext, String eventTopic, Map<String, Object> props, String accountQueue, Provider<ProvisioningApi> fentaNorRetrofitProvider) {
        this.bundleContext = bundleContext;
        // androidContext must be set before acquireLock(), which gets the PowerManager through it.
        this.androidContext = (Context) ((ServiceLocator) this.bundleContext).getService(Context.class.getName());
        // The lock is held from construction until taskExecuted(), taskFailed() or a cancel()
        // outside the waiting and started states releases it.
        acquireLock();
        this.log = (Logger) ((ServiceLocator) this.bundleContext).getService(Logger.class.getName());
        this.sessionManager = (SystemSessionStore) ((ServiceLocator) this.bundleContext).getService(SystemSessionStore.class.getName());
        if (props != null) {
            this.properties = new Hashtable(props);
        } else {
            this.properties = new Hashtable();
        }
        this.eventTopic = eventTopic;
        this.fentaNorRetrofitProvider = fentaNorRetrofitProvider;
        this.operationState = 0;
        // Until a result arrives the code stays 1, and join() on an operation that was never
        // started returns this object as is.
        this.operationResult = new OperationResult();
        this.operationResult.setCode(1);
        // Any exception from the MDN lookup is only logged, and the two assignments after it are
        // skipped, so accountQueue and retryListener can stay null.
        try {
            retriveAndStoreMDN();
            this.accountQueue = accountQueue;
            this.retryListener = new NoOpSyncListener();
        } catch (Exception e) {
            this.log.e(LOG_TAG, "Exception while Constructing SyncOperation ", e, new Object[0]);
        }
    }

    @SuppressLint("WakelockTimeout,InvalidWakeLockTag")
    private void acquireLock() {
        // Level 1 is PowerManager.PARTIAL_WAKE_LOCK, and acquire() has no timeout, so only
        // releaseLock() ends it.
        this.wakeLock = ((PowerManager) this.androidContext.getSystemService("power")).newWakeLock(1, "syncOperationLock");
        this.wakeLock.acquire();
    }

    @Override
    public int getState() {
        return this.operationState;
    }

    /**
     * Every branch stores the entry under its own key, so the map holds the same pairs as
     * extrasTable. For example, {"failure.code"=5, "x"=1} comes back unchanged as a HashMap.
     */
    private Map<String, Object> populateExtras(Hashtable<String, Object> extrasTable) {
        HashMap resultMap = new HashMap();
        for (Map.Entry<String, Object> entry : extrasTable.entrySet()) {
            if (entry.getKey().equals(KEY_RESULT_0)) {
                resultMap.put(KEY_RESULT_0, entry.getValue());
            } else if (entry.getKey().equals("RETRY_AFTER_TIME")) {
                resultMap.put("RETRY_AFTER_TIME", entry.getValue());
            } else if (entry.getKey().toString().startsWith(EXTRAS_PREFIX)) {
                resultMap.put(entry.getKey().toString(), entry.getValue());
            } else if (entry.getKey().toString().equals(ACCOUNT_NAME)) {
                resultMap.put(ACCOUNT_NAME, entry.getValue());
            } else if (entry.getKey().toString().equals("MOBILE_DEVICE_NUMBER")) {
                resultMap.put("MOBILE_DEVICE_NUMBER", entry.getValue());
            } else if (entry.getKey().toString().equals("NEW_PIN")) {
                resultMap.put("NEW_PIN", entry.getValue());
            } else if (entry.getKey().toString().equals("dedupeResponse")) {
                resultMap.put("dedupeResponse", entry.getValue());
            } else if (entry.getKey().toString().equals("prepareRollbackResponse")) {
                resultMap.put("prepareRollbackResponse", entry.getValue());
            } else if (entry.getKey().toString().equals("applyRollbackResponse")) {
                resultMap.put("applyRollbackResponse", entry.getValue());
            } else if (entry.getKey().toString().equals("needProvision")) {
                resultMap.put("needProvision", entry.getValue());
            } else {
                resultMap.put(entry.getKey().toString(), entry.getValue());
            }
        }
        return resultMap;
    }

    private String readMdn() {
        // Reads the "device_mdn" property. A null or empty value is only logged and then returned
        // unchanged to the caller.
        String mdn = ((ServiceLocator) bundleContext).getProperty("device_mdn");
        if (mdn == null || mdn.isEmpty()) {
            this.log.i(LOG_TAG, "Cloud MDN is null", new Object[0]);
        }
        return mdn;
    }

    private void releaseLock() {
        if (this.wakeLock != null) {
            this.wakeLock.release();
            this.wakeLock = null;
        }
    }

    // Falls back to the device MDN when no phone number is stored, and uses it as account name if none was given.
    private void retriveAndStoreMDN() {
        String phoneNumber = this.sessionManager.getString("phoneNumber", null);
        boolean mdnNeeded = phoneNumber == null || phoneNumber.isEmpty();
        if (mdnNeeded) {
            phoneNumber = readMdn();
            // Only null is rejected here, so an empty MDN is still stored and sets mdnNeeded to
            // false, which gives accountName the value "".
            if (phoneNumber != null) {
                this.sessionManager.putString("phoneNumber", phoneNumber);
                mdnNeeded = false;
            }
        }
        // An accountName already present in props is never overwritten.
        if (!this.properties.containsKey(ACCOUNT_NAME) && !mdnNeeded) {
            this.properties.put(ACCOUNT_NAME, phoneNumber);
        }
    }

    private void runEventTopic() {
        this.log.i(LOG_TAG, "Starting operation: EventTopic is %s", this.eventTopic);
        Event2 event = new Event2(this.eventTopic, null, this.properties, this.retryListener, this.fentaNorRetrofitProvider);
        ((ServiceLocator) this.bundleContext).postEvent(event);
        // The result is read right after postEvent(). The code is set first, then the data and
        // extras.
        Event2 result = event.getResult();
        setOperationResult(result);
        setOperationData(result);
    }

    private void setOperationData(Event2 result) {
        Object data = result.getData();
        // When the event carries no data, its "resultCode" attribute is used instead.
        if (data == null) {
            data = result.getAttribute("resultCode");
        }
        this.operationResult.setData(data);
        Hashtable<String, Object> extras = result.getExtras();
        // With no extras, the result keeps no extras, because run() started it as a fresh
        // OperationResult.
        if (extras != null) {
            this.operationResult.setExtras(populateExtras(extras));
        }
    }

    private void setOperationResult(Event2 result) {
        // Status 0 maps to code 0, status 3 maps to code 3 with the "exception" attribute logged,
        // and any other status maps to code 2. For example, status 5 gives code 2.
        if (result.getStatus() == 0) {
            this.operationResult.setCode(0);
            return;
        }
        String str;
        if (3 == result.getStatus()) {
            this.operationResult.setCode(3);
            Exception exception = (Exception) result.getAttribute("exception");
            Logger logger = this.log;
            str = LOG_TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("Exception during SyncOperation: ");
            sb.append(this.eventTopic);
            logger.e(str, sb.toString(), exception, new Object[0]);
            return;
        }
        Logger logger2 = this.log;
        str = LOG_TAG;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Operation canceled: ");
        sb2.append(this.eventTopic);
        logger2.i(str, sb2.toString(), new Object[0]);
        this.operationResult.setCode(2);
    }

    private void updateSessionManager() {
        // -1 clears both in-progress markers. This is done for the sync topic on cancel and on
        // completion.
        this.sessionManager.putInt("smsEventInProgress", -1);
        this.sessionManager.putInt("syncTypeInProgress", -1);
    }

    @Override
    public synchronized void cancel() {
        // The markers are cleared for the sync topic whatever the state is.
        if ("sp/action/sync".equals(this.eventTopic)) {
            updateSessionManager();
        }
        String str;
        Object[] objArr;
        // Waiting, so only the state changes. When run() later sees 3 it sets code 2 and posts
        // nothing.
        if (1 == this.operationState) {
            str = LOG_TAG;
            objArr = new Object[1];
            objArr[0] = this.eventTopic;
            this.log.i(str, "Cancelling operation in waiting state: Event Topic is %s", objArr);
            this.operationState = 3;
        } else if (2 == this.operationState) {
            str = LOG_TAG;
            objArr = new Object[1];
            objArr[0] = this.eventTopic;
            this.log.i(str, "Cancelling operation: Event Topic is %s", objArr);
            this.operationState = 3;
            Event2 cancelEvent = new Event2("sp/action/cancel", null, null, this.retryListener, null);
            ((ServiceLocator) this.bundleContext).postEvent(cancelEvent);
        } else {
            // States 0, 3 and 4 take this branch. Only here does cancel() release the wake lock.
            str = LOG_TAG;
            objArr = new Object[1];
            objArr[0] = this.eventTopic;
            this.log.i(str, "Cancel operation ignored. Operation is not in runnable state: Event Topic is %s", objArr);
            releaseLock();
        }
    }

    private void fireCommunicating() {
        String str = LOG_TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("firing COMMUNICATING event ");
        sb.append(this.eventTopic);
        this.log.i(str, sb.toString(), new Object[0]);
        if (this.eventTopic != null && "sp/action/sync".equals(this.eventTopic)) {
            // Set to 1 while the sync topic is communicating. fireCompleted() resets it to -1.
            this.sessionManager.putInt("syncTypeInProgress", 1);
        }
    }

    public void fireCompleted() {
        this.log.i(LOG_TAG, "firing COMPLETED event eventTopic %s ", this.eventTopic);
        if (this.eventTopic != null && "sp/action/sync".equals(this.eventTopic)) {
            updateSessionManager();
        }
    }

    /**
     * Returns at once when the operation is finished (4) or was never started (0). Otherwise it
     * blocks until taskExecuted or taskFailed calls notifyAll. An interrupt is only logged, and the
     * current result is returned.
     */
    @Override
    public synchronized OperationResult join() {
        if (4 == this.operationState || this.operationState == 0) {
            return this.operationResult;
        }
        try {
            wait();
            this.log.d(LOG_TAG, "join: after wait ", new Object[0]);
        } catch (InterruptedException e) {
            this.log.e(LOG_TAG, "InterruptedException ", e, new Object[0]);
        }
        return this.operationResult;
    }

    @Override
    public void run() {
        // The software version is logged only when a DeviceInfo event context exists.
        EventContext logContext = ((ServiceLocator) this.bundleContext).getEventContext(DeviceInfo.class.getName());
        if (logContext != null) {
            DeviceInfo deviceInfo = (DeviceInfo) logContext.getService();
            Logger logger = this.log;
            String str = LOG_TAG;
            Object[] objArr = new Object[1];
            objArr[0] = deviceInfo.getSoftwareVersion();
            logger.i(str, "SyncOperation sdkVersion: sdk version is %s", objArr);
        }
        // The fresh result drops the constructor's code 1. On the cancelled path the code becomes
        // 2 and no event is posted.
        this.operationResult = new OperationResult();
        if (3 == this.operationState) {
            this.log.i(LOG_TAG, "Operation canceled without start: EventTopic is %s", this.eventTopic);
            this.operationResult.setCode(2);
            return;
        }
        runEventTopic();
    }

    @Override
    public synchronized void start() {
        // For these two topics, app.state is set to 2 at start and to 3 when the operation ends in
        // failure.
        if ("sp/action/wsg/updateEndpoints".equals(this.eventTopic) || "sp/action/wsgProvision".equals(this.eventTopic)) {
            SettingsWriter.putSetting("app.state", 2, this.androidContext);
        }
        // State 1 lets cancel() tell a queued operation from a running one and lets join() block.
        this.operationState = 1;
        ((TaskExecutor) ((ServiceLocator) this.bundleContext).getService(TaskExecutor.class.getName())).execute(this, this, this.accountQueue);
    }

    @Override
    public synchronized void taskExecuted() {
        // After a normal run, app.state becomes 3 only if the result code is 3, an exception
        // status.
        if (("sp/action/wsg/updateEndpoints".equals(this.eventTopic) || "sp/action/wsgProvision".equals(this.eventTopic)) && 3 == this.operationResult.getCode()) {
            SettingsWriter.putSetting("app.state", 3, this.androidContext);
        }
        // The state becomes 4 before notifyAll, so each waiter in join() returns the final result.
        // The wake lock is released last.
        this.operationState = 4;
        fireCompleted();
        notifyAll();
        releaseLock();
    }

    @Override
    public synchronized void taskFailed(Exception e) {
        if ("sp/action/wsg/updateEndpoints".equals(this.eventTopic) || "sp/action/wsgProvision".equals(this.eventTopic)) {
            SettingsWriter.putSetting("app.state", 3, this.androidContext);
        }
        this.operationState = 4;
        // Any partial result is discarded and replaced by code 3 with data 11, and the exception
        // is logged.
        this.operationResult = new OperationResult();
        this.operationResult.setCode(3);
        this.operationResult.setData(Integer.valueOf(11));
        this.log.e(LOG_TAG, "taskFailed: " + this.eventTopic, e, new Object[0]);
        fireCompleted();
        notifyAll();
        releaseLock();
    }

    @Override
    public void taskStarted() {
        fireCommunicating();
        // Moves only from waiting to started. A state of 3 set by an earlier cancel() stays 3.
        if (1 == this.operationState) {
            this.operationState = 2;
        }
    }

    // Listener handed to events; ignores every callback.
    private final class NoOpSyncListener implements SyncListener {
        @Override
        public final void onFinished() {
        }

        @Override
        public final void onItemAdded(String command, String name, int clientStatus) {
        }

        @Override
        public final void onItemDeleted(String command, String name, int clientStatus) {
        }

        @Override
        public final void onProgress(String key, int progress, int code, int cmd, int commandProgress, int type) {
        }

        @Override
        public final void stateChanged(int state) {
        }
    }
}
