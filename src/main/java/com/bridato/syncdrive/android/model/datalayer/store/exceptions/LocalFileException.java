package com.bridato.syncdrive.android.model.datalayer.store.exceptions;

import com.bridato.syncdrive.android.model.ModelException;

/**
 * A failure to write or read the local file of a download (such as ERROR_002_LCL_FILE), with the
 * error code and the message of its cause.
 */
public class LocalFileException extends ModelException {

    public LocalFileException(String code, String message) {
        super(code, message);
    }
}
