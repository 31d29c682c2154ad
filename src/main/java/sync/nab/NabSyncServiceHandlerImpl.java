package sync.nab;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.minonia.android.util.Logger;

import java.util.Map;

/**
 * This handler only logs. It always reports no ongoing tasks and zero contacts not backed up.
 */
public final class NabSyncServiceHandlerImpl implements NabSyncServiceHandler {
    private final Logger logger;
    private final NabCallback callback;

    public NabSyncServiceHandlerImpl(Logger logger) {
        super();
        this.logger = logger;
        this.callback = null;
    }

    public NabSyncServiceHandlerImpl(Logger logger, NabCallback callback) {
        super();
        this.logger = logger;
        this.callback = callback;
    }

    @Override
    public final boolean checkForOnGoingTasks() {
        logger.d("g", "checkForOnGoingTasks()");
        return false;
    }

    @Override
    public final int getContactsNotBackedUpCount() {
        logger.d("g", "getContactsNotBackedUpCount()");
        return 0;
    }

    @Override
    public final void makeServiceCall(int serviceType, Map<String, Object> params) {
        logger.d("g", "makeServiceCall(%d, %s)", serviceType, params);
        // Only service types 26 and 9 trigger a success callback, which gets the same params that
        // came in. Nothing happens when no callback was given.
        if (callback != null && (serviceType == 26 || serviceType == 9)) {
            callback.onNabCallSuccess(serviceType, params);
        }

    }

    @Override
    public final void setCallBack(int serviceType, Map<String, Object> params) {
        logger.d("g", "setCallBack(%d, %s)", serviceType, params);
    }

    @Override
    public final void unBindService() {
        logger.d("g", "unBindService()");
    }
}
