package com.torsavio.calnezo.sdk.xmlpull;

import org.xmlpull.v1.XmlPullParser;

/**
 * Pull parser that also gives access to raw bytes.
 */
public interface WbxmlPullParser2 extends XmlPullParser 
{
    /**
     * Exposes the raw bytes alongside the normal pull events.
     */
    byte[] getBufferBytes();
}
