/*
 * Asynchronous request contract: the result reaches a Callback wrapped in a Provider rather than
 * as a plain value.
 */
package listeners;

import javax.inject.Provider;

public abstract interface Requester<T>
{
  public abstract void request(Callback<T> callback);
  
  public static abstract interface Callback<T>
  {
    public abstract void onComplete(Provider<T> response);
  }
}
