/*
 * Supplies UserInfo instances for dependency injection. get() takes a NabUtil from the injected
 * Provider and passes it to the UserInfo constructor, so each call builds a new UserInfo; create
 * and newInstance offer the same construction statically.
 */
package com.bridato.syncdrive.android.model.nab.model;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfo_Factory implements Factory<UserInfo> {
  private final Provider<NabUtil> nabUtilProvider;

  public UserInfo_Factory(Provider<NabUtil> nabUtilProvider) {
    this.nabUtilProvider = nabUtilProvider;
  }

  @Override
  public UserInfo get() {
    return newInstance(nabUtilProvider.get());
  }

  public static UserInfo_Factory create(Provider<NabUtil> nabUtilProvider) {
    return new UserInfo_Factory(nabUtilProvider);
  }

  public static UserInfo newInstance(NabUtil nabUtil) {
    return new UserInfo(nabUtil);
  }
}
