package com.bridato.syncdrive.android.model.nab.utils;

/**
 * The account properties the server reports for the NAB account (status code, contacts sync
 * interval) and their refresh.
 */
public interface AccountPropertiesManager {

    /** Fetches the account properties again when they are out of date. */
    void checkAndUpdateAccountProperties();

    /** The account's server status code, e.g. 102 while an account merge is pending. */
    int getServerStatusCode();

    void updateAccountSummary();

    void setMergeAccountMessageInfo(int messageType, int messageCount);

    /** The contacts sync interval in hours. */
    int getNabSyncInterval();
}
