/*
 * Serializes SyncItem arrays as WBXML tags through WbxmlWriter2. Each item becomes a tag-109
 * element holding string tags for its fields, plus one nested tag-110 element per child Mapping.
 * Empty or null optional fields and non-positive sizes are left out. The instance method writes a
 * header first into its own writer, while the static method writes into a caller's writer without
 * one.
 */
package wbxml;

import com.minonia.android.util.Logger;

public final class SyncItemWriter {

    protected Logger logger;
    protected WbxmlWriter2 writer;

    public SyncItemWriter(
            final Logger logger) {

        super();

        this.logger = logger;
        this.writer = new WbxmlWriter2(logger, 500);
    }

    public final void writeItemsWithHeader(
            final SyncItem[] items) {

        // A null array writes nothing, not even the header; an empty array writes only the header.
        if (items != null) {

            this.writer.writeHeader(2,
                4611,
                false);

            for (int i = 0; i < items.length; i++) {
                writeItem(this.writer, items[i]);
            }
        }
    }

    public static void writeItems(
            final WbxmlWriter2 writer,
            final SyncItem[] items) {

        if (items != null) {

            for (int i = 0; i < items.length; i++) {
                writeItem(writer, items[i]);
            }
        }
    }

    private static void writeItem(
            final WbxmlWriter2 writer,
            final SyncItem item) {

        writer.writeStartTagInCurrentPage(109);

        // The namespace tag appears only when non-empty, while the text tag is written for every
        // item.
        if ((item.namespace != null) && (item.namespace.length() > 0)) {
            writer.writeStringTag(72, item.namespace);
        }

        writer.writeStringTag(84, item.text);

        // A size of 0 or below is left out.
        if (item.size > 0) {
            writer.writeStringTag(88, Integer.toString(item.size));
        }

        if (item.properties != null) {

            // Each property becomes its own tag 95, in array order; SyncXmlParser collects them
            // back into properties.
            for (int j = 0; j < item.properties.length; j++) {
                writer.writeStringTag(95, item.properties[j]);
            }
        }

        if (item.children != null) {

            for (int j = 0; j < item.children.length; j++) {

                writer.writeStartTagInCurrentPage(110);

                if ((item.children[j].type != null) && (item.children[j].type.length() > 0)) {
                    writer.writeStringTag(72, item.children[j].type);
                }

                writer.writeStringTag(83, item.children[j].name);

                if ((item.children[j].format != null) && (item.children[j].format.length() > 0)) {
                    writer.writeStringTag(68, item.children[j].format);
                }

                if (item.children[j].values != null) {

                    for (int k = 0; k < item.children[j].values.length; k++) {
                        writer.writeStringTag(95, item.children[j].values[k]);
                    }
                }

                writer.writeEndTag(110);
            }
        }

        writer.writeEndTag(109);
    }
}
