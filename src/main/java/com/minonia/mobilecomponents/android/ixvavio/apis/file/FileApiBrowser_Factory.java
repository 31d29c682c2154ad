/*
 * Assembles FileApiBrowser from a BaseBrowserParams and a FileCreateRequest.Factory, both looked
 * up through Dagger providers. The request factory handed in can be the adapter that
 * FileCreateRequest_Factory_Impl.create wraps. That adapter lets the browser build file-create
 * requests later from a path, file list and error settings chosen at call time.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.file;

import com.minonia.mobilecomponents.android.ixvavio.apis.base.data.BaseBrowserParams;
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.FileCreateRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileApiBrowser_Factory implements Factory<FileApiBrowser> {
  private final Provider<BaseBrowserParams> paramsProvider;

  private final Provider<FileCreateRequest.Factory> fileCreateRequestFactoryProvider;

  public FileApiBrowser_Factory(Provider<BaseBrowserParams> paramsProvider,
      Provider<FileCreateRequest.Factory> fileCreateRequestFactoryProvider) {
    this.paramsProvider = paramsProvider;
    this.fileCreateRequestFactoryProvider = fileCreateRequestFactoryProvider;
  }

  @Override
  public FileApiBrowser get() {
    // The params provider is read before the request-factory provider, and a new FileApiBrowser is
    // made on every call with no caching.
    return newInstance(paramsProvider.get(), fileCreateRequestFactoryProvider.get());
  }

  public static FileApiBrowser_Factory create(Provider<BaseBrowserParams> paramsProvider,
      Provider<FileCreateRequest.Factory> fileCreateRequestFactoryProvider) {
    return new FileApiBrowser_Factory(paramsProvider, fileCreateRequestFactoryProvider);
  }

  public static FileApiBrowser newInstance(BaseBrowserParams params,
      FileCreateRequest.Factory fileCreateRequestFactory) {
    return new FileApiBrowser(params, fileCreateRequestFactory);
  }
}
