// Stand-in (stubs/): the Java side of the gomobile runtime that the Go bindings in pik/ are generated against.
// The Go library itself (libgojni) is native code that cannot be had here; this class only loads it and counts
// the proxies' references, as the bindings expect.
package go;

import java.util.HashMap;
import java.util.Map;

/**
 * The Java side of the Go bridge of the gomobile bindings (pik): loads the Go library once, and
 * counts the references that Java proxies hold on Go objects, by their reference number.
 */
public final class Seq {

    /** A Java object that stands for a Go object, by its reference number. */
    public interface Proxy {
        int incRefnum();
    }

    private static final Map<Integer, Integer> goRefCounts = new HashMap<>();

    static {
        System.loadLibrary("gojni");
    }

    private Seq() {
    }

    /** Loads the Go library, through the static initialiser, before any native call. */
    public static void touch() {
    }

    /** Records the Java proxy of a Go object: the Go object stays reachable while it lives. */
    public static void trackGoRef(int refnum, Proxy proxy) {
        incGoRef(refnum, proxy);
    }

    /** Adds one reference to the Go object, for a proxy handed to the other side. */
    public static synchronized void incGoRef(int refnum, Proxy proxy) {
        Integer count = goRefCounts.get(refnum);
        goRefCounts.put(refnum, count == null ? 1 : count + 1);
    }
}
