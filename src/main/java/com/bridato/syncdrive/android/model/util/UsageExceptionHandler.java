/*
 * Error callback that FileUtils.registerUsageListener passes to the usage request. It logs the
 * error through FileUtils.logUsageException and returns null.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.ModelException;

public final class UsageExceptionHandler implements kotlin.jvm.functions.Function1 {
    public final FileUtils fileUtils;

    public UsageExceptionHandler(FileUtils fileUtils) {
        this.fileUtils = fileUtils;
    }

    @Override
    public final Object invoke(Object e) {
        // The cast throws ClassCastException for anything other than a ModelException.
        FileUtils.logUsageException(fileUtils, (ModelException) e);
        return null;
    }
}
