/*
 * Hands a client to the channel's listener when run, and skips the call when no listener is set.
 * The listener must be a TizenCastSession, or the cast throws.
 */
package com.samsung.multiscreen;

import app.cast.TizenCastSession;

final class ClientEventNotifier implements Runnable
{
  final Channel channel;

  final Client client;

  public final void run()
  {
    if (this.channel.listener != null)
    {
      ((TizenCastSession) this.channel.listener).onConnectFailed(this.client);
    }
  }

  ClientEventNotifier(Channel channel, Client client)
  {
    this.channel = channel;
    this.client = client;
  }
}
