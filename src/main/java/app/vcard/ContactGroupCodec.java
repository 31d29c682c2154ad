/*
 * Encodes and decodes contact-group records as VCONTGROUP cards through the vCard codec base
 * class, using a one-row property table. exportGroup writes the first record item between BEGIN
 * and END lines. getBaseContacts supplies the BEGIN, END and VERSION entries for the base class.
 */
package app.vcard;

import com.torsavio.calnezo.sdk.core.SyncData;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.database.Record;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ContactGroupCodec extends AbstractVCardCodec {

    /**
     * Holds a single descriptor: NAME with field id 503, no sub-fields, no types and flags 0.
     */
    private static final PropertyDescriptor[] GROUP_PROPERTIES = {
            new PropertyDescriptor("NAME", 503, new int[0], new String[0], 0),
    };

    @Override
    public final List<RecordItem> decodeItemList(byte[] content) {
        // Any exception is printed and turned into a null return, so callers must check for null
        // instead of catching an exception.
        try {
            return super.decodeItemList(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ContactGroupCodec() {
        super(GROUP_PROPERTIES);
    }

    public final byte[] exportGroup(Record record) {
        List<RecordItem> items = record.getDataBaseItemList();
        // Only the first item is written. An empty list makes get(0) throw
        // IndexOutOfBoundsException, which the IOException handler does not catch.
        RecordItem item = items.get(0);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write("BEGIN:VCONTGROUP\r\nVERSION:1.0\r\n".getBytes());
            baos.write(encodeItems(item.getFields()));
            // Unlike the BEGIN and VERSION lines, the END line has no trailing CRLF.
            baos.write("END:VCONTGROUP".getBytes());
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    @Override
    protected final List<SyncData> getBaseContacts() {
        ArrayList<SyncData> data = new ArrayList<>();
        // BEGIN and END share this one list instance, so changing its contents through either
        // entry changes both.
        ArrayList<String> list1 = new ArrayList<>();
        list1.add("VCONTGROUP");
        SyncData begin = new SyncData();
        begin.setSourceUri("BEGIN");
        begin.setNames(list1);
        data.add(begin);
        SyncData end = new SyncData();
        end.setSourceUri("END");
        end.setNames(list1);
        data.add(end);
        ArrayList<String> list2 = new ArrayList<>();
        list2.add("1.0");
        SyncData version = new SyncData();
        version.setSourceUri("VERSION");
        version.setNames(list2);
        data.add(version);
        return data;
    }
}
