/*
 * Binds one message to its handler so the handling can run later as a Runnable; each run calls
 * handle once with the stored message.
 */
package com.samsung.multiscreen;

final class ChannelTask implements Runnable
{
  final ChannelMessage message;

  final Channel.ChannelHandler receiver;

  ChannelTask(Channel.ChannelHandler receiver, ChannelMessage message)
  {
    this.receiver = receiver;
    this.message = message;
  }

  public final void run()
  {
    this.receiver.handle(this.message);
  }
}
