/*
 * Serializes an element tree as WBXML bytes through a Writer, writing one token byte per tag from
 * the name table of the code table held by the base class. startTag and endTag cooperate through
 * endImplicit: a tag whose page-and-token key is in extendedTokens is written without the 0x40
 * bit, and its matching endTag writes no END byte 1. Text and raw byte arrays are both written as
 * the marker 195, then a multi-byte length, then the payload. Both setOutput and the map property
 * must be set before the first startTag.
 */
package com.torsavio.calnezo.sdk.xmlpull;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Objects;

import org.xmlpull.v1.XmlSerializer;

public abstract class AbstractWbxmlSerializer extends WbxmlDecoderBase implements WbxmlSerializer
{
    /**
     * Set by startTag when the tag just written needs no END byte, and cleared by the next endTag;
     * it reflects only the most recent startTag.
     */
    protected boolean endImplicit;
    /**
     * Selects the name table startTag uses and the URI getNamespace reports; this class only
     * resets it to 0, in setOutput.
     */
    protected byte codePage;
    protected Writer writer;

    /**
     * Writes the marker 195, the array length as a multi-byte integer, then the bytes; a
     * StreamWriter takes the whole array at once, while any other Writer gets one write(int) call
     * per byte.
     */
    public final WbxmlSerializer writeBytes(final byte[] array) throws IOException {
        this.writer.write(195);
        this.writeLength(array.length);
        if (this.writer instanceof StreamWriter) {
            ((StreamWriter)this.writer).write(array);
        }
        else {
            byte[] array2;
            for (int length = (array2 = array).length, i = 0; i < length; ++i) {
                this.writer.write(array2[i]);
            }
        }
        return this;
    }

    // writes a WBXML multi-byte integer, most significant 7-bit group first
    protected final void writeLength(int n) throws IOException {
        int i;
        // Counts down from five 7-bit groups while the tagMasks entry for the highest remaining
        // group finds no set bit in n, stopping at one so that zero still yields a single byte.
        for (i = 5; 1 < i && (n & AbstractWbxmlSerializer.tagMasks[5 - i]) == 0x0; --i) {}
        // Emits groups from the highest shift down, setting 0x80 on every byte but the last; with
        // two groups, 300 = 2 * 128 + 44 is written as 0x82 then 0x2C.
        for (i = (i - 1) * 7; i >= 0; i -= 7) {
            int n2 = n >> i & 0x7F;
            if (i != 0) {
                n2 |= 0x80;
            }
            this.writer.write(n2);
        }
    }

    /**
     * Both arguments are ignored; the END byte 1 is written unless the preceding startTag marked
     * the element as closing implicitly.
     */
    public XmlSerializer endTag(final String s, final String s2) throws IOException {
        if (!this.endImplicit) {
            this.writer.write(1);
        }
        this.endImplicit = false;
        return this;
    }

    /**
     * Only the map property key returns the code table; every other key yields null.
     */
    public final Object getProperty(final String s) {
        if (s.equals("torsavio.xml.property.calnezo.map")) {
            return this.codeTable;
        }
        return null;
    }

    /**
     * Only the relaxed feature name is accepted, and its boolean is ignored; any other name
     * throws.
     */
    public final void setFeature(final String s, final boolean b) {
        if (!s.equals("torsavio.xml.feature.process.relaxed")) {
            throw new IllegalArgumentException("unsupported feature: " + s);
        }
    }

    /**
     * The encoding argument is ignored; bytes go through a StreamWriter, which encodes strings as
     * UTF-8.
     */
    public final void setOutput(final OutputStream outputStream, final String s) {
        if (outputStream == null) {
            throw new IllegalArgumentException("output stream is null");
        }
        this.setOutput(new StreamWriter(outputStream));
    }

    /**
     * Installs the table that startTag and getNamespace read; any object other than a
     * WbxmlCodeTable fails the cast with ClassCastException.
     */
    public final void setProperty(final String s, final Object o) {
        if (!s.equals("torsavio.xml.property.calnezo.map")) {
            throw new IllegalArgumentException("unsupported property: " + s);
        }
        this.codeTable = (WbxmlCodeTable)o;
    }

    /**
     * The namespace argument is ignored; codePage alone picks one of the three name tables, and
     * any page above 2 throws.
     */
    public XmlSerializer startTag(final String s, final String s2) throws IOException {
        final byte b = this.codePage;
        // Fails fast with NullPointerException when the map property has not been set.
        Objects.requireNonNull( codeTable );
        Hashtable<Object, WbxmlToken> hashtable = null;
        switch (b) {
            case 0: {
                hashtable = codeTable.page0ByName;
                break;
            }
            case 1: {
                hashtable = codeTable.page1ByName;
                break;
            }
            case 2: {
                hashtable = codeTable.page2ByName;
                break;
            }
            default: {
                throw new IllegalArgumentException("invalid name space");
            }
        }
        // The name must be in the page's table; a missing name makes get return null, and reading
        // token then throws NullPointerException.
        final byte token = hashtable.get(s2).token;
        // The key is codePage * 256 + token, so page 1 token 5 is key 261; a listed token is
        // written bare and its endTag writes nothing, while any other token gets the 0x40 bit and
        // needs an explicit END byte.
        if (this.endImplicit = this.codeTable.extendedTokens.containsKey(this.codePage * 256 + token)) {
            this.writer.write(token);
        }
        else {
            this.writer.write(token | 0x40);
        }
        return this;
    }

    public final XmlSerializer text(final String s) throws IOException {
        this.writer.write(195);
        // The length counts the UTF-8 bytes of s, which matches what StreamWriter writes for the
        // string on the next line.
        this.writeLength(s.getBytes("UTF-8").length);
        this.writer.write(s);
        return this;
    }

    public final XmlSerializer attribute(final String s, final String s2, final String s3) {
        return this;
    }

    public final void cdsect(final String s) {
    }

    public final void comment(final String s) {
    }

    public final void docdecl(final String s) {
    }

    public final void endDocument() throws IOException {
        this.flush();
    }

    public final void entityRef(final String s) {
    }

    public final void flush() throws IOException {
        this.writer.flush();
    }

    public final int getDepth() {
        return 0;
    }

    public final boolean getFeature(final String s) {
        return s.equals("torsavio.xml.feature.process.relaxed");
    }

    public final String getName() {
        return null;
    }

    public final String getNamespace() {
        // Reports the URI the code table maps to the current code page, not a per-element value.
        return this.codeTable.getNamespaceUri(this.codePage);
    }

    public final String getPrefix(final String s, final boolean b) {
        return null;
    }

    public final void ignorableWhitespace(final String s) {
    }

    public final void processingInstruction(final String s) {
    }

    /**
     * Resets the code page to 0 and clears the implicit-end flag, so a new output starts with no
     * pending tag state.
     */
    public void setOutput(final Writer writer) {
        this.writer = writer;
        this.codePage = 0;
        this.endImplicit = false;
    }

    public final void setPrefix(final String s, final String s2) {
    }

    public final XmlSerializer text(final char[] array, final int n, final int n2) throws IOException {
        return this.text(new String(array, n, n2));
    }

    /**
     * Adapts an OutputStream to Writer so the serializer can emit single bytes and raw byte
     * arrays, with strings encoded as UTF-8.
     */
    public static final class StreamWriter extends Writer
    {
        private final OutputStream out;

        public StreamWriter(final OutputStream out) {
            this.out = out;
        }

        public final void write(final char[] array, final int n, final int n2) throws IOException {
            this.write(new String(array, n, n2));
        }

        /**
         * OutputStream.write(int) keeps only the low eight bits, so token and length bytes go out
         * as single bytes.
         */
        public final void write(final int n) throws IOException {
            this.out.write(n);
        }

        public final void write(final byte[] buf) throws IOException {
            this.out.write(buf);
        }

        public final void write(final String s) throws IOException {
            final byte[] bytes = s.getBytes("UTF-8");
            this.out.write(bytes);
        }

        public final void close() throws IOException {
            this.out.close();
        }

        /**
         * Declared without IOException, so a stream failure is rethrown as an unchecked
         * RuntimeException.
         */
        public final void flush() {
            try {
                this.out.flush();
            }
            catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
