package com.minonia.nab.vox.sync.tools.account;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;
import android.text.TextUtils;

import clock.TextComparator;

import com.minonia.android.util.Logger;

import java.util.Comparator;
import java.util.Locale;

/**
 * A contacts account the sync engine can read from and write to: an Android account (name and
 * type, e.g. "Phone"/"com.android.localphone"), plus the settings the sync keeps for it.
 * <p>
 * Accounts are equal when name and type are equal, ignoring case; the hash code follows the
 * same rule and is stable across launches, because it is stored as the account's local id.
 */
public class ContactAccount {

    /** The preference slots an account is remembered in. */
    public enum AccountInPrefs {
        SINGLE_ACCOUNT,
        NATIVE_ACCOUNT,
        MULTI_ACCOUNT
    }

    /**
     * Orders accounts by type, then name, ignoring case; null values come first.
     */
    public static final Comparator<ContactAccount> sAccountComparator = new Comparator<ContactAccount>() {
        @Override
        public int compare(final ContactAccount first, final ContactAccount second) {
            final int byType = compareText(first.type, second.type);
            return byType != 0 ? byType : compareText(first.name, second.name);
        }
    };

    private static final String TAG = "NabCoreServices";

    public String name;
    public String type;
    /** The label shown for the account, e.g. the account type's label from its authenticator. */
    public CharSequence displayLabel;
    public boolean readOnly;
    public boolean isDefault;
    public boolean isSynchronised;
    public boolean mSlave;
    /** Greater than 0 when contacts must be written to this account; -1 when not set. */
    public int forcetotarget = -1;
    /** The manufacturer a configured account applies to, or empty for any. */
    public String _manufacturer;
    /** The device model a configured account applies to, or empty for any. */
    public String _model;

    private boolean excluded;

    private final Context context;
    private final Logger logger;
    private final TextComparator textComparator;

    public ContactAccount(final Context context, final Logger logger, final TextComparator textComparator,
            final String name, final String type) {
        this(context, logger, textComparator, name, type, false);
    }

    public ContactAccount(final Context context, final Logger logger, final TextComparator textComparator,
            final String name, final String type, final boolean readOnly) {
        this.context = context;
        this.logger = logger;
        this.textComparator = textComparator;
        this.name = name;
        this.type = type;
        this.readOnly = readOnly;
        this.displayLabel = name;
    }

    /**
     * Copies every setting of the given account.
     */
    public ContactAccount(final Context context, final Logger logger, final TextComparator textComparator,
            final ContactAccount other) {
        this(context, logger, textComparator, other.name, other.type, other.readOnly);
        this.displayLabel = other.displayLabel;
        this.isDefault = other.isDefault;
        this.isSynchronised = other.isSynchronised;
        this.mSlave = other.mSlave;
        this.forcetotarget = other.forcetotarget;
        this._manufacturer = other._manufacturer;
        this._model = other._model;
        this.excluded = other.excluded;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * {@return whether this account only follows another one and is not synced by itself}
     */
    public boolean isSlave() {
        return mSlave;
    }

    public boolean isForceToTarget() {
        return forcetotarget > 0;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public void setExcluded(final boolean excluded) {
        this.excluded = excluded;
    }

    /**
     * {@return whether this is an account of the SIM card}
     */
    public boolean isSim() {
        return type != null && type.toLowerCase(Locale.ROOT).contains("sim");
    }

    /**
     * {@return whether neither a name nor a type is set (the "no account" entry)}
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(type);
    }

    /**
     * Completes the description of the account: the display label becomes the label of the
     * account type's authenticator, or the account name when the type has none.
     */
    public void setFullDataDescriptor() {
        CharSequence label = null;
        if (context != null && !TextUtils.isEmpty(type)) {
            try {
                for (final AuthenticatorDescription description
                        : AccountManager.get(context).getAuthenticatorTypes()) {
                    if (textComparator.isEqual(type, description.type) && description.labelId != 0) {
                        label = context.getPackageManager().getText(description.packageName, description.labelId, null);
                        break;
                    }
                }
            }
            catch (final RuntimeException e) {
                if (logger != null) {
                    logger.w(TAG, "ContactAccount - setFullDataDescriptor: no label for type %s", type);
                }
            }
        }
        displayLabel = TextUtils.isEmpty(label) ? name : label;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactAccount)) {
            return false;
        }
        final ContactAccount account = (ContactAccount) other;
        return compareText(name, account.name) == 0 && compareText(type, account.type) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * lowerCase(name).hashCode() + lowerCase(type).hashCode();
    }

    @Override
    public String toString() {
        return "ContactAccount[name=" + name + ", type=" + type + "]";
    }

    /**
     * {@return all settings of the account, for the logs}
     */
    public String toStringEx() {
        return "ContactAccount[name=" + name + ", type=" + type + ", displayLabel=" + displayLabel
                + ", readOnly=" + readOnly + ", isDefault=" + isDefault + ", slave=" + mSlave
                + ", forceToTarget=" + forcetotarget + ", excluded=" + excluded
                + ", synchronised=" + isSynchronised + ", manufacturer=" + _manufacturer
                + ", model=" + _model + "]";
    }

    private static String lowerCase(final String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }

    private static int compareText(final String first, final String second) {
        if (first == null) {
            return second == null ? 0 : -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareToIgnoreCase(second);
    }
}
