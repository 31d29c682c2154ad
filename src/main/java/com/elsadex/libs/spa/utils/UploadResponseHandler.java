/*
 * Applies an upload reply to the task's image. g parses a JSON array reply, stores the first
 * element's ResourceLocation and, when present, its positive width and height, and marks the image
 * FINISHED; d logs and marks it FAILED. Both store the status code first.
 */
package com.elsadex.libs.spa.utils;

import android.util.Log;

import com.elsadex.libs.spa.RemoteLogger;
import com.elsadex.libs.spa.models.FFImageUploadStatus;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UploadResponseHandler extends androidx.work.j_2 {
    final ImageUploadTask task;

    UploadResponseHandler(ImageUploadTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void g(String response, int statusCode) {
        try {
            this.task.image.imageUploadStatusCode = statusCode;
            JSONArray responseArray = new JSONArray(response);
            JSONObject responseObject = responseArray.getJSONObject(0);
            // ResourceLocation is required: if the array is empty or the key is missing, a
            // JSONException sends the image to FAILED.
            String resourceLocation = responseObject.get("ResourceLocation").toString();

            // Width and height are optional; a missing key or a non-integer value is only logged
            // and the upload still finishes. Values are read through toString, so both 4000 and
            // "4000" parse, and the dimensions are kept only when both are above zero.
            try {
                Object widthValue = responseObject.get("ImageWidth");
                Object heightValue = responseObject.get("ImageHeight");
                if (widthValue != null && heightValue != null) {
                    long width = Long.parseLong(widthValue.toString());
                    long height = Long.parseLong(heightValue.toString());
                    if (width > 0L && height > 0L) {
                        this.task.image.setImageWidth(width);
                        this.task.image.setImageHeight(height);
                    }
                }
            } catch (Exception ex) {
                Log.w("fujifilm.spa.sdk", "Failed to parse image width/height from FileUrlUpload response: " + ex.getMessage());
            }

            this.task.image.setmSPAUrl(resourceLocation);
            this.task.image.imageUploadStatus = FFImageUploadStatus.FINISHED;
        } catch (JSONException ex) {
            ex.printStackTrace();
            this.task.image.imageUploadStatus = FFImageUploadStatus.FAILED;
            RemoteLogger remoteLogger = this.task.errorListener;
            Arrays.toString(ex.getStackTrace());
            ex.getMessage();
            remoteLogger.log(new androidx.compose.foundation.text.j_2());
        }

    }

    @Override
    public final void d(String message, int statusCode) {
        Log.e("fujifilm.spa.sdk", statusCode + " " + message);
        this.task.image.imageUploadStatusCode = statusCode;
        this.task.image.imageUploadStatus = FFImageUploadStatus.FAILED;
    }
}
