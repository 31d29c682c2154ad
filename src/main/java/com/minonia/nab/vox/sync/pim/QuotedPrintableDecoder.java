/*
 * Decodes quoted-printable bytes in input from offset up to but not including limit: each "=" plus
 * two hex digits becomes one byte, and other bytes are copied.
 */
package com.minonia.nab.vox.sync.pim;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;

import java.io.ByteArrayOutputStream;

public final class QuotedPrintableDecoder {
    public final byte[] decode(Logger logger, byte[] input, int offset, int limit) {
        // A null array or an empty range returns null rather than an empty array.
        if (input == null || limit <= offset) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i = offset;
        while (i < limit) {
            byte b = input[i];
            if (b == 0x3d) {
                // '=' starts an escape of two characters; "=\r" is a soft line break
                int next = i + 2;
                if (next < limit) {
                    i++;
                    // For "=41" the byte is 4 shifted left by four plus 1, giving 0x41; for
                    // "=\r\n" nothing is written and i ends past the "\n".
                    if (input[i] != 0x0d) {
                        byte b1 = (byte) (hexDigitValue(input[i]) << 4);
                        baos.write((byte) (b1 + hexDigitValue(input[next])));
                    }
                } else {
                    // An "=" with fewer than two bytes before limit is dropped together with its
                    // remaining byte, and decoding stops.
                    CoreConfig.SyncProductName syncProductName = CoreConfig.syncProductName;
                    logger.d("NabCoreServices", "SYNC - Error in QP format!!! => Throws exception TODO");
                }
                i = next;
            } else {
                baos.write(b);
            }
            i++;
        }
        return baos.toByteArray();
    }

    private byte hexDigitValue(byte h) {
        // Digits and hex letters in either case map to 0 through 15, and any other byte maps to 0.
        int code = 0;
        if ((h >= 48) && (h <= 57)) {
            code = h - 48;
        }
        if ((h >= 97) && (h <= 102)) {
            code = h - 97 + 10;
        }
        if ((h >= 65) && (h <= 70)) {
            code = h - 65 + 10;
        }
        return (byte) code;
    }
}
