package app.asset;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * An aspect ratio offered by the crop tool: width to height, or free when either side is 0
 * ({@link #FREE_CROP}), that frame options can be fitted to. It also carries the crop mask the
 * transform settings take over with the aspect.
 */
public class CropAspectAsset extends AspectLimit {

    /**
     * The free aspect: the crop rect keeps whatever ratio the user drags.
     */
    public static final CropAspectAsset FREE_CROP = new CropAspectAsset("imgly_crop_free");

    private final int width;
    private final int height;
    private int cropMaskColor = Color.TRANSPARENT;
    private float cropMaskCornerRadius = 0.5f;
    private boolean shouldExportWithCropMask = false;
    private boolean cropMaskEnabled = false;
    /**
     * True when width and height are the export size in pixels, not only a ratio.
     */
    private final boolean fixedSize;

    public CropAspectAsset(String id) {
        this(id, 0, 0);
    }

    public CropAspectAsset(String id, int width, int height) {
        this(id, width, height, false);
    }

    /**
     * @param fixedSize true when width and height are also the export size in pixels
     */
    public CropAspectAsset(String id, int width, int height, boolean fixedSize) {
        super(id);
        this.width = width;
        this.height = height;
        this.fixedSize = fixedSize;
    }

    /**
     * Fields after the base ones are read in the order writeToParcel writes them.
     */
    protected CropAspectAsset(Parcel in) {
        super(in);
        width = in.readInt();
        height = in.readInt();
        cropMaskColor = in.readInt();
        cropMaskCornerRadius = in.readFloat();
        shouldExportWithCropMask = in.readByte() == 1;
        cropMaskEnabled = in.readByte() == 1;
        fixedSize = in.readByte() == 1;
    }

    @Override
    public Class<? extends Asset> getAssetClass() {
        return CropAspectAsset.class;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAspectWidth() {
        return width;
    }

    public int getAspectHeight() {
        return height;
    }

    /**
     * @return true when the aspect has no fixed ratio
     */
    public boolean isFreeCrop() {
        return width <= 0 || height <= 0;
    }

    /**
     * @return true when the export takes width and height as its size in pixels
     */
    public boolean isSet() {
        return fixedSize && !isFreeCrop();
    }

    /**
     * @return width over height; -1 for a free aspect
     */
    public float getAspectRatio() {
        return isFreeCrop() ? -1f : (float) width / height;
    }

    @Override
    public boolean isUnlimited() {
        return isFreeCrop();
    }

    /**
     * @return width over height with 7 significant digits; -1 for a free aspect
     */
    @Override
    public BigDecimal ratio() {
        if (isFreeCrop()) {
            return BigDecimal.ONE.negate();
        }
        return new BigDecimal(width).divide(new BigDecimal(height), MathContext.DECIMAL32);
    }

    public int getCropMaskColor() {
        return cropMaskColor;
    }

    public void setCropMaskColor(int cropMaskColor) {
        this.cropMaskColor = cropMaskColor;
    }

    public float getCropMaskCornerRadius() {
        return cropMaskCornerRadius;
    }

    public void setCropMaskCornerRadius(float cropMaskCornerRadius) {
        this.cropMaskCornerRadius = cropMaskCornerRadius;
    }

    public boolean getShouldExportWithCropMask() {
        return shouldExportWithCropMask;
    }

    public void setShouldExportWithCropMask(boolean shouldExportWithCropMask) {
        this.shouldExportWithCropMask = shouldExportWithCropMask;
    }

    public boolean isCropMaskEnabled() {
        return cropMaskEnabled;
    }

    public void setCropMaskEnabled(boolean cropMaskEnabled) {
        this.cropMaskEnabled = cropMaskEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(cropMaskColor);
        dest.writeFloat(cropMaskCornerRadius);
        dest.writeByte((byte) (shouldExportWithCropMask ? 1 : 0));
        dest.writeByte((byte) (cropMaskEnabled ? 1 : 0));
        dest.writeByte((byte) (fixedSize ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CropAspectAsset> CREATOR = new Parcelable.Creator<CropAspectAsset>() {
        @Override
        public CropAspectAsset createFromParcel(Parcel in) {
            return new CropAspectAsset(in);
        }

        @Override
        public CropAspectAsset[] newArray(int size) {
            return new CropAspectAsset[size];
        }
    };
}
