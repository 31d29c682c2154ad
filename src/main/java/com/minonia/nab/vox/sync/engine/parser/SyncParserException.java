package com.minonia.nab.vox.sync.engine.parser;

import wbxml.IndexPair;

/**
 * This class represents an exception thrown in a sync component.
 */
public class SyncParserException extends Exception {

    /**
     * A fixed serial version keeps serialized instances readable while the field layout stays the
     * same.
     */
    private static final long serialVersionUID = 1L;

    // ---------------------------------------------------------- Public fields

    /** Quota exceeded exception. */
    public static final int QUOTA_EXCEEDED = 0x01;

    /** Item not supported exception. */
    public static final int ITEM_NOT_SUPPORTED = 0x02;

    /** Id not found exception. */
    public static final int ID_NOT_FOUND = 0x03;

    /** Data base not found exception. */
    public static final int DATA_BASE_NOT_FOUND = 0x04;

    /** Authentication Failed exception. */
    public static final int AUTHENTICATION_FAILED = 0x05;

    /** System Failure exception. */
    public static final int SYSTEM = 0x06;

    /** Buffer overflow exception. */
    public static final int BUFFER_OVERFLOW = 0x07;

    /** Buffer not initialized exception. */
    public static final int BUFFER_NOT_INITIALIZED = 0x08;

    /** Source LOC URI missing exception. */
    public static final int SOURCE_LOC_URI_MISSING = 0x09;

    /** Source parent LOC URI missing exception. */
    public static final int SOURCE_PARENT_LOC_URI_MISSING = 0x0A;

    /** Encoding missing exception. */
    public static final int ENCODING_MISSING = 0x0B;

    /** Invalid format exception. */
    public static final int INVALID_FORMAT = 0x0C;

    // -------------------------------------------------------------- Methods

    /** Creates a new instance of <i>SyncParserException</i> with a given type. */
    public SyncParserException(int _exceptionType) {
        // The integer parameter stays 0 here and in the next constructor; only the IndexPair
        // constructor sets it.
        super();
        this._exceptionType = _exceptionType;
    }

    /**
     * Creates a new instance of <i>SyncParserException</i> with a given message and type.
     */
    public SyncParserException(int _exceptionType, String message) {
        super(message);
        this._exceptionType = _exceptionType;
    }

    /**
     * Creates a new instance of <i>SyncParserException</i> representing a buffer
     * overflow.
     *
     * @param pair the index pair whose difference is kept as integer parameter
     */
    public SyncParserException(IndexPair pair) {
        // The type is always BUFFER_OVERFLOW; a null pair throws NullPointerException when its
        // fields are read.
        super("Buffer overflow");
        this._exceptionType = BUFFER_OVERFLOW;
        // Stores start minus end, so start 10 and end 4 give 6.
        this._intParameter = pair.start - pair.end;
    }


    /**
     * Gets the type of the exception, i.e. one of the public fields.
     *
     * @return the type of the exception
     */
    public int getExceptionType() {
        // Returns the value given at construction; nothing restricts it to the constants above.
        return this._exceptionType;
    }

    /**
     * Gets the integer parameter according to the type of the exception.
     *
     * @return the integer value of the parameter
     */
    public int getIntParameter() {
        // Is 0 unless the exception was built from an IndexPair.
        return this._intParameter;
    }

    /** The type of the exception. */
    private int _exceptionType;
    /**
     * The integer parameter that gives more information about the exception
     * conditions.
     */
    private int _intParameter;
}
