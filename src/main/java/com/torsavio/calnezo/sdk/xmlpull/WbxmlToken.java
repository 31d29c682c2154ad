package com.torsavio.calnezo.sdk.xmlpull;

/**
 * One code-table entry: tag id, one-byte WBXML token, code page and tag name.
 */
public final class WbxmlToken
{
    protected int   tagId;   // xml tag id
    protected byte  token;   // short WBXML code
    protected byte  page;    // code page id for token
    protected String name;    // xml tag name
    protected boolean extended;// flag is this a extended token
    
    public WbxmlToken(
            final int   id,
            final int   code,
            final String name,
            final int   cp)
    {
        // Tokens are not extended unless stated.
        this(id, code, name, cp, false);
    }
    
    public WbxmlToken(
            final int   id,
            final int   code,
            final String name,
            final int   cp,
            final boolean isExt) 
    {
        tagId = id;
        // Only the low 8 bits are kept, so 0x105 becomes 0x05.
        token = (byte)code;
        page = (byte)cp;
        this.name = name;
        extended = isExt;
    }
    
}
