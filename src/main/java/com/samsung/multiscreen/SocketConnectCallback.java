/*
 * Finishes a channel's websocket connect. A failure is reported through channel.notifyError. A
 * success stores the socket on the channel and attaches listeners for socket errors, text frames
 * and binary frames. Each frame stamps the shared Channel.time before parsing. Text frames
 * carrying the connect event go to Channel.handleConnect, and all other frames go to
 * dispatchMessage.
 */
package com.samsung.multiscreen;

import android.util.Log;

import app.callback6.ExceptionCallback;
import app.callback6.StreamCallback;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.koushikdutta.async.http.WebSocketImpl;
import multiscreen.MultiscreenCallback;
import app.netutil.JsonUtil;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

final class SocketConnectCallback implements AsyncHttpClient.WebSocketConnectCallback
{
  final Channel channel;

  final String clientId;

  final MultiscreenCallback callback;
  
  public final void onCompleted(Exception ex, final WebSocket socket)
  {
    if (this.channel.isLoggingEnabled())
    {
      Log.d("Channel", "Connect completed socket " + socket);
    }
    // A null socket counts as a failed connect and is reported before the exception is examined,
    // so any exception passed alongside it is not reported.
    if (socket == null) {
      ErrorInfo info = new ErrorInfo("ERROR_CONNECT_FAILED");

      this.channel.notifyError(this.clientId, ChannelError.create(info.getCode(), info.getMessage(), "Connect failed"));
      
      return;
    }
    // The socket is stored after the exception check, so the channel keeps it only when the
    // connect succeeded.
    // The exception is always reported and setup stops.
    if (ex != null)
    {
      this.channel.notifyError(this.clientId, ChannelError.fromException(ex));
      return;
    }
    this.channel.socket = socket;
    WebSocketImpl soc = (WebSocketImpl)socket;
    ExceptionCallback exceptionCallback = new ExceptionCallback()
    {
      public final void onError(Exception e)
      {
        Channel.handleSocketError(channel);
      }
    };

    // From here on, socket errors are routed to Channel.handleSocketError for this channel.
    soc.p(exceptionCallback);
    
    WebSocket.StringCallback dis = new WebSocket.StringCallback()
    {
      public final void onStringAvailable(String msg)
      {
        // The handler check sits outside the try, so a missing handler throws out of this listener
        // instead of being logged.
        Objects.requireNonNull(channel.handler);
        long currentTime = new Date().getTime();
        
        // Channel.time is static, so all channels share one last-received timestamp. It is set
        // before parsing, so malformed frames still update it.
        Channel.time = currentTime;
        try
        {
          Map advmsg = JsonUtil.parseJson(msg);
          String event = (String)advmsg.get("event");
          
          if ("ms.channel.connect".equals(event))
          {
            // A connect event goes to handleConnect with this connect's clientId. Every other
            // event is dispatched with the same clientId and no binary payload.
            Channel.handleConnect(channel, advmsg, clientId);
          }
          else
          {
            channel.dispatchMessage(clientId, advmsg, null);
          }
        } catch (Exception e) {
          // Parse or dispatch failures are only logged, and the frame is dropped.
          Log.e("Channel", "connect error: " + e.getMessage());
        }
      }
    };

    soc.setStringCallback(dis);
    
    StreamCallback streamCallback = new StreamCallback()
    {
      public final void onData(DataEmitter source, ByteBufferList order)
      {
        Objects.requireNonNull(channel.handler);
        long currentTime = new Date().getTime();
        
        Channel.time = currentTime;
        
        // Binary frame: a JSON header followed by the raw payload bytes.
        String data = order.e(order.m()).q(null);
        int s = order.t();
        byte[] bytes = new byte[s];
        order.h(bytes, s);

        try
        {
          // Binary frames are dispatched with a null clientId, the parsed header map and the
          // payload bytes, and failures are only logged.
          channel.dispatchMessage(null, JsonUtil.parseJson(data), bytes);
        } catch (Exception e) {
          Log.e("Channel", "handleBinaryMessage error: " + e.getMessage());
        }
      }
    };
    soc.h(streamCallback);
  }

  SocketConnectCallback(Channel channel, String clientId, MultiscreenCallback callback)
  {
    this.channel = channel;
    this.clientId = clientId;
    this.callback = callback;
  }
}
