/*
 * Posts a JSON body to a given URL on a background thread and, back on the main thread, can show a
 * toast with a message. doInBackground returns a generic network error text when the body is empty
 * or any step throws, and otherwise returns the errorMessage given at construction. onPostExecute
 * shows a non-empty returned string as a long toast only when showToast is set.
 */
package com.localytics.androidx;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

final class PushIntegrationTask extends AsyncTask
{
    final PushHandler outer;

    final PushHandler.BodyProvider body;

    final String url;

    final String errorMessage;

    final boolean showToast;

    @Override
    protected final Object doInBackground(final Object[] voids)
    {
        try
        {
            // The body is built on the worker thread; an exception from the provider reaches the
            // outer catch and yields the generic error text.
            final String body = this.body.getBody();
            if (TextUtils.isEmpty(body))
            {
                this.outer.logger.log(Logger.LogLevel.ERROR, "POST body for push integration is empty", null);
                return "There was an unexpected network error while connecting to the Dashboard. Please try again.";
            }

            HttpURLConnection conn = null;
            try
            {
                final URL url = new URL(this.url);
                // Throws NullPointerException when the manager is missing, which the catch below
                // reports like a network failure.
                Objects.requireNonNull(this.outer.manager);
                conn = UploadThread.createURLConnection(url, this.outer.logger);
                // Five-second connect and read timeouts bound how long the background thread can
                // block.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                final OutputStream os = conn.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
                // Reading the input stream makes the request complete; an HTTP error status makes
                // this throw, which is reported as a network failure.
                conn.getInputStream();
            }
            catch (Exception e)
            {
                this.outer.logger.log(Logger.LogLevel.ERROR, "POST for push integration has failed", e);
                return "There was an unexpected network error while connecting to the Dashboard. Please try again.";
            }
            finally
            {
                // Disconnects whenever a connection was created, on success and on failure alike.
                if (conn != null)
                {
                    conn.disconnect();
                }
            }
        }
        catch (Exception e)
        {
            this.outer.logger.log(Logger.LogLevel.ERROR, "POST for push integration has failed", e);
            return "There was an unexpected network error while connecting to the Dashboard. Please try again.";
        }

        // Reached only after a successful POST; a null or empty errorMessage here means no toast
        // is shown.
        return this.errorMessage;
    }

    @Override
    protected final void onPostExecute(final Object result)
    {
        // The cast holds because doInBackground returns only strings or null.
        final String errorMessage = (String) result;
        try
        {
            if (!TextUtils.isEmpty(errorMessage))
            {
                if (showToast)
                {
                    Toast.makeText(((LocalyticsManager) this.outer.manager).getAppContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            this.outer.logger.log(Logger.LogLevel.ERROR, "Exception while handling device info", e);
        }
    }

    PushIntegrationTask(PushHandler outer, PushHandler.BodyProvider body, String url, String errorMessage, boolean showToast)
    {
        this.outer = outer;
        this.body = body;
        this.url = url;
        this.errorMessage = errorMessage;
        this.showToast = showToast;
    }
}
