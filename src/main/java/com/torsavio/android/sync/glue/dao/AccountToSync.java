package com.torsavio.android.sync.glue.dao;

/**
 * A contacts account of the device that the sync reads contacts and groups from or writes them to: its
 * account name and account type, as the contacts provider stores them with each raw contact and group.
 * Either may be null for the device's local account.
 */
public class AccountToSync {

    private final String name;
    private final String type;
    private final boolean clearDeletedContacts;

    public AccountToSync(final String name, final String type) {
        this(name, type, false);
    }

    /**
     * @param clearDeletedContacts whether the rows of this account that the contacts provider
     *            marks as deleted are to be removed for good when the account is read
     */
    public AccountToSync(final String name, final String type, final boolean clearDeletedContacts) {
        this.name = name;
        this.type = type;
        this.clearDeletedContacts = clearDeletedContacts;
    }

    /** The account name (the contacts provider's account_name). */
    public String getName() {
        return name;
    }

    /** The account type (the contacts provider's account_type). */
    public String getType() {
        return type;
    }

    /** Whether rows of this account marked as deleted are to be removed for good. */
    public boolean isClearDeletedContacts() {
        return clearDeletedContacts;
    }

    @Override
    public String toString() {
        return "AccountToSync[" + name + ',' + type + ']';
    }
}
