/*
 * Sends a JSON POST over HTTPS that names an image URL, and passes the reply to a handler. Calls
 * run in order: constructor, optional setAuthorization, writeRequestBody, then execute; headers
 * must be in place before writeRequestBody opens the output stream. execute disconnects and clears
 * the connection, so each instance handles one request, and failures are turned into status codes
 * 408 and 400 for the handler.
 */
package com.elsadex.libs.spa.utils;

import com.elsadex.libs.spa.RemoteLogger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonUploadConnection {
    private HttpsURLConnection connection;
    private RemoteLogger logger;

    public JsonUploadConnection(String url, RemoteLogger logger) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        this.logger = logger;
        final URL urlCreated = new URL(url);
        this.connection = (HttpsURLConnection) urlCreated.openConnection();
        this.connection.setReadTimeout(60000);
        this.connection.setConnectTimeout(60000);
        this.connection.setRequestMethod("POST");
        this.connection.setUseCaches(false);
        this.connection.setDoOutput(true);
        this.connection.setDoInput(true);
        this.connection.setSSLSocketFactory(new TlsSocketFactory());
        this.connection.addRequestProperty("Content-Type", "application/json");
        this.connection.addRequestProperty("Accept", "application/json");
    }

    public final void setAuthorization(String authorization) {
        this.connection.setRequestProperty("Authorization", authorization);
    }

    /**
     * Builds a one-element JSON array, for example writeRequestBody("u", null) sends
     * [{"Url":"u"}], and a non-null second argument is added under "AuthorizationHeaderValue". The
     * body is sent as UTF-8 and the stream closed, which completes the request.
     */
    public final void writeRequestBody(String spaImageUrl, String thirdPartyUrl) throws IOException, JSONException {
        JSONArray arr = new JSONArray();
        JSONObject bodyMap = new JSONObject();
        bodyMap.put("Url", spaImageUrl);
        if (thirdPartyUrl != null) {
            bodyMap.put("AuthorizationHeaderValue", thirdPartyUrl);
        }

        arr.put(bodyMap);
        DataOutputStream wr = new DataOutputStream(this.connection.getOutputStream());
        wr.write(arr.toString().getBytes("UTF-8"));
        wr.flush();
        wr.close();
    }

    public final void execute(androidx.work.j_2 httpResponseHandler) {
        try {
            final StringBuilder output = new StringBuilder();
            final int responseCode = this.connection.getResponseCode();

            // Only 200 is treated as success; other codes go to d with the status message and no
            // body is read.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                final InputStream responseStream = this.connection.getInputStream();
                final InputStreamReader in = new InputStreamReader(responseStream);
                final BufferedReader br = new BufferedReader(in);

                String line;
                while ((line = br.readLine()) != null) {
                    output.append(line);
                }

                httpResponseHandler.g(output.toString(), responseCode);
                in.close();
                br.close();
            } else {
                httpResponseHandler.d(this.connection.getResponseMessage(), responseCode);
            }
        } catch (SocketTimeoutException ex) {
            httpResponseHandler.d(ex.getLocalizedMessage(), HttpURLConnection.HTTP_CLIENT_TIMEOUT);
            RemoteLogger remoteLogger = this.logger;
            Arrays.toString(ex.getStackTrace());
            ex.getMessage();
            androidx.compose.foundation.text.j_2 builder = new androidx.compose.foundation.text.j_2();
            remoteLogger.log(builder);
        } catch (Exception ex) {
            httpResponseHandler.d(ex.getLocalizedMessage(), HttpURLConnection.HTTP_BAD_REQUEST);
            RemoteLogger remoteLogger = this.logger;
            Arrays.toString(ex.getStackTrace());
            ex.getMessage();
            androidx.compose.foundation.text.j_2 builder = new androidx.compose.foundation.text.j_2();
            remoteLogger.log(builder);
        } finally {
            this.connection.disconnect();
            // Clearing the field makes the object single use: a second execute would fail on the
            // null connection.
            this.connection = null;
        }

    }
}
