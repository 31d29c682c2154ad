package app.vcard;

/**
 * Flag bits: 1 = quoted-printable encoding, 2 = UTF-8 charset, 4 = base64 encoding.
 */
public final class VCardParameters {
    /**
     * Bit mask of the 1, 2 and 4 flags listed above; flags are only ever added, never cleared.
     */
    private int flags;

    // Starts with only the quoted-printable flag set; the argument is not used.
    public VCardParameters(int ignored) {
        flags = 1;
    }

    public VCardParameters() {
        flags = 0;
    }

    /**
     * True if any bit of the given mask is set, not only when all are.
     */
    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    /**
     * Parameters come out in bit order, so flags 1 and 4 together give two ENCODING parameters,
     * and no flags give an empty string.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        if ((flags & 1) != 0) {
            result.append(";ENCODING=QUOTED-PRINTABLE");
        }
        if ((flags & 2) != 0) {
            result.append(";CHARSET=UTF-8");
        }
        if ((flags & 4) != 0) {
            result.append(";ENCODING=BASE64");
        }
        return result.toString();
    }
}
