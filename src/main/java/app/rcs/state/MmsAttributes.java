/*
 * Declares the column descriptors for an MMS-style message row and builds a lookup of the mapped
 * ones by key when the class loads. Each named constant refers to one element of the descriptor
 * array; the lookup map keeps only descriptors whose isMapped() is true.
 */
package app.rcs.state;

import com.minonia.mobilecomponents.android.minevan.AttributeDescription;

import java.util.HashMap;

public final class MmsAttributes {
    public static final MessageColumn threadIdColumn;
    public static final MessageColumn addressColumn;
    public static final MessageColumn dateColumn;
    public static final MessageColumn typeColumn;
    public static final MessageColumn messageTypeColumn;
    public static final MessageColumn sessionIdColumn;
    public static final MessageColumn hiddenColumn;
    public static final MessageColumn imdnMessageIdColumn;
    public static final MessageColumn secretModeColumn;
    /**
     * Takes six positional arguments in this order: address, type, body, imdn_message_id, and an
     * inclusive lower and upper bound for date_sent.
     */
    public static final String selectionClause = "address=? and type=? and body=? and imdn_message_id=? and date_sent>=? and date_sent<=?";
    public static final MessageColumn[] columnDescriptors;
    /**
     * Filled only by the static block, keyed by each column's key field; unmapped descriptors are
     * reachable only through columnDescriptors.
     */
    public static final HashMap<String, AttributeDescription> columnsByName;

    static {
        // Declaration order here fixes each column's position in columnDescriptors, so a reorder
        // changes the index that the loop below uses.
        AttributeDescription.DBType longType = AttributeDescription.DBType.LONG;
        MessageColumn messageColumn = new MessageColumn("thread_id", longType, 8, "a");
        threadIdColumn = messageColumn;
        MessageColumn messageColumn2 = new MessageColumn("transaction_id", longType, 8, "b");
        AttributeDescription.DBType stringType = AttributeDescription.DBType.STRING;
        MessageColumn messageColumn3 = new MessageColumn("address", stringType, "c");
        addressColumn = messageColumn3;
        MessageColumn messageColumn4 = new MessageColumn("date_sent", longType, 8, "d");
        MessageColumn messageColumn5 = new MessageColumn("date", longType, "e");
        dateColumn = messageColumn5;
        MessageColumn messageColumn6 = new MessageColumn("read", AttributeDescription.DBType.INT, "f");
        MessageColumn messageColumn7 = new MessageColumn("status", AttributeDescription.DBType.INT, "g");
        MessageColumn messageColumn8 = new MessageColumn("type", AttributeDescription.DBType.INT, "h");
        typeColumn = messageColumn8;
        MessageColumn messageColumn9 = new MessageColumn("display_notification_status", AttributeDescription.DBType.INT, "i");
        MessageColumn messageColumn10 = new MessageColumn("seen", AttributeDescription.DBType.INT, "j");
        MessageColumn messageColumn11 = new MessageColumn("message_type", AttributeDescription.DBType.INT, "k");
        messageTypeColumn = messageColumn11;
        MessageColumn messageColumn12 = new MessageColumn("session_id", stringType, "l");
        sessionIdColumn = messageColumn12;
        MessageColumn messageColumn13 = new MessageColumn("content_type", stringType, "m");
        MessageColumn messageColumn14 = new MessageColumn("hidden", AttributeDescription.DBType.INT, "n");
        hiddenColumn = messageColumn14;
        MessageColumn messageColumn15 = new MessageColumn("locked", AttributeDescription.DBType.INT, "o");
        MessageColumn messageColumn16 = new MessageColumn("displayed_counter", AttributeDescription.DBType.INT, "p");
        MessageColumn messageColumn17 = new MessageColumn("reserved", AttributeDescription.DBType.INT, "q");
        MessageColumn messageColumn18 = new MessageColumn("imdn_message_id", stringType, "r");
        imdnMessageIdColumn = messageColumn18;
        MessageColumn messageColumn19 = new MessageColumn("rcsdb_id", stringType, 8, "s");
        MessageColumn messageColumn20 = new MessageColumn("user_alias", stringType, "t");
        MessageColumn messageColumn21 = new MessageColumn("delivered_timestamp", longType, "u");
        MessageColumn messageColumn22 = new MessageColumn("remote_uri", stringType, "v");
        MessageColumn messageColumn23 = new MessageColumn("service_type", AttributeDescription.DBType.INT, "w");
        AttributeDescription.DBType intType = AttributeDescription.DBType.INT;
        MessageColumn messageColumn24 = new MessageColumn("sim_slot", intType, 8, "x");
        MessageColumn messageColumn25 = new MessageColumn("sim_imsi", stringType, 8, "y");
        MessageColumn messageColumn26 = new MessageColumn("recipients", stringType, "z");
        MessageColumn messageColumn27 = new MessageColumn("sticker_id", stringType, 8, "0");
        MessageColumn messageColumn28 = new MessageColumn("delivered_count", intType, 8, "1");
        // This table declares timedmsg_expiry with the INT type, while the file-transfer table
        // uses LONG, so values read through this descriptor follow the INT type.
        MessageColumn messageColumn29 = new MessageColumn("timedmsg_expiry", intType, 8, "2");
        MessageColumn messageColumn30 = new MessageColumn("secret_mode", intType, 8, "3");
        secretModeColumn = messageColumn30;
        MessageColumn messageColumn31 = new MessageColumn("ext_info", stringType, "4");
        MessageColumn messageColumn32 = new MessageColumn("app_id", intType, 8, "5");
        MessageColumn messageColumn33 = new MessageColumn("msg_id", intType, 8, "6");
        MessageColumn messageColumn34 = new MessageColumn("secret_message", intType, 8, "7");
        MessageColumn messageColumn35 = new MessageColumn("mcloud_filename", stringType, 8, "8");
        MessageColumn messageColumn36 = new MessageColumn("favorite", intType, 8, "9");
        MessageColumn messageColumn37 = new MessageColumn("using_mode", intType, 8, "10");
        MessageColumn messageColumn38 = new MessageColumn("updated_timestamp", longType, 8, "11");
        MessageColumn messageColumn39 = new MessageColumn("from_address", stringType, 8, "12");
        MessageColumn messageColumn40 = new MessageColumn("device_name", stringType, 8, "13");
        MessageColumn messageColumn41 = new MessageColumn("safe_message", intType, 8, "14");
        MessageColumn messageColumn42 = new MessageColumn("safe_image_path", stringType, 8, "15");
        MessageColumn messageColumn43 = new MessageColumn("spam_report", intType, 8, "16");
        MessageColumn messageColumn44 = new MessageColumn("creator", stringType, 8, "17");
        // The array holds 44 entries, and the loop bound below is written to match that count.
        columnDescriptors = new MessageColumn[]{messageColumn, messageColumn2, messageColumn3, messageColumn4, messageColumn5, messageColumn6, messageColumn7, messageColumn8, messageColumn9, messageColumn10, messageColumn11, messageColumn12, messageColumn13, messageColumn14, messageColumn15, messageColumn16, messageColumn17, messageColumn18, messageColumn19, messageColumn20, messageColumn21, messageColumn22, messageColumn23, messageColumn24, messageColumn25, messageColumn26, messageColumn27, messageColumn28, messageColumn29, messageColumn30, messageColumn31, messageColumn32, messageColumn33, messageColumn34, messageColumn35, messageColumn36, messageColumn37, messageColumn38, messageColumn39, messageColumn40, messageColumn41, messageColumn42, messageColumn43, messageColumn44};
        columnsByName = new HashMap<>(44);
        // The bound 44 has to change together with the array: an added column would be left out of
        // the map, and a removed one would overrun the array during class initialization.
        for (int i = 0; i < 44; i++) {
            MessageColumn column = columnDescriptors[i];
            if (column.isMapped()) {
                columnsByName.put(column.key, column);
            }
        }
    }
}
