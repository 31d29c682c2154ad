/*
 * Holds the weak references that TrackedFileOutputStream adds and removes.
 */
package app.io.tracked;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

public final class OpenStreamRegistry {

    final List<WeakReference<OutputStream>> streams = com.elsadex.libs.spa.a_2.a();
}
