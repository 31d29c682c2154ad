/*
 * Delivers a stored error to a callback's onError when run as a Runnable, and does nothing if the
 * callback is null.
 */
package com.samsung.multiscreen;

import multiscreen.MultiscreenCallback;

final class CallbackNotifier implements Runnable
{
  final Error error;
  final MultiscreenCallback callback;

  public void run()
  {
    if (this.callback != null)
    {
      this.callback.onError(this.error);
    }
  }

  CallbackNotifier(MultiscreenCallback callback, Error error)
  {
    this.callback = callback;
    this.error = error;
  }
}
