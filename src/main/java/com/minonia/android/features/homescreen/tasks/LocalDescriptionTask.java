/*
 * Runs a local-content check as a BackgroundTask and reports the outcome through a
 * ListQueryCallback. Depending on LocalCheckingType, doInBackground either answers whether any
 * given content type has local content, as a Boolean, or scans each type into an array of
 * ScanResult. onTaskResult receives that value and logs it. It then calls onSuccess for a non-null
 * result, or onError with the exception doInBackground captured.
 */
package com.minonia.android.features.homescreen.tasks;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.datalayer.api.callback.ListQueryCallback;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionHelper;
import com.minonia.android.concurrent.ContextPool;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.model.util.ObjectArray;

@AutoFactory(allowSubclasses = true)
public class LocalDescriptionTask extends BackgroundTask<Object> {

    public enum LocalCheckingType {
        ONLY_CONTAINS, ALL_MEDIA
    }

    private final Logger logger;
    LocalDescriptionHelper localDescriptionService;

    private final String[] contentTypes;
    private ListQueryCallback<Object> callback;
    private LocalCheckingType checkingType;
    /**
     * Set only when doInBackground throws; onTaskResult passes it to onError, and it stays null
     * when a null result came from an unsupported type or from empty content types.
     */
    private Exception exception;

    public LocalDescriptionTask(@Provided Logger logger,
                                @Provided LocalDescriptionHelper localDescriptionService,
                                @Provided ContextPool contextPool,
                                LocalCheckingType checkingType,
                                String[] contentTypes,
                                ListQueryCallback callback) {
        super(contextPool);

        this.logger = logger;
        this.checkingType = checkingType;
        this.localDescriptionService = localDescriptionService;
        this.contentTypes = contentTypes;
        this.callback = callback;
    }

    @Override
    public Object doInBackground() {
        try {
            // Stops at the first content type with local content; for example, with two types
            // where only the second has content, hasLocalContent is asked twice and true is
            // returned.
            if (LocalCheckingType.ONLY_CONTAINS == checkingType) {
                for (String contentType : contentTypes) {
                    if (localDescriptionService.hasLocalContent(contentType)) {
                        return true;
                    }
                }
                return false;
            } else if (LocalCheckingType.ALL_MEDIA == checkingType) {
                // A null or empty list is logged and yields null, which the callback later sees as
                // onError with a null exception.
                if (contentTypes == null || contentTypes.length == 0) {
                    logger.w("LocalDescriptionTask", "mContentTypes is null or empty");
                    return null;
                }
                long startAt = System.currentTimeMillis();
                // results[i] holds the scan of contentTypes[i], so callers can match each scan to
                // its type by index.
                LocalDescriptionHelper.ScanResult[] results = new LocalDescriptionHelper.ScanResult[contentTypes.length];
                int index = 0;
                for (String contentType : contentTypes) {
                    results[index++] = localDescriptionService.scanContent(contentType);
                }
                logger.d("LocalDescriptionTask", "scan all media took: %dms", (System.currentTimeMillis() - startAt));
                return results;
            } else {
                logger.d("LocalDescriptionTask", "not supported type: %s", checkingType);
            }
        } catch (Exception e) {
            exception = e;
        }
        // Reached after an unsupported type or a caught exception; a null result routes
        // onTaskResult to onError.
        return null;
    }

    @Override
    public void onTaskResult(Object result) {
        if (result instanceof Boolean) {
            logger.d("LocalDescriptionTask", "result: %s, mContentType: %s",
                    result, new ObjectArray(contentTypes));
        } else {
            logger.d("LocalDescriptionTask", "result: %s, mContentType: %s",
                    new ObjectArray((Object[]) result), new ObjectArray(contentTypes));
        }
        if (callback != null) {
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onError(exception);
            }
        } else {
            logger.w("LocalDescriptionTask", "callback is null");
        }
    }
}
