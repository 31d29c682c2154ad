/*
 * Creates an HttpRequestData for a URL and takes a fresh ClockProvider from the injected Provider
 * on each create call. A null provider, or a null value it supplies, throws NullPointerException
 * reporting argument index 1.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model;

import androidx.appcompat.widget.r_2;

import com.minonia.android.util.ClockProvider;

import javax.inject.Provider;

public class HttpRequestDataFactory {
  private final Provider<ClockProvider> converterProvider;

  public HttpRequestDataFactory(Provider<ClockProvider> converterProvider) {
    this.converterProvider = checkNotNull(converterProvider, 1);
  }

  public HttpRequestData create(String url) {
    return new HttpRequestData(checkNotNull(converterProvider.get(), 1), url);
  }

  /**
   * Returns the reference unchanged so the check can be used inline in assignments and calls.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
              r_2.a("@AutoFactory method argument is null but is not"
                      + " marked @Nullable. Argument index: ", argumentIndex));
    }

    return reference;
  }
}
