/*
 * Java proxy for a Go geo point with a latitude and a longitude, bound through gomobile's Seq
 * bridge. Each instance holds a Go reference number and registers itself with Seq under it. That
 * number is either handed in by the bridge or allocated natively by __New(). The getters and
 * setters act on the Go object behind that number.
 */
package pik;

import androidx.activity.result.d_2;

import go.Seq;

import java.util.Arrays;

/**
 * GeoPoint
 */
public final class GoLocGeoPoint implements Seq.Proxy {
    static {
        // Calling Pik.touch() forces Pik's static initializer to run, which sets up Seq and the
        // native side before any native method here is used.
        Pik.touch();
    }

    private final int refnum;

    /**
     * Package-private constructor for a Go object that already exists; it adopts the given number
     * instead of allocating a new one.
     */
    GoLocGeoPoint(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public GoLocGeoPoint() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public native double getLat();

    public native void setLat(double v);

    public native double getLon();

    public native void setLon(double v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof GoLocGeoPoint)) {
            return false;
        }
        GoLocGeoPoint that = (GoLocGeoPoint) o;
        boolean eq = true;
        // Both coordinates are read through native calls on each side and compared with ==, so a
        // single equals call makes four calls into Go.
        eq = eq && (this.getLat() == that.getLat());
        eq = eq && (this.getLon() == that.getLon());
        return eq;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{getLat(), getLon()
        });
    }

    @Override
    public String toString() {
        return d_2.c("GoLocGeoPoint", "{", "Lat:").append(getLat()).append(",").append("Lon:").append(getLon())
                .append(",").append("}").toString();
    }

    @Override
    public final int incRefnum() {
        // Raises the Go-side reference count before returning the number, so the object can be
        // passed back into Go.
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
