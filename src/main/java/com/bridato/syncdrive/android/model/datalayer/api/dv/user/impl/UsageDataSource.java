/*
 * Fetches the user's storage usage from IxvaVio and keeps the latest figures in one Usage object
 * owned by this class. fetchUsage checks for a short-lived token, runs the request synchronously,
 * maps failures to ModelException, and passes the figures to saveUsage. saveUsage updates the
 * Usage and clears a stored remind-me-later timestamp when the total storage has changed or the
 * used space has dropped. reset zeroes the figures, and get hands out the same Usage instance.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.model.usage.Usage;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.usage.UsageModel;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import app.concurrency.DispatcherProvider;
import app.download2.UploadHeaderBuilder;
import app.features.UsageProvider;
import auth2.AuthSession;
import preferences.PreferenceStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.inject.Provider;
import retrofit2.Response;

/**
 * Fetches storage usage from IxvaVio into one Usage instance. That instance is updated in place, and
 * get() returns it.
 */
public final class UsageDataSource implements UsageProvider {
    /**
     * Taken from the UsageProvider interface, so log lines from this class carry that interface's
     * simple name.
     */
    private static final String TAG = UsageProvider.class.getSimpleName();

    private final Context context;

    private final AuthSession userInfo;
    private final ServiceUnavailableHandler serviceUnavailableHandler;
    /**
     * Built once in the constructor and updated only through updateUsage2, so anyone holding the
     * instance from get() sees later changes.
     */
    private Usage usage;
    private final Logger logger;
    private final PreferenceStore preferences;
    private final UploadHeaderBuilder requestBuilder;
    private final Provider<IxvaVio> ixvaVio;

    public UsageDataSource(Context context, AuthSession userInfo, ServiceUnavailableHandler serviceUnavailableHandler, Logger logger, PreferenceStore preferences, DispatcherProvider mainDispatcher, UploadHeaderBuilder requestBuilder, Provider<IxvaVio> ixvaVio) {
        this.context = context;
        this.userInfo = userInfo;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.logger = logger;
        this.preferences = preferences;
        this.requestBuilder = requestBuilder;
        this.ixvaVio = ixvaVio;
        this.usage = new Usage(logger, preferences, mainDispatcher);
    }

    private void saveUsage(long used, long all, long personalUsage) {
        usage.updateUsage2(used, all, personalUsage);

        logger.d(TAG, "Saving usage: used=%d, all=%d, personalUsage=%d", used, all, personalUsage);

        // A zero timestamp, which is also the default when the key is absent, means no reminder is
        // set, and nothing further is checked.
        final long prev = preferences.getLong2("remind_me_later_time_stamp", 0L);
        final boolean isReminderSet = 0L != prev;
        if (isReminderSet) {
            long prevAll = preferences.getLong2("onlineStorageAll", -1L);
            boolean removed = false;
            // A stored value of -1 means none was recorded. Example: a stored total of 100 and a
            // new total of 200 clear the reminder; with equal totals, a stored used value of 80
            // and a new one of 60 also clear it, while a new one of 90 keeps it.
            if (-1L != prevAll && all != prevAll) {
                logger.d(TAG, "storage changed, prev: %d, now: %d, remove remind me later value", prevAll, all);
                removed = true;
            } else {
                long prevUsed = preferences.getLong2("onlineStorageUsed", -1L);
                if (-1L != prevUsed && used < prevUsed) {
                    logger.d(TAG, "free space has increased, previously used: %d > currently used: %d, remove remind me later value", prevUsed, used);
                    removed = true;
                }
            }
            if (removed) {
                preferences.remove("remind_me_later_time_stamp");
            }
        }
    }

    @Override
    public void reset() {
        // Zeroes used, total and personal usage without touching the remind-me-later preference,
        // since saveUsage is bypassed.
        usage.updateUsage2(0L, 0L, 0L);
    }

    @Override
    public Usage fetchUsage(boolean doRetryIfGetUnauthorized, final Long fileSize) throws ModelException {
        userInfo.isAuthenticated();
        // An empty or null short-lived token stops the call before any request is made, with the
        // err_illegalargument key.
        if (TextUtils.isEmpty(userInfo.getShortLivedToken())) {
            throw new ModelException("err_illegalargument");
        }
        Response<UsageModel> response = null;
        try {
            String userUid = userInfo.getUserUid();
            String baseUrl = requestBuilder.buildUrl(userUid);
            Map<String, String> headers = requestBuilder.buildUploadHeaders(fileSize);
            response = ixvaVio.get().getUsage(baseUrl, headers).execute();
        } catch (IOException e) {
            // An IOException keeps its cause; any other exception is reported as err_conn with
            // only its message.
            throw new ModelException("err_io", e.getMessage(), e);
        } catch (Exception e) {
            throw new ModelException("err_conn", e.getMessage());
        }

        final int status = response.code();
        final UsageModel usageModel = response.body();
        // A 401 always throws: with doRetryIfGetUnauthorized false the status code itself is
        // carried, and with it true the err_cannot_login key is used.
        if (HttpURLConnection.HTTP_UNAUTHORIZED == status) {
            logger.d(TAG, "auth failed again: throw exception : " + doRetryIfGetUnauthorized);
            if (!doRetryIfGetUnauthorized) {
                throw new ModelException(status);
            } else {
                throw new ModelException("err_cannot_login");
            }
        }
        if (doRetryIfGetUnauthorized) {
            // The ServiceUnavailableHandler sees the raw response only when
            // doRetryIfGetUnauthorized is true. If it reports the response as handled, the figures
            // of a UsageModel built as (Long.MAX_VALUE, 0, 0) are saved, and the method returns
            // without reading the body.
            if (serviceUnavailableHandler.handleOkHttpResponse(context, response.raw())) {
                logger.d(TAG, "5xx error, already handled! %d", status);
                final UsageModel usage = new UsageModel(Long.MAX_VALUE, 0L, 0L);
                saveUsage(usage.getUsedSpace(), usage.getAllSpace(), usage.getPersonalUsage());
                return this.usage;
            }
        }
        // A missing body leaves the figures unchanged, and the same Usage is still returned.
        if (usageModel != null) {
                saveUsage(usageModel.getUsedSpace(), usageModel.getAllSpace(), usageModel.getPersonalUsage());
        }

        return usage;
    }

    @Override
    public Usage get() {
        return usage;
    }
}
