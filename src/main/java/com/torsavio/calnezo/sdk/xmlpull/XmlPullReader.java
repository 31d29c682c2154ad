/*
 * Pull parser over a character Reader that tokenizes by hand: next() steps through START_DOCUMENT,
 * START_TAG, TEXT, END_TAG and END_DOCUMENT, and one shared textBuffer holds either the current
 * tag name or the current text. Characters pass through a 64-char array via readChar and peekChar,
 * which refill it with fillBuffer and set endOfInput once the Reader returns -1. parseTag reads
 * the next markup and splits the tag name from its attributes; attribute values and text are
 * decoded by unescapeEntities. Namespaces are not tracked, and setInput must come before next().
 */
package com.torsavio.calnezo.sdk.xmlpull;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * XmlPullReader is simple non-Wbxml pull parser.
 */
public class XmlPullReader implements XmlPullParser {

    /**
     * Null until setInput; next() throws while it is null.
     */
    private Reader input;

    /**
     * Changed only through the feature name checked in setFeature; when true, carriage returns are
     * kept in text and whitespace-only text is skipped.
     */
    private boolean relaxed;

    /**
     * Recorded only by the InputStream overload of setInput; otherwise it keeps whatever value it
     * had before.
     */
    private String inputEncoding;

    /**
     * Index in charBuffer of the next unread character.
     */
    private int bufferPos;

    /**
     * Number of unread characters starting at bufferPos; -1 once the Reader reports end of input.
     */
    private int bufferLength;

    private char[] charBuffer = new char[64];

    /**
     * Set when a tag ends with "/>"; next() then reports END_TAG without reading any input.
     */
    private boolean emptyTag;

    private int eventType;

    /**
     * Holds the tag name on START_TAG and END_TAG and the text on TEXT; getName and getText read
     * it according to eventType.
     */
    private StringBuffer textBuffer = new StringBuffer();

    /**
     * Incremented for each start tag in parseTag and decremented at the start of the next() call
     * that follows END_TAG, so an END_TAG reports the same depth as its start tag.
     */
    private int depth;

    private boolean endOfInput;

    /** The attributes. */
    private Vector<Attribute2> attributes;

    /**
     * Drops an attribute named exactly xmlns and creates the vector on first use. Duplicate names
     * are all kept in order, so lookup by name finds the first one.
     */
    private void addAttribute(String name, String value) {
        if ("xmlns".equals(name)) {
            return;
        }
        if (attributes == null) {
            attributes = new Vector<Attribute2>();
        }
        attributes.addElement(new Attribute2(name, value));
        return;
    }

    /**
     * Moves any unread characters to the front before reading more. For example, with bufferPos 62
     * and bufferLength 2, the two characters are copied to indexes 0 and 1, and up to 62 more are
     * read from index 2.
     */
    private void fillBuffer() throws IOException {
        if (0 != bufferLength) {
            System.arraycopy(charBuffer, bufferPos, charBuffer, 0, bufferLength);
            int i = input.read(charBuffer, bufferLength, charBuffer.length - bufferLength);
            if (-1 != i) {
                bufferLength = bufferLength + i;
            } else {
                bufferLength = -1;
            }
            bufferPos = 0;
        } else {
            bufferPos = 0;
            bufferLength = input.read(charBuffer);
        }
        // Whichever branch ran, a -1 result marks the end of input, and readChar and peekChar then
        // return -1.
        if (-1 == bufferLength) {
            endOfInput = true;
        }
    }

    /**
     * Used only to build error messages: the name for tag events, the text for TEXT, and null
     * otherwise.
     */
    private String describeType(int i) {
        if (XmlPullParser.START_TAG == i || XmlPullParser.END_TAG == i) {
            return getName();
        } else if (XmlPullParser.TEXT == i) {
            return getText();
        }
        return null;
    }

    /**
     * Space, line feed, carriage return and tab.
     */
    private boolean isWhitespaceChar(int c) {
        return 0x20 == c || 0x0A == c || 0x0D == c || 0x09 == c;
    }

    /**
     * Looks ahead without consuming anything; it refills when no more than ahead characters
     * remain, and next() looks at most one character past the current one.
     */
    private int peekChar(int ahead) throws IOException {
        if (endOfInput) {
            return -1;
        }
        if (bufferLength <= ahead) {
            fillBuffer();
            if (endOfInput) {
                return -1;
            }
        }
        return charBuffer[bufferPos + ahead];
    }

    /**
     * Consumes one character by advancing bufferPos and shrinking bufferLength.
     */
    private int readChar() throws IOException {
        if (endOfInput) {
            return -1;
        }
        if (bufferLength == 0) {
            fillBuffer();
            if (endOfInput) {
                return -1;
            }
        }
        --bufferLength;
        return charBuffer[bufferPos++];
    }

    private void parseTag() throws IOException, XmlPullParserException {
        int readed;
        // Leading whitespace before markup is skipped; reaching end of input here ends the
        // document and resets depth.
        readed = readChar();
        while (isWhitespaceChar(readed) && -1 != readed) {
            readed = readChar();
        }
        if (-1 == readed) {
            eventType = XmlPullParser.END_DOCUMENT;
            depth = 0;
            return;
        }
        // The character is not '<'.
        if (0x3C != readed) {
            // Text after an end tag, as in mixed content, is reported as TEXT up to the next '<'.
            if (XmlPullParser.END_TAG == eventType) {
                eventType = XmlPullParser.TEXT;
                textBuffer.setLength(0);
                textBuffer.append((char) readed);
                while (-1 != peekChar(0) && 0x3C != peekChar(0)) {
                    textBuffer.append((char) readChar());
                }
                unescapeTextBuffer();
            }
            // In any state other than END_TAG, the character is discarded and eventType keeps its
            // previous value.
            return;
        }

        eventType = XmlPullParser.START_TAG;
        emptyTag = false;
        textBuffer.setLength(0);
        // A '/' right after '<' makes this an end tag, which leaves depth unchanged; a start tag
        // increments it.
        if (0x2F == peekChar(0)) {
            // closing tag
            eventType = XmlPullParser.END_TAG;
            readChar();
        } else {
            ++depth;
        }
        // Collects the name and attributes up to the first '/' or '>' outside quotes. For example,
        // <Item a="1"/> collects Item a="1".
        int quote = 0;
        while (-1 != readed && (0 != quote || (0x2F != peekChar(0) && 0x3E != peekChar(0)))) {
            readed = readChar();
            if (0 != quote) {
                if (quote == readed) {
                    quote = 0;
                }
            } else if (0x27 == readed || 0x22 == readed) {
                quote = readed;
            }
            textBuffer.append((char) readed);
        }
        // End of input before the closing '/' or '>' is an error.
        if (-1 == readed) {
            throw new XmlPullParserException("unexpected EOF");
        }
        // A '/' before '>' marks an empty element such as <Item/>.
        if (0x2F == peekChar(0)) {
            emptyTag = true;
            readChar();
        }
        // read '>'
        readChar();
        // Trailing whitespace is trimmed, so "<Item >" yields the name "Item".
        while (0 < textBuffer.length() && isWhitespaceChar(textBuffer.charAt(textBuffer.length() - 1))) {
            textBuffer.setLength(textBuffer.length() - 1);
        }
        // Text that does not end in a quote is treated as having no attributes, and the name is
        // cut at the first space.
        if (0x27 != textBuffer.charAt(textBuffer.length() - 1) && 0x22 != textBuffer.charAt(textBuffer.length() - 1)) {
            // no attribute
            attributes = null;
            int index = textBuffer.toString().indexOf(0x20);
            if (-1 != index) {
                textBuffer.setLength(index);
            }
            return;
        }
        // the tag has attributes, parse them
        String tagAndAttributes = textBuffer.toString();
        // The tag name runs up to the first space; everything after it is the attribute fragment.
        int index = tagAndAttributes.indexOf(0x20);
        String attributesFragment = tagAndAttributes.substring(index + 1);
        attributes = null;

        StringBuilder name = new StringBuilder();
        StringBuilder value = new StringBuilder();
        int quotesCount = 0;
        // States: 1 reads a name, 2 reads a value, 3 means an attribute is complete, and 4 is
        // between tokens; expect_state holds the state to enter at the next token. For example,
        // a="1" b='2' yields a=1, then b=2.
        int name_value_state = 1;
        int expect_state = 2;
        for (int i = 0; i < attributesFragment.length(); ++i) {
            char c = attributesFragment.charAt(i);
            if (4 == name_value_state) {
                // between tokens
                if (0x20 == c) {
                    continue;
                } else if (0x27 == c || 0x22 == c) {
                    ++quotesCount;
                    // Two quotes in a row while a value is expected mean an empty value, as in
                    // a=""; state 3 is set, and the attribute is added on the next character or
                    // after the loop.
                    if (2 == quotesCount && 2 == expect_state) {
                        expect_state = 1;
                        name_value_state = 3;
                    }
                    continue;
                } else {
                    name_value_state = expect_state;
                }
            }
            if (1 == name_value_state) {
                // reading name
                if (0x3D == c) {
                    expect_state = 2;
                    name_value_state = 4;
                } else {
                    name.append(c);
                }
            } else if (2 == name_value_state) {
                // reading value
                if (0x27 == c || 0x22 == c) {
                    name_value_state = 3;
                    expect_state = 1;
                } else {
                    value.append(c);
                }
            }
            if (3 == name_value_state) {
                addAttribute(name.toString(), unescapeEntities(value));
                name.setLength(0);
                value.setLength(0);
                quotesCount = 0;
                name_value_state = 4;
            }
        }
        // Adds a name still pending when the fragment ends, such as an empty value in the last
        // attribute.
        if (0 != name.length()) {
            addAttribute(name.toString(), unescapeEntities(value));
        }
        // and we reset textBuf
        textBuffer.setLength(index);
        return;
    }

    /**
     * Replaces &#..; decimal and &#x..; hex references and the five predefined entities. Any other entity is
     * replaced by nothing. For example, a&#x41;&lt; becomes aA<.
     */
    private String unescapeEntities(StringBuilder xmlFragment) {
        String substituation = null;
        StringBuilder entity = new StringBuilder();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < xmlFragment.length(); ++i) {
            if (0x26 == xmlFragment.charAt(i)) {
                entity.setLength(0);
                // Each inner loop stops with i on the ';', so the outer ++i steps past it. Text
                // that is not a valid number makes Integer.parseInt throw NumberFormatException.
                if (0x23 == xmlFragment.charAt(i + 1) && 0x78 == xmlFragment.charAt(i + 2) && (i + 3) < xmlFragment.length()) {
                    // hex entitiy case
                    for (i = i + 3; i < xmlFragment.length() && 0x3B != xmlFragment.charAt(i); ++i) {
                        entity.append(xmlFragment.charAt(i));
                    }
                    result.appendCodePoint(Integer.parseInt(entity.toString(), 16));
                } else if (0x23 == xmlFragment.charAt(i + 1)) {
                    // decimal entity case
                    for (i = i + 2; i < xmlFragment.length() && 0x3B != xmlFragment.charAt(i); ++i) {
                        entity.append(xmlFragment.charAt(i));
                    }
                    result.appendCodePoint(Integer.parseInt(entity.toString()));
                } else {
                    // non hex entity case
                    for (; i < xmlFragment.length() && 0x3B != xmlFragment.charAt(i); ++i) {
                        entity.append(xmlFragment.charAt(i));
                    }
                    substituation = entity.toString();
                    if ("&lt".equals(substituation)) {
                        result.append('<');
                    } else if ("&gt".equals(substituation)) {
                        result.append('>');
                    } else if ("&amp".equals(substituation)) {
                        result.append('&');
                    } else if ("&quot".equals(substituation)) {
                        result.append('"');
                    } else if ("&apos".equals(substituation)) {
                        result.append('\'');
                    } else {
                        result.append("");
                    }
                }
            } else {
                result.append(xmlFragment.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * Decodes entities in the current text and writes the result back into textBuffer.
     */
    private void unescapeTextBuffer() {
        String text = unescapeEntities(new StringBuilder(textBuffer));
        textBuffer.setLength(0);
        textBuffer.append(text);
    }

    @Override
    public final int getAttributeCount() {
        // Per the XmlPullParser contract, -1 outside START_TAG, and 0 when the tag has no
        // attributes.
        if (XmlPullParser.START_TAG != eventType) {
            return -1;
        }
        return attributes == null ? 0 : attributes.size();
    }

    @Override
    public final String getAttributeName(int index) {
        // Valid only on START_TAG with attributes; otherwise throws IndexOutOfBoundsException.
        if (XmlPullParser.START_TAG == eventType && attributes != null && index <= attributes.size()) {
            return attributes.elementAt(index).getName2();
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final String getAttributeNamespace(int index) {
        // Attributes never carry a namespace or prefix, and every type is reported as CDATA.
        return XmlPullParser.NO_NAMESPACE;
    }

    @Override
    public final String getAttributePrefix(int index) {
        return null;
    }

    @Override
    public final String getAttributeType(int index) {
        return "CDATA";
    }

    @Override
    public final String getAttributeValue(int index) {
        if (XmlPullParser.START_TAG == eventType && attributes != null && index <= attributes.size()) {
            return attributes.elementAt(index).getValue();
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final int getColumnNumber() {
        // Positions are not tracked, so the column and the line are always -1.
        return -1;
    }

    @Override
    public final int getDepth() {
        return depth;
    }

    @Override
    public final int getEventType() {
        return eventType;
    }

    @Override
    public final boolean getFeature(String name) {
        // Only the relaxed feature is recognized; every other name reads as false.
        if (name.equals("torsavio.xml.feature.process.relaxed")) {
            return relaxed;
        }
        return false;
    }

    @Override
    public final java.lang.String getInputEncoding() {
        return inputEncoding;
    }

    @Override
    public final int getLineNumber() {
        return -1;
    }

    @Override
    public final String getName() {
        // For an END_TAG produced from an empty element, textBuffer still holds the start tag's
        // name, so both events report the same name.
        if (XmlPullParser.START_TAG == eventType ||
                XmlPullParser.END_TAG == eventType) {
            return textBuffer.toString();
        }
        return null;
    }

    @Override
    public final String getNamespace() {
        if (XmlPullParser.START_TAG == eventType ||
                XmlPullParser.END_TAG == eventType) {
            return XmlPullParser.NO_NAMESPACE;
        }
        return null;
    }

    @Override
    public final java.lang.String getNamespace(String prefix) {
        return null;
    }

    @Override
    public final int getNamespaceCount(int depth) {
        return 0;
    }

    @Override
    public final String getNamespacePrefix(int pos) {
        return null;
    }

    @Override
    public final String getNamespaceUri(int pos) {
        return null;
    }

    @Override
    public final String getPositionDescription() {
        return "";
    }

    @Override
    public final String getPrefix() {
        return null;
    }

    @Override
    public final Object getProperty(String name) {
        return null;
    }

    @Override
    public final String getText() {
        if (XmlPullParser.TEXT == eventType) {
            return textBuffer.toString();
        }
        return null;
    }

    @Override
    public final char[] getTextCharacters(int[] holderForStartAndLength) {
        // Returns a new array starting at offset 0 whose length equals the text length.
        if (XmlPullParser.TEXT == eventType) {
            holderForStartAndLength[0] = 0;
            holderForStartAndLength[1] = textBuffer.length();
            return textBuffer.toString().toCharArray();
        }
        return null;
    }

    /**
     * This method returns the value of a string attribute.
     *
     * @param namespace the namespace
     * @param name the name
     * @return The attribute value
     */
    @Override
    public final String getAttributeValue(
            String namespace,
            String name) {
        // Ignores the namespace and the current event type, searching the attributes of the most
        // recently parsed tag for the first matching name.
        if (attributes == null) {
            return null;
        } else {
            Enumeration<Attribute2> elements = attributes.elements();
            while (elements.hasMoreElements()) {
                Attribute2 attribute = elements.nextElement();
                if (attribute.getName2().equals(name)) {
                    return attribute.getValue();
                }
            }
        }
        return null;
    }

    @Override
    public final boolean isAttributeDefault(int index) {
        return false;
    }

    @Override
    public final boolean isEmptyElementTag() throws XmlPullParserException {
        if (XmlPullParser.START_TAG != eventType) {
            throw new XmlPullParserException("current element is not START_TAG");
        }
        return emptyTag;
    }

    @Override
    public final boolean isWhitespace() throws XmlPullParserException {
        if (XmlPullParser.TEXT != eventType) {
            throw new XmlPullParserException(
                    "unexpected current token: "
                            + XmlPullParser.TYPES[eventType]);
        }
        // Empty text counts as whitespace.
        if (0 == textBuffer.length()) {
            return true;
        }
        for (int i = 0; i < textBuffer.length(); ++i) {
            if (!isWhitespaceChar(textBuffer.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int next() throws IOException, XmlPullParserException {
        if (null == input) {
            throw new XmlPullParserException("no input is set");
        }
        // END_DOCUMENT is final; further calls keep returning it.
        if (XmlPullParser.END_DOCUMENT == eventType) {
            return eventType;
        }
        if (XmlPullParser.END_TAG == eventType) {
            --depth;
        }
        // After text, the next markup is parsed directly.
        if (XmlPullParser.TEXT == eventType) {
            parseTag();
        } else if (XmlPullParser.START_TAG == eventType) {
            // Closing an empty element consumes no input, and textBuffer still holds its name.
            if (emptyTag) {
                eventType = XmlPullParser.END_TAG;
                return XmlPullParser.END_TAG;
            }
            eventType = XmlPullParser.TEXT;
            textBuffer.setLength(0);
            // Any "<!" right after a start tag is read as a CDATA section, and its content is not
            // entity-decoded.
            if ((0x3C == peekChar(0)) && (0x21 == peekChar(1))) {
                // this is a CDATA case
                int readed = readChar();
                // Characters are buffered until the buffer equals "<![CDATA["; readed then holds
                // the first character of the content.
                while ((-1 != readed) && !("<![CDATA[".equals(textBuffer.toString()))) {
                    textBuffer.append((char)readed);
                    readed = readChar();
                }
                if (-1 == readed) {
                    throw new XmlPullParserException("unexpected EOF");
                }
                // reset the cut data
                textBuffer.setLength(0);
                // Stops at a '>' once the last two buffered characters are "]]"; for example,
                // <![CDATA[a<b]]> yields a<b.
                while (-1 != readed
                        && !((0x3E == readed) && (1 < textBuffer.length()) && (0x5D == textBuffer.charAt(textBuffer.length() - 1)) && (0x5D == textBuffer.charAt(textBuffer.length() - 2)))) {
                    textBuffer.append((char)readed);
                    readed = readChar();
                }
                if (-1 == readed) {
                    throw new XmlPullParserException("unexpected EOF");
                }
                // remove the "]]" at the ends
                textBuffer.setLength(textBuffer.length() - 2);
            } else {
                // normal text reading
                while ((0x3C != peekChar(0))) {
                    int readed = readChar();
                    if (-1 == readed) {
                        throw new XmlPullParserException("unexpected EOF");
                    }
                    // reading text
                    if (!(relaxed) && (0x0D == readed)) {
                        continue;
                    }
                    textBuffer.append((char)readed);
                }
                unescapeTextBuffer();
            }
            // Parsed as (relaxed and whitespace) or empty, so text between <a></a> is never
            // reported and the caller sees END_TAG next; in relaxed mode, whitespace-only text is
            // skipped the same way.
            if ((relaxed) && (isWhitespace()) || 0 == textBuffer.length()) {
                parseTag();
            }
        } else if (XmlPullParser.START_DOCUMENT == eventType) {
            // skip an XML declaration
            if ((0x3C == peekChar(0)) && (0x3F == peekChar(1))) {
                int readed = readChar();
                while ((0x3E != readed) && (-1 != readed)) {
                    readed = readChar();
                }
                if (-1 == readed) {
                    throw new XmlPullParserException("unexpected EOF");
                }
            }
            parseTag();
        } else if (XmlPullParser.END_TAG == eventType) {
            // After an end tag, whitespace is skipped before the next tag, and other text is
            // reported as TEXT.
            parseTag();
        }
        return eventType;
    }

    @Override
    public final int nextToken() {
        // Only next() is supported for moving through the input.
        throw new RuntimeException("unsupported");
    }

    @Override
    public final int nextTag() throws IOException, XmlPullParserException {
        // Skips one TEXT event whatever it contains, and throws a RuntimeException unless a
        // START_TAG or END_TAG follows.
        next();
        if (XmlPullParser.TEXT == eventType) {
            next();
        }
        if (XmlPullParser.END_TAG != eventType && XmlPullParser.START_TAG != eventType) {
            throw new RuntimeException("unexpected type, found " + XmlPullParser.TYPES[eventType] + " [" + describeType(eventType) + "] instead");
        }
        return eventType;
    }

    @Override
    public final String nextText() throws IOException, XmlPullParserException {
        if (XmlPullParser.START_TAG != eventType) {
            throw new RuntimeException("precondition (START_TAG) violated, " + XmlPullParser.TYPES[eventType] + " [" + describeType(eventType) + "] instead");
        }
        // Stays "" when the element has no text, as with <a/> or <a></a>.
        String result = "";
        next();
        if (XmlPullParser.TEXT == eventType) {
            result = getText();
            next();
        }
        if (XmlPullParser.END_TAG != eventType) {
            throw new RuntimeException("END_TAG expected, found " + XmlPullParser.TYPES[eventType] + " [" + describeType(eventType) + "] instead");
        }
        return result;
    }

    @Override
    public final void require(int type, String namespace, String name) throws XmlPullParserException {
        // A null namespace or name matches anything; only the event type is always compared.
        if (type != eventType
                || (null != namespace && !namespace.equals(getNamespace()))
                || (null != name && !name.equals(getName()))) {
            throw new XmlPullParserException(
                    "expected "
                            + XmlPullParser.TYPES[type]
                                    + " '" + name + "', but was "
                                    + XmlPullParser.TYPES[eventType]
                                    + " '" + describeType(eventType) + "'");
        }
    }

    @Override
    public final void setFeature(String name, boolean state) {
        if (name.equals("torsavio.xml.feature.process.relaxed")) {
            relaxed = state;
        }
    }

    /**
     * Resets the reading position, end-of-input flag, depth and event type; relaxed and
     * inputEncoding keep their values.
     */
    @Override
    public final void setInput(Reader in) {
        input = in;
        bufferLength = 0;
        endOfInput = false;
        bufferPos = 0;
        depth = 0;
        eventType = XmlPullParser.START_DOCUMENT;
    }

    @Override
    public final void setInput(InputStream stream, String encoding)
            throws XmlPullParserException {
        if (stream == null) {
            throw new IllegalArgumentException("input stream is null");
        }
        inputEncoding = encoding;
        InputStreamReader isr;
        try {
            // Without an encoding, InputStreamReader uses the platform default charset; an
            // unsupported name is rethrown as XmlPullParserException.
            if (encoding == null) {
                isr = new InputStreamReader(stream);
            } else {
                isr = new InputStreamReader(stream, inputEncoding);
            }
        } catch (UnsupportedEncodingException e) {
            throw new XmlPullParserException("unsupported encoding: " + e.getMessage());
        }
        setInput(isr);
    }

    @Override
    public final void setProperty(String name, Object value)
            throws XmlPullParserException {
        // No properties are supported, and getProperty returns null for every name.
        throw new XmlPullParserException("unsupported property: " + name);
    }

    /**
     * Custom entities are not stored; unescapeEntities decodes only numeric references and the
     * five predefined entities.
     */
    @Override
    public final void defineEntityReplacementText(
            String name,
            String replacement) {
    }

    /**
     * The Class Attribute2.
     */
    private static final class Attribute2 {

        /** The name. */
        private String name;

        /** The value. */
        private String value;

        /**
         * Instantiates a new attribute2.
         *
         * @param name2 the name
         * @param value the value
         */
        public Attribute2(String name2, String value) {
            this.name = name2;
            this.value = value;
        }

        /**
         * Gets the name.
         *
         * @return the name
         */
        public final String getName2() {
            return name;
        }

        /**
         * Gets the value.
         *
         * @return the value
         */
        public final String getValue() {
            return value;
        }
    }
}
