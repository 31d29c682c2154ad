/*
 * Splits a dot-separated path into tokens, and a dot preceded by a backslash stays inside its
 * token. A cursor in tokenStart and tokenEnd tracks the current token. hasMoreElements moves the
 * cursor to the next token, while nextElement reads the current token without moving it. So each
 * nextElement call must follow a hasMoreElements call.
 */
package com.minonia.nab.vox.sync.pim;

import com.minonia.android.util.Logger;

import java.util.Enumeration;

public final class DotPathEnumeration implements Enumeration {
    protected Logger logger;
    private String text;
    private int tokenStart;
    private int tokenEnd;


    public DotPathEnumeration(Logger logger, String text) {
        this.logger = logger;
        this.text = text;
        this.tokenStart = 0;
        this.tokenEnd = -1;
    }

    /**
     * Counts by advancing until the end, then resets the cursor to the start; an empty string
     * counts 0.
     */
    public final int countElements() {
        int cnt = 0;
        while (this.hasMoreElements()) {
            cnt++;
        }
        this.tokenStart = 0;
        this.tokenEnd = -1;
        return cnt;
    }

    public final String currentToken() {
        String str = null;
        if ((this.hasMoreElements()) && (this.text != null) && (this.tokenStart != this.tokenEnd)) {
            str = this.text.substring(this.tokenStart, this.tokenEnd);
        }
        return str;
    }

    @Override
    public final boolean hasMoreElements() {
        if ((this.text != null) && (this.tokenEnd < this.text.length())) {
            if (this.tokenEnd != -1) {
                this.tokenStart = (this.tokenEnd + 1);
            }
            this.tokenEnd = this.text.indexOf(".", this.tokenStart);
            // a dot escaped with a backslash does not end the token
            while ((this.tokenEnd > 0) && (this.text.charAt(this.tokenEnd - 1) == '\\')) {
                // Example: in "a\.b.c" the dot at index 2 is escaped, so the search resumes and
                // the first token is "a\.b" with the backslash kept, then "c".
                this.tokenEnd = this.text.indexOf(".", this.tokenEnd + 1);
            }
            if (this.tokenEnd != -1) {
                return true;
            }
            // A trailing dot yields no empty final token, while two adjacent dots give an empty
            // span that nextElement returns as null.
            if (this.tokenStart != this.text.length()) {
                this.tokenEnd = this.text.length();
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object nextElement() {
        String elem = null;
        if ((this.text != null) && (this.tokenStart != this.tokenEnd)) {
            elem = this.text.substring(this.tokenStart, this.tokenEnd);
        }
        return elem;
    }

}
