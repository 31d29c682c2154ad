/*
 * Turns HTTP error bodies into error codes by handing them to NetworkManager.parseErrorBody with a
 * fixed constant and a target model class. The two lookups read different error models, and both
 * fall back to the string "0". parseBody exposes the same deserialization for any model class.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.mobilecomponents.android.ixvavio.model.dv.async.error.JsonErrorResult;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.job.Errors;
import com.minonia.android.network.NetworkManager;

import java.io.IOException;
import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ErrorBodyParser {
    private final NetworkManager deserializer;

    public ErrorBodyParser(NetworkManager deserializer) {
        this.deserializer = deserializer;
    }

    public String getErrorCodeFromResponse(Response<?> response) {
        ResponseBody errorBody = response.errorBody();
        // This reads the job-package Errors model. If parsing yields null the code is "0", but a
        // parsed object whose code is null returns null.
        Errors errors = this.deserializer.parseErrorBody(285212672, errorBody, Errors.class);
        return errors != null
               ? errors.getCode()
               : "0";
    }

    public String getErrorCodeFromBody(ResponseBody errorBody) {
        JsonErrorResult jsonErrorResult = this.deserializer.parseErrorBody(285212672, errorBody, JsonErrorResult.class);
        if(jsonErrorResult != null) {
            // These are fully qualified because the async Errors and Error classes share their
            // simple names with the imported job Errors.
            com.minonia.mobilecomponents.android.ixvavio.model.dv.async.error.Errors errors = jsonErrorResult.getErrors();
            if(errors != null) {
                com.minonia.mobilecomponents.android.ixvavio.model.dv.async.error.Error error = errors.getError();
                if(error != null) {
                    String code = error.getCode();
                    if (code != null) {
                        return code;
                    }
                }
            }
        }
        // Reached when any step of the result, errors, error and code chain is null.
        return "0";
    }

    public <T> T parseBody(ResponseBody body, Class<T> model) throws IOException {
        return this.deserializer.parseErrorBody(285212672, body, model);
    }
}
