/*
 * Static entry point to a native Go library exposed through gomobile. It covers photo
 * registration, quality evaluation and selection calls that take long context handles, asset
 * access, a licence check, and string fields exposed as getter and setter pairs. Loading the class
 * first initializes Seq and then the native side. The other classes in this package call touch()
 * to make sure that initialization has happened.
 */
package pik;

import go.Seq;

public abstract class Pik {

    public static final long ImageScale = 32L;

    static {
        // Seq.touch() runs before _init() so that the bridge is loaded before any call into native
        // code.
        Seq.touch();
        _init();
    }

    /**
     * A private constructor on an abstract class means Pik can be used only through its static
     * members.
     */
    private Pik() {
    }

    private static native void _init();

    /**
     * The body is empty because calling any static method triggers class initialization. That runs
     * the static block above exactly once, and later calls do nothing.
     */
    public static void touch() {
    }

    public static native void addPhoto(long ctx, String id, long imgWidth, double lat, double lon);

    public static native void addPhotoJPEG(long ctx, String id, long bufferSize, double lat, double lon);

    public static native void addPhotoPhotoAsset(long ctx, String id, long bufferSize, double lat, double lon);

    public static native void addPhotoWithExif(long ctx, String id);

    public static native void addPhotoWithReader(long ctx, String id, long imgWidth, double lat, double lon, PlateformeSpecificImageReader reader);

    public static native byte[] asset(String filename);

    public static native boolean checkLicence();

    public static native void clearContext(long context);

    public static native void copyFile(String src, String dst);

    public static native long createQualityEvaluationContext(String id, String config);

    public static native void destroyQualityEvaluationContext(long ctx);

    public static native String getBILLABLE();

    public static native String getBuildTime();

    public static native String getGITBRANCH();

    public static native String getGITHASH();

    public static native String getJWT();

    public static native String getKEY();

    public static native String getVERIFURL();

    public static native String getVERSION();

    public static native boolean isHighlight(long ctx, String photoID);

    public static native boolean isSelected(long ctx, String photoID);

    public static native byte[] mustAsset(String filename);

    public static native long newContextFromClientData(String config, String bundle);

    public static native RGBAImage newRGBImage(long w, long h);

    public static native String parseExifModel(String data);

    public static native double qualityEvalJpeg(long ctx, String file);

    public static native double qualityEvalPhoto(long ctx, String file);

    public static native double qualityEvalPhotoOfSSContect(long ctx, String photoID);

    public static native void restoreAsset(String srcLeadingFilename, String dstLeadingPathname);

    public static native void restoreAssets(String srcLeadingFilename, String dstLeadingPathname);

    public static native void setBILLABLE(String v);

    public static native void setBuildTime(String v);

    public static native void setGITBRANCH(String v);

    public static native void setGITHASH(String v);

    public static native void setJWT(String v);

    public static native void setKEY(String v);

    public static native void setVERIFURL(String v);

    public static native void setVERSION(String v);

    public static native long size(long context);

    public static native void startSmartSelection(long ctx);

    public static native String string(long context);

    public static native String stringWithCharset(long context, String charset);

    /**
     * Wraps a PlateformeSpecificImageReader implemented on the Go side. read() is native and runs
     * on the Go object behind refnum. The constructor registers the wrapper with Seq, just as the
     * public proxy classes do.
     */
    private static final class proxyPlateformeSpecificImageReader implements Seq.Proxy, PlateformeSpecificImageReader {
        private final int refnum;

        proxyPlateformeSpecificImageReader(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        @Override
        public native RGBAImage read(long imgWidth, String id);

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
    }
}
