/*
 * Describes one contact account in a sync's history: display name, account name and type, default,
 * read-write and synced flags, and a contact count. It can be sent through an Android Parcel.
 * writeToParcel and readFromParcel use the same field order, and booleans travel as ints. CREATOR
 * rebuilds an instance from the no-argument constructor and readFromParcel. Equality depends only
 * on account type and name, so instances can act as map keys even when their counts differ.
 */
package app.sync.history;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

public final class SyncHistoryAccount implements Parcelable {
    private String displayName;
    private String accountName;
    private String accountType;
    private boolean isDefault;
    private boolean isReadWrite;
    private boolean isSynced;
    private int contactsCount;

    /**
     * Used by the Parcel framework to rebuild instances and typed arrays.
     */
    public static final Creator<SyncHistoryAccount> CREATOR = new Parcelable.Creator<SyncHistoryAccount>() {
        @Override
        public SyncHistoryAccount createFromParcel(Parcel in) {
            SyncHistoryAccount syncAccount = new SyncHistoryAccount();
            syncAccount.readFromParcel(in);
            return syncAccount;
        }

        @Override 
        public SyncHistoryAccount[] newArray(int size) {
            return new SyncHistoryAccount[size];
        }
    };

    /**
     * Leaves all three flags false. CREATOR calls this before readFromParcel overwrites every
     * field.
     */
    protected SyncHistoryAccount() {
        displayName = null;
        accountName = null;
        accountType = null;
        contactsCount = 0;
    }

    /**
     * Writes true as 1 and false as 0. The read side treats any positive int as true.
     */
    private void writeFlag(Parcel out, boolean flagValue) {
        if (flagValue) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
        }
    }

    /**
     * New accounts start with a count of 0 and are marked as synced.
     */
    public SyncHistoryAccount(String _displayName, String _accountName, String _accountType, boolean _isDefault, boolean _isReadWrite) {
        contactsCount = 0;
        displayName = _displayName;
        accountName = _accountName;
        accountType = _accountType;
        isDefault = _isDefault;
        isReadWrite = _isReadWrite;
        isSynced = true;
    }

    /**
     * Same as the five-argument form, but takes the contact count from the caller.
     */
    public SyncHistoryAccount(String _displayName, String _accountName, String _accountType, boolean _isDefault, boolean _isReadWrite, int contacts) {
        displayName = _displayName;
        accountName = _accountName;
        accountType = _accountType;
        isDefault = _isDefault;
        isReadWrite = _isReadWrite;
        isSynced = true;
        contactsCount = contacts;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getAccountName() {
        return accountName;
    }

    public final String getAccountType() {
        return accountType;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean isDefault() {
        return isDefault;
    }

    public final boolean isReadWrite() {
        return isReadWrite;
    }

    public final int getContactsCount() {
        return contactsCount;
    }

    @Override
    @SuppressLint("AndroidUtilLog")
    public final void writeToParcel(Parcel dest, int flags) {

        // The field order here must match readFromParcel exactly, or every later field is read
        // into the wrong member.
        try {
            dest.writeString(displayName);
            dest.writeString(accountName);
            dest.writeString(accountType);
            writeFlag(dest, isDefault);
            writeFlag(dest, isReadWrite);
            writeFlag(dest, isSynced);
            dest.writeInt(contactsCount);
        } catch (Exception e) {
           Log.e("SyncHistoryAccount", "writeToParcel - Exception: ", e);
        }
    }
    
    @SuppressLint("AndroidUtilLog")
    public final void readFromParcel(Parcel in) {
        try {
            displayName = in.readString();
            accountName = in.readString();
            accountType = in.readString();

            // The three flags are read in the same order writeFlag wrote them.
            isDefault = in.readInt() > 0;
            isReadWrite = in.readInt() > 0;
            isSynced = in.readInt() > 0;
            contactsCount = in.readInt();
        } catch (Exception e) {
            // Errors are logged and swallowed, so fields after the failure keep their earlier
            // values.
            Log.e("SyncHistoryAccount", "writeToParcel - readFromParcel: ", e);
            
        }
    }

    /**
     * A constant hash stays consistent with equals, because equal accounts always share it. Every
     * instance lands in the same bucket, though, so hash lookups degrade to a linear scan.
     */
    public final int hashCode() {
        return 0;
    }

    public final boolean equals(Object o) {

        if (!(o instanceof SyncHistoryAccount)) {
            return false;
        }

        SyncHistoryAccount acc = (SyncHistoryAccount) o;

        // TextUtils.equals treats two nulls as equal. Display name, flags and count are ignored,
        // so two accounts with the same type and name but different counts are equal.
        if (TextUtils.equals(acc.accountType, accountType) &&
                TextUtils.equals(acc.accountName, accountName)) {
            return true;
        }
        return false;
    }

    public final String toString() {
        // Builds a multi-line dump using the platform line separator, one field per line.
        String LINE_BREAK = System.getProperty("line.separator");
        String log = " Account {" + LINE_BREAK;
        log += " AccountDisplayName: " + displayName + LINE_BREAK;
        log += " AccountName: " + accountName + LINE_BREAK;
        log += " AccountType: " + accountType + LINE_BREAK;
        log += " IsDefault: " + isDefault + LINE_BREAK;
        log += " IsReadWrite: " + isReadWrite + LINE_BREAK;
        log += " IsSynced: " + isSynced + LINE_BREAK;
        log += " ContactsCount: " + contactsCount + LINE_BREAK;
        log += "}";
        return log;
    }
}
