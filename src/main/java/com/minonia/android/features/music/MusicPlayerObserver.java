/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.minonia.android.features.music;

public interface MusicPlayerObserver {
}
