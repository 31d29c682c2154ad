package com.torsavio.calnezo.sdk.syncmlcodecs.xmlpull;

import com.torsavio.calnezo.sdk.xmlpull.AbstractWbxmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;

import org.xmlpull.v1.XmlSerializer;

/**
 * SimpleWbxmlSerializer is an extension of {@link AbstractWbxmlSerializer}, which
 * creates WBXML serialized output.
 */
public class SimpleWbxmlSerializer extends AbstractWbxmlSerializer {

    /**
     * Non-null only while the element with tag code 201 on code page 2 is being written.
     * outerWriter holds the writer to restore afterwards.
     */
    private ByteArrayOutputStream metaBuffer;

    private Writer outerWriter;

    /** Stored code page. */
    private byte savedCodePage;

    /** Current tag name */
    private String currentTagName;

    /**
     * Ends tag.
     *
     * @exception java.lang.IOException
     */
    @Override
    public final XmlSerializer endTag(String ns, String name) throws IOException {
        // Write element close - </>
        if (!endImplicit) {
            writer.write(1);
        }
        endImplicit = false;
        // Buffering ends when the buffered element's name closes. Its own end byte, written above,
        // has already gone into the buffer.
        if (metaBuffer != null && name.equals(codeTable.getTagName(201))) {
            // The writer is restored first so the opaque block goes to the outer stream. Nulling
            // the buffer lets a later element be buffered again.
            writer = outerWriter;
            byte[] byteArray = metaBuffer.toByteArray();
            metaBuffer = null;
            outerWriter = null;

            // Write the buffered element as opaque data holding a DevInf WBXML document
            writer.write(195);
            // The length includes the 34-byte header written below
            writeLength(34 + byteArray.length);
            // These 5 bytes plus the 24 + 1 + 4 id characters make up the 34 counted above.
            writer.write(2);
            writer.write(0);
            writer.write(0);
            writer.write(106);
            writer.write(29);
            writer.write("-//CALNEZO//DTD DevInf 1.");
            // Version digit: version 1 writes '1', so the id ends in 1.1//EN. A single digit needs
            // a version from 0 to 9.
            writer.write((char)codeTable.getCalneZoVersion() + 0x30);
            writer.write("//EN");
            for (byte b : byteArray) {
                writer.write(b);
            }
        }
        // If restoring saved code page
        if (name.equals(currentTagName)) {
            codePage = savedCodePage;
            currentTagName = null;
        }
        return this;
    }

    @Override
    public final void setOutput(Writer writer) {
        super.setOutput(writer);
        // Per-output state is cleared so a new output starts with no buffering and no tracked tag.
        metaBuffer = null;
        savedCodePage = codePage;
        currentTagName = null;
    }

    /**
     * Starts document.
     *
     * @exception java.lang.IOException
     */
    @Override
    public final void startDocument(String encoding, Boolean standalone) throws IOException {
        // Write the WBXML header followed by the public id string table
        writer.write(2);
        writer.write(0);
        writer.write(0);
        writer.write(106);
        writer.write(29);
        writer.write("-//CALNEZO//DTD CalneZo 1.");
        // Same digit rule as in endTag: version 1 gives the id ending 1.1//EN.
        writer.write((char)codeTable.getCalneZoVersion() + 0x30);
        writer.write("//EN");
    }

    /**
     * Starts tag.
     *
     * @exception java.lang.IOException
     */
    @Override
    public final XmlSerializer startTag(String ns, String name) throws IOException {
        // Page bytes are written only for a namespaced tag or when no tag is tracked. Other nested
        // tags keep the current page.
        if(ns != null || currentTagName == null){
            savedCodePage = codePage;
            currentTagName = name;

            // Write elements
            if (ns != null) {
                codePage = codeTable.getNamespaceCode(ns);
            }
            // Buffering never nests, so only one element is held at a time, and no page bytes are
            // written before it.
            if (metaBuffer == null && 2 == codePage && name.equals(codeTable.getTagName(201))) {
                // Buffer this element; it is written as opaque data when it ends
                outerWriter = writer;
                metaBuffer = new ByteArrayOutputStream();
                writer = new StreamWriter(metaBuffer);
            } else {
                writer.write(0);
                writer.write(codePage);
            }

        }
        super.startTag(ns, name);
        return this;
    }
}
