/*
 * Wraps an image for ML Kit tasks as either a Bitmap or a ByteBuffer, together with its size,
 * rotation and format. Each factory reads the elapsed-time clock before building the instance. It
 * then passes that time, the dimensions, the byte count and the rotation to zzmu.zza. Only one of
 * bitmap and byteBuffer is ever set, so the getter for the other returns null.
 */
package app.vision;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_common.zzms;
import com.google.android.gms.internal.mlkit_vision_common.zzmu;
import com.google.mlkit.common.sdkinternal.MLTaskInput;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class VisionImageInput implements MLTaskInput {

    private volatile Bitmap bitmap;
    private volatile ByteBuffer byteBuffer;
    private final int format;
    private final int height;
    private final int rotation;
    private final int width;

    /**
     * Width and height are read from the bitmap here. Rotation is fixed at 0 and format at -1.
     */
    private VisionImageInput(Bitmap bitmap) {
        this.bitmap = Preconditions.checkNotNull(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotation = 0;
        this.format = -1;
    }

    public static VisionImageInput fromBitmap(Bitmap bitmap) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        VisionImageInput visionImage = new VisionImageInput(bitmap);
        zzmu.zza(zzms.zzb("vision-common"), -1, 1, elapsedRealtime, bitmap.getHeight(), bitmap.getWidth(), bitmap.getAllocationByteCount(), 0);
        return visionImage;
    }

    public static VisionImageInput fromByteBuffer(ByteBuffer byteBuffer, int width, int height, int rotation) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        VisionImageInput visionImage = new VisionImageInput(byteBuffer, width, height, rotation);
        zzmu.zza(zzms.zzb("vision-common"), 17, 3, elapsedRealtime, visionImage.height, visionImage.width, byteBuffer.limit(), visionImage.rotation);
        return visionImage;
    }

    private VisionImageInput(ByteBuffer byteBuffer, int width, int height, int rotation) {
        Preconditions.checkArgument(true);
        this.byteBuffer = Preconditions.checkNotNull(byteBuffer);
        // The buffer limit must exceed width*height, so 640x480 needs a limit above 307200. The
        // product is an int and can overflow for very large sizes.
        Preconditions.checkArgument(byteBuffer.limit() > width * height, "Image dimension, ByteBuffer size and format don't match. Please check if the ByteBuffer is in the decalred format.");
        ((Buffer) byteBuffer).rewind();
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = 17;
    }

    @KeepForSdk
    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @KeepForSdk
    public final ByteBuffer getByteBuffer() {
        return this.byteBuffer;
    }

    @KeepForSdk
    public final int getFormat() {
        return this.format;
    }

    @KeepForSdk
    public final int getHeight() {
        return this.height;
    }

    @KeepForSdk
    public final int getRotation() {
        return this.rotation;
    }

    @KeepForSdk
    public final int getWidth() {
        return this.width;
    }
}
