package wbxml;

import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Base class for WBXML element parsers.
 */
public abstract class WbxmlParserBase {
    protected Logger logger;

    /**
     * The token of the last element
     */
    protected int lastToken;

    /**
     * Parser history stack
     */
    protected Stack<ParseFrame> frames;

    /**
     * The parse frame of the parser's current position
     */
    protected ParseFrame current;

    public WbxmlParserBase(Logger logger) {
        this.logger = logger;
        this.lastToken = 0;
        this.frames = new Stack<ParseFrame>();
        // Stays null until the root element starts.
        this.current = null;
    }

    /**
     * An object being parsed, its tag and the child objects collected for it.
     */
    public static final class ParseFrame {

        protected ArrayList<Object> children;

        public Object value;

        public int tag;

        public ParseFrame(Object object, int tag) {
            this.children = new ArrayList<Object>();
            this.value = object;
            this.tag = tag;
        }

    }
}
