package com.torsavio.android.sync.glue.dao.accounts;

import com.torsavio.android.sync.glue.dao.AccountToSync;

import java.util.Map;

/**
 * The contact accounts of the device whose contacts are synced, as a service of the sync engine's service
 * locator (registered under this interface's name).
 */
public interface SupportedAccountsService {

    /**
     * Looks the device's accounts up again and keeps the supported ones; call it before reading them when
     * accounts may have been added or removed.
     */
    void buildSupportedAccounts();

    /**
     * The supported accounts: account type mapped to the version of its contacts data. The map belongs to
     * the service; callers copy it before changing it.
     */
    Map<String, String> getSupportedAccounts();

    /**
     * The supported accounts with their versions in one string, as stored with the sync settings to notice
     * when the set of accounts changes.
     */
    String getSupportedAccountsAsString();

    /**
     * The account that new contacts are written to when the user picked none: the device's own (local)
     * contact account.
     */
    AccountToSync findNativeAccount();

    /**
     * Whether the device belongs to the family of devices whose contact accounts need the special handling
     * of GED devices.
     */
    boolean isGedDevice();
}
