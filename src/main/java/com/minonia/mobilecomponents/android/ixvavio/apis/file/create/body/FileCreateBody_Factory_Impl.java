/*
 * Exposes FileCreateBody_Factory through the FileCreateBody.Factory interface, so holders of that
 * interface supply just the file list. The static create wraps one adapter in a Provider that
 * hands back that same instance each time.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body;

import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body.data.FileCreateModel;

import java.util.List;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FileCreateBody_Factory_Impl implements FileCreateBody.Factory {
  private final FileCreateBody_Factory delegateFactory;

  FileCreateBody_Factory_Impl(FileCreateBody_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileCreateBody create(List<FileCreateModel> newFileSet) {
    // XmlBodyArguments is resolved inside the delegate on every call, not once here.
    return delegateFactory.get(newFileSet);
  }

  public static Provider<FileCreateBody.Factory> create(
      FileCreateBody_Factory delegateFactory) {
    return InstanceFactory.create(new FileCreateBody_Factory_Impl(delegateFactory));
  }
}
