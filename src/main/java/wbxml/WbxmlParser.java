/*
 * Builds a Chunk in place from WBXML. parseBytes hands the bytes to a WbxmlParser2 that calls back
 * into this listener: element callbacks map page and code to a token and go to startElement,
 * number callbacks go to endElement the same way, and text or byte callbacks go to appendText.
 * startElement pushes the current frame and opens a new one for container tokens, sets boolean
 * flags for empty tokens, and records the token in lastToken. appendText uses the current frame's
 * tag and lastToken to choose which field of the frame's object receives the text, then clears
 * lastToken. endElement copies collected children or strings into arrays on the finished object,
 * attaches it to its parent and, for nested containers, restores the parent frame from the stack;
 * unhandled tokens inside an item go to a per-item SyncXmlParser.
 */
package wbxml;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class WbxmlParser extends WbxmlParserBase implements WbxmlListener {

    /**
     * Chunk given by the caller; the root element fills this same object, so no new Chunk is
     * created.
     */
    protected Chunk message;
    /**
     * Size strings gathered between the start and end of token 91; null outside that element, so
     * 92 text met elsewhere is dropped.
     */
    protected ArrayList<String> listValues;
    /**
     * Per-item sub-parser, created when token 65 starts and set to null when it ends; while it is
     * non-null, unhandled tokens and all item text are forwarded to it.
     */
    protected SyncXmlParser dataBuffer;
    /**
     * Mechanism and format strings of the open auth element 115, created at its start and set to
     * null at its end.
     */
    protected StringLists pendingLists;

    /**
     * The chunk is bound to a frame only when root token 70 starts; text that arrives earlier is
     * ignored because current is still null.
     */
    public WbxmlParser(Logger logger, Chunk message) {
        super(logger);
        this.message = message;
    }

    @Override
    public void onBytes(byte[] content) {
        // Bytes are decoded with the platform default charset and then handled like text; null or
        // empty arrays are ignored.
        if (content != null && content.length > 0) {
            String s = new String(content);
            appendText(s);
        }
    }

    @Override
    public void onNumber(int page, int code) {
        // A number callback closes an element; a token of 0 is skipped, leaving the frame stack
        // and lastToken unchanged.
        int tag = WbxmlCodeTables.TokenTables.tokenForCode(page, code);
        if (tag != 0) {
            endElement(tag);
        }
    }

    @Override
    public void onText(String text) {
        if (text != null && text.length() > 0) {
            appendText(text);
        }
    }

    @Override
    public void onElement(int page, int code) {
        // A token of 0 is skipped, so no frame is opened and lastToken keeps its previous value.
        int tag = WbxmlCodeTables.TokenTables.tokenForCode(page, code);
        if (tag != 0) {
            startElement(tag);
        }
    }

    @Override
    public void onEnd() {

    }

    public void parseBytes(byte[] bytes, int length) {
        // A new WbxmlParser2 is made on each call, but frames, current and lastToken are not
        // reset, so state left by an earlier call carries into this one.
        WbxmlParser2 parser2 = new WbxmlParser2(logger, this, WbxmlCodeTables.devInfPublicId);
        try {
            parser2.parse2(bytes, length);
        } catch (IOException | RuntimeException e) {
            CoreConfig.SyncProductName productName = CoreConfig.syncProductName;
            logger.e("NabCoreServices", "SYNC - processData: exception", e, new Object[0]);
        }
    }

    /**
     * Stores element text into the object of the current frame, depending on the last opened token.
     */
    public void appendText(String text) {
        // Text that arrives before the root element has no frame to land in.
        if (current == null) {
            return;
        }

        switch (current.tag) {
            // Inside an item, text under 66 becomes its source and text under 96 its target.
            case 65:
                if (lastToken == 66) {
                    SyncItem2 item = (SyncItem2) current.value;
                    item.source = text;
                } else if (lastToken == 96) {
                    SyncItem2 item = (SyncItem2) current.value;
                    item.target = text;
                }

                // Forwarded regardless of lastToken, so the sub-parser also sees the source and
                // target text.
                if (dataBuffer != null) {
                    dataBuffer.handleContent(text);
                }
                break;

            case 67:
                if (lastToken == 72) {
                    SyncMessage syncMessage = (SyncMessage) current.value;
                    syncMessage.msgId = text;
                } else if (lastToken == 78) {
                    SyncMessage syncMessage = (SyncMessage) current.value;
                    // Integer.parseInt throws NumberFormatException on text that is not a plain
                    // integer, such as " 12" with a leading space, and that ends the whole parse
                    // in parseBytes.
                    syncMessage.maxMsgSize = Integer.parseInt(text);
                } else if (lastToken == 89) {
                    SyncMessage syncMessage = (SyncMessage) current.value;
                    syncMessage.sessionId = text;
                } else if (lastToken == 92) {
                    // Token 91 opens no frame, so its 92 entries arrive while the message frame is
                    // still current and are kept only while the list exists.
                    if (listValues != null) {
                        listValues.add(text);
                    }
                }
                break;

            case 70:
                // Root chunk fields are keyed by the child token that was just opened; text under
                // 97 is not stored.
                if (lastToken == 69) {
                    Chunk header = (Chunk) current.value;
                    header.sessionKind = text;
                } else if (lastToken == 71) {
                    Chunk header = (Chunk) current.value;
                    header.encoding = text;
                } else if (lastToken == 75) {
                    Chunk header = (Chunk) current.value;
                    header.correlator = text;
                } else if (lastToken == 77) {
                    Chunk header = (Chunk) current.value;
                    header.protocol = text;
                } else if (lastToken == 81) {
                    Chunk header = (Chunk) current.value;
                    header.session = text;
                } else if (lastToken == 90) {
                    Chunk header = (Chunk) current.value;
                    header.language = text;
                } else if (lastToken == 97) {
                    Objects.requireNonNull((Chunk) current.value);
                }
                break;

            case 73:
                if (lastToken == 79 || lastToken == 80) {
                    Placeholder placeholder = (Placeholder) current.value;
                    Integer.parseInt(text);
                    Objects.requireNonNull(placeholder);
                }
                break;

            case 86:
            // The three anchor kinds share one shape, 66 text as locUri and 96 text as locName,
            // the same layout writeAnchor produces.
            case 94:
            case 114:
                if (lastToken == 66) {
                    Target2 target = (Target2) current.value;
                    target.locUri = text;
                } else if (lastToken == 96) {
                    Target2 target = (Target2) current.value;
                    target.locName = text;
                }
                break;

            case 115:
                // Text under 66 and 96 sets single fields, while repeated 116 and 84 entries
                // accumulate in pendingLists until the element ends.
                if (lastToken == 66) {
                    AuthInfo authInfo = (AuthInfo) current.value;
                    authInfo.type = text;
                } else if (lastToken == 84) {
                    pendingLists.secondList.add(text);
                } else if (lastToken == 96) {
                    AuthInfo authInfo = (AuthInfo) current.value;
                    authInfo.username = text;
                } else if (lastToken == 116) {
                    pendingLists.firstList.add(text);
                }
                break;

            default:
                break;
        }
        // Only the first text run after a start tag is routed by token; a second run for the same
        // element sees 0 and matches no branch, although inside an item it still reaches the
        // sub-parser.
        lastToken = 0;
    }

    /**
     * The switch is on the closing token, while the anchor case also reads current.tag to pick the
     * field of the parent message.
     */
    public void endElement(int token) {

        switch (token) {
            // Item end: the frame's children are discarded, the items collected by the sub-parser
            // become metaInfos, and the message frame becomes current again.
            case 65:
                current.children.clear();
                ((SyncItem2) current.value).metaInfos = dataBuffer.takeItems();
                current = frames.pop();
                // With dataBuffer null, the default branches stop forwarding once the item is
                // closed.
                dataBuffer = null;
                break;

            case 67:
                // Items were added to this frame's children when each item started, so two items
                // give a SyncItem2[2] in document order; a message with no items leaves items
                // untouched rather than empty.
                if (current.children.size() > 0) {
                    ((SyncMessage) current.value).items = new SyncItem2[current.children.size()];
                    current.children.toArray(((SyncMessage) current.value).items);
                    current.children.clear();
                }
                current = frames.pop();
                break;

            case 70:
                // The root end fills messages but pops nothing, so the root frame stays current
                // after the document.
                if (current.children.size() > 0) {
                    ((Chunk) current.value).messages = new SyncMessage[current.children.size()];
                    current.children.toArray(((Chunk) current.value).messages);
                    current.children.clear();
                }
                break;

            case 73: {
                // The frame below must hold a SyncMessage, otherwise the cast throws
                // ClassCastException and parseBytes stops.
                ParseFrame parent = frames.pop();
                SyncMessage m = (SyncMessage) parent.value;
                Placeholder s = (Placeholder) current.value;
                Objects.requireNonNull(m);
                current = parent;
                break;
            }

            case 86:
            case 94:
            case 114: {
                ParseFrame parent = frames.pop();
                // current.tag is the tag the frame was opened with, and it selects whether the
                // anchor becomes the parent's target, source or device.
                switch (current.tag) {
                    case 86:
                        ((SyncMessage) parent.value).target = (Target2) current.value;
                        current = parent;
                        break;

                    case 94:
                        ((SyncMessage) parent.value).source = (Target2) current.value;
                        current = parent;
                        break;

                    case 114:
                        ((SyncMessage) parent.value).device = (Target2) current.value;
                        current = parent;
                        break;

                    default:
                        break;
                }
                break;
            }

            case 91:
                // Current is still the message frame here, since 91 pushed nothing; entries "10"
                // and "20" give sizes {10, 20}, and an empty list leaves sizes unchanged.
                if (listValues != null) {
                    int size = listValues.size();
                    if (size > 0) {
                        ((SyncMessage) current.value).sizes = new int[listValues.size()];
                        for (int i = 0; i < size; i++) {
                            ((SyncMessage) current.value).sizes[i] = Integer.parseInt(listValues.get(i));
                        }
                    }
                    // Clearing the list makes 92 text outside a later 91 element be dropped.
                    listValues = null;
                }
                break;

            case 115: {
                ParseFrame parent = frames.pop();
                // Arrays are built only from non-empty lists, so an auth element with no 116
                // entries leaves mechanisms null.
                if (pendingLists.firstList.size() > 0) {
                    ((AuthInfo) current.value).mechanisms = new String[pendingLists.firstList.size()];
                    pendingLists.firstList.toArray(((AuthInfo) current.value).mechanisms);
                }

                if (pendingLists.secondList.size() > 0) {
                    ((AuthInfo) current.value).formats = new String[pendingLists.secondList.size()];
                    pendingLists.secondList.toArray(((AuthInfo) current.value).formats);
                }

                ((SyncMessage) parent.value).auth = (AuthInfo) current.value;
                current = parent;
                pendingLists = null;
                break;
            }

            default:
                // Tags inside a sync item are handled by the item's own parser
                if (dataBuffer != null && current != null && current.tag == 65) {
                    dataBuffer.endElement(token);
                }
                break;
        }
        // Any end clears lastToken, so text after a closing tag is not taken as content of the
        // element opened before it.
        lastToken = 0;
    }

    public void startElement(int token) {
        switch (token) {
            case 65: {
                // The item is added to the open message's children at once, which is where
                // endElement 67 collects it; each item gets its own sub-parser.
                frames.push(current);
                ParseFrame frame = new ParseFrame(new SyncItem2(), token);
                current.children.add(frame.value);
                current = frame;
                dataBuffer = new SyncXmlParser(logger);
                break;
            }

            case 67: {
                frames.push(current);
                ParseFrame frame = new ParseFrame(new SyncMessage(), token);
                current.children.add(frame.value);
                current = frame;
                break;
            }

            // Nothing is pushed because the root is the bottom frame; a second 70 would replace
            // the current frame without saving it.
            case 70:
                // The document root fills the chunk passed to the constructor
                current = new ParseFrame(message, token);
                break;

            // Placeholder frames are pushed like containers but are never added to the parent's
            // children.
            case 73:
                frames.push(current);
                current = new ParseFrame(new Placeholder(), token);
                break;

            case 91:
                // No frame is opened; size strings are gathered here while the message frame stays
                // current.
                listValues = new ArrayList<>();
                break;

            case 86:
            case 94:
            case 114:
                // Anchor frames are not added to children, because endElement assigns each one to
                // a named field instead.
                frames.push(current);
                current = new ParseFrame(new Target2(), token);
                break;

            case 241:
                // The check passes when the current object's class is SyncItem2 or a supertype of
                // it, so this flag is dropped inside message, anchor, auth or root frames.
                if (current != null && current.value.getClass().isAssignableFrom(SyncItem2.class)) {
                    ((SyncItem2) current.value).hasMoreData = true;
                }
                break;

            case 264:
                if (current != null && current.value.getClass().isAssignableFrom(SyncItem2.class)) {
                    ((SyncItem2) current.value).hasChecksum = true;
                }
                break;

            case 87:
                if (current != null && current.value.getClass().isAssignableFrom(Placeholder.class)) {
                    Objects.requireNonNull((Placeholder) current.value);
                }
                break;

            case 115:
                frames.push(current);
                current = new ParseFrame(new AuthInfo(), token);
                pendingLists = new StringLists();
                break;

            case 117:
                // Flag tokens open no frame; only an object of the matching type takes the flag.
                if (current != null && current.value.getClass().isAssignableFrom(SyncItem2.class)) {
                    ((SyncItem2) current.value).hasSize = true;
                }
                break;

            case 118:
                if (current != null && current.value.getClass().isAssignableFrom(SyncMessage.class)) {
                    ((SyncMessage) current.value).noResponse = true;
                }
                break;

            case 103:
                break;

            case 104:
                // Tokens 104 and 105 mark only the root chunk and use the same class test as the
                // item flags.
                if (current != null && current.value.getClass().isAssignableFrom(Chunk.class)) {
                    Chunk header = (Chunk) current.value;
                    header.pending = true;
                }
                break;

            case 105:
                if (current != null && current.value.getClass().isAssignableFrom(Chunk.class)) {
                    Chunk header = (Chunk) current.value;
                    header.lastChunk = true;
                }
                break;

            default:
                // Tags inside a sync item are handled by the item's own parser
                if (dataBuffer != null && current != null && current.tag == 65) {
                    dataBuffer.startElement(token);
                }
                break;
        }
        // Recording the token, flag tokens included, lets the next appendText route its text by
        // it.
        lastToken = token;
    }

    // Strings collected for the mechanisms and formats of an auth element
    private static final class StringLists {

        /**
         * Entries from text under token 116, later copied to AuthInfo.mechanisms.
         */
        public ArrayList<String> firstList;

        /**
         * Entries from text under token 84, later copied to AuthInfo.formats.
         */
        public ArrayList<String> secondList;

        /**
         * Both lists start empty, so the end of 115 can test their sizes without null checks.
         */
        public StringLists() {
            this.firstList = new ArrayList<String>();
            this.secondList = new ArrayList<String>();
        }

    }


}
