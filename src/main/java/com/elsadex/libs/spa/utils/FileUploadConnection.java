/*
 * Uploads one file as a multipart/form-data POST over HTTPS and reports the outcome to a handler.
 * The constructor configures the connection and its headers, setAuthorization may add a header,
 * uploadFile streams the body, and execute reads the status and reply and then disconnects.
 * Headers must be set before uploadFile opens the output stream, and execute must come last since
 * it ends the connection. Network failures are mapped to status codes so the handler always
 * receives a code.
 */
package com.elsadex.libs.spa.utils;

import android.util.Log;
import android.webkit.MimeTypeMap;

import com.elsadex.libs.spa.RemoteLogger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

final class FileUploadConnection {
    private final HttpsURLConnection connection;
    private final RemoteLogger logger;

    public FileUploadConnection(String url, RemoteLogger logger) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        this.logger = logger;
        final URL urlCreated = new URL(url);
        this.connection = (HttpsURLConnection) urlCreated.openConnection();
        // A read timeout of 300000 ms (five minutes) allows for a slow server reply after a large
        // body, while connecting is limited to 60000 ms.
        this.connection.setReadTimeout(300000);
        this.connection.setConnectTimeout(60000);
        this.connection.setRequestMethod("POST");
        this.connection.setUseCaches(false);
        this.connection.setDoOutput(true);
        this.connection.setDoInput(true);
        String boundary = "----WebKitFormBoundaryzMADQhAQ2JRJ43Wz";
        // This boundary must match the one written in uploadFile, or the server cannot split the
        // parts.
        this.connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=\"" + boundary + "\"");
        // Chunk length 0 picks the default chunk size; the body streams without a Content-Length
        // and is not buffered whole in memory, which matters for large files.
        this.connection.setChunkedStreamingMode(0);
        this.connection.setSSLSocketFactory(new TlsSocketFactory());
    }

    public final void setAuthorization(String authorization) {
        this.connection.setRequestProperty("Authorization", authorization);
    }

    public final void uploadFile(File file) throws IOException {
        String fileName = file.getName();
        // The MIME type is looked up from the original name's extension, before sanitizing; an
        // unknown extension falls back to application/octet-stream.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileName));
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        String boundary = "----WebKitFormBoundaryzMADQhAQ2JRJ43Wz";
        DataOutputStream dataOutputStream = null;
        FileInputStream fileInputStream = null;

        byte[] buf = new byte[4096];
        try {
            dataOutputStream = new DataOutputStream(new BufferedOutputStream(connection.getOutputStream()));
            dataOutputStream.writeBytes("--" + boundary + "\r\n");
            // Every character other than letters, digits, dot and hyphen becomes an underscore, so
            // "my photo(1).jpg" is sent as "my_photo_1_.jpg" and cannot break the quoted filename
            // header.
            fileName = fileName.replaceAll("[^a-zA-Z0-9.-]", "_");
            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n");
            dataOutputStream.writeBytes("Content-Type: " + mimeType + "\r\n");
            dataOutputStream.writeBytes("Content-Transfer-Encoding: binary\r\n");
            dataOutputStream.writeBytes("\r\n");

            int x;
            fileInputStream = new FileInputStream(file);
            // Copies in 4096-byte blocks until read returns -1 at end of file.
            while ((x = fileInputStream.read(buf, 0, 4096)) > 0) {
                dataOutputStream.write(buf, 0, x);
            }

            dataOutputStream.writeBytes("\r\n");
            dataOutputStream.writeBytes("\r\n");
            // The closing boundary carries the trailing "--" that marks the end of the multipart
            // body.
            dataOutputStream.writeBytes("--" + boundary + "--\r\n");
        } finally {
            if (fileInputStream != null) {
                fileInputStream.close();
            }

            if (dataOutputStream != null) {
                // Closing the data stream flushes its buffer and closes the connection's output
                // stream, which ends the chunked request body before execute asks for the
                // response.
                dataOutputStream.close();
            }

        }

    }

    public final void execute(androidx.work.j_2 httpResponseHander) throws IOException {
        BufferedReader br = null;

        try {
            final StringBuilder output = new StringBuilder();
            try {
                final int responseCode = this.connection.getResponseCode();

                // Only exactly 200 counts as success; any other code, including other 2xx values,
                // goes to d with the server's status message and no body is read.
                if (responseCode == 200) {
                    InputStream responseStream = this.connection.getInputStream();
                    InputStreamReader in = new InputStreamReader(responseStream);
                    br = new BufferedReader(in);

                    String line;
                    // Lines are joined without their separators, so a multi-line reply arrives as
                    // one string.
                    while ((line = br.readLine()) != null) {
                        output.append(line);
                    }

                    httpResponseHander.g(output.toString(), responseCode);
                } else {
                    httpResponseHander.d(connection.getResponseMessage(), responseCode);
                }
            } catch (SocketTimeoutException | SocketException | SSLException | UnknownHostException ex) {
                Log.e("fujifilm.spa.sdk", "Failed upload due to socket exception", ex);
                RemoteLogger remoteLogger = this.logger;
                Arrays.toString(ex.getStackTrace());
                ex.getMessage();
                final androidx.compose.foundation.text.j_2 builder = new androidx.compose.foundation.text.j_2();
                remoteLogger.log(builder);
                httpResponseHander.d(ex.getLocalizedMessage(), HttpURLConnection.HTTP_CLIENT_TIMEOUT);
            } catch (Exception ex) {
                Log.e("fujifilm.spa.sdk", "Failed upload due to unknown exception", ex);
                RemoteLogger remoteLogger = this.logger;
                Arrays.toString(ex.getStackTrace());
                ex.getMessage();
                androidx.compose.foundation.text.j_2 builder = new androidx.compose.foundation.text.j_2();
                remoteLogger.log(builder);
                httpResponseHander.d(ex.getLocalizedMessage(), HttpURLConnection.HTTP_BAD_REQUEST);
            }

        } finally {
            if (br != null) {
                br.close();
            }

            // Disconnect runs on every path, so an instance serves a single upload.
            this.connection.disconnect();
        }

    }
}
