package app.io;

import java.io.BufferedReader;
import java.io.Reader;

/**
 * A buffered reader that content lines are read from, one line (and its folded continuations) at a
 * time.
 */
public class LineBufferedReader extends BufferedReader {

    public LineBufferedReader(Reader in) {
        super(in);
    }
}
