package com.bridato.syncdrive.android.model.nab;

import java.util.Map;

/**
 * Makes calls to the NAB sync service; the results go to the handler's NabCallback.
 */
public interface NabSyncServiceHandler {

    boolean checkForOnGoingTasks();

    int getContactsNotBackedUpCount();

    /** Starts the service call of the given type (e.g. 9, 26) with its parameters, which may be null. */
    void makeServiceCall(int serviceType, Map<String, Object> params);

    void setCallBack(int serviceType, Map<String, Object> params);

    void unBindService();
}
