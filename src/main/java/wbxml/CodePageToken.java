/*
 * Pairs a public identifier number with the code page that parsing starts on when the identifier
 * matches.
 */
package wbxml;

public final class CodePageToken {

    public CodePageToken(int publicId, int codePage) {
        this.publicId = publicId;
        this.codePage = codePage;
    }

    public int publicId;

    public int codePage;
}
