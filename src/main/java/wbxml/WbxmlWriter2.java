package wbxml;

import com.minonia.android.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * WbxmlWriter2
 */
public final class WbxmlWriter2 {
    protected Logger logger;
    protected int currentPage;
    protected int savedCurrentPage;
    protected int tagPage;
    protected int savedTagPage;
    protected OutputStream out;

    /**
     * All output goes through writeByte or writeBytes, so byteCount always equals the bytes
     * written since construction or the last toByteArray2.
     */
    private void writeByte(int b) throws IOException {
        out.write(b);
        byteCount++;
    }

    private void writeBytes(byte[] b) throws IOException {
        out.write(b);
        byteCount += b.length;
    }

    protected int byteCount;

    /**
     * Constructs a new instance of this class and allocates memory for the given byte size.
     *
     * @param size is the amount of memory to be allocated.
     */
    public WbxmlWriter2(Logger logger, int size) {
        this.logger = logger;
        byteCount = 0;
        // -1 means no header has saved pages yet; calling restorePage before writeHeader sets both
        // pages to -1.
        savedCurrentPage = savedTagPage = -1;
        currentPage = 0;
        out = new ByteArrayOutputStream(size);
    }

    /**
     * Writes an inline string.
     * A null byte will be appended to the data before writing it to the stream.
     *
     * @param sBuffer is the string to write.
     */
    public final void writeString(String sBuffer) throws IOException {
        // 0x03 is the WBXML inline string token; the string bytes and a 0x00 terminator follow.
        writeByte(0x03);

        // sBuffer must not be null. An encoding or write failure is only logged, and the
        // terminator is still written.
        try {
            writeBytes(sBuffer.getBytes("UTF-8"));
        } catch (IOException ioe) {
            logger.e("NabCoreServices", "SYNC", ioe);
        }
        writeByte(0x00);
    }

    /**
     * Writes a tag of the current tag page holding an inline string value.
     *
     * @param tagPage tag token
     * @param value   string value
     */
    public final void writeStringTag(int tagPage, String value) {
        // The parameter named tagPage is the token; the page is the field this.tagPage.
        try {
            if (value != null) {
                writeStartTag(this.tagPage, true, tagPage);
                writeString(value);
                writeEnd();
            } else {
                // A null value writes the bare token with no content flag, giving an empty element
                // and no writeEnd.
                writeCode(this.tagPage, true, tagPage);
            }
        } catch (IOException ioe) {
            logger.e("NabCoreServices", "SYNC", ioe);
        }
    }

    /**
     * Specifies a tag by directly using its wbxml token and a
     * code page index.
     *
     * @param pageIndex   is the code page index.
     * @param writeAtPage true if the code page must be added
     * @param token       is the wbxml token.
     */
    public final void writeCode(int pageIndex, boolean writeAtPage, int token) {
        int code = WbxmlCodeTables.TokenTables.codeForToken(pageIndex, token);

        try {
            // A page switch (0x00 then the page index) is written only when the page differs. With
            // writeAtPage false, the token is written against whatever page is current.
            if (writeAtPage && currentPage != pageIndex) {
                currentPage = pageIndex;
                writeByte(0x00);
                writeByte(pageIndex);
            }

            writeByte(code);
        } catch (IOException ioe) {
            logger.e("NabCoreServices", "SYNC", ioe);
        }
    }

    /**
     * Writes an element of code page 1 holding an inline string value.
     *
     * @param writePageIndex true if the code page must be added
     * @param elementToken   element token value
     * @param value          string value
     */
    public final void writeElement(boolean writePageIndex, int elementToken, String value) {
        try {
            if (value != null) {
                // Elements written here always use code page 1.
                writeStartTag(1, writePageIndex, elementToken);
                writeString(value);
                writeEnd();
            } else {
                writeCode(1, writePageIndex, elementToken);
            }
        } catch (IOException ioe) {
            logger.e("NabCoreServices", "SYNC", ioe);
        }
    }

    /**
     * Writes a tag of the current tag page holding opaque data.
     *
     * @param data the opaque bytes to write
     */
    public final void writeOpaque(byte[] data) {
        try {
            if (data != null) {
                // Null data writes the bare token with no content flag instead.
                writeStartTag(tagPage, true, 0x0C);
                // 0xC3 is the WBXML opaque token. The byte count follows as a multi-byte integer,
                // so 300 bytes gives 0x82 0x2C before the data.
                writeByte(0xC3);
                writeMultiByteInt(data.length);
                writeBytes(data);
                writeEnd();
            } else {
                writeCode(tagPage, true, 0x0C);
            }
        } catch (IOException ioe) {
            logger.e("NabCoreServices", "SYNC", ioe);
        }
    }

    /**
     * Restores the pages saved by writeHeader.
     */
    public final void restorePage() {
        // Only one level is saved, so this restores the pages from the most recent writeHeader.
        tagPage = this.savedTagPage;
        currentPage = savedCurrentPage;
    }

    /**
     * Specifies the end of a tag.
     */
    public final void writeEnd() {
        try {
            // 0x01 closes the innermost element opened with the content flag.
            writeByte(0x01);
        } catch (IOException ioe) {
            logger.e("NabCoreServices", "SYNC", ioe);
        }
    }

    /**
     * Gets the stream as byte array and resets it.
     *
     * @return the written bytes
     */
    public final byte[] toByteArray2() {
        // The stream and byteCount are cleared so the writer can be reused. Page state is left as
        // it is.
        byte[] tmpData = ((ByteArrayOutputStream) out).toByteArray();
        ((ByteArrayOutputStream) out).reset();
        byteCount = 0;
        return tmpData;
    }

    /**
     * Writes the wbxml header.
     *
     * @param pageTableIndex is the tag page index.
     * @param token          is the xml token.
     */
    public final void writeHeader(int pageTableIndex, int token, boolean isWindows) {
        // The pages are saved so restorePage can return to them. A second writeHeader overwrites
        // the saved values.
        savedCurrentPage = currentPage;
        savedTagPage = tagPage;
        tagPage = pageTableIndex;
        currentPage = pageTableIndex;

        String publicId = null;

        if (!isWindows) {
            // These two tokens put their public id in the string table. All other tokens, and
            // every Windows header, write the token as a numeric public id.
            if (4609 == token) {
                publicId = "-//CALNEZO//DTD CalneZo 1.2//EN";
            } else if (4611 == token) {
                publicId = "-//CALNEZO//DTD DevInf 1.2//EN";
            }
        }

        try {
            // 0x02 is the version byte for WBXML 1.2.
            writeByte(0x02);

            if (publicId == null) {
                writeMultiByteInt(token);
            } else {
                // public id given as a reference into the string table
                writeMultiByteInt(0);
                writeMultiByteInt(0);
            }

            // charset UTF-8
            writeMultiByteInt(106);

            // string table length
            if (publicId == null) {
                writeMultiByteInt(0);
            } else {
                // The ids are ASCII, so the character count equals the byte count written below.
                writeMultiByteInt(publicId.length());

                // string table holding the public id
                writeBytes(publicId.getBytes());
            }
        } catch (IOException ioe) {
            logger.e("NabCoreServices", "SYNC", ioe);
        }
    }

    /**
     * Writes the startTag token, which corresponds to the hex value.
     *
     * @param pageIndex   the tag code page
     * @param writeAtPage true if the code page must be added
     * @param token       the tag token
     */
    public final void writeStartTag(int pageIndex, boolean writeAtPage, int token) {
        int code = WbxmlCodeTables.TokenTables.codeForToken(pageIndex, token);

        try {
            if (writeAtPage && currentPage != pageIndex) {
                currentPage = pageIndex;
                writeByte(0x00);
                writeByte(pageIndex);
            }

            // 0x40 marks the element as having content, so it must be closed with writeEnd.
            code |= 0x40;
            writeByte(code);
        } catch (IOException ioe) {
            logger.e("NabCoreServices", "SYNC", ioe);
        }
    }

    /**
     * Specifies an integer value encoded as mbi.
     *
     * @param value is the int value.
     */
    public final void writeMultiByteInt(int value) throws IOException {
        // value must not be negative, because the arithmetic shift never reaches zero and would
        // overrun the 5 bytes. Five 7-bit groups cover 32 bits.
        int i = 0;
        byte[] bOut = new byte[5]; // One byte contains 7 bits

        while (true) {
            bOut[i++] = (byte) (value & 0x7F);
            value >>= 7;

            if (value == 0) {
                break;
            }
        }

        // Groups are written most significant first, and every byte but the last has 0x80 set. For
        // example, 300 is written as 0x82 0x2C.
        while (i > 1) {
            writeByte(bOut[--i] | 0x80);
        }
        writeByte(bOut[0]);
    }

    /**
     * Writes the specified code in the current tag page.
     *
     * @param code is the code value.
     */
    public final void writeCodeInCurrentPage(int code) {
        writeCode(this.tagPage, true, code);
    }

    /**
     * Specifies the end of a tag.
     *
     * @param code is ignored.
     */
    public final void writeEndTag(int code) {
        // An end tag carries no token, so code is not used.
        writeEnd();
    }

    /**
     * Specifies a tag by using its wbxml token and the
     * current tag page.
     *
     * @param token is the wbxml token.
     */
    public final void writeStartTagInCurrentPage(int token) {
        writeStartTag(tagPage, true, token);
    }
}
