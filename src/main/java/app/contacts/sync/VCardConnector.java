package app.contacts.sync;

import android.content.Context;
import android.text.TextUtils;

import androidx.compose.foundation.g_2;

import app.bitfield.BitFieldAccess;
import app.bitfield.MemoryBitFieldAccess;
import app.sync.accounts.AccountController;
import app.sync.connector.ConnectorFactory;
import clock.TextComparator;
import sync.account.AccountSyncConnector;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem2;
import com.minonia.nab.vox.sync.pim.BasePimConnector;
import com.minonia.nab.vox.sync.pim.api.UnsupportedFieldException;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * ownerId holds the vCard version. It defaults to "2.1" and can be overridden by the
 * "vCardVersion" setting in initConnector.
 */
public final class VCardConnector extends BasePimConnector {
    protected boolean hasFormattedName;
    protected boolean hasStructuredName;

    public VCardConnector() {
        this.dbName = ConnectorFactory.getConnectorPath(2);
        this.ownerName = "text/x-vcard";
        this.ownerId = "2.1";
    }

    @Override
    protected final String getDisplayName2(BitFieldAccess bitFieldAccess) {
        MemoryBitFieldAccess memoryBitFieldAccess = (MemoryBitFieldAccess) bitFieldAccess;
        try {
            String str = null;
            if (this.hasFormattedName) {
                try {
                    return memoryBitFieldAccess.getString(105, 0);
                } catch (IndexOutOfBoundsException e) {
                    Logger localLogger = logger;
                    CoreConfig.SyncProductName productName = CoreConfig.syncProductName;
                    localLogger.e("NabCoreServices", "SYNC - getDisplayName() - No Formatted name, we build it");
                }
            }
            if (this.hasStructuredName) {
                String[] stringArray = memoryBitFieldAccess.getStringArray(106, 0);
                if (stringArray != null) {
                    // Null or absent parts are skipped, so ["Ann", null] gives "Ann", [null,
                    // "Lee"] gives "Lee", and an empty array gives null.
                    if (stringArray.length > 0 && stringArray[0] != null) {
                        str = stringArray[0];
                    }
                    if (stringArray.length > 1 && stringArray[1] != null) {
                        if (str != null) {
                            str = str + " " + stringArray[1];
                        } else {
                            str = stringArray[1];
                        }
                    }
                    Logger localLogger2 = logger;
                    CoreConfig.SyncProductName productName2 = CoreConfig.syncProductName;
                    localLogger2.d("NabCoreServices", "SYNC - getDisplayName() - " + str);
                }
                return str;
            }
        } catch (IllegalArgumentException e) {
            Logger localLogger3 = logger;
            CoreConfig.SyncProductName productName3 = CoreConfig.syncProductName;
            localLogger3.e("NabCoreServices", "getDisplayName ", e, new Object[0]);
        } catch (IndexOutOfBoundsException e) {
            Logger localLogger3 = logger;
            CoreConfig.SyncProductName productName3 = CoreConfig.syncProductName;
            localLogger3.e("NabCoreServices", "getDisplayName ", e, new Object[0]);
        } catch (UnsupportedFieldException e) {
            Logger localLogger3 = logger;
            CoreConfig.SyncProductName productName3 = CoreConfig.syncProductName;
            localLogger3.e("NabCoreServices", "getDisplayName ", e, new Object[0]);
        }
        return null;
    }

    @Override
    protected final void prepareDatabase() {
        // Built only once, so later changes to ownerId or database do not reach an existing codec.
        if (this.itemCodec == null) {
            this.itemCodec = new VCardWriter(this.logger, this.ownerId, this.database, this.settings);
        }
    }

    @Override
    public final void initialize(Context context, Logger logger, TextComparator textComparator, int connectorType, Map<String, String> map, Map<String, Object> objectMap) {
        super.initialize(context, logger, textComparator, connectorType, map, objectMap);
        // A null or empty vCardVersion keeps the "2.1" default.
        String str = map.get("vCardVersion");
        if (!TextUtils.isEmpty(str)) {
            this.ownerId = str;
        }
        // objectMap must be a HashMap. A missing "AC" entry passes null on to ContactList.
        AccountController accountController = (AccountController) ((HashMap) objectMap).get("AC");
        ContactList contactList = new ContactList(accountController, connectorType, context, this.logger, textComparator, map);
        this.database = contactList;
        // Field support is read once here, and getDisplayName2 relies on these flags.
        this.hasFormattedName = contactList.isFieldSupported(105);
        this.hasStructuredName = this.database.isFieldSupported(106);
        // The database's accounts flag sets both the session's accounts mode and soft-delete mode.
        boolean softDelete = getOptions().accountsEnabled = this.database.accountsEnabled;
        this.syncState.useSoftDelete = softDelete;
        Logger localLogger = this.logger;
        CoreConfig.SyncProductName productName = CoreConfig.syncProductName;
        localLogger.d("NabCoreServices", "initConnector - VCardVersion:" + this.ownerId + " softDelete:" + this.syncState.useSoftDelete);
    }

    @Override
    public final void restoreState(Map<String, Object> map, DataInputStream dataInputStream) {
        super.restoreState(map, dataInputStream);
        // The value must be a Long. It is logged only when positive, but zero or negative values
        // are still stored.
        if (map.containsKey("MAX_RESOURCE_SIZE")) {
            ContactList contactList = this.database;
            long longValue = ((Long) map.get("MAX_RESOURCE_SIZE")).longValue();
            // Throws NullPointerException if initConnector has not yet set the database.
            contactList.getClass();
            CoreConfig.SyncProductName productName = CoreConfig.syncProductName;
            if (longValue > 0) {
                contactList.logger.d("NabCoreServices", g_2.b("SYNC - BContactList - setMaxResourceSize - a_MaxResourceSize  = ", longValue));
            }
            contactList.currentId = longValue;
        }
    }

    @Override
    public final void updateItem(SyncItem2 syncItem, String str, int status) {
        Logger localLogger = this.logger;
        CoreConfig.SyncProductName productName = CoreConfig.syncProductName;
        localLogger.d("NabCoreServices", "SYNC - BContactConnector.itemStatus  - Item id : " + syncItem.itemId + " with status " + status);
        // Status 213 only requires a session to exist; every status is logged.
        if (status == 213) {
            Objects.requireNonNull(getOptions());
        }
    }

    @Override
    public final void markDeleted(ArrayList items) {
        ArrayList slaveIds = null;
        if (this.syncState.useSoftDelete) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                SyncItem2 syncItem = (SyncItem2) iterator.next();
                if (syncItem != null) {
                    ContactList contactList = this.database;
                    // Without an account map, no item is changed.
                    if (contactList.accountsById != null) {
                        long localAccountId = syncItem.getItemId();
                        if (this.database.accountsById.get(localAccountId) == null) {
                            // Slave ids are loaded at most once per call, and only when an unknown
                            // account is seen.
                            if (slaveIds == null) {
                                slaveIds = AccountSyncConnector.loadSlaveIds(this.context, this.logger);
                            }
                            Logger localLogger = this.logger;
                            CoreConfig.SyncProductName productName = CoreConfig.syncProductName;
                            localLogger.d("NabCoreServices", "SYNC - manageSoftDelete(): " + syncItem.itemId + ", localAccountId = " + localAccountId);
                            // The id is cast to int, so it matches boxed Integer entries; ids
                            // beyond int range are truncated.
                            if (!slaveIds.contains((int) localAccountId)) {
                                this.logger.d("NabCoreServices", "SYNC - manageSoftDelete(): forcing softDelete");
                                if (syncItem.type != 3) {
                                    throw new IllegalArgumentException();
                                }
                                syncItem.type = 5;
                            }
                        }
                    }
                }
            }
            return;
        }
        // Reached only when soft delete is off, and items are left unchanged.
        Logger localLogger2 = this.logger;
        CoreConfig.SyncProductName productName2 = CoreConfig.syncProductName;
        localLogger2.d("NabCoreServices", "SYNC - BContactConnector - useSoftDelete _capabilities.UseSoftDelete invalid");
    }

    @Override
    protected final BitFieldAccess createPimItem() {
        return this.database.createContact();
    }
}
