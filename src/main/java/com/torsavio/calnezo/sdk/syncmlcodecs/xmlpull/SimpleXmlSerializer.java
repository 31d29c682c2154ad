package com.torsavio.calnezo.sdk.syncmlcodecs.xmlpull;

import com.torsavio.calnezo.sdk.xmlpull.XmlTextSerializer;

/**
 * Simple extension of {@link XmlTextSerializer}.
 */
public class SimpleXmlSerializer extends XmlTextSerializer {
}
