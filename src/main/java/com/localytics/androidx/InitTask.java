/*
 * Runnable that asks OptionalLibraries for the install referrer and the first-launch flag, then
 * posts each result to the AnalyticsHandler as a message. The referrer is sent as a String under
 * message 112. The flag is sent under message 115.
 */
package com.localytics.androidx;

import android.content.Context;

final class InitTask implements Runnable
{
    final AnalyticsHandler handler;

    final Context context;

    InitTask(AnalyticsHandler handler, Context context)
    {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public final void run()
    {
        OptionalLibraries.fetchInstallReferrer(
            this.context,
            handler.delegate,
            new ResultCallback2()
            {
                @Override
                public void onResult(Object result) {
                  String installReferrer = (String) result;
                  // 112: install referrer message
                  handler.queueMessage(
                          handler.obtainMessage(112, installReferrer));
                }
            },
            new ResultCallback2()
            {
                @Override
                public void onResult(Object result) {
                  Boolean isFirstEverLaunch = (Boolean) result;
                  // The flag is sent as an int, 1 for true and 0 for false, rather than as a
                  // Boolean object.
                  int intIsFirstEverLaunch = isFirstEverLaunch ? 1 : 0;
                  // 115: first launch flag message
                  handler.queueMessage(
                      handler.obtainMessage(115, intIsFirstEverLaunch));
                }
            });
    }
}
