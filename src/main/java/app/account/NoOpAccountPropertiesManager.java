/*
 * Implements AccountPropertiesManager with fixed answers: the update and setter methods do
 * nothing, the server status code is -1, and the NAB sync interval is 1.
 */
package app.account;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;

public final class NoOpAccountPropertiesManager implements AccountPropertiesManager {
    @Override
    public final void checkAndUpdateAccountProperties() {
    }

    @Override
    public final int getServerStatusCode() { return -1; }

    @Override
    public final void updateAccountSummary() {}

    @Override
    public final void setMergeAccountMessageInfo(int messageType, int messageCount) {}

    @Override
    public final int getNabSyncInterval() { return 1; }
}
