/*
 * Pulls WBXML input one event per next() call, keeping the current tag name or text bytes in
 * buffer, which getName and getText decode. The first next() consumes the header and optional
 * string table, and then each call reads one byte and branches on it: end of stream, code page
 * switch, length-prefixed or null-terminated text, string table reference, END byte, or an element
 * token named by the code table. Open element names sit on tagNames so that END bytes can report
 * the matching name, and tokens listed in extendedTokens produce a synthetic END_TAG on the
 * following call. Both setInput and the map property must be set before next().
 */
package com.torsavio.calnezo.sdk.xmlpull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WbxmlPullParser extends WbxmlDecoderBase implements WbxmlPullParser2
{
    /**
     * Changed by a 0 byte in the stream and combined with each token to look up its name.
     */
    private byte codePage;
    /**
     * Set for a start tag whose token is in extendedTokens; the next call to next() then returns
     * END_TAG without reading input.
     */
    private boolean emptyElement;
    private int eventType;
    private Reader input;
    /**
     * Names of open elements; END bytes pop them, except while skipping, when they only peek.
     */
    private Stack<String> tagNames;
    /**
     * Raised on each start token and lowered on the call after an END_TAG, so an END_TAG reports
     * the same depth as its start tag.
     */
    private int depth;
    /**
     * Bytes of the current event: the name for tags, the content for TEXT; reset before each event
     * that reads a token.
     */
    private ByteArrayOutputStream buffer;
    /**
     * Filled from the header; references are byte offsets into it, each string ending at a 0 byte
     * or at the table end.
     */
    private byte[] stringTable;
    /**
     * Strings keyed by offset, so a repeated reference copies cached bytes instead of rescanning
     * the table.
     */
    private Hashtable<Integer, byte[]> stringCache;
    /**
     * 1 while next() consumes the bytes after a token with its 0x80 bit set; this makes END bytes
     * peek and suppresses the synthetic END_TAG.
     */
    private int skipChildren = 0;

    private String currentValue(final int eventType) {
        if (START_TAG == eventType || END_TAG == eventType) {
            return getName();
        }
        if (TEXT == eventType) {
            return getText();
        }
        return null;
    }

    /**
     * Reads exactly n bytes, in chunks of up to 4096 through a StreamReader or one read() at a
     * time otherwise, and throws IOException if the stream ends early; n of 0 is rejected.
     */
    private byte[] readBytes2(final int n) throws IOException {
        if (n == 0) {
            throw new IllegalArgumentException("cannot read zero bytes");
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(n, 4096));
        int i = 0;
        if (this.input instanceof StreamReader) {
            final byte[] chunk = new byte[Math.min(n, 4096)];
            while (i < n) {
                final int read = ((StreamReader)this.input).read(chunk, 0, Math.min(chunk.length, n - i));
                if (-1 == read) {
                    break;
                }
                out.write(chunk, 0, read);
                i += read;
            }
        }
        else {
            while (i < n) {
                final int rawByte = this.readRawByte();
                if (-1 == rawByte) {
                    break;
                }
                out.write(rawByte);
                ++i;
            }
        }
        if (i != n) {
            throw new IOException("readBytes() read " + i + " bytes instead of " + n);
        }
        return out.toByteArray();
    }

    // WBXML multi-byte integer: 7 bits per byte, the high bit marks that more bytes follow
    private int readMultiByteInt() throws IOException, XmlPullParserException {
        int rawByte;
        // Accumulates 7 bits per byte: 0x82 gives 2, shifted to 256, then 0x2C ends it with 256 |
        // 44 = 300; end of stream before a byte without 0x80 throws.
        for (int i = 0; -1 != (rawByte = this.readRawByte()); rawByte &= 0x7F, i |= rawByte, i <<= 7) {
            if (0x0 == (rawByte & 0x80)) {
                return i | (rawByte & 0x7F);
            }
        }
        throw new XmlPullParserException("Unexpected end of stream");
    }

    /**
     * Turns end of stream into a parse error, for bytes that must follow the one just read.
     */
    private int readByteChecked() throws IOException, XmlPullParserException {
        final int read = this.input.read();
        if (-1 == read) {
            throw new XmlPullParserException("Unexpected end of stream");
        }
        return read;
    }

    private int readRawByte() throws IOException {
        return this.input.read();
    }

    public final byte[] getBufferBytes() {
        if (TEXT == this.eventType) {
            return this.buffer.toByteArray();
        }
        return null;
    }

    /**
     * The argument is ignored; the URI is the one the code table maps to the current code page.
     */
    public final String getNamespace(final String s) {
        return this.codeTable.getNamespaceUri(this.codePage);
    }

    public final Object getProperty(final String s) {
        if (s.equals("torsavio.xml.property.calnezo.map")) {
            return this.codeTable;
        }
        return null;
    }

    public final String getText() {
        if (TEXT == this.eventType) {
            return new String(this.buffer.toByteArray(), Charset.forName("UTF-8"));
        }
        return null;
    }

    /**
     * Sets array[0] to the start offset 0 and array[1] to the character count of the UTF-8 decoded
     * text.
     */
    public final char[] getTextCharacters(final int[] array) {
        if (TEXT == this.eventType) {
            array[0] = 0;
            final char[] chars = new String(this.buffer.toByteArray(), Charset.forName("UTF-8")).toCharArray();
            array[1] = chars.length;
            return chars;
        }
        return null;
    }

    public final int next() throws IOException, XmlPullParserException {
        if (this.input == null) {
            throw new XmlPullParserException("no input is set");
        }
        // Once the end is reached, further calls keep returning END_DOCUMENT without reading.
        if (END_DOCUMENT == eventType) {
            return eventType;
        }
        // Synthetic close for an empty element: the name is popped, but buffer still holds it, so
        // getName reports the same name.
        if (this.emptyElement && 1 != this.skipChildren) {
            this.emptyElement = false;
            this.tagNames.pop();
            return this.eventType = END_TAG;
        }
        // Depth drops on the call after END_TAG, not on the END_TAG itself.
        if (END_TAG == eventType) {
            --this.depth;
        }
        // Header, read once while the event is START_DOCUMENT: a version byte is discarded, a
        // public id of 0 is followed by a string table index that is also discarded, the charset
        // number must be 106, and a positive table length is followed by the table bytes.
        if (this.eventType == 0) {
            this.readRawByte();
            if (this.readMultiByteInt() == 0) {
                this.readMultiByteInt();
            }
            if (106 != this.readMultiByteInt()) {
                throw new XmlPullParserException("unsupported encoding");
            }
            final int multiByteInt = this.readMultiByteInt();
            if (multiByteInt > 0) {
                this.stringTable = this.readBytes2(multiByteInt);
            }
        }
        int rawByte = this.readRawByte();
        if (-1 == rawByte) {
            this.eventType = END_DOCUMENT;
            return END_DOCUMENT;
        }
        // A 0 byte switches the code page to the byte after it, and the token after that is read
        // at once; end of stream there throws.
        if (rawByte == 0) {
            this.codePage = (byte)this.readRawByte();
			rawByte = readByteChecked();
        }
		this.buffer.reset();

        // Marker 195 starts length-prefixed text; a zero length yields no event, and the following
        // byte is handled as the next token instead.
        if (195 == (rawByte & 0xFF)) {
            final int multiByteInt2 = this.readMultiByteInt();
            if (multiByteInt2 > 0) {
                final byte[] bytes2 = this.readBytes2(multiByteInt2);
                this.buffer.write(bytes2);
                return this.eventType = TEXT;
            }
            rawByte = readByteChecked();
        }
		
		// Byte 3 starts inline text ending at a 0 byte, which is consumed but not stored.
		if (3 == rawByte) {
            while (0 != (rawByte = readByteChecked())) {
                this.buffer.write(rawByte);
            }
            return this.eventType = TEXT;
        }
		
		// 131 or 4 is followed by a table offset, and an offset equal to the table length passes
		// the check and yields an empty string; 131 returns the string as TEXT, and 4 returns it
		// as START_TAG without touching tagNames or depth.
		if (131 == (rawByte & 0xFF) || 4 == rawByte) {
            final int multiByteInt3 = this.readMultiByteInt();
            if (this.stringTable == null || multiByteInt3 < 0 || multiByteInt3 > this.stringTable.length) {
                throw new XmlPullParserException("invalid string table reference");
            }
            if (this.stringCache == null) {
                this.stringCache = new Hashtable<Integer, byte[]>();
            }
            byte[] bytes;
            if ((bytes = this.stringCache.get(multiByteInt3)) != null) {
                this.buffer.write(bytes);
            }
            else {
                int i;
                // Scans to the terminating 0 or the table end; buffer was reset above, so when
                // cached it holds exactly this string.
                for (i = multiByteInt3; i < this.stringTable.length && this.stringTable[i] != 0; ++i) {}
                this.buffer.write(this.stringTable, multiByteInt3, i - multiByteInt3);
                this.stringCache.put(multiByteInt3, this.buffer.toByteArray());
            }
            return this.eventType = ((131 == rawByte) ? TEXT : START_TAG);
        }
		
		// END byte: reports the innermost open name, popping it unless children are being skipped.
		if (1 == rawByte) {
            if (this.tagNames.empty()) {
                throw new XmlPullParserException("unexpected closing tag");
            }
            final String s = (1 == this.skipChildren) ? this.tagNames.peek() : this.tagNames.pop();
            this.buffer.write(s.getBytes());
            return this.eventType = END_TAG;
        }
		
		this.eventType = START_TAG;
        final String tokenName;
        try {
            // The low six bits are the token; an IllegalArgumentException from the code table for
            // an unknown token is rethrown as a parse error.
            tokenName = this.codeTable.getTokenName((byte)(rawByte & 0x3F), this.codePage);
            this.buffer.write(tokenName.getBytes());
            // Uses the same page * 256 + token key the serializer uses to mark elements that close
            // implicitly.
            this.emptyElement = this.codeTable.extendedTokens.containsKey(this.codePage * 256 + (byte)(rawByte & 0x3F));
        }
        catch (IllegalArgumentException ex2) {
            throw new XmlPullParserException(ex2.getMessage());
        }
        this.tagNames.push(tokenName);
        ++this.depth;
        // With the 0x80 bit set, next() recurses until it meets an END byte or the end of input;
        // that END only peeks, so the element stays open, and the event is reported as START_TAG
        // again with the peeked name in buffer.
        if ((rawByte & 0x80) != 0x0) {
            for (this.skipChildren = 1; END_TAG != this.eventType && 1 != this.eventType; this.next()) {}
            this.skipChildren = 0;
            this.eventType = START_TAG;
        }
        return this.eventType;
    }
	
    /**
     * Skips at most one TEXT event; anything other than a tag after that throws RuntimeException
     * naming the event found.
     */
    public final int nextTag() throws IOException, XmlPullParserException {
        this.next();
        if (TEXT == this.eventType) {
            this.next();
        }
        if (END_TAG != this.eventType && START_TAG != this.eventType) {
            throw new RuntimeException("unexpected type, found " + XmlPullParser.TYPES[this.eventType] + " [" + this.currentValue(this.eventType) + "] instead");
        }
        return this.eventType;
    }

    /**
     * Must be called on START_TAG; returns the text, or an empty string when the element closes at
     * once, and leaves the parser on END_TAG.
     */
    public final String nextText() throws IOException, XmlPullParserException {
        if (START_TAG != this.eventType) {
            throw new RuntimeException("precondition (START_TAG) violated, " + XmlPullParser.TYPES[this.eventType] + " [" + this.currentValue(this.eventType) + "] instead");
        }
        this.next();
        String text;
        if (TEXT == this.eventType) {
            text = this.getText();
            this.next();
        }
        else {
            text = "";
        }
        if (END_TAG != this.eventType) {
            throw new RuntimeException("END_TAG expected, found " + XmlPullParser.TYPES[this.eventType] + " [" + this.currentValue(this.eventType) + "] instead");
        }
        return text;
    }

    /**
     * The namespace is compared with getNamespace(), which is "" for tags, so a non-null namespace
     * argument matches only when it is empty.
     */
    public final void require(final int n, final String anObject, final String anObject2) throws XmlPullParserException {
        if (n != this.eventType || (anObject != null && !anObject.equals(this.getNamespace())) || (anObject2 != null && !anObject2.equals(this.getName()))) {
            throw new XmlPullParserException("expected " + XmlPullParser.TYPES[n] + " '" + anObject2 + "', but was " + XmlPullParser.TYPES[this.eventType] + " '" + this.currentValue(this.eventType) + "'");
        }
    }

    public final void setFeature(final String s, final boolean b) {
        if (!s.equals("torsavio.xml.feature.process.relaxed")) {
            throw new IllegalArgumentException("unsupported feature: " + s);
        }
    }

    /**
     * Starting again at START_DOCUMENT makes the next call to next() read a header first.
     */
    public final void setInput(final Reader input) {
        this.input = input;
        this.depth = 0;
        this.tagNames = new Stack<String>();
        this.buffer = new ByteArrayOutputStream();
        this.eventType = START_DOCUMENT;
        this.codePage = 0;
    }

    /**
     * The encoding argument is ignored; bytes are read through a StreamReader.
     */
    public final void setInput(final InputStream stream, final String s) {
        if (stream == null) {
            throw new IllegalArgumentException("input stream is null");
        }
        this.setInput(new StreamReader(stream));
    }

    public final void setProperty(final String s, final Object o) {
        if (!s.equals("torsavio.xml.property.calnezo.map")) {
            throw new IllegalArgumentException("unsupported property: " + s);
        }
        this.codeTable = (WbxmlCodeTable)o;
    }

    public final void defineEntityReplacementText(final String anObject, final String anObject2) {
    }

    /**
     * Attributes are never reported: 0 on START_TAG, -1 on any other event.
     */
    public final int getAttributeCount() {
        if (START_TAG != this.eventType) {
            return -1;
        }
        return 0;
    }

    public final String getAttributeName(final int n) {
        throw new IndexOutOfBoundsException();
    }

    public final String getAttributeNamespace(final int n) {
        return "";
    }

    public final String getAttributePrefix(final int n) {
        return null;
    }

    public final String getAttributeType(final int n) {
        return "CDATA";
    }

    public final String getAttributeValue(final int n) {
        throw new IndexOutOfBoundsException();
    }

    public final String getAttributeValue(final String s, final String s2) {
        return null;
    }

    public final int getColumnNumber() {
        return -1;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final int getEventType() {
        return this.eventType;
    }

    public final boolean getFeature(final String s) {
        return s.equals("torsavio.xml.feature.process.relaxed");
    }

    public final String getInputEncoding() {
        return null;
    }

    public final int getLineNumber() {
        return -1;
    }

    /**
     * Decodes buffer with the platform charset, the same one used when the name was stored.
     */
    public final String getName() {
        if (START_TAG != this.eventType && END_TAG != this.eventType) {
            return null;
        }
        return new String(this.buffer.toByteArray());
    }

    public final int getNamespaceCount(final int n) {
        return 0;
    }

    public final String getNamespacePrefix(final int n) {
        return null;
    }

    public final String getNamespaceUri(final int n) {
        return null;
    }

    public final String getNamespace() {
        if (START_TAG != eventType && END_TAG != eventType) {
            return null;
        }
        return "";
    }

    public final String getPositionDescription() {
        return "";
    }

    public final String getPrefix() {
        return null;
    }

    public final boolean isAttributeDefault(final int n) {
        return false;
    }

    public final boolean isEmptyElementTag() {
        return false;
    }

    public final boolean isWhitespace() {
        return false;
    }

    public final int nextToken() {
        throw new RuntimeException("unsupported");
    }

    /**
     * Adapts an InputStream to Reader; read() returns single bytes 0 to 255, and the byte-array
     * read lets readBytes2 take whole chunks.
     */
    private static final class StreamReader extends Reader
    {
        private InputStream stream;

        public StreamReader(final InputStream stream) {
            this.stream = stream;
        }

        /**
         * Widens each byte to a char, returning -1 only when no byte at all could be read.
         */
        public final int read(final char[] array, final int n, final int n2) throws IOException {
            if (n2 == 0) {
                throw new IllegalArgumentException("cannot read zero bytes");
            }
            int n3 = 0;
            while (n3 < n2) {
                final int read = this.stream.read();
                if (-1 == read) {
                    break;
                }
                array[n + n3] = (char)read;
                ++n3;
            }
            if (n3 <= 0) {
                return -1;
            }
            return n3;
        }

        public final int read() throws IOException {
            return this.stream.read();
        }

        public final int read(final byte[] array, final int n, final int n2) throws IOException {
            return this.stream.read(array, n, n2);
        }

        @Override
		public final void close() throws IOException {
            this.stream.close();
        }
    }
}
