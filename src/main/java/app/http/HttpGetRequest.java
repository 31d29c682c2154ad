/*
 * Performs one blocking HTTPS GET. Query parameters are URL-encoded and appended to the base
 * address. Headers added through addHeader are copied onto the connection. The whole body is then
 * read as UTF-8 text into an HttpResponse. Headers must be added before execute, which opens and
 * disconnects a fresh connection on every call.
 */
package app.http;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.appcompat.view.g_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {

  private final String url;
  private final HashMap headers;
  private final Map<String, String> params;

  public HttpGetRequest(String url, Map<String, String> params) {
    this.url = url;
    this.params = params;
    this.headers = new HashMap();
  }

  /**
   * Joins the entries as key=value pairs separated by '&', in the map's iteration order. Only
   * values are URL-encoded as UTF-8, and keys go in as given; for example, {q: "a b"} becomes
   * q=a+b.
   */
  private String buildUrl(String url, Map<String, String> map) throws UnsupportedEncodingException {
    StringBuilder result = new StringBuilder();
    Iterator entries = map.entrySet().iterator();
    if (!entries.hasNext()) {
      return url;
    }
    Map.Entry entry = (Map.Entry) entries.next();
    result.append((String) entry.getKey());
    result.append("=");
    // A null value gives an empty value, as in key=.
    result.append((String) entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8")
            : "");
    while(entries.hasNext()) {
      entry = (Map.Entry) entries.next();
      result.append("&");
      result.append((String) entry.getKey());
      result.append("=");
      result.append((String) entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
    }
    String builtResult = result.toString();
    if(builtResult.isEmpty()) {
      return url;
    }
    // If the base URL already holds a query, the pairs are passed with a leading '&' unless the
    // URL already ends in '&'.
    if(url.contains("?")) {
      return g_2.a(url, !url.endsWith("&") ? g_2.a("&", builtResult) : builtResult);
    }
    return android.support.v4.media.a_2.b(url, "?", builtResult);
  }

  public HttpResponse execute() throws IOException
  {
    InputStream is = null;
    HttpsURLConnection urlConnection = null;
    try
    {
      int responseCode;
      // The URL is rebuilt on each call from the caller's params map, which is stored without
      // copying, so later changes to that map show up in the next request.
      String url = buildUrl(this.url, this.params);
      // The full URL, including the encoded parameter values, is written to the Crashlytics log.
      FirebaseCrashlytics.getInstance().log("GET Request URL: " + url);
      final URL serverUrl = new URL(url);
      // The cast requires an https address; for an http URL, openConnection returns a connection
      // that is not an HttpsURLConnection, and the cast throws ClassCastException.
      urlConnection = (HttpsURLConnection)serverUrl.openConnection();
      // Connect and read each time out after 10000 ms; a stall throws SocketTimeoutException.
      urlConnection.setReadTimeout(10000);
      urlConnection.setConnectTimeout(10000);
      urlConnection.setRequestMethod("GET");
      final Iterator<Map.Entry<String, String>> headers = this.headers.entrySet().iterator();
      while (headers.hasNext())
      {
        final Map.Entry<String, String> entry = headers.next();
        urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
      }
      urlConnection.connect();
      responseCode = urlConnection.getResponseCode();
      String nonCompressedBody = null;
      is = urlConnection.getInputStream();
      if (is != null) {
        // Decodes as UTF-8 whatever charset the server declares, reading 8192 chars at a time
        // until end of stream.
        Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        char[] buffer = new char[8192];
        StringBuilder out = new StringBuilder();
        int read;
        while ((read = reader.read(buffer)) != -1) {
          out.append(buffer, 0, read);
        }
        nonCompressedBody = out.toString();
      }
      return new HttpResponse(responseCode, nonCompressedBody);
    } finally {
      if(is != null) {
        is.close();
      }
      if(urlConnection != null) {
        urlConnection.disconnect();
      }
    }
  }

  /**
   * Returns this so calls can be chained; a repeated key replaces the earlier value.
   */
  public HttpGetRequest addHeader(String key, String value) {
    this.headers.put(key, value);
    return this;
  }
}
