/*
 * Holds weak references to TrackedRandomAccessFile objects without keeping them strongly
 * reachable.
 */
package com.bridato.syncdrive.android.model.util;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ObserverRegistry {

    List<WeakReference<TrackedRandomAccessFile>> listeners = com.elsadex.libs.spa.a_2.a();
}
