package com.bridato.syncdrive.android.ui.nab.util;

import android.content.Context;

import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;

import n50.d_2;

import permission.PermissionManager;

/**
 * Creates a new DataClassesLoader on every get(), so loaders from this factory never share a
 * cache.
 */
public final class DataClassesLoader_Factory implements d_2<DataClassesLoader> {
  private final q50.a_2<Context> ctxProvider;

  private final q50.a_2<NabContactsUtil> nabContactsUtilProvider;

  private final q50.a_2<DataClassUtils> dataClassUtilsProvider;

  private final q50.a_2<PermissionManager> permissionManagerProvider;

  public DataClassesLoader_Factory(q50.a_2<Context> ctxProvider,
      q50.a_2<NabContactsUtil> nabContactsUtilProvider,
      q50.a_2<DataClassUtils> dataClassUtilsProvider,
      q50.a_2<PermissionManager> permissionManagerProvider) {
    this.ctxProvider = ctxProvider;
    this.nabContactsUtilProvider = nabContactsUtilProvider;
    this.dataClassUtilsProvider = dataClassUtilsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public DataClassesLoader get() {
    // The holders are resolved on each call in constructor order: context, contacts util, data
    // class utils, then permission manager.
    return newInstance(ctxProvider.get(), nabContactsUtilProvider.get(), dataClassUtilsProvider.get(), permissionManagerProvider.get());
  }

  public static DataClassesLoader_Factory create(q50.a_2<Context> ctxProvider,
      q50.a_2<NabContactsUtil> nabContactsUtilProvider,
      q50.a_2<DataClassUtils> dataClassUtilsProvider,
      q50.a_2<PermissionManager> permissionManagerProvider) {
    return new DataClassesLoader_Factory(ctxProvider, nabContactsUtilProvider, dataClassUtilsProvider, permissionManagerProvider);
  }

  public static DataClassesLoader newInstance(Context context, NabContactsUtil nabContactsUtil,
      DataClassUtils dataClassUtils, PermissionManager permissionManager) {
    return new DataClassesLoader(context, nabContactsUtil, dataClassUtils, permissionManager);
  }
}
