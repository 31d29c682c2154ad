/*
 * Uploads one image to a remote service on an AsyncTask and reports the outcome to the host
 * activity. doInBackground reads and writes imageUploadStatus and imageUploadStatusCode on the
 * shared image, and the response callbacks it creates get this task and write the same fields. A
 * URL image either passes through without a request or is posted to the "/urls" endpoint with its
 * authorization header. Any other image is sent as a file, using a copy with its orientation reset
 * when needed. onPostExecute then maps the final status to onImageUploaded or onUploadFailed.
 */
package com.elsadex.libs.spa.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elsadex.libs.spa.FFImage;
import com.elsadex.libs.spa.FujifilmSPASDKActivity;
import com.elsadex.libs.spa.RemoteLogger;
import com.elsadex.libs.spa.models.FFImageType;
import com.elsadex.libs.spa.models.FFImageUploadStatus;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLException;

import app.gallery2.SdkCallback;

import org.json.JSONException;

public final class ImageUploadTask extends AsyncTask<Void, Void, Void> {
    private final String apiKey;
    private final String baseUrl;
    /**
     * Stored as SdkCallback but cast to FujifilmSPASDKActivity in onPostExecute, so any other
     * implementation fails there with a ClassCastException.
     */
    private final SdkCallback activity;
    /**
     * Used only to make the orientation-reset copy of a local file.
     */
    private final Context context;
    /**
     * Package-private, like errorListener, so FileUploadCallback can set the status, code and SPA
     * URL and log errors through the task it is given.
     */
    final FFImage image;
    final RemoteLogger errorListener;

    public ImageUploadTask(String apiKey, String baseUrl, FFImage imageForUpload, SdkCallback dialogHost, Context context, RemoteLogger logMiddleman) {
        this.activity = dialogHost;
        this.image = imageForUpload;
        this.apiKey = apiKey;
        this.baseUrl = baseUrl;
        this.context = context;
        this.errorListener = logMiddleman;
        // Only NOT_STARTED moves to IN_PROGRESS here; a FINISHED or FAILED status from an earlier
        // attempt is kept so doInBackground can act on it.
        if (this.image.imageUploadStatus == FFImageUploadStatus.NOT_STARTED) {
            this.image.imageUploadStatus = FFImageUploadStatus.IN_PROGRESS;
        }
    }

    @Override
    protected final Void doInBackground(Void... voids) {
        // The enabled check comes first, so a disabled image becomes SKIPPED even if it was
        // FINISHED, and onPostExecute still reports it as uploaded.
        if (!this.image.isEnabled) {
            this.image.imageUploadStatus = FFImageUploadStatus.SKIPPED;
        } else if (this.image.imageUploadStatus != FFImageUploadStatus.FINISHED) {
            // An invalid image is marked FAILED without contacting the server.
            if (!this.image.getIsValid()) {
                this.image.imageUploadStatus = FFImageUploadStatus.FAILED;
            } else if (this.image.getImageType() == FFImageType.URL) {
                // With no authorization header, the image's own URL becomes the SPA URL directly
                // and no request is made.
                if (this.image.getAuthorizationHeader() == null) {
                    this.image.imageUploadStatus = FFImageUploadStatus.FINISHED;
                    this.image.setmSPAUrl(this.image.url.toString());
                } else {
                    URL url = this.image.url;
                    String authorizationHeader = this.image.getAuthorizationHeader();
                    try {
                        // The URL and its authorization header are written as the request body to
                        // baseUrl + "/urls", and the reply goes to an UploadResponseHandler
                        // holding this task.
                        JsonUploadConnection jsonUploadConnection = new JsonUploadConnection(this.baseUrl + "/urls", this.errorListener);
                        jsonUploadConnection.setAuthorization("APIKey=" + this.apiKey);
                        jsonUploadConnection.writeRequestBody(url.toString(), authorizationHeader);
                        jsonUploadConnection.execute(new UploadResponseHandler(this));
                    } catch (SocketTimeoutException e) {
                        Log.e("fujifilm.spa.sdk", "Failed upload with timeout exception", e);
                        this.image.imageUploadStatus = FFImageUploadStatus.FAILED;
                        this.image.imageUploadStatusCode = 408;
                        Arrays.toString(e.getStackTrace());
                        e.getMessage();
                        this.errorListener.log(new androidx.compose.foundation.text.j_2());
                    } catch (SocketException e) {
                        Log.e("fujifilm.spa.sdk", "Failed upload with timeout exception", e);
                        this.image.imageUploadStatus = FFImageUploadStatus.FAILED;
                        this.image.imageUploadStatusCode = 408;
                        Arrays.toString(e.getStackTrace());
                        e.getMessage();
                        this.errorListener.log(new androidx.compose.foundation.text.j_2());
                    } catch (SSLException e) {
                        Log.e("fujifilm.spa.sdk", "Failed upload with timeout exception", e);
                        this.image.imageUploadStatus = FFImageUploadStatus.FAILED;
                        this.image.imageUploadStatusCode = 408;
                        Arrays.toString(e.getStackTrace());
                        e.getMessage();
                        this.errorListener.log(new androidx.compose.foundation.text.j_2());
                    } catch (UnknownHostException e) {
                        Log.e("fujifilm.spa.sdk", "Failed upload with timeout exception", e);
                        this.image.imageUploadStatus = FFImageUploadStatus.FAILED;
                        this.image.imageUploadStatusCode = 408;
                        Arrays.toString(e.getStackTrace());
                        e.getMessage();
                        this.errorListener.log(new androidx.compose.foundation.text.j_2());
                    } catch (IOException | JSONException | KeyManagementException | NoSuchAlgorithmException e) {
                        Log.e("fujifilm.spa.sdk", "Failed upload with an exception", e);
                        this.image.imageUploadStatus = FFImageUploadStatus.FAILED;
                        Arrays.toString(e.getStackTrace());
                        e.getMessage();
                        this.errorListener.log(new androidx.compose.foundation.text.j_2());
                    }
                }
            } else {
                // Resetting to IN_PROGRESS clears a FAILED status left by an earlier attempt
                // before the file upload starts.
                this.image.imageUploadStatus = FFImageUploadStatus.IN_PROGRESS;
                FileUploadConnection fileUploadConnection;
                // Connection setup has its own try so a setup failure can return early;
                // onPostExecute still runs afterwards and reports the FAILED status through
                // onUploadFailed.
                try {
                    fileUploadConnection = new FileUploadConnection(this.baseUrl, this.errorListener);
                    fileUploadConnection.setAuthorization("ApiKey=" + this.apiKey);
                } catch (IOException | KeyManagementException | NoSuchAlgorithmException e) {
                    this.image.imageUploadStatus = FFImageUploadStatus.FAILED;
                    Arrays.toString(e.getStackTrace());
                    e.getMessage();
                    this.errorListener.log(new androidx.compose.foundation.text.j_2());
                    e.printStackTrace();
                    return null;
                }
                try {
                    File file = new File(this.image.path);
                    // A non-zero orientation means the upload sends the copy from
                    // ImageUtils.copyWithOrientationReset rather than the file at image.path.
                    if (this.image.getOrientation() != 0) {
                        file = ImageUtils.copyWithOrientationReset(file, this.context);
                    }
                    fileUploadConnection.uploadFile(file);
                    fileUploadConnection.execute(new FileUploadCallback(this));
                } catch (SocketTimeoutException e) {
                    Log.e("fujifilm.spa.sdk", "Failed upload with timeout exception", e);
                    this.image.imageUploadStatus = FFImageUploadStatus.FAILED;
                    this.image.imageUploadStatusCode = 408;
                    Arrays.toString(e.getStackTrace());
                    e.getMessage();
                    this.errorListener.log(new androidx.compose.foundation.text.j_2());
                } catch (SocketException e) {
                    Log.e("fujifilm.spa.sdk", "Failed upload with timeout exception", e);
                    this.image.imageUploadStatus = FFImageUploadStatus.FAILED;
                    this.image.imageUploadStatusCode = 408;
                    Arrays.toString(e.getStackTrace());
                    e.getMessage();
                    this.errorListener.log(new androidx.compose.foundation.text.j_2());
                } catch (SSLException e) {
                    Log.e("fujifilm.spa.sdk", "Failed upload with timeout exception", e);
                    this.image.imageUploadStatus = FFImageUploadStatus.FAILED;
                    this.image.imageUploadStatusCode = 408;
                    Arrays.toString(e.getStackTrace());
                    e.getMessage();
                    this.errorListener.log(new androidx.compose.foundation.text.j_2());
                } catch (UnknownHostException e) {
                    Log.e("fujifilm.spa.sdk", "Failed upload with timeout exception", e);
                    this.image.imageUploadStatus = FFImageUploadStatus.FAILED;
                    this.image.imageUploadStatusCode = 408;
                    Arrays.toString(e.getStackTrace());
                    e.getMessage();
                    this.errorListener.log(new androidx.compose.foundation.text.j_2());
                } catch (IOException e) {
                    Log.e("fujifilm.spa.sdk", "Failed upload with an unknown exception", e);
                    this.image.imageUploadStatus = FFImageUploadStatus.FAILED;
                    Arrays.toString(e.getStackTrace());
                    e.getMessage();
                    this.errorListener.log(new androidx.compose.foundation.text.j_2());
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        // A cancelled task reports nothing. Otherwise FINISHED and SKIPPED count as success and
        // FAILED as failure, while any other status, such as IN_PROGRESS left by a reply without
        // ResourceLocation, triggers no callback.
        if (!isCancelled()) {
            if (this.image.imageUploadStatus == FFImageUploadStatus.FINISHED || this.image.imageUploadStatus == FFImageUploadStatus.SKIPPED) {
                ((FujifilmSPASDKActivity) this.activity).onImageUploaded(this.image);
            } else if (this.image.imageUploadStatus == FFImageUploadStatus.FAILED) {
                ((FujifilmSPASDKActivity) this.activity).onUploadFailed(this.image);
            }
        }
    }
}
