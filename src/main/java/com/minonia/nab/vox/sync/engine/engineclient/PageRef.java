/*
 * Mutable holder for a single page key string, without behavior.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

public final class PageRef {
    public  String pageKey;
}
