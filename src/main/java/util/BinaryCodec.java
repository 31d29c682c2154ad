package util;

import java.util.Base64;

/**
 * Base64 for binary vCard values (photos): the encoded form goes on the property line, and the
 * decoder ignores the line breaks a folded value carries.
 */
public final class BinaryCodec {

    private BinaryCodec() {
    }

    /** The base64 form of the bytes, or null for null input. */
    public static byte[] encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.getEncoder().encode(data);
    }

    /** The bytes of a base64 value, or null when the input is null or not base64. */
    public static byte[] decode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
