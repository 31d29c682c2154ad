package com.torsavio.calnezo.sdk;

/** Thrown when the user or the app cancelled a running sync operation. */
public class OperationCancelledException extends F1Exception {

    public OperationCancelledException() {
        super("operation cancelled");
    }

    @Override
    protected String getName() {
        return "OperationCancelledException";
    }
}
