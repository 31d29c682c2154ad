package com.torsavio.android.sync.glue.utils;

/**
 * Marker of the contacts and groups DAOs that deal with the device's contact accounts. The DAOs
 * implement it; no constant of it is read.
 */
public interface AccountConstants {
}
