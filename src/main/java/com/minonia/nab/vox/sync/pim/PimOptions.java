/*
 * Connector parameters extended with enabled and required flags taken from the constructor, plus a
 * label that starts null; the Context argument is not stored.
 */
package com.minonia.nab.vox.sync.pim;

import android.content.Context;

import app.sync.connector.ConnectorParams;

import java.util.Map;

public final class PimOptions extends ConnectorParams {

    public String label = null;
    public boolean enabled;
    public boolean required;

    public PimOptions(Context context, Map extParams, boolean enabled, boolean required) {
        super(extParams);
        this.enabled = enabled;
        this.required = required;
    }
}
