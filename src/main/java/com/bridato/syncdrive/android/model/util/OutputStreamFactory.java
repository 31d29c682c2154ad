/*
 * Wraps a raw OutputStream in a TrackingObjectOutputStream; creation may throw IOException.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.IOException;
import java.io.OutputStream;

public interface OutputStreamFactory {

    TrackingObjectOutputStream createStream(OutputStream out) throws IOException;
}
