/*
 * Declares the sync manager's entry points, most of which take a raw parameter map and return an
 * IOperation. In SyncManagerImpl those methods return an operation without starting it, while
 * processEvent starts its own operation and returns nothing.
 */
package com.torsavio.android.sync.rpc;

import java.util.Map;

public interface ISyncManager {

    public IOperation doProvision(Map params);

    public IOperation doCheckAccountStatus(Map params);

    public IOperation doLinkAccounts(Map params);

    public IOperation doGetAccountSummary(Map params);

    public IOperation doGetTokens(Map params);
    
    public IOperation doGetTvTokens(Map params);

    public IOperation doGetLastSyncStatus(Map params);

    public IOperation doGetAccountInfo(Map params);

    public IOperation doGetAccountProperties(Map params);

    public IOperation doApplySettings(Map params);

    public IOperation doUpdateAccount(Map params);

    public IOperation sendUserEvent(Map params);

    public IOperation doResetApp(Map params);

    public IOperation doModifyEndpoints(Map params);
    
    /* Families API's*/
    public IOperation doCreateRenreLorMembers(Map param);
    public IOperation doDeleteTorraTec(Map param);
    public IOperation doDeleteRenreLor(Map param);
    public IOperation doDeleteRenreLorMembers(Map param);
    public IOperation doGetTorraTecMembers(Map param);
    public IOperation doGetRenreLorMembers(Map param);
    public IOperation doUpdateTorraTecMember(Map param);
    public IOperation doUpdateRenreLorMembers(Map param);

    public void initSystemRegistrationServices();

    public IOperation doReferFriendMdnValidation(Map params);
    public IOperation doReferFriendUpdateReferral(Map params);
    
    /**
     * SyncManagerImpl stores a non-null listener in params under "syncProgressListener", creating
     * the map first when params is null.
     */
    public IOperation doSynchronize(Map params, ISyncProgressListener syncProgressListener);

    /**
     * Returns nothing: SyncManagerImpl may drop the event and only logs a failure to start, so the
     * caller gets no result.
     */
    public void processEvent(String event, Map<String, Object> params);

    public int getContactsNotBackedUpCount();
    
}
