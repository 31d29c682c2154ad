/*
 * Adapts a connect result for a ChannelConnector. A failure becomes a connect-failed ChannelError
 * carrying the original error's text, and a success forwards the client.
 */
package com.samsung.multiscreen;

import multiscreen.MultiscreenCallback;

final class ConnectCallback implements MultiscreenCallback
{
  final ChannelConnector parent;
  final Service service;

  public final void onError(ChannelError error)
  {
    ErrorInfo info = new ErrorInfo("ERROR_CONNECT_FAILED");
    this.parent.callback.onError(ChannelError.create(info.getCode(), info.getMessage(), error.toString()));
  }

  public final void onSuccess(Object result)
  {
    Client client = (Client)result;
    // The service is attached to the channel before the parent callback runs, so that callback
    // already sees it.
    this.parent.channel.service = this.service;
    this.parent.callback.onSuccess(client);
  }

  ConnectCallback(ChannelConnector parent, Service service)
  {
    this.parent = parent;
    this.service = service;
  }
}
