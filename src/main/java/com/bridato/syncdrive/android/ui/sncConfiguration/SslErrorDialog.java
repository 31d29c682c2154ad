/*
 * Activity that shows an error dialog as soon as it is created. It logs the creation, then builds
 * a NabException with code 56 and passes it to a displayer made by the injected
 * ErrorDisplayerFactory for this activity.
 */
package com.bridato.syncdrive.android.ui.sncConfiguration;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.minonia.android.util.Logger;

public class SslErrorDialog extends NabBaseActivity {

    private String tag = "SslErrorDialog";

    /**
     * Both fields are set from outside by SslErrorDialogMembersInjector. They must be filled
     * before onCreate runs, because onCreate uses them without any null check.
     */
    Logger logger;
    ErrorDisplayerFactory errorDisplayerFactory;
    @Override
    public void initView() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.d(tag, "onCreate");

        NabException nabException = new NabException(56);
        errorDisplayerFactory.create(this).showErrorDialog(nabException);
    }
}
