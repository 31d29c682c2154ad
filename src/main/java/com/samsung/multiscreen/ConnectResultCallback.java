/*
 * Forwards a connect result to the callback of parent.connector, wrapping any error in a
 * connect-failed ChannelError whose detail is the original error's string. Unlike ConnectCallback,
 * it sets no service on the channel.
 */
package com.samsung.multiscreen;

import multiscreen.MultiscreenCallback;

final class ConnectResultCallback implements MultiscreenCallback
{
  final ChannelConnectStep parent;

  public final void onError(ChannelError error)
  {
    ErrorInfo info = new ErrorInfo("ERROR_CONNECT_FAILED");
    this.parent.connector.callback.onError(ChannelError.create(info.getCode(), info.getMessage(), error.toString()));
  }

  public final void onSuccess(Object result)
  {
    Client client = (Client)result;
    this.parent.connector.callback.onSuccess(client);
  }

  ConnectResultCallback(ChannelConnectStep parent)
  {
    this.parent = parent;
  }
}
