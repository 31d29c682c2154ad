package app.story.alarm;

import android.app.AlarmManager;

import app.alarm.StorageUpgradeIntents;
import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Logger;

import n50.d_2;
import q50.a_2;

/**
 * Builds a new StoryAlarmScheduler on every get(), calling get() on each held a_2 at that moment.
 * Nothing is cached here.
 */
public final class StoryAlarmSchedulerFactory implements d_2 {
  private final a_2<AlarmManager> alarmManagerProvider;

  private final a_2<StorageUpgradeIntents> intentProviderProvider;

  private final a_2<NabUtil> nabUtilProvider;

  private final a_2<Logger> loggerProvider;

  private final a_2<SncConfigManager> configProvider;

  public StoryAlarmSchedulerFactory(a_2<AlarmManager> alarmManagerProvider,
      a_2<StorageUpgradeIntents> intentProviderProvider, a_2<NabUtil> nabUtilProvider,
      a_2<Logger> loggerProvider, a_2<SncConfigManager> configProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
    this.intentProviderProvider = intentProviderProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.loggerProvider = loggerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // The argument order must follow the constructor, where nabUtil comes before logger.
    return new StoryAlarmScheduler(alarmManagerProvider.get(), intentProviderProvider.get(), nabUtilProvider.get(), loggerProvider.get(), configProvider.get());
  }
}
