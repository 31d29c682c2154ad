/*
 * Merges the extras of the Intent held in the event's OP_TRIGGER parameter into the event's
 * parameter table, so later handlers see the broadcast's extras as ordinary parameters. Events
 * with no trigger intent, or whose intent has no extras, are left as they were.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.Intent;
import android.os.Bundle;

import bundle.EventContext;

import com.torsavio.android.handler.BaseSyncHandler;

import event.Event2;

import java.util.Hashtable;

public class AndroidEventPropertyHandler extends BaseSyncHandler 
{
    private static final String LOG_TAG = AndroidEventPropertyHandler.class.getSimpleName();

    public AndroidEventPropertyHandler()
    {
        super("sp/action/eventProperty/complete");
    }

    /**
     * Copies every extra, overwriting parameters that have the same key. Hashtable rejects null
     * values, so an extra holding null is skipped.
     */
    private void bundleToHashtable(Hashtable<String, Object> hashtable, Bundle bundle)
    {
        for (String key:bundle.keySet())
        {
            Object value = bundle.get(key);
            if (null != value)
            {
                hashtable.put(key, value);
            }
        }
    }

    @Override
    protected void handleEventInternal(Event2 event, EventContext context)
    {
        // The cast throws ClassCastException if OP_TRIGGER holds something other than an Intent.
        Intent intent = (Intent)event.getParameter("OP_TRIGGER");
        if (null != intent)
        {
            Bundle bundle = intent.getExtras();
            // A missing extras bundle and an empty one both skip the copy and the log line.
            if ((null != bundle) && !bundle.isEmpty())
            {
                log.d(LOG_TAG, "AndroidEventPropertyHandler|VAR: intent " + intent);
                bundleToHashtable(event.getParameters(), bundle);
            }
        }
    }
}
