/*
 * Downloads a geofence list over HTTP, parses it as a stream and hands each built Geofence to the
 * callback as soon as it is read. The body must be one object whose first member holds an array of
 * objects, and the boolean result reports whether that shape held throughout. Geofences are
 * delivered during parsing, so a false result can follow callbacks that already fired.
 */
package com.localytics.androidx;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;

/**
 * worker class that downloads and parses a json object of Geofences
 */
final class GeofenceDownloader {

    static boolean parseGeofences(final String url, final ResultCallback2<Geofence> callback, final Logger logger) throws IOException {
        // A local class can only capture effectively final variables, so the result is kept in an
        // AtomicBoolean that Parser writes and the method reads after parsing.
        final AtomicBoolean ok = new AtomicBoolean(true);

        class Parser {
            public final void parse(final InputStreamReader reader) throws IOException {
                final JsonTokenizer tokenizer = new JsonTokenizer(reader);
                {
                    // The short-circuit chain checks for an opening brace, a string key, a colon
                    // and the array's opening bracket, and stops at the first token that does not
                    // match.
                    ok.set(tokenizer.nextToken() &&
                            tokenizer.isCurrent(JsonTokenizer.TokenType.START_OBJECT) &&
                            tokenizer.nextToken() &&
                            tokenizer.isCurrentValue(JsonTokenizer.TokenType.STRING) &&
                            tokenizer.nextToken() &&
                            tokenizer.isCurrent(JsonTokenizer.TokenType.COLON) &&
                            tokenizer.nextToken() &&
                            tokenizer.isCurrent(JsonTokenizer.TokenType.START_ARRAY));
                }
                boolean valid = ok.get();
                boolean hasNext = true;
                // An empty array lands on END_ARRAY at once and ends the loop with valid still
                // true, so it yields no callbacks and a true result.
                while (valid && hasNext && tokenizer.nextToken() && tokenizer.isCurrent(JsonTokenizer.TokenType.START_OBJECT)) {
                    final Map<String, Object> values = tokenizer.readObject();
                    if (values == null) {
                        valid = false;
                    } else {
                        final ResultCallback2<Geofence> resultCallback = callback;
                        final Geofence.Builder builder = new Geofence.Builder();

                        // Numbers arrive as Double and are narrowed by truncation, so a radius of
                        // 150.7 becomes 150.
                        builder.setPlaceId(((Double) values.get("place_id")).longValue());
                        builder.setIdentifier((String) values.get("identifier"));
                        builder.setLatitude((Double) values.get("latitude"));
                        builder.setLongitude((Double) values.get("longitude"));
                        builder.setRadius(((Double) values.get("radius")).intValue());
                        builder.setName((String) values.get("name"));
                        builder.setEnterAnalyticsEnabled((Boolean) values.get("enter_analytics_enabled"));
                        builder.setExitAnalyticsEnabled((Boolean) values.get("exit_analytics_enabled"));
                        builder.setAttributes((Map) values.get("attributes"));

                        final Geofence geofence = builder.build();
                        // A null from build skips that entry without marking the document invalid.
                        if (geofence != null) {
                            resultCallback.onResult(geofence);
                        }
                        // The non-short-circuit & always advances the tokenizer, and the element
                        // is accepted only if more elements follow or the array closes here.
                        valid = valid & tokenizer.nextToken();
                        hasNext = tokenizer.hasMoreElements();
                        valid = valid & (hasNext || tokenizer.isCurrent(JsonTokenizer.TokenType.END_ARRAY));
                    }
                }
                ok.set(valid);
            }
        }

        final Parser parser = new Parser();
        final URL apiUrl = new URL(url);

        final HttpURLConnection urlConnection = (HttpURLConnection) apiUrl.openConnection();
        urlConnection.setRequestProperty("Accept-Encoding", "gzip");
        InputStreamReader stream = null;
        try {
            // Gzip decoding is applied only when the server reports that encoding; otherwise the
            // reader uses the platform default charset.
            if ("gzip".equals(urlConnection.getContentEncoding())) {
                final GZIPInputStream gzipInputStream = new GZIPInputStream(urlConnection.getInputStream());
                stream = new InputStreamReader(gzipInputStream, "UTF-8");
            } else {
                stream = new InputStreamReader(urlConnection.getInputStream());
            }
            parser.parse(stream);
        } finally {
            // Runs even when parsing throws, and the IOException still reaches the caller.
            AttributeBundles.closeQuietly(stream, logger);
        }
        return ok.get();
    }
}
