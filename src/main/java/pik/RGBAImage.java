/*
 * Java proxy for a Go RGBA image. Instances come from the no-argument constructor, from
 * Pik.newRGBImage, or from an image reader's read(). Pixel writes and size queries are native
 * calls on the Go object behind refnum.
 */
package pik;

import go.Seq;

import java.util.Arrays;

/**
 * RGBAImage
 */
public final class RGBAImage implements Seq.Proxy {
    static {
        Pik.touch();
    }

    private final int refnum;

    RGBAImage(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public RGBAImage() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public native void setPixel(long i, long j, long r, long g, long b, long a);

    /**
     * Passes the whole buffer to Go in a single call, whereas setPixel needs one native call per
     * pixel.
     */
    public native void setPixels(byte[] buf);

    public native long width();

    public native long height();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof RGBAImage)) {
            return false;
        }
        RGBAImage that = (RGBAImage) o;
        boolean eq = true;
        return eq;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
        });
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RGBAImage").append("{");
        return b.append("}").toString();
    }

    @Override
    public final int incRefnum() {
        // Raises the Go reference count before returning refnum, as the other proxies in this
        // package do.
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
