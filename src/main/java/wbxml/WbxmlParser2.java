/*
 * Parses a WBXML byte array and reports what it finds to a WbxmlListener as events. parse2 sets
 * the byte limit and resets the byte counter. parseDocument then reads the header and string
 * table, and settles the starting code page either from the supplied CodePageToken or from a
 * public id string in the string table. After that it loops over the body one token at a time. An
 * element stack pairs END tokens with open elements, a state stack records the code pages saved by
 * page switches, and readByte counts every byte consumed so the opaque-data branch can bound its
 * reads.
 */
package wbxml;

import android.util.SparseArray;

import com.minonia.android.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Stack;

/**
 * The string table, the stacks and the counters are instance fields, so one instance works through
 * one document at a time.
 */
public final class WbxmlParser2 {

    /**
     * The listener receives every event. The CodePageToken decides which numeric public id selects
     * a starting page without a string-table lookup.
     */
    public WbxmlParser2(Logger logger, WbxmlListener wbxmllistener,
                        CodePageToken codepagetoken) {
        this.logger = logger;
        handler = wbxmllistener;
        stringTable = new SparseArray();
        elementStack = new Stack();
        stateStack = new Stack();
        // parseDocument sets this to null first and must then choose a page, so this initial value
        // is never used for parsing.
        currentState = new TagState();
        publicIdPair = codepagetoken;
    }

    /**
     * Every read goes through here, so bytesRead always equals the number of bytes consumed. End
     * of stream becomes an IOException rather than a -1 that would be cast to a byte.
     */
    private byte readByte() throws IOException {
        int value = input.read();
        if (value == -1)
            throw new IOException("Invalid data received in wbxml.");
        bytesRead++;
        return (byte) value;
    }

    /**
     * Reads a NUL-terminated inline string and decodes it as UTF-8. An immediate 0 gives an empty
     * string, and running out of data throws from readByte.
     */
    private String readString() throws IOException {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        do {
            byte value = readByte();
            if (value == 0)
                return new String(bytearrayoutputstream.toByteArray(), "UTF-8");
            bytearrayoutputstream.write(value);
        } while (true);
    }

    /**
     * Reads the header in this order: a version byte that is discarded, a multi-byte public id
     * kept in version, a string-table offset only when that id is 0, a charset that is ignored,
     * then the string-table length and its bytes.
     */
    private void parseDocument(InputStream inputstream) throws IOException {
        currentState = null;
        input = inputstream;
        // WBXML version
        readByte();
        version = readMultiByteInt();
        if (version == 0)
            publicIdRef = readMultiByteInt();
        // charset
        readMultiByteInt();
        int bytesLen = readMultiByteInt();
        // A nonzero public id equal to the supplied pair chooses that pair's code page at depth 0.
        // Any other nonzero id leaves currentState null, which ends in the IOException below.
        if (version > 0 && version == publicIdPair.publicId)
            currentState = new TagState(publicIdPair.codePage, 0);
        // available() gives the bytes remaining in the ByteArrayInputStream, so a table length
        // longer than the data left is rejected before the buffer is allocated.
        if (bytesLen < 0 || bytesLen > input.available())
            throw new IOException("Invalid data received in wbxml.");
        if (bytesLen > 0) {
             byte bytes[] = new byte[bytesLen];
            int len = input.read(bytes);
            if (len != bytesLen)
                logger.e("NabCoreServices", "WbXmlParser - SYNC - parse(): read from table="
                        + bytesLen + ", read actual= " + len);
            else
                logger.v("NabCoreServices", "WbXmlParser - SYNC - parse(): read from table="
                        + len);

            // Splits the table into NUL-terminated strings keyed by their starting byte offset,
            // which is what string-table references in the body point at. The StringBuffer only
            // counts the length of the current run; the text itself is decoded from the byte slice
            // as UTF-8. Example: bytes a b 0 0 c give {0: ab, 4: c}, and the empty run between the
            // two zeros is not stored.
            int start = 0;
            StringBuffer stringbuffer = new StringBuffer(bytesLen);
            for (int j = 0; j < bytesLen; j++)
                if (bytes[j] == 0) {
                    if (stringbuffer.length() > 0) {
                        stringTable.put(Integer.valueOf(start),
                                new String(bytes, start, stringbuffer.length(), "UTF-8"));
                        stringbuffer = new StringBuffer(bytesLen);
                    }
                } else {
                    if (stringbuffer.length() == 0)
                        start = j;
                    stringbuffer.append((char) bytes[j]);
                }

            // A final string without a terminating 0 is still stored.
            if (stringbuffer.length() > 0)
                stringTable.put(Integer.valueOf(start),
                        new String(bytes, start, stringbuffer.length(), "UTF-8"));
            // public id given as a reference into the string table
            if (version == 0) {
                // Used only when the header id was 0 and no page is chosen yet. The string at
                // publicIdRef is compared ignoring case: one DTD string selects page 0 and the
                // other selects page 2.
                if (stringTable.size() > 0 && currentState == null) {
                    if (stringTable.get(publicIdRef)
                            .equalsIgnoreCase("-//CALNEZO//DTD CalneZo 1.2//EN"))
                        currentState = new TagState(0, 0);
                    else if (stringTable.get(publicIdRef)
                            .equalsIgnoreCase("-//CALNEZO//DTD DevInf 1.2//EN"))
                        currentState = new TagState(2, 0);
                }
            }
        }
        // No token can be interpreted without a starting page, so the document is refused.
        if (currentState == null)
            throw new IOException("Invalid data received in wbxml.");
        // Each pass consumes one token with its payload. action is set to 0 for an element event,
        // 1 for text and 2 for opaque bytes, and the loop stops once the stream reports no bytes
        // left.
        do {
            if (input.available() <= 0)
                break;
            byte code = readByte();
            WbxmlElement wbxmlelement = null;
            int action = 0;
            String text = null;
            byte bytes[]=null;
            // The inline string token: the text follows, up to a 0 byte.
            if (code == 3) {
                action = 1;
                text = readString();
            } else if (code == -125) {
                action = 1;
                int string_id = readMultiByteInt();
                if (stringTable == null)
                    text = null;
                else
                    text = stringTable.get(string_id);
            } else if (code == -61) {
                action = 2;
                int amountToRead = readMultiByteInt();
                if (amountToRead < 0)
                    throw new IOException("Invalid data received in wbxml.");
                // Example: with dataLength 100, bytesRead 90 after the length and a declared
                // length of 25, pendingLength becomes 25 and only 10 bytes are read. The dispatch
                // below then calls onEnd and leaves pendingLength at 15.
                int available = dataLength - bytesRead;
                // opaque data running past the available data is read in part
                if (amountToRead > available) {
                    pendingLength = amountToRead;
                    amountToRead = available;
                } else {
                    pendingLength = -1;
                }
                bytes = new byte[amountToRead];
                for (int i = 0; i < amountToRead; i++)
                    bytes[i] = readByte();

            } else {
                // switch of the code page
                if (code == 0) {
                    // A switch to the page on top of stateStack pops back to that page. Any other
                    // new page pushes the current state and starts a new one at the present
                    // element depth. Example: on page 0, a switch to page 2 pushes page 0, and a
                    // later switch to page 0 pops it. A switch to the current page changes
                    // nothing.
                    byte page = readByte();
                    if (page != currentState.codePage)
                        if (stateStack.size() != 0
                                && stateStack.peek().codePage == page) {
                            currentState = stateStack.pop();
                        } else {
                            stateStack.push(currentState);
                            currentState =
                                    new TagState(page, elementStack.size());
                        }
                    // The byte after the page number is the tag the switch applies to.
                    code = readByte();
                }
                // END closes the most recently opened element. An END with no open element makes
                // Stack.pop throw EmptyStackException.
                if (code == 1) {
                    action = 0;
                    wbxmlelement = elementStack.pop();
                    wbxmlelement.ended = true;
                } else {
                    action = 0;
                    wbxmlelement = new WbxmlElement();
                    wbxmlelement.codePage = currentState.codePage;
                    // The low six bits are the tag token, bit 0x80 marks attributes and bit 0x40
                    // marks content. Example: 0x45 gives token 5 with content and no attributes.
                    wbxmlelement.token = code & 63;
                    if ((code & 128) != 0)
                        wbxmlelement.hasAttributes = true;
                    if ((code & 64) != 0) {
                        // An element opened at the depth where the current page state began is
                        // marked as a root of that page.
                        if (currentState.depth == elementStack.size())
                            wbxmlelement.isRoot = true;
                        wbxmlelement.hasContent = true;
                        // Only elements with content are pushed, because only they are later
                        // closed by an END.
                        elementStack.push(wbxmlelement);
                    }
                    // Attributes run until an END byte. Each one starts with a name token,
                    // possibly after page switches whose page bytes are skipped.
                    if (wbxmlelement.hasAttributes) {
                        code = readByte();
                        while (code != 1) {
                            for (; code == 0; code = readByte())
                                readByte();
                            WbxmlAttribute wbxmlattribute = new WbxmlAttribute();
                            // A literal name reads a string-table offset but leaves token null, so
                            // the attribute is not added to the table below.
                            if (code == 4) {
                                String name =
                                        stringTable.get(readMultiByteInt());
                            } else {
                                wbxmlattribute.token = (int) code;
                            }
                            // Consumes the value tokens and the payloads the branches below read,
                            // so that the next pass starts on the next name or on the closing END.
                            // The values themselves are not kept.
                            for (code = readByte(); (code & 255) > 128 || code == 0
                                    || code == 2 || code == 3 || code == -125
                                    || code >= 64 && code <= 66
                                    || code >= -128 && code <= -126; code = readByte()) {
                                if (code == 0)
                                    readByte();
                                else if (code == 2)
                                    readMultiByteInt();
                                else if (code == 3)
                                    readString();
                                else if ((code & 127) - 5 == -1)
                                    readMultiByteInt();
                            }

                            // Hashtable.put replaces any earlier attribute that has the same
                            // token.
                            if (wbxmlattribute.token != null)
                                wbxmlelement.attributes.put(wbxmlattribute.token, wbxmlattribute);
                        }
                    }
                }
            }
            // Each element gets onElement when it opens and onNumber when it closes. An element
            // without content gets both at once, since no END will follow for it.
            if (action == 0) {
                if (wbxmlelement.ended) {
                    handler.onNumber(wbxmlelement.codePage, wbxmlelement.token);

                } else {
                    handler.onElement(wbxmlelement.codePage, wbxmlelement.token);
                    if (!wbxmlelement.hasContent)
                        handler.onNumber(wbxmlelement.codePage, wbxmlelement.token);

                }
                continue;
            }
            if (action == 1) {
                handler.onText(text);
                continue;
            }
            if (action != 2)
                continue;
            // A complete opaque block goes to onBytes. A truncated block produces onEnd instead,
            // and its partial bytes are not passed on.
            if (pendingLength == -1) {
                handler.onBytes(bytes);
            } else {
                handler.onEnd();
                pendingLength -= bytes.length;
            }
        } while (true);


    }

    /**
     * length bounds both the stream and the opaque-data limit, and bytesRead restarts at 0 on each
     * call.
     */
    public final void parse2(byte data[], int length) throws IOException {
        dataLength = length;
        bytesRead = 0;
        parseDocument(new ByteArrayInputStream(data, 0, length));

    }

    /**
     * Decodes a multi-byte integer: seven bits per byte, most significant first, with the high bit
     * set on every byte except the last. Example: 0x81 0x20 gives 1 << 7 | 32 = 160. Five or more
     * continuation bytes shift bits out of the int and can produce a negative value, which the
     * string-table and opaque length checks reject.
     */
    private int readMultiByteInt() throws IOException {
        int value = 0;
        do {
            byte part = readByte();
            value = value << 7 | part & 127;
            if ((part & -128) == 0)
                return value;
        } while (true);
    }

    protected Logger logger;
    protected WbxmlListener handler;
    protected CodePageToken publicIdPair;
    /**
     * Total bytes handed to parse2. Together with bytesRead it gives the bytes left for opaque
     * data.
     */
    protected int dataLength;
    protected int bytesRead;
    /**
     * Holds -1 after a complete opaque block; after a truncated one it holds the declared length
     * still outstanding.
     */
    protected int pendingLength;
    protected InputStream input;
    /**
     * Holds the header's multi-byte public id, not the version byte, which is discarded.
     */
    protected int version;
    /**
     * String-table offset of the public id string, read only when version is 0.
     */
    protected int publicIdRef;
    /**
     * Keyed by byte offset within the string table, not by the string's position in the list.
     */
    protected SparseArray<String> stringTable;
    protected Stack<WbxmlElement> elementStack;
    /**
     * Holds the states saved by page switches; the top one is popped when a switch returns to its
     * page.
     */
    protected Stack<TagState> stateStack;
    protected TagState currentState;


    /**
     * token stays null for attributes named through a string-table literal.
     */
    public static final class WbxmlAttribute {
        public Integer token;
    }

    /**
     * Records a code page and the element-stack depth at which it became current; the depth
     * decides isRoot.
     */
    private static final class TagState {

        public TagState() {
            codePage = 0;
            depth = 0;
        }

        public TagState(int codePage, int depth) {
            this.codePage = codePage;
            this.depth = depth;
        }

        public int codePage;
        public int depth;
    }

    /**
     * Represents one element event. ended is set when an END pops the element, and hasContent
     * decides whether it goes on elementStack.
     */
    private static final class WbxmlElement {

        public WbxmlElement()
        {
            attributes = new Hashtable();
        }

        public int codePage;
        public int token;
        public boolean ended;
        public boolean isRoot;
        public boolean hasAttributes;
        public boolean hasContent;
        public Hashtable<Integer,WbxmlAttribute> attributes;
    }
}
