/*
 * Dagger factory that wires a StoryAlarmScheduler to its five dependencies.
 */
package app.story.alarm;

import android.app.AlarmManager;

import app.alarm.StorageUpgradeIntents;
import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new StoryAlarmScheduler on every get(), calling get() on each held Provider at that moment.
 * Nothing is cached here.
 */
public final class StoryAlarmSchedulerFactory implements Factory {
  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<StorageUpgradeIntents> intentProviderProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SncConfigManager> configProvider;

  /**
   * The Providers are only stored and none is called here, so a failing Provider shows up on the
   * first get(), not when this factory is built.
   */
  public StoryAlarmSchedulerFactory(Provider<AlarmManager> alarmManagerProvider,
      Provider<StorageUpgradeIntents> intentProviderProvider, Provider<NabUtil> nabUtilProvider,
      Provider<Logger> loggerProvider, Provider<SncConfigManager> configProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
    this.intentProviderProvider = intentProviderProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.loggerProvider = loggerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // The arguments follow the StoryAlarmScheduler constructor order, with NabUtil before Logger
    // and SncConfigManager last. All five types differ, so the compiler catches a wrong order.
    return new StoryAlarmScheduler(alarmManagerProvider.get(), intentProviderProvider.get(), nabUtilProvider.get(), loggerProvider.get(), configProvider.get());
  }
}
