/*
 * Builds FileCreateRequest objects that mix per-call arguments (target path, a list of
 * FileCreateModel, ErrorHandlingParameters) with a DvConfigurable and a FileCreateBody.Factory
 * drawn from providers. It does not implement Dagger's Factory interface, because get needs caller
 * input. Instead, FileCreateRequest_Factory_Impl holds one instance and forwards its create calls
 * to get.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.file.create;

import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body.FileCreateBody;
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body.data.FileCreateModel;
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.parameters.ErrorHandlingParameters;
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable;

import java.util.List;

import javax.inject.Provider;

public final class FileCreateRequest_Factory {
  private final Provider<DvConfigurable> configurationProvider;

  private final Provider<FileCreateBody.Factory> fileCreateBodyFactoryProvider;

  public FileCreateRequest_Factory(Provider<DvConfigurable> configurationProvider,
      Provider<FileCreateBody.Factory> fileCreateBodyFactoryProvider) {
    this.configurationProvider = configurationProvider;
    this.fileCreateBodyFactoryProvider = fileCreateBodyFactoryProvider;
  }

  public static FileCreateRequest_Factory create(
      Provider<DvConfigurable> configurationProvider,
      Provider<FileCreateBody.Factory> fileCreateBodyFactoryProvider) {
    return new FileCreateRequest_Factory(configurationProvider, fileCreateBodyFactoryProvider);
  }

  /**
   * Static path for callers that already hold all five values, so no provider is consulted.
   */
  public static FileCreateRequest newInstance(String targetPath,
      List<FileCreateModel> newFileSet, ErrorHandlingParameters errorHandlingParameters,
      DvConfigurable configuration, FileCreateBody.Factory fileCreateBodyFactory) {
    return new FileCreateRequest(targetPath, newFileSet, errorHandlingParameters, configuration,
        fileCreateBodyFactory);
  }

  /**
   * The three caller values are passed on as given, with no null or empty checks here, while
   * configuration and the body factory are fetched from providers again on every call. Arguments
   * reach newInstance and the FileCreateRequest constructor in a fixed order, so reordering the
   * caller parameters must be matched in both places.
   */
  public FileCreateRequest get(String targetPath, List<FileCreateModel> newFileSet,
      ErrorHandlingParameters errorHandlingParameters) {
    return newInstance(targetPath, newFileSet, errorHandlingParameters, configurationProvider.get(), fileCreateBodyFactoryProvider.get());
  }
}
