/*
 * Dagger factory whose get() builds a new ErrorMapper on each call.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils;

public final class BatchFileTaskProvider implements dagger.internal.Factory {
  @Override
  public Object get() {
    return new ErrorMapper();
  }

  public static BatchFileTaskProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The holder class is initialized on the first getInstance call, which gives one shared factory
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final BatchFileTaskProvider INSTANCE = new BatchFileTaskProvider();
  }
}
