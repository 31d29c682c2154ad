/*
 * Wraps a lookup callback for one URI. On success it ends the lookup and passes the Service on. On
 * error it looks up the same URI again with 30000 and a fresh wrapper for as long as
 * Service.lookupEnabled is true, so the caller sees an error only once lookup is disabled.
 */
package com.samsung.multiscreen;

import android.net.Uri;
import multiscreen.MultiscreenCallback;

final class ServiceLookupCallback implements MultiscreenCallback
{
  final Uri uri;
  final MultiscreenCallback callback;

  public final void onError(ChannelError error)
  {
    if(Service.lookupEnabled)
    {
      Service.lookupUri(this.uri, 30000, new ServiceLookupCallback(this.uri, this.callback));
    }
    else
    {
      Service.finishLookup();
      this.callback.onError(error);
    }
  }

  public final void onSuccess(Object result)
  {
    Service service = (Service)result;
    Service.finishLookup();
    this.callback.onSuccess(service);
  }

  ServiceLookupCallback(Uri uri, MultiscreenCallback callback)
  {
    this.uri = uri;
    this.callback = callback;
  }
}
