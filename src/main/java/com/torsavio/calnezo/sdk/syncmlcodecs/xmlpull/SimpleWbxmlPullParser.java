package com.torsavio.calnezo.sdk.syncmlcodecs.xmlpull;

import com.torsavio.calnezo.sdk.xmlpull.WbxmlPullParser;

/**
 * Simple extension of {@link WbxmlPullParser}.
 */
public class SimpleWbxmlPullParser extends WbxmlPullParser {
}
