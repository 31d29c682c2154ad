/*
 * Sends one log entry to the environment's log endpoint as a JSON POST over HTTPS and parses the
 * JSON reply. The entry is serialised with Gson using PascalCaseNamingStrategy, and the same Gson
 * instance reads the response into a LogResponse. Each call opens its own connection and
 * disconnects in the finally block. Network and HTTP errors propagate to the caller.
 */
package com.elsadex.libs.spa;

import androidx.compose.foundation.text.j_2;

import com.elsadex.libs.spa.utils.TlsSocketFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

import endpoints.LogResponse;
import spa.endpoints.SpaUrls;

final class HttpLogClient {
	private String apiKey;
	private SpaUrls endpoint;

	HttpLogClient(String apiKey, FujifilmSPA.SdkEnvironment environment) throws MalformedURLException {
		this.endpoint = new SpaUrls(environment);
		this.apiKey   = apiKey;
	}

	final LogResponse post(j_2 entry) throws IOException, KeyManagementException,
	    NoSuchAlgorithmException {

        HttpsURLConnection c = (HttpsURLConnection) this.endpoint.getLogUrl().openConnection();

		// Both timeouts are 60 000 ms, so a stalled server can hold the calling thread for up to a
		// minute in each phase.
		c.setReadTimeout(60000);
	    c.setConnectTimeout(60000);
	    c.setRequestMethod("POST");
	    c.setUseCaches(false);
	    c.setDoOutput(true);
	    c.setDoInput(true);
        c.setSSLSocketFactory(new TlsSocketFactory());

	    c.addRequestProperty("Content-Type",  "application/json");
	    c.addRequestProperty("Accept",        "application/json");
	    c.addRequestProperty("Authorization", "apiKey=" + this.apiKey);

	    try {
	    OutputStream os = c.getOutputStream();
	    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(os);

	    
	    GsonBuilder builder = new GsonBuilder();
	    builder.setFieldNamingStrategy(new PascalCaseNamingStrategy());
	    Gson gson = builder.create();

	    outputStreamWriter.write(gson.toJson(entry));
	    outputStreamWriter.flush();
	    outputStreamWriter.close();
	    os.close();

	    c.connect();

	    // For an HTTP error status, getInputStream throws IOException, which RemoteLogger treats
	    // as retryable.
	    BufferedInputStream r = new BufferedInputStream(c.getInputStream());
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
        for (int result = r.read(); result != -1; result = r.read())
            baos.write((byte) result);

        // The bytes are copied one at a time and then decoded with the platform default charset.
        final String responseJson = baos.toString();
	    baos.close();
	    r.close();

	    LogResponse response = gson.fromJson(responseJson, LogResponse.class);
	    return response;
	    } finally {
	        c.disconnect();
	    }
	}
}
