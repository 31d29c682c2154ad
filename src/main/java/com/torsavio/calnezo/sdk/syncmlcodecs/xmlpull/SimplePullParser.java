package com.torsavio.calnezo.sdk.syncmlcodecs.xmlpull;

import com.torsavio.calnezo.sdk.xmlpull.XmlPullReader;

/**
 * Simple extension of {@link XmlPullReader}.
 */
public class SimplePullParser extends XmlPullReader {
}
