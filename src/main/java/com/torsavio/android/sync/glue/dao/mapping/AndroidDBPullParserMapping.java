package com.torsavio.android.sync.glue.dao.mapping;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import bundle.BundleActivator;
import bundle.BundleContext;
import bundle.EventContext;

import container.ServiceLocator;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.sync.glue.dao.AccountToSync;
import com.torsavio.calnezo.sdk.database.DataField;
import com.torsavio.calnezo.sdk.database.DataFieldImpl;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The contacts table mapping, read with a pull parser from the asset that the registration's
 * "xmlMappingFile" property names:
 * <pre>
 * &lt;dbmapping version="1" initialContactVersion="0" maxItemSize="0" utcDates="false"&gt;
 *   &lt;account name="" type="" read="true" write="true"/&gt;
 *   &lt;item id="30" table="data" mimetype="vnd.android.cursor.item/phone_v2" column="data1" valuetype="1" limit="0"&gt;
 *     &lt;restriction column="data2" value="2"/&gt;
 *   &lt;/item&gt;
 *   &lt;item id="1" table="data" mimetype="vnd.android.cursor.item/name" column="data1"&gt;
 *     &lt;item id="2" column="data3"/&gt;
 *   &lt;/item&gt;
 * &lt;/dbmapping&gt;
 * </pre>
 * An item is one sync field id (the vCard codec's) in one column; an item inside another is its sub
 * item (parent id and mime type from the outer item), and the outer item then has sub items. An
 * account with empty name and type is the phone's own account. A restriction without a value
 * matches an empty column; accessdata="true" marks one that only describes the account. A mime
 * type is complex when one of its items has sub items.
 */
public class AndroidDBPullParserMapping implements AndroidDBMapping, BundleActivator {

    private final List<AndroidDBMappingItem2> items = new ArrayList<AndroidDBMappingItem2>();
    private final List<AccountToSync> readAccounts = new ArrayList<AccountToSync>();
    private final List<AccountToSync> writeAccounts = new ArrayList<AccountToSync>();
    private final Map<String, Boolean> mimeTypesComplexity = new HashMap<String, Boolean>();
    private int mappingInfoVersion;
    private int initialContactVersion;
    private int maxItemSize;
    private boolean usingUtcDates;
    private SyncPlatformServiceException loadError;

    @Override
    public void start(BundleContext context) {
        ServiceLocator locator = (ServiceLocator) context;
        Context androidContext = (Context) locator.getService(Context.class.getName());
        EventContext registration = locator.getEventContext(PROPERTIES_PID);
        Object file = registration != null ? registration.getProperty(XML_MAPPING_FILE) : null;
        InputStream in = null;
        try {
            in = androidContext.getAssets().open(String.valueOf(file));
            parse(in);
        } catch (Exception e) {
            loadError = new SyncPlatformServiceException(7, "no usable contacts mapping " + file, 0, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                    // nothing more to release
                }
            }
        }
    }

    public void stop(BundleContext context) {
    }

    private void parse(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        List<AndroidDBMappingItem2> open = new ArrayList<AndroidDBMappingItem2>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.END_TAG && "item".equals(parser.getName())) {
                open.remove(open.size() - 1);
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if ("dbmapping".equals(tag)) {
                mappingInfoVersion = number(parser, "version", 0);
                initialContactVersion = number(parser, "initialContactVersion", 0);
                maxItemSize = number(parser, "maxItemSize", 0);
                usingUtcDates = Boolean.parseBoolean(parser.getAttributeValue(null, "utcDates"));
            } else if ("account".equals(tag)) {
                AccountToSync account = new AccountToSync(text(parser, "name"), text(parser, "type"),
                        Boolean.parseBoolean(parser.getAttributeValue(null, "clearDeleted")));
                if (Boolean.parseBoolean(parser.getAttributeValue(null, "read"))) {
                    readAccounts.add(account);
                }
                if (Boolean.parseBoolean(parser.getAttributeValue(null, "write"))) {
                    writeAccounts.add(account);
                }
            } else if ("item".equals(tag)) {
                AndroidDBMappingItem2 parent = open.isEmpty() ? null : open.get(open.size() - 1);
                if (parent != null) {
                    parent.setComplexityType(AndroidDBMappingItem2.HAS_SUBITEMS);
                }
                String table = parent != null ? parent.getTable() : text(parser, "table");
                String mimeType = parent != null ? parent.getMimeType() : text(parser, "mimetype");
                AndroidDBMappingItem2 item = new AndroidDBMappingItem2(number(parser, "id", -1), table, mimeType,
                        parent != null ? AndroidDBMappingItem2.SUBITEM : AndroidDBMappingItem2.NO_SUBITEMS,
                        text(parser, "column"), null, number(parser, "valuetype", AndroidDBMappingItem2.VALUE_TYPE_STRING),
                        number(parser, "limit", 0), parent != null ? parent.getId() : 0);
                item.setPriority(number(parser, "priority", 0));
                items.add(item);
                open.add(item);
            } else if ("restriction".equals(tag) && !open.isEmpty()) {
                open.get(open.size() - 1).appendRestriction(new MappingRestriction(text(parser, "column"),
                        text(parser, "value"), Boolean.parseBoolean(parser.getAttributeValue(null, "accessdata"))));
            }
        }
        for (AndroidDBMappingItem2 item : items) {
            if (item.getMimeType() != null && (item.hasSubItems() || !mimeTypesComplexity.containsKey(item.getMimeType()))) {
                mimeTypesComplexity.put(item.getMimeType(), item.hasSubItems());
            }
        }
    }

    /** The attribute's text, null when it is absent or empty. */
    private static String text(XmlPullParser parser, String attribute) {
        String value = parser.getAttributeValue(null, attribute);
        return TextUtils.isEmpty(value) ? null : value;
    }

    private static int number(XmlPullParser parser, String attribute, int absent) {
        String value = parser.getAttributeValue(null, attribute);
        return TextUtils.isEmpty(value) ? absent : Integer.parseInt(value.trim());
    }

    private void checkLoaded() throws SyncPlatformServiceException {
        if (loadError != null) {
            throw loadError;
        }
    }

    /** An empty field of each top-level item: the fields the contacts database holds. */
    @Override
    public Set<DataField> getDefaultDatabaseFields() throws SyncPlatformServiceException {
        checkLoaded();
        Set<DataField> fields = new HashSet<DataField>();
        for (AndroidDBMappingItem2 item : items) {
            if (item.isNotSubItem()) {
                fields.add(new DataFieldImpl(item.getId()));
            }
        }
        return fields;
    }

    @Override
    public int getInitialContactVersion() throws SyncPlatformServiceException {
        checkLoaded();
        return initialContactVersion;
    }

    @Override
    public int getMappingInfoVersion() throws SyncPlatformServiceException {
        checkLoaded();
        return mappingInfoVersion;
    }

    /** A new list on each call, in the file's order: the processor sorts its own copy. */
    @Override
    public List<AndroidDBMappingItem2> getMappingItems() throws SyncPlatformServiceException {
        checkLoaded();
        return new ArrayList<AndroidDBMappingItem2>(items);
    }

    @Override
    public int getMaxItemSize() throws SyncPlatformServiceException {
        checkLoaded();
        return maxItemSize;
    }

    @Override
    public Map<String, Boolean> getMimeTypesComplexity() throws SyncPlatformServiceException {
        checkLoaded();
        return mimeTypesComplexity;
    }

    @Override
    public AccountToSync[] getReadAccounts() throws SyncPlatformServiceException {
        checkLoaded();
        return readAccounts.toArray(new AccountToSync[0]);
    }

    @Override
    public AccountToSync[] getWriteAccounts() throws SyncPlatformServiceException {
        checkLoaded();
        return writeAccounts.toArray(new AccountToSync[0]);
    }

    @Override
    public boolean isUsingUtcDates() throws SyncPlatformServiceException {
        checkLoaded();
        return usingUtcDates;
    }
}
