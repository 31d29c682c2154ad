package sync.nab;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Logger;
import com.torsavio.android.sync.rpc.IOperation;
import com.torsavio.android.sync.rpc.ISyncManager;
import com.torsavio.android.sync.rpc.OperationResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import session.TokenStore;

/**
 * Runs each service call through the matching operation of the sync manager on a background
 * thread, and hands the operation's result to the callback on the main thread: its extras on
 * success, a NabException with the result code on failure. After unBindService no result is
 * delivered, nor that of a call made before the app's reset (service call 9, as a log-out makes):
 * it answers for a session that has ended. The sync manager is taken from its provider on the background thread, so the first
 * call, which starts the sync framework, does not start it on the caller's thread.
 */
public final class NabSyncServiceHandlerImpl implements NabSyncServiceHandler {
    private final Logger logger;
    private final NabCallback callback;
    private final Provider<ISyncManager> syncManager;
    /** The web sign-in's credentials and the sync engine's tokens; null: calls go as they come. */
    private final Provider<AuthenticationStorage> signIn;
    private final Provider<TokenStore> engineTokens;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The operations started by this handler that have not finished yet. */
    private final List<IOperation> running = new CopyOnWriteArrayList<>();
    private volatile boolean unbound;
    /** The app's resets so far, in all handlers. */
    private static final AtomicInteger RESETS = new AtomicInteger();

    public NabSyncServiceHandlerImpl(Logger logger, Provider<ISyncManager> syncManager) {
        this(logger, syncManager, null);
    }

    public NabSyncServiceHandlerImpl(Logger logger, Provider<ISyncManager> syncManager, NabCallback callback) {
        this(logger, syncManager, null, null, callback);
    }

    public NabSyncServiceHandlerImpl(Logger logger, Provider<ISyncManager> syncManager, Provider<AuthenticationStorage> signIn,
            Provider<TokenStore> engineTokens, NabCallback callback) {
        super();
        this.logger = logger;
        this.syncManager = syncManager;
        this.signIn = signIn;
        this.engineTokens = engineTokens;
        this.callback = callback;
    }

    @Override
    public final boolean checkForOnGoingTasks() {
        logger.d("g", "checkForOnGoingTasks()");
        for (IOperation operation : running) {
            // 1 waiting in the queue, 2 running.
            if (operation.getState() == 1 || operation.getState() == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getContactsNotBackedUpCount() {
        logger.d("g", "getContactsNotBackedUpCount()");
        return syncManager.get().getContactsNotBackedUpCount();
    }

    @Override
    public final void makeServiceCall(final int serviceType, Map<String, Object> params) {
        logger.d("g", "makeServiceCall(%d, %s)", serviceType, params);
        // The operations copy the params into a Hashtable, which takes no null values.
        final HashMap<String, Object> values = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    values.put(entry.getKey(), entry.getValue());
                }
            }
        }
        final int resets = serviceType == 9 ? RESETS.incrementAndGet() : RESETS.get();
        new Thread(() -> runServiceCall(serviceType, values, resets), "NabServiceCall-" + serviceType).start();
    }

    /** The operation of the service type, or null for a type the sync manager does not serve. */
    private IOperation createOperation(int serviceType, Map<String, Object> params) {
        ISyncManager syncManager = this.syncManager.get();
        switch (serviceType) {
            case 2:  // account summary (settings screen)
            case 26: // account summary
                return syncManager.doGetAccountSummary(params);
            case 3:
                return syncManager.doProvision(params);
            case 9:
                return syncManager.doResetApp(params);
            case 27:
                return syncManager.doUpdateAccount(params);
            default:
                return null;
        }
    }

    /**
     * After a web sign-in the sync engine has no NAB token of its own: the signed-in account's
     * access token stands for it until the engine's token call (the token handler's NAB token
     * route, "use_nab_token") has the account's tokens from the server, for the signed-in account.
     */
    private void addSignIn(Map<String, Object> params) {
        AuthenticationStorage credentials = signIn != null ? signIn.get() : null;
        if (credentials == null || TextUtils.isEmpty(credentials.getShortLivedToken())) {
            return;
        }
        TokenStore tokens = engineTokens.get();
        if (TextUtils.isEmpty(tokens.getNabToken())) {
            tokens.setNabToken(credentials.getShortLivedToken());
        }
        params.put("use_nab_token", Boolean.TRUE);
        if (!params.containsKey("accountName") && !TextUtils.isEmpty(credentials.getDvUserUid())) {
            params.put("accountName", credentials.getDvUserUid());
        }
    }

    private void runServiceCall(int serviceType, Map<String, Object> params, int resets) {
        OperationResult result = null;
        Exception failure = null;
        try {
            addSignIn(params);
            IOperation operation = createOperation(serviceType, params);
            if (operation != null) {
                running.add(operation);
                try {
                    operation.start();
                    result = operation.join();
                } finally {
                    running.remove(operation);
                }
            }
        } catch (Exception e) {
            logger.e("g", "makeServiceCall(%d) failed", e, serviceType);
            failure = e;
        }
        deliver(serviceType, result, failure, resets);
    }

    private void deliver(final int serviceType, final OperationResult result, final Exception failure, final int resets) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (unbound || resets != RESETS.get()) {
                logger.d("g", "result of call %d dropped: unbound or the app reset", serviceType);
                return;
            }
            if (result != null && result.getCode() == OperationResult.RESULT_SUCCEEDED) {
                Map<String, Object> extras = result.getExtras();
                callback.onNabCallSuccess(serviceType, extras != null ? extras : new HashMap<>());
            } else {
                callback.onNabCallFail(toException(serviceType, result, failure));
            }
        });
    }

    /**
     * The failure of a call: the result code of the operation ("resultCode" in its extras, else
     * its data), 1 for a service type without operation, 11 when nothing else tells.
     */
    private NabException toException(int serviceType, OperationResult result, Exception failure) {
        if (result == null && failure == null) {
            return new NabException("Unsupported service call " + serviceType, 1, serviceType);
        }
        int code = 11;
        String message = failure != null ? failure.getMessage() : null;
        if (result != null) {
            Map<String, Object> extras = result.getExtras();
            Object resultCode = extras != null ? extras.get("resultCode") : null;
            if (resultCode instanceof Integer) {
                code = (Integer) resultCode;
            } else if (result.getData() instanceof Integer) {
                code = (Integer) result.getData();
            } else if (result.getCode() == OperationResult.RESULT_CANCELLED) {
                code = 2;
            }
            Object exception = extras != null ? extras.get("exception") : null;
            if (exception instanceof Exception) {
                message = ((Exception) exception).getMessage();
            }
        }
        return new NabException(message, code, serviceType);
    }

    @Override
    public final void setCallBack(int serviceType, Map<String, Object> params) {
        logger.d("g", "setCallBack(%d, %s)", serviceType, params);
    }

    @Override
    public final void unBindService() {
        logger.d("g", "unBindService()");
        unbound = true;
    }
}
