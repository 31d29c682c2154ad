/*
 * Empty class with no state or methods; instances carry only identity.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

public final class ThumbnailCacheKeys {
}
