package androidx.biometric;

import com.torsavio.calnezo.sdk.configurator.DeviceInfo;
import com.torsavio.calnezo.sdk.core.SyncSession;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.syncmlcodecs.AbstractCommand;
import com.torsavio.calnezo.sdk.syncmlcodecs.AddElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.CalneZoElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.DeleteElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.DevInfElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.GetCommand;
import com.torsavio.calnezo.sdk.syncmlcodecs.ReplaceCommand;
import com.torsavio.calnezo.sdk.syncmlcodecs.ResultsElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncItem;

import java.util.List;

/**
 * Dependency module instance (analytics providers) merged with the builders of outgoing sync
 * message parts: the device-information reply, item commands and their items.
 *
 * <p>Modification codes of a record: 1 added, 2 changed, 3 deleted, 6 changed without a new photo.
 */
public class i_2 {

    private static final int MODIFICATION_ADD = 1;
    private static final int MODIFICATION_DELETE = 3;

    public i_2() {
    }

    /**
     * The device information for the server: a results element that carries this device's
     * description. As a reply to the server's request (non-null {@code request}) it is addressed
     * back to where the request came from; without a request it is sent unasked.
     */
    public static ResultsElement c(GetCommand request, SyncSession session, DeviceInfo deviceInfo,
                                   CalneZoElement response) {
        ResultsElement results = new ResultsElement();
        results.setCmdId(session.nextCommandId());
        if (response != null && response.getHeader() != null) {
            results.setMsgRef(response.getHeader().getMsgNo());
        }
        if (request != null) {
            // The reply goes back the way the request came.
            results.setTarget(request.getSource());
            results.setSource(request.getTarget());
        }

        DevInfElement devInf = new DevInfElement();
        devInf.setDeviceId(deviceInfo.getDeviceId());
        devInf.setManufacturer(deviceInfo.getManufacturer());
        devInf.setModel(deviceInfo.getModel());
        devInf.setSoftwareVersion(deviceInfo.getSoftwareVersion());
        devInf.setHardwareVersion(deviceInfo.getHardwareVersion());
        devInf.setFirmwareVersion(deviceInfo.getPlatformVersion());
        // Items too large for one message are sent in chunks.
        devInf.setLargeObjectSupport(true);
        results.addChild(devInf);
        return results;
    }

    /**
     * The command that sends a record with the given modification: Add for a new record, Delete for
     * a deleted one and Replace for a changed one, numbered with the session's next command id.
     */
    public static AbstractCommand b(SyncSession session, int modification) {
        AbstractCommand command;
        if (modification == MODIFICATION_ADD) {
            command = new AddElement();
        } else if (modification == MODIFICATION_DELETE) {
            command = new DeleteElement();
        } else {
            command = new ReplaceCommand();
        }
        command.setCmdId(session.nextCommandId());
        return command;
    }

    /**
     * The item of a record: its local id as the source and, unless the record was deleted, its
     * encoded content and size.
     */
    public static SyncItem d(int modification, Record record) throws DatabaseException {
        SyncItem item = new SyncItem();
        item.setSource(record.getLUID());
        if (modification != MODIFICATION_DELETE) {
            byte[] data = record.getBinaryValue(record);
            item.setData(data);
            item.setSize(data != null ? data.length : 0);
        }
        return item;
    }

    /** The first child of a command: the item it carries. */
    public static SyncElement f(List<SyncElement> children) {
        return children.get(0);
    }
}
