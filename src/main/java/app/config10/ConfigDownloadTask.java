/*
 * Runs a configuration download as a task: doInBackground reads lcid and both location URIs from
 * the NAB preferences and the tokens from the TokenStore, then calls AtpHelper.doAuth, and
 * onPostExecute hands the outcome to the listener. Failure is returned as an Exception value
 * rather than thrown, so a null result means success and a non-null one carries the cause.
 */
package app.config10;

import app.feature.Placeholder;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;

import auth2.AtpHelper;

import session.TokenStore;

@AutoFactory(allowSubclasses = true)
public final class ConfigDownloadTask extends AsyncTask<Void, Void, Exception> {

    private final NabUtil nabUtil;
    private final AtpHelper nabConfigService;
    private final TokenStore deviceInfo;
    private final ConfigDownloadListener listener;

    public ConfigDownloadTask(
            @Provided Logger logger,
            @Provided Placeholder placeholder,
            @Provided AtpHelper atpHelper,
            @Provided NabUtil util,
            @Provided TokenStore tokenStore,
            ConfigDownloadListener downloadListener) {
        super(logger, placeholder);
        nabUtil = util;
        nabConfigService = atpHelper;
        deviceInfo = tokenStore;
        listener = downloadListener;
    }

    @Override
    protected Exception doInBackground(Void... voids) {
        final SharedPreferences nabPrefs = nabUtil.getNabPreferences();
        final String lcid = nabPrefs.getString("lcid", null);
        final String slToken = deviceInfo.getSlToken();
        final String refreshToken = deviceInfo.getRefreshToken();
        final String locationUri = nabPrefs.getString("location.uri", null);
        final String prevLocationUri = nabPrefs.getString("prev_location.uri", null);
        // lcid, slToken and locationUri must all be non-empty; refreshToken and prevLocationUri
        // are not checked and may be passed to doAuth as null.
        if (!TextUtils.isEmpty(lcid) && !TextUtils.isEmpty(slToken) && !TextUtils.isEmpty(locationUri)) {
            try {
                nabConfigService.doAuth(lcid, slToken, refreshToken, locationUri, prevLocationUri);
                return null;
            } catch (Exception e) {
                return e;
            }
        } else {
            // lcid, token or location is missing
            return new NabException(2);
        }
    }

    @Override
    protected void onPostExecute(Exception result) {
        // A null listener is allowed; the result is then dropped.
        if (listener != null) {
            listener.sncConfigDownloadSuccess(result);
        }
    }

}
