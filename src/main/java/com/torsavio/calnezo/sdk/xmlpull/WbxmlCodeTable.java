/*
 * Two-way lookup tables between XML tag ids, tag names, one-byte WBXML token codes and namespace
 * URIs, split over code pages 0, 1 and 2. Subclasses create the tables and register entries
 * through addToken, which files each WbxmlToken by tag id, token code and name in its page's
 * tables and records extended tokens. Lookups then map a token code plus namespace code to a name,
 * a tag id to a name or page, and a page to its URI and back.
 */
package com.torsavio.calnezo.sdk.xmlpull;

import java.util.Hashtable;

public abstract class WbxmlCodeTable
{
    /**
     * Keyed by Integer tag id. Neither these nor the other tables are created in this class, so
     * they must be assigned before addToken or any lookup runs.
     */
    protected Hashtable<Object, WbxmlToken> page0Tags; // elements by tag
    protected Hashtable<Object, WbxmlToken> page1Tags; // elements by tag
    protected Hashtable<Object, WbxmlToken> page2Tags; // elements by tag
    
    protected Hashtable<Object, WbxmlToken> page0ByName; // elements by name
    protected Hashtable<Object, WbxmlToken> page1ByName; // elements by name
    protected Hashtable<Object, WbxmlToken> page2ByName; // elements by name
    
    /**
     * Keyed by the Byte token code, so a lookup must pass a boxed byte; an Integer with the same
     * value finds nothing.
     */
    protected Hashtable<Object, WbxmlToken> namespace0ByCode; // by token id
    protected Hashtable<Object, WbxmlToken> namespace1ByCode; // by token id
    protected Hashtable<Object, WbxmlToken> namespace2ByCode; // by token id
    
    /**
     * Keys are page * 256 + token. Only the presence of a key matters; the stored value is an
     * empty string.
     */
    protected Hashtable extendedTokens; // for testing if a token is a extension
    
    protected int calneZoVersion;
    
    public final String getTokenName( 
            final byte  tokenId,
            final byte  namespaceCode
            ) 
    {
        Hashtable<Object, WbxmlToken> map = null;
        switch(namespaceCode) {
            case 0:
                map = namespace0ByCode;
                break;
            case 1:
                map = namespace1ByCode;
                break;
            case 2:
                map = namespace2ByCode;
                break;
            default:
                throw new IllegalArgumentException("invalid name space");
        }
        
        final WbxmlToken token = map.get(tokenId);
        if (token == null) {
            throw new IllegalArgumentException("unknown code [0x" + Integer.toHexString(tokenId) + "] for name space [" + namespaceCode + "]");
        }
        
        return token.name;
    }
    
    /**
     * The table is chosen by id range, not by a stored page: below 100 is page 0 (negatives
     * included), below 200 is page 1, below 300 is page 2. For example, id 150 reads page1Tags,
     * and 300 or more throws.
     */
    public final String getTagName( final int  tagId) 
    {
        if (100 > tagId) {
            return page0Tags.get(tagId).name;
        }
        
        if (200 > tagId) {
            return page1Tags.get(tagId).name;
        }
        
        if (300 > tagId) {
            return page2Tags.get(tagId).name;
        }
        
        throw new IllegalArgumentException("invalid tag");
    }
    
    public final byte getTagPage( final int  tagId) 
    {
        if (100 > tagId) {
            return page0Tags.get(tagId).page;
        }
        
        if (200 > tagId) {
            return page1Tags.get(tagId).page;
        }
        
        if (300 > tagId) {
            return page2Tags.get(tagId).page;
        }
        
        throw new IllegalArgumentException("invalid tag");
    }
    
    public final String getNamespaceUri(byte namespaceCode) {
        switch(namespaceCode) {
            case 0:
                // The version is appended as a suffix, so calneZoVersion 2 gives
                // "CALNEZO:CALNEZO1.2".
                return new StringBuilder("CALNEZO:CALNEZO1.").append(calneZoVersion).toString();
            case 1:
                return "calnezo:metinf";
            case 2:
                return "calnezo:devinf";
            default:
                throw new IllegalArgumentException("invalid name space");
        }
    }
    
    /**
     * Inverse of getNamespaceUri. The page 0 URI is rebuilt from the current calneZoVersion, so a
     * URI for another version falls through to the exception, and a null uri throws
     * NullPointerException.
     */
    public final byte getNamespaceCode(final String uri) {
        if (uri.equals(new StringBuilder("CALNEZO:CALNEZO1.").append(calneZoVersion).toString())){
            return 0;
        }
        
        if ("calnezo:metinf".equals(uri)) {
            return 1;
        }
        
        if ("calnezo:devinf".equals(uri)) {
            return 2;
        }
        
        throw new IllegalArgumentException("unknown name space: " + uri);
    }
    
    /**
     * The token's page selects all three tables; a page outside 0 to 2 throws before any table is
     * changed.
     */
    protected final void addToken(final WbxmlToken  tki)
    {
        Hashtable<Object, WbxmlToken> tagsTable;
        Hashtable<Object, WbxmlToken> nameTable;
        Hashtable<Object, WbxmlToken> nsTable;
        
        switch(tki.page) {
            case 0:
                tagsTable = page0Tags;
                nameTable = page0ByName;
                nsTable = namespace0ByCode;
                break;
            case 1:
                tagsTable = page1Tags;
                nameTable = page1ByName;
                nsTable = namespace1ByCode;
                break;
            case 2:
                tagsTable = page2Tags;
                nameTable = page2ByName;
                nsTable = namespace2ByCode;
                break;
            default:
                throw new IllegalArgumentException("invalid tag");
        }
        
        putUnique(tagsTable, tki.tagId, tki);
        putUnique(nsTable, tki.token, tki);
        putUnique(nameTable, tki.name, tki);
        
        if (tki.extended) {
            // The token is a signed byte, so page 1 with code 0x85, stored as -123, gives key 256
            // - 123 = 133.
            extendedTokens.put(tki.page * 256 + tki.token, "");
        }
    }
    
    /**
     * A second token with the same tag id, code or name on one page throws here instead of
     * replacing the first.
     */
    protected final void putUnique(
            final Hashtable<Object, WbxmlToken> table,
            final Object key,
            final WbxmlToken value
            ) 
    {
        if (table.containsKey(key)) {
            throw new IllegalArgumentException("table already has key " + key);
        }
        
        table.put(key, value);
    }
    
    public final int getCalneZoVersion() {
        return calneZoVersion;
    }
    
    /**
     * addToken files each token in its own page's tables, so an id found below 100 always resolves
     * to the versioned page 0 URI.
     */
    public final String getTagNamespaceUri( final int  tagId) 
    {
        return getNamespaceUri(getTagPage(tagId));
    }
    
}
