/*
 * Adapts FileCreateRequest_Factory to the FileCreateRequest.Factory interface, so code injected
 * with that interface can build requests by passing only the path, file list and error settings.
 * The static create wraps one adapter in a Provider, and every consumer of that Provider receives
 * the same adapter instance.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.file.create;

import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body.data.FileCreateModel;
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.parameters.ErrorHandlingParameters;

import java.util.List;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FileCreateRequest_Factory_Impl implements FileCreateRequest.Factory {
  private final FileCreateRequest_Factory delegateFactory;

  FileCreateRequest_Factory_Impl(FileCreateRequest_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileCreateRequest create(String targetPath, List<FileCreateModel> newFileSet,
      ErrorHandlingParameters errorHandlingParameters) {
    // Delegates directly, so the injected configuration and body factory are fetched inside the
    // delegate's get on each call.
    return delegateFactory.get(targetPath, newFileSet, errorHandlingParameters);
  }

  public static Provider<FileCreateRequest.Factory> create(
      FileCreateRequest_Factory delegateFactory) {
    return InstanceFactory.create(new FileCreateRequest_Factory_Impl(delegateFactory));
  }
}
