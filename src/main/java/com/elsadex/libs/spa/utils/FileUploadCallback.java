/*
 * Records the outcome of a file upload on the image held by the ImageUploadTask it is given. d
 * logs the status code and response body and marks the image FAILED. g stores the status code and
 * reads the reply as JSON; a ResourceLocation entry marks the image FINISHED and becomes its SPA
 * URL. A reply that is not valid JSON marks the image FAILED and sends an entry to the task's
 * error listener.
 */
package com.elsadex.libs.spa.utils;

import android.util.Log;

import androidx.work.j_2;

import com.elsadex.libs.spa.models.FFImageUploadStatus;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

final class FileUploadCallback extends j_2 {
    final ImageUploadTask uploadTask;

    FileUploadCallback(ImageUploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public final void d(String errorResponse, int statusCode) {
        Log.e("fujifilm.spa.sdk", String.format("Upload failed with statusCode: %s and errorResponse: %s", new Object[]{Integer.valueOf(statusCode), errorResponse}));
        this.uploadTask.image.imageUploadStatusCode = statusCode;
        this.uploadTask.image.imageUploadStatus = FFImageUploadStatus.FAILED;
    }

    @Override
    public final void g(String response, int statusCode) {
        try {
            this.uploadTask.image.imageUploadStatusCode = statusCode;
            JSONObject jsonObject = new JSONObject(response);
            // Without ResourceLocation the status is left as it was, for example IN_PROGRESS, and
            // no SPA URL is stored.
            if (jsonObject.has("ResourceLocation")) {
                this.uploadTask.image.imageUploadStatus = FFImageUploadStatus.FINISHED;
                this.uploadTask.image.setmSPAUrl(jsonObject.getString("ResourceLocation"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.uploadTask.image.imageUploadStatus = FFImageUploadStatus.FAILED;
            Arrays.toString(e.getStackTrace());
            e.getMessage();
            this.uploadTask.errorListener.log(new androidx.compose.foundation.text.j_2());
        }
    }
}
