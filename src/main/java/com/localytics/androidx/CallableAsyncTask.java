/*
 * Runs a Callable on a background thread through AsyncTask, then hands its String result to
 * InAppContext.handleTaskResult on the UI thread, along with the owner, context and name given at
 * construction. Exceptions from either step are logged at ERROR under the label instead of being
 * thrown, and a failed call passes null on.
 */
package com.localytics.androidx;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Callable;

final class CallableAsyncTask extends AsyncTask<Void, Void, String>
{
    final InAppContext owner;
    final Callable callable;
    final String label;
    final Context context;
    final String name;

    @Override
    protected final String doInBackground(final Void[] array)
    {
        String s = null;
        try
        {
            // A result that is not a String throws ClassCastException here, which is caught below
            // and leaves s null.
            s = (String) this.callable.call();
        }
        catch (final Exception e)
        {
            this.owner.logger.log(Logger.LogLevel.ERROR, String.format("[Test Mode] %s exception", this.label), e);
        }
        return s;
    }

    @Override
    protected final void onPostExecute(final String s)
    {
        try
        {
            InAppContext.handleTaskResult(this.owner, this.context, s, this.name);
        }
        catch (final Exception e)
        {
            this.owner.logger.log(Logger.LogLevel.ERROR, String.format("[Test Mode] %s exception", this.label), e);
        }
    }

    CallableAsyncTask(final InAppContext owner, final Callable callable, final String label,
            final Context context, final String name)
    {
        super();
        this.owner = owner;
        this.callable = callable;
        this.label = label;
        this.context = context;
        this.name = name;
    }
}
