package com.torsavio.calnezo.sdk.xmlpull;

/**
 * 
 * Base class holding the code table used for WBXML.
 *
 */
abstract class WbxmlDecoderBase {
    /**
     * Bit masks selecting the 7-bit groups of a 32-bit value, highest first.
     */
    static final int[] tagMasks = {
        -268435456, 
        266338304, 
        2080768, 
        16256, 
        127
    }; 

    /**
     * Supplies all token and tag-name lookups for subclasses.
     */
    protected WbxmlCodeTable codeTable; // calnezo codes
}
