package com.torsavio.calnezo.sdk.xmlpull;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Serializer that can also write raw bytes.
 */
public interface WbxmlSerializer extends XmlSerializer 
{
    /**
     * Writes data unchanged and returns a serializer, following the chaining style of
     * XmlSerializer.
     */
    WbxmlSerializer writeBytes( final byte[]   data )
    throws IOException;
    
}
