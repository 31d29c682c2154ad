/*
 * A final class with no members and no behavior.
 */
package com.minonia.syncdrive.android.image.util;

public final class ImageUtils {
}
