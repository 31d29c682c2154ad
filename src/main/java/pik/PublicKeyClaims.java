/*
 * Java proxy for a Go claims object holding a random string, a bundle ID and a timestamp, reached
 * through gomobile's Seq bridge. Field access and every verify method are native calls on the Go
 * object behind refnum. equals, hashCode and toString are built from the three fields, each read
 * anew through a native getter. As a result, two proxies for different Go objects compare equal
 * whenever their field values match.
 */
package pik;

import androidx.activity.result.d_2;

import go.Seq;

import java.util.Arrays;
import java.util.Objects;

/**
 * PublicKeyClaims
 */
public final class PublicKeyClaims implements Seq.Proxy {
    static {
        Pik.touch();
    }

    private final int refnum;

    PublicKeyClaims(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public PublicKeyClaims() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public native String getRandomString();

    public native void setRandomString(String v);

    public native String getBundleID();

    public native void setBundleID(String v);

    public native long getTimestamp();

    public native void setTimestamp(long v);

    public native void valid();

    /**
     * The verify methods take a value to compare against and a req flag. Their boolean results
     * come entirely from Go, with no logic on the Java side.
     */
    public native boolean verifyAudience(String cmp, boolean req);

    public native boolean verifyExpiresAt(long cmp, boolean req);

    public native boolean verifyIssuedAt(long cmp, boolean req);

    public native boolean verifyIssuer(String cmp, boolean req);

    public native boolean verifyNotBefore(long cmp, boolean req);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof PublicKeyClaims)) {
            return false;
        }
        PublicKeyClaims that = (PublicKeyClaims) o;
        boolean eq = true;
        // Objects.equals allows either string to be null, while the timestamp is compared as a
        // primitive long.
        eq = eq && Objects.equals(this.getRandomString(), that.getRandomString());
        eq = eq && Objects.equals(this.getBundleID(), that.getBundleID());
        eq = eq && (this.getTimestamp() == that.getTimestamp());
        return eq;
    }

    @Override
    public int hashCode() {
        // Builds the hash from the same three native reads as equals, so objects that are equal
        // also share a hash code.
        return Arrays.hashCode(new Object[]{getRandomString(), getBundleID(), getTimestamp()});
    }

    @Override
    public String toString() {
        return d_2.c("PublicKeyClaims", "{", "RandomString:").append(getRandomString()).append(",").append("BundleID:")
                .append(getBundleID()).append(",").append("Timestamp:").append(getTimestamp()).append(",").append("}")
                .toString();
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
