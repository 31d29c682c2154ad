/*
 * When run, passes the registry's own client to the callback's onSuccess. The client is read at
 * run time, not at construction, so it may be null, and a null callback means nothing happens.
 */
package com.samsung.multiscreen;

import multiscreen.MultiscreenCallback;

final class HostResultNotifier implements Runnable
{
  final Channel channel;
  final MultiscreenCallback callback;

  public final void run()
  {
    if (this.callback != null)
    {
      this.callback.onSuccess(this.channel.clientRegistry.getMyClient());
    }
  }

  HostResultNotifier(Channel channel, MultiscreenCallback callback)
  {
    this.channel = channel;
    this.callback = callback;
  }
}
