package com.torsavio.android.sync.glue.dao;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;

import bundle.BundleActivator;
import bundle.BundleContext;
import container.ServiceLocator;

import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The contact accounts of the device, as the sync framework's {@link SupportedAccountsService}:
 * every account whose contacts the device syncs, by account name with its account type, and the
 * device maker's own (local) contact account, which new contacts are written to. A device without
 * such a local account keeps its contacts in the other accounts only: a GED device.
 */
public final class AccountsManager implements SupportedAccountsService, BundleActivator {

    private Context context;
    private Map<String, String> supportedAccounts;

    public AccountsManager() {
    }

    @Override
    public void start(BundleContext bundleContext) {
        this.context = (Context) ((ServiceLocator) bundleContext).getService(Context.class.getName());
    }

    /** The device maker's local contact accounts: types such as "vnd.sec.contact.phone" or "com.android.localphone". */
    static boolean isNativeType(String type) {
        return type != null && (type.endsWith(".phone") || type.contains("localphone") || type.contains("localcontacts"));
    }

    private Account[] deviceAccounts() {
        return context != null ? AccountManager.get(context).getAccounts() : new Account[0];
    }

    @Override
    public synchronized void buildSupportedAccounts() {
        Map<String, String> accounts = new LinkedHashMap<>();
        for (Account account : deviceAccounts()) {
            if (isNativeType(account.type) || ContentResolver.getIsSyncable(account, ContactsContract.AUTHORITY) > 0) {
                accounts.put(account.name, account.type);
            }
        }
        supportedAccounts = accounts;
    }

    @Override
    public synchronized Map<String, String> getSupportedAccounts() {
        if (supportedAccounts == null) {
            buildSupportedAccounts();
        }
        return supportedAccounts;
    }

    /** The names of the supported accounts, sorted and separated by commas. */
    @Override
    public synchronized String getSupportedAccountsAsString() {
        ArrayList<String> names = new ArrayList<>(getSupportedAccounts().keySet());
        Collections.sort(names);
        return TextUtils.join(",", names);
    }

    /** The device's local contact account; without one, the account-less local contacts (no name, no type). */
    @Override
    public AccountToSync findNativeAccount() {
        for (Account account : deviceAccounts()) {
            if (isNativeType(account.type)) {
                return new AccountToSync(account.name, account.type);
            }
        }
        return new AccountToSync(null, null);
    }

    @Override
    public boolean isGedDevice() {
        for (Account account : deviceAccounts()) {
            if (isNativeType(account.type)) {
                return false;
            }
        }
        return true;
    }
}
