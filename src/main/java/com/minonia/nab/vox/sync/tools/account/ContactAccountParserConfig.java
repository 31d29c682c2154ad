/*
 * Reads the contact accounts configuration asset and keeps the result for the rest of the sync.
 * Each call to load resets all state, then streams the XML through a pull parser: the root element
 * sets version and mode, and each account or excluded element that passes the product filter
 * becomes a ContactAccount in one of two lists. The getters only return what the last load left,
 * so load must run before they are read. Any exception stops parsing; it is logged, and whatever
 * was collected before it stays in place.
 */
package com.minonia.nab.vox.sync.tools.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import clock.TextComparator;

import com.minonia.android.util.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The contact accounts configuration of the product: which accounts the sync may use (with the
 * manufacturer and model each applies to), which are excluded, and the account mode. It is read
 * from the "contactaccounts.xml" asset:
 * <pre>
 * &lt;accounts version="1" mode="MULTI_ACCOUNT"&gt;
 *   &lt;account name="Phone" type="com.android.localphone" readonly="false" default="true"
 *            manufacturer="" model="" forcetotarget="-1" product="0"/&gt;
 *   &lt;excluded name="" type="com.google"/&gt;
 * &lt;/accounts&gt;
 * </pre>
 * Without the asset the list is empty and the mode stays RW_ACCOUNT.
 */
public class ContactAccountParserConfig {

    /**
     * RW_ACCOUNT is what load sets first and keeps whenever the root element gives no mode
     * attribute.
     */
    public enum AccountMode {
        SINGLE_ACCOUNT,
        MULTI_ACCOUNT,
        RW_ACCOUNT
    }

    private static final String TAG = "NabCoreServices";
    private static final String CONFIG_FILE = "contactaccounts.xml";

    private final Logger logger;
    private final TextComparator textComparator;

    /**
     * getAccounts and getExcludedAccounts return these lists themselves, not copies, and load
     * clears them in place, so a list a caller holds changes on the next load.
     */
    private final List<ContactAccount> accounts = new ArrayList<ContactAccount>();
    private final List<ContactAccount> excludedAccounts = new ArrayList<ContactAccount>();
    private AccountMode accountMode = AccountMode.RW_ACCOUNT;
    private String version = "";

    public ContactAccountParserConfig(final Logger logger, final TextComparator textComparator) {
        this.logger = logger;
        this.textComparator = textComparator;
    }

    /**
     * Loads the accounts of every product.
     */
    public void load(final Context context) {
        load(context, -1, null);
    }

    /**
     * Loads the configuration, keeping only the accounts whose product attribute is absent or
     * equals productId (any when productId is negative) or the product name.
     */
    public void load(final Context context, final int productId, final String product) {
        // Resetting first keeps repeated loads from adding to the accounts of an earlier one.
        accounts.clear();
        excludedAccounts.clear();
        accountMode = AccountMode.RW_ACCOUNT;
        version = "";
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_FILE);
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    final String tag = parser.getName();
                    if ("accounts".equals(tag)) {
                        version = valueOf(parser, "version");
                        final String mode = parser.getAttributeValue(null, "mode");
                        if (!TextUtils.isEmpty(mode)) {
                            // valueOf is case-sensitive, so a mode such as "multi_account" throws
                            // IllegalArgumentException, and the catch below ends the whole load.
                            accountMode = AccountMode.valueOf(mode);
                        }
                    } else if ("account".equals(tag) || "excluded".equals(tag)) {
                        final String accountProduct = parser.getAttributeValue(null, "product");
                        // Example: with productId 3 and product "X", product values "3" and "X"
                        // are kept, "4" is dropped, and a missing or empty value is kept; a
                        // negative productId keeps every element.
                        if (TextUtils.isEmpty(accountProduct) || productId < 0
                                || accountProduct.equals(String.valueOf(productId))
                                || accountProduct.equals(product)) {
                            final ContactAccount account = new ContactAccount(context, logger, textComparator,
                                    valueOf(parser, "name"), valueOf(parser, "type"),
                                    Boolean.parseBoolean(parser.getAttributeValue(null, "readonly")));
                            account.isDefault = Boolean.parseBoolean(parser.getAttributeValue(null, "default"));
                            account._manufacturer = valueOf(parser, "manufacturer");
                            account._model = valueOf(parser, "model");
                            // Without the attribute forcetotarget keeps the -1 set by
                            // ContactAccount; a non-numeric value throws NumberFormatException and
                            // ends the load.
                            final String force = parser.getAttributeValue(null, "forcetotarget");
                            if (!TextUtils.isEmpty(force)) {
                                account.forcetotarget = Integer.parseInt(force);
                            }
                            // Excluded elements go through the same attribute reading and product
                            // filter as accounts and are also flagged with setExcluded.
                            if ("excluded".equals(tag)) {
                                account.setExcluded(true);
                                excludedAccounts.add(account);
                            } else {
                                accounts.add(account);
                            }
                        }
                    }
                }
                event = parser.next();
            }
        } catch (final Exception e) {
            logger.w(TAG, "ContactAccountParserConfig - load: no usable " + CONFIG_FILE + ": " + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (final Exception ignored) {
                    // nothing more to release
                }
            }
        }
    }

    /**
     * A missing attribute becomes "", so parsed accounts never hold a null name, type,
     * manufacturer or model.
     */
    private static String valueOf(final XmlPullParser parser, final String attribute) {
        final String value = parser.getAttributeValue(null, attribute);
        return value != null ? value : "";
    }

    public List<ContactAccount> getAccounts() {
        return accounts;
    }

    public List<ContactAccount> getExcludedAccounts() {
        return excludedAccounts;
    }

    public AccountMode getAccountMode() {
        return accountMode;
    }

    /**
     * True only for SINGLE_ACCOUNT; a MULTI_ACCOUNT or RW_ACCOUNT mode both give false.
     */
    public boolean isSingleAccount() {
        return accountMode == AccountMode.SINGLE_ACCOUNT;
    }

    public String getVersion() {
        return version;
    }
}
