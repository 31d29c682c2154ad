package com.torsavio.calnezo.sdk.core;

import com.torsavio.calnezo.sdk.OperationCancelledException;

/**
 * <p/>
 * The <code>SyncListener</code> interface is used to receive state notifications, progress event notifications and
 * notifications about processed items.
 */
public interface SyncListener {

    /**
     * State change notification
     * 
     * @param pState state identifier
     * @throws OperationCancelledException in case of cancellation
     */
    void stateChanged(int pState) throws OperationCancelledException;

    /**
     * Progress status notification
     * 
     * @param pName       name
     * @param pAdded      added
     * @param pDeleted    deleted
     * @param pReplaced   replaced
     * @param pPercent    percentage complete
     * @param pTotalItems total number of items
     * @throws OperationCancelledException in case of cancellation
     */
    void onProgress(String pName, int pAdded, int pDeleted, int pReplaced, int pPercent, int pTotalItems) throws OperationCancelledException;

    /**
     * Notification of session completion
     * 
     * @throws OperationCancelledException in case of cancellation
     */
    void onFinished() throws OperationCancelledException;

    /**
     * Notification about an added item
     * 
     * @param pName     name
     * @param pId       id
     * @param pItemType item type
     * @throws OperationCancelledException in case of cancellation
     */
    void onItemAdded(String pName, String pId, int pItemType) throws OperationCancelledException;

    /**
     * Notification about a deleted item
     * 
     * @param pId       id
     * @param pName     name
     * @param pItemType item type
     * @throws OperationCancelledException in case of cancellation
     */
    void onItemDeleted(String pId, String pName, int pItemType) throws OperationCancelledException;
}
