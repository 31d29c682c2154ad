/*
 * Gives Dagger a new DataClassesLoader on each get call. Each call resolves the Context,
 * NabContactsUtil, DataClassUtils and PermissionManager providers afresh. newInstance is the
 * direct constructor path, and create is the static form of the constructor. Because each call
 * makes a separate loader, each loader keeps its own cached result.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.content.Context;

import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;

import dagger.internal.Factory;

import permission.PermissionManager;

public final class DataClassesLoader_Factory implements Factory<DataClassesLoader> {
  /**
   * Written with the fully qualified javax.inject.Provider type; it is the same interface the
   * other factories import.
   */
  private final javax.inject.Provider<Context> ctxProvider;

  private final javax.inject.Provider<NabContactsUtil> nabContactsUtilProvider;

  private final javax.inject.Provider<DataClassUtils> dataClassUtilsProvider;

  private final javax.inject.Provider<PermissionManager> permissionManagerProvider;

  public DataClassesLoader_Factory(javax.inject.Provider<Context> ctxProvider,
      javax.inject.Provider<NabContactsUtil> nabContactsUtilProvider,
      javax.inject.Provider<DataClassUtils> dataClassUtilsProvider,
      javax.inject.Provider<PermissionManager> permissionManagerProvider) {
    this.ctxProvider = ctxProvider;
    this.nabContactsUtilProvider = nabContactsUtilProvider;
    this.dataClassUtilsProvider = dataClassUtilsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public DataClassesLoader get() {
    // The argument order matches the DataClassesLoader constructor: context, contacts util, data
    // class utils, permission manager.
    return newInstance(ctxProvider.get(), nabContactsUtilProvider.get(), dataClassUtilsProvider.get(), permissionManagerProvider.get());
  }

  public static DataClassesLoader_Factory create(javax.inject.Provider<Context> ctxProvider,
      javax.inject.Provider<NabContactsUtil> nabContactsUtilProvider,
      javax.inject.Provider<DataClassUtils> dataClassUtilsProvider,
      javax.inject.Provider<PermissionManager> permissionManagerProvider) {
    return new DataClassesLoader_Factory(ctxProvider, nabContactsUtilProvider, dataClassUtilsProvider, permissionManagerProvider);
  }

  public static DataClassesLoader newInstance(Context context, NabContactsUtil nabContactsUtil,
      DataClassUtils dataClassUtils, PermissionManager permissionManager) {
    return new DataClassesLoader(context, nabContactsUtil, dataClassUtils, permissionManager);
  }
}
