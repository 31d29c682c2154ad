package sync.account;

import android.content.Context;
import android.text.TextUtils;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.pcloud.android.syncdrive.R;

import wbxml.WbxmlWriter2;

/**
 * Encodes accounts into byte streams.
 *
 */
public final class AccountObjectEncoder {
    /** The logging facility used by this instance.*/
    private Logger log;
    /** An account to encode. */
    private ContactAccount account;

    /**
     * Constructor with logging support.
     *
     * @param a_Log The logging facility to use.
     * @param a_Account An account.
     */
    public AccountObjectEncoder(Logger a_Log, ContactAccount a_Account) {
        log = a_Log;
        account = a_Account;
    }

    /**
     * Encodes the associated account in the given \c Context into a
     * byte array.
     *
     * @param a_Context
     * @return The encoded account in byte form.
     */
    public byte[] encode(Context a_Context) {
        final String defAccountType = a_Context.getString(R.string.nab_sync_def_account_type);
        final WbxmlWriter2 writer = new WbxmlWriter2(log, 50);
        writer.writeHeader(16, 0x1211, false);
        writer.writeStartTagInCurrentPage(260);
        String property = account.type;
        log.v("NabCoreServices",
                "BSyncAccountObjectEncoder - encode itemType = " + property);
        // A non-empty type equal to the default account type, ignoring case, is sent as
        // "com.minonia". So is any type of an account whose isEmpty() is true. An empty or
        // null type is never replaced.
        if (!TextUtils.isEmpty(property) && (property.equalsIgnoreCase(defAccountType) || account.isEmpty())) {
            log.v("NabCoreServices",
                    "BSyncAccountObjectEncoder - encode change itemType = com.minonia");
            property = "com.minonia";
        }
        writer.writeStringTag(261, property);
        writer.writeStringTag(262, account.name);
        // Read-only is encoded as "1" and writable as "2", matching the MODE values declared in
        // getSyncConfig.
        writer.writeStringTag(263, Integer.toString(
                account.readOnly ? 1 : 2));
        // Closes the 260 element opened above. The three string tags must stay inside it.
        writer.writeEndTag(260);

        writer.restorePage();
        final byte[] result = writer.toByteArray2();

        return result;
    }

}
