/*
 * Helpers for images and connectivity: Base64 data-URI encoding of bitmaps, a copy of an image
 * file with its EXIF orientation reset, a check for an active connected network, and conversion of
 * EXIF orientation codes to rotation degrees.
 */
package com.elsadex.libs.spa.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImageUtils {
    public static String encodeBitmap(Bitmap bm) {
        return encodeBitmapToBase64(bm, 100);
    }

    /**
     * Compresses to JPEG at the given quality (0 to 100) and falls back to PNG when the JPEG
     * output is empty; the bitmap is recycled afterwards, so the caller must not use it again.
     */
    public static String encodeBitmapToBase64(Bitmap bm, int quality) {
        Log.d("fujifilm.spa.sdk", "EncodeToBase64");
        String imgStr = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] encodedImage = baos.toByteArray();
        if (encodedImage.length == 0) {
            bm.compress(Bitmap.CompressFormat.PNG, quality, baos);
            encodedImage = baos.toByteArray();
        }

        // Flag 2 is Base64.NO_WRAP, keeping the string on one line for use in a data URI.
        imgStr = Base64.encodeToString(encodedImage, 2);
        bm.recycle();
        return "data:image/jpeg;base64," + imgStr;
    }

    /**
     * Copies the file into the app's files directory as its name plus "_temp.jpg" and sets the
     * EXIF Orientation tag to 1 (normal) on the copy; on any IOException the original file is
     * returned instead, so callers always get a file back.
     */
    public static File copyWithOrientationReset(File filePathIn, Context ctxt) {
        try {
            File tempImage = new File(ctxt.getFilesDir(), filePathIn.getName() + "_temp.jpg");
            try (InputStream in = new FileInputStream(filePathIn);
                 OutputStream out = new FileOutputStream(tempImage)) {
            byte[] buf = new byte[1024];

            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

            in.close();
            out.close();
            }
            ExifInterface exif = new ExifInterface(tempImage.getPath());
            String default_orientation = "1";
            exif.setAttribute("Orientation", default_orientation);
            exif.saveAttributes();
            return tempImage;
        } catch (IOException ex) {
            return filePathIn;
        }
    }

    public static boolean isNetworkAvailable(Context ctxt) {
        boolean isAvailable = true;
        ConnectivityManager manager = (ConnectivityManager) ctxt.getSystemService("connectivity");
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            isAvailable = false;
        }

        return isAvailable;
    }

    /**
     * Maps EXIF orientation codes 6, 3 and 8 to 90, 180 and 270 degrees; every other value,
     * including 1, gives 0.
     */
    public static int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == 6) {
            return 90;
        } else if (exifOrientation == 3) {
            return 180;
        } else {
            return exifOrientation == 8 ? 270 : 0;
        }
    }
}
