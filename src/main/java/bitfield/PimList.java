/*
 * Sets out how the sync engine works with the device's contacts. Contacts are counted, enumerated
 * by type or loaded from a Cursor row. Their fields are reached through bit-field accessors, whose
 * field ids are resolved against the ComponentCapabilities passed in. Writes are gathered in a
 * batch collector, which can be fetched or reset, and endBatch returns the sync maps. Counting,
 * loading, enumerating and closing can throw PIMException, so callers of those methods must handle
 * it.
 */
package bitfield;

import android.content.Context;
import android.database.Cursor;

import app.bitfield.BitFieldAccess;
import app.bitfield.ComponentCapabilities;
import app.bitfield.ExtendedBitFieldAccess;

import com.minonia.nab.vox.sync.engine.engineclient.BatchCollector;
import com.minonia.nab.vox.sync.engine.engineclient.ItemMetadata;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem2;
import com.minonia.nab.vox.sync.engine.engineclient.SyncMaps;
import com.minonia.nab.vox.sync.pim.api.PIMException;

import java.util.Enumeration;
import java.util.List;
import java.util.Map;

/**
 * A list of PIM items (contacts) of the device that the sync engine reads, creates, changes and
 * deletes, batching its writes.
 */
public interface PimList {

    /**
     * Applies the batched writes and returns the resulting sync maps.
     */
    SyncMaps.MapPair endBatch();

    void batchUpdateHashcodes(List<SyncItem> updatedItemsToSync, Map<ItemMetadata, SyncItem2> newKeyToId);

    void close() throws PIMException;

    int countContacts() throws PIMException;

    ExtendedBitFieldAccess createContact();

    void deleteContact(String id);

    /**
     * Needs both the Context and the Cursor, unlike readVersionAndId, which takes only the Cursor.
     */
    SyncItem2 loadContact(Context context, Cursor cursor, ComponentCapabilities caps) throws PIMException;

    int getGroupingFieldId(int fieldIdGrouping, ComponentCapabilities caps);

    BitFieldAccess getContactItem(SyncItem2 item, boolean isEdit, ComponentCapabilities caps);

    int[] getFieldsForProperty(int field);

    SyncItem2 readVersionAndId(Cursor cursor);

    int getSupportedFieldId(int fieldId, int fieldIdGrouping, ComponentCapabilities caps);

    /**
     * The enumeration is raw, so callers cast each element themselves.
     */
    Enumeration enumerateContacts(int contactType, ComponentCapabilities caps) throws PIMException;

    void resetBatchCollector();

    BatchCollector getBatchCollector();

    Object getContext();

    boolean isFieldSupported(int field);

    void setEnabled(boolean enabled);
}
