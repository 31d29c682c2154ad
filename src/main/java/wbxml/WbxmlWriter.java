/*
 * Serializes a Chunk tree as WBXML through a WbxmlWriter2. writeDocument emits the header and then
 * the root element 70 with the chunk's strings and flags. After that it writes one element 67 per
 * message, holding its anchors, items, size list, device anchor and auth block. Items, size lists,
 * anchors and auth use the same tokens and nesting that WbxmlParser reads back. writeAnchor gives
 * target, source and device one shared shape: a 66 locUri and a 96 locName.
 */
package wbxml;

import com.minonia.android.util.Logger;

/**
 * Writes a chunk and its messages as WBXML.
 */
public final class WbxmlWriter {

    protected WbxmlWriter2 writer;

    protected Logger logger;

    public WbxmlWriter(Logger logger) {
        this.logger = logger;
        this.writer = new WbxmlWriter2(logger, 500);
    }

    /**
     * Write a complete document.
     */
    public void writeDocument(Chunk chunk) {
        writer.writeHeader(2, 4611, false);
        // Every start tag written here gets a matching writeEndTag, while flags go out through
        // writeCodeInCurrentPage with no end call.
        writer.writeStartTagInCurrentPage(70);
        writer.writeStringTag(97, "1.2");
        // Strings are written in a fixed order, and the parser routes each one by its token, not
        // by its position.
        writer.writeStringTag(77, chunk.protocol);
        writer.writeStringTag(81, chunk.session);
        writer.writeStringTag(82, chunk.clientType);
        writer.writeStringTag(75, chunk.correlator);
        writer.writeStringTag(90, chunk.language);
        writer.writeStringTag(76, chunk.locale);
        writer.writeStringTag(69, chunk.sessionKind);
        writer.writeStringTag(71, chunk.encoding);
        // Flags are emitted only when true; the parser sets pending for 104 and lastChunk for 105
        // on the root chunk.
        if (chunk.moreData) {
            writer.writeCodeInCurrentPage(103);
        }

        if (chunk.lastChunk) {
            writer.writeCodeInCurrentPage(105);
        }

        if (chunk.pending) {
            writer.writeCodeInCurrentPage(104);
        }

        if (chunk.messages != null) {
            for (int i = 0; i < chunk.messages.length; i++) {
                SyncMessage message = chunk.messages[i];
                writer.writeStartTagInCurrentPage(67);
                // sessionId is always written, msgId is skipped when null or empty, and maxMsgSize
                // is skipped when not positive, so 0 writes nothing.
                writer.writeStringTag(89, message.sessionId);
                String type = message.msgId;
                if (type != null && type.length() > 0) {
                    writer.writeStringTag(72, message.msgId);
                }
                int size = message.maxMsgSize;
                if (size > 0) {
                    writer.writeStringTag(78, Integer.toString(size));
                }
                // The main target and source come first, each followed by its extra anchors under
                // 85 and 93.
                writeAnchor(86, message.target);
                if (message.targets != null) {
                    for (int j = 0; j < message.targets.length; j++) {
                        writeAnchor(85, message.targets[j]);
                    }
                }
                writeAnchor(94, message.source);
                if (message.sources != null) {
                    for (int j = 0; j < message.sources.length; j++) {
                        writeAnchor(93, message.sources[j]);
                    }
                }
                if (message.items != null) {
                    for (int j = 0; j < message.items.length; j++) {
                        SyncItem2 item = message.items[j];
                        // Each item holds its source, target and flags, followed by its nested
                        // metaInfo items from SyncItemWriter, which on parsing go to the item's
                        // SyncXmlParser.
                        writer.writeStartTagInCurrentPage(65);
                        writer.writeStringTag(66, item.source);
                        writer.writeStringTag(96, item.target);
                        if (item.hasSize) {
                            writer.writeCodeInCurrentPage(117);
                        }
                        if (item.hasChecksum) {
                            writer.writeCodeInCurrentPage(264);
                        }
                        if (item.hasMoreData) {
                            writer.writeCodeInCurrentPage(241);
                        }
                        SyncItem[] metaInfos = item.metaInfos;
                        if (metaInfos != null) {
                            SyncItemWriter.writeItems(writer, metaInfos);
                        }
                        writer.writeEndTag(65);
                    }
                }
                if (message.noResponse) {
                    writer.writeCodeInCurrentPage(118);
                }
                int[] sizes = message.sizes;
                // Null or empty sizes write no 91 element; sizes {10, 20} give a 91 with 92
                // entries "10" and "20", which the parser turns back into {10, 20}.
                if (sizes != null && sizes.length > 0) {
                    writer.writeStartTagInCurrentPage(91);
                    for (int j = 0; j < message.sizes.length; j++) {
                        writer.writeStringTag(92, Integer.toString(message.sizes[j]));
                    }
                    writer.writeEndTag(91);
                }
                // Token 114 is the one the parser assigns to SyncMessage.device.
                Target2 respUri = message.device;
                if (respUri != null) {
                    writeAnchor(114, respUri);
                }
                AuthInfo auth = message.auth;
                if (auth != null) {
                    // Mechanisms go out under 116 and formats under 84, the tokens the parser
                    // collects back into those two arrays.
                    writer.writeStartTagInCurrentPage(115);
                    writer.writeStringTag(66, auth.type);
                    writer.writeStringTag(96, auth.username);
                    if (auth.mechanisms != null) {
                        for (int j = 0; j < auth.mechanisms.length; j++) {
                            writer.writeStringTag(116, auth.mechanisms[j]);
                        }
                    }
                    if (auth.formats != null) {
                        for (int j = 0; j < auth.formats.length; j++) {
                            writer.writeStringTag(84, auth.formats[j]);
                        }
                    }
                    writer.writeEndTag(115);
                }
                writer.writeEndTag(67);
            }
        }

        writer.writeEndTag(70);
    }

    /**
     * Gets the written document and resets the writer for the next one.
     */
    public byte[] toByteArray() {
        return writer.toByteArray2();
    }

    /**
     * A null anchor writes nothing, so optional target, source and device need no check at the
     * caller.
     */
    private void writeAnchor(int tag, Target2 target) {
        if (target == null) {
            return;
        }

        writer.writeStartTagInCurrentPage(tag);
        writer.writeStringTag(66, target.locUri);
        writer.writeStringTag(96, target.locName);
        writer.writeEndTag(tag);
    }

}
