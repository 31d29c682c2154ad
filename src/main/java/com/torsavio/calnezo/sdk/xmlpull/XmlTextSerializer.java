/*
 * Writes XML as text through a Writer, leaving a start tag's closing '>' pending in tagOpen so
 * attribute() can still append to it and endTag() can close an empty element with '/>'. startTag
 * pushes each name onto names and any non-null namespace onto namespaces, and endTag pops them, so
 * endTag must get a non-null namespace exactly when its startTag did. setOutput must run first,
 * since it creates both stacks.
 */
package com.torsavio.calnezo.sdk.xmlpull;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Objects;
import java.util.Stack;

import org.xmlpull.v1.XmlSerializer;

public class XmlTextSerializer implements XmlSerializer
{
    /**
     * True from startTag until the next call that writes content or ends the tag.
     */
    private boolean tagOpen;
    private Writer writer;
    private Stack<String> namespaces;
    private int depth;
    private Stack<String> names;
    /**
     * Relaxed mode skips the control character checks in attribute() and text().
     */
    private boolean relaxed;
    /**
     * When set, startDocument writes no XML declaration.
     */
    private boolean noPrologue;

    /**
     * Only valid right after startTag, while tagOpen holds; the namespace argument is ignored, and
     * unless relaxed, values containing char 8 or char 0 are rejected.
     */
    public final XmlSerializer attribute(final String s, final String str, final String s2) throws IOException {
        if (!this.relaxed && -1 != s2.indexOf(8)) {
            throw new IllegalArgumentException("invalid characters in value");
        }
        if (!this.relaxed && -1 != s2.indexOf(0)) {
            throw new IllegalArgumentException("invalid characters in value");
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s2.length(); ++i) {
            // Each listed character becomes a hex reference, so '<' is written as &#x3c; because
            // 60 is 3c in base 16; the apostrophe must be escaped because the value is wrapped in
            // single quotes.
            if (-1 != "\r\n\t'\"&<>".indexOf(s2.charAt(i))) {
                sb.append("&#x");
                sb.append(Integer.toString(s2.charAt(i), 16));
                sb.append(";");
            }
            else {
                sb.append(s2.charAt(i));
            }
        }
        this.writer.write(32);
        this.writer.write(str);
        this.writer.write("='");
        this.writer.write(sb.toString());
        this.writer.write(39);
        return this;
    }

    public final void cdsect(final String s) throws IOException {
        // Written as it stands: text() would escape the section's markup.
        if (this.tagOpen) {
            // A pending start tag is closed before the section is written.
            this.writer.write(62);
        }
        this.tagOpen = false;
        this.writer.write("<![CDATA[" + s + "]]>");
    }

    public final void comment(final String s) {
    }

    public final void docdecl(final String s) {
    }

    public final void endDocument() throws IOException {
        this.flush();
    }

    /**
     * If no content followed startTag, the element closes as '/>' and the name argument is not
     * written; otherwise it closes with the given name.
     */
    public final XmlSerializer endTag(final String str, final String s) throws IOException {
        if (this.tagOpen) {
            this.writer.write("/>");
            this.tagOpen = false;
        }
        else {
            this.writer.write("</");
            this.writer.write(s);
            this.writer.write(62);
        }
        --this.depth;
        this.names.pop();
        if (str != null) {
            this.namespaces.pop();
        }
        return this;
    }

    public final void entityRef(final String s) {
    }

    public final void flush() throws IOException {
        this.writer.flush();
    }

    public final int getDepth() {
        return this.depth;
    }

    /**
     * Only relaxed and no-prologue are reported; any other name yields false.
     */
    public final boolean getFeature(final String s) {
        if (s.equals("torsavio.xml.feature.process.relaxed")) {
            return this.relaxed;
        }
        return s.equals("torsavio.xml.feature.no.prologue") && this.noPrologue;
    }

    public final String getName() {
        if (this.names.isEmpty()) {
            return null;
        }
        return this.names.peek();
    }

    public final String getNamespace() {
        if (this.namespaces.isEmpty()) {
            return null;
        }
        return this.namespaces.peek();
    }

    public final String getPrefix(final String s, final boolean b) {
        return null;
    }

    public final Object getProperty(final String s) {
        return null;
    }

    public final void ignorableWhitespace(final String s) {
    }

    public final void processingInstruction(final String s) {
    }

    /**
     * The boolean goes to whichever of the two supported features is named; any other name throws.
     */
    public final void setFeature(final String s, final boolean relaxed) {
        Objects.requireNonNull(s);
        if (s.equals("torsavio.xml.feature.no.prologue")) {
            this.noPrologue = relaxed;
        }
        else {
            if (!s.equals("torsavio.xml.feature.process.relaxed")) {
                throw new IllegalArgumentException("unsupported feature: " + s);
            }
            this.relaxed = relaxed;
        }
    }

    /**
     * A null encoding uses OutputStreamWriter's default charset; an unknown name surfaces as
     * IllegalArgumentException.
     */
    public final void setOutput(final OutputStream outputStream, final String s) {
        if (outputStream == null) {
            throw new IllegalArgumentException("output stream is null");
        }
        try {
            this.setOutput((s == null) ? new OutputStreamWriter(outputStream) : new OutputStreamWriter(outputStream, s));
        }
        catch (UnsupportedEncodingException ex) {
            throw new IllegalArgumentException("unsupported encoding: " + ex.getMessage());
        }
    }

    public final void setPrefix(final String s, final String s2) {
    }

    public final void setProperty(final String str, final Object o) {
        throw new IllegalArgumentException("unsupported property: " + str);
    }

    /**
     * The standalone argument is ignored; the encoding is written as given and is not checked
     * against the writer's charset.
     */
    public final void startDocument(final String str, final Boolean b) throws IOException {
        if (!this.noPrologue) {
            this.writer.write("<?xml version=\"1.0\"");
            if (str != null) {
                this.writer.write(" encoding=\"");
                this.writer.write(str);
                this.writer.write("\"");
            }
            this.writer.write("?>");
        }
    }

    /**
     * A non-null namespace is written, unescaped, as a default xmlns declaration on this tag.
     */
    public final XmlSerializer startTag(final String s, final String str) throws IOException {
        if (this.tagOpen) {
            this.writer.write(62);
        }
        this.writer.write(60);
        this.writer.write(str);
        this.tagOpen = true;
        if (s != null) {
            this.writer.write(" xmlns='");
            this.writer.write(s);
            this.writer.write(39);
        }
        ++this.depth;
        this.names.push(str);
        if (s != null) {
            this.namespaces.push(s);
        }
        return this;
    }

    public final XmlSerializer text(final String s) throws IOException {
        if (this.tagOpen) {
            this.writer.write(62);
        }
        this.tagOpen = false;
        // The pending tag is already closed when a NUL character is rejected here.
        if (!this.relaxed && -1 != s.indexOf(0)) {
            throw new IllegalArgumentException("invalid characters in text");
        }
        // Markup characters are written as character references, as in attribute().
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); ++i) {
            // For example '&' becomes &#x26;; quotes and line breaks pass through as they are,
            // unlike in attribute values.
            if (-1 != "&<>".indexOf(s.charAt(i))) {
                sb.append("&#x");
                sb.append(Integer.toString(s.charAt(i), 16));
                sb.append(";");
            }
            else {
                sb.append(s.charAt(i));
            }
        }
        this.writer.write(sb.toString());
        return this;
    }

    public final XmlSerializer text(final char[] array, final int n, final int n2) throws IOException {
        return this.text(new String(array, n, n2));
    }

    /**
     * Clears tag state and creates fresh stacks, so one instance can be reused for a new output.
     */
    public final void setOutput(final Writer writer) {
        this.writer = writer;
        this.tagOpen = false;
        this.depth = 0;
        this.names = new Stack<String>();
        this.namespaces = new Stack<String>();
    }
}
