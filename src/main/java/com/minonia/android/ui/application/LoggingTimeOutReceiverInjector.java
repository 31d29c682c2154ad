/*
 * Sets the logger and logging manager of a LoggingTimeOutReceiver from the application component.
 * Each is read from its provider at injection time and handed to the receiver's static
 * member-injection helper.
 */
package com.minonia.android.ui.application;

import com.minonia.android.applogs.LoggingTimeOutReceiver;
import com.minonia.android.applogs.LoggingTimeOutReceiverMembersInjector;
import dagger.android.AndroidInjector;

final class LoggingTimeOutReceiverInjector implements AndroidInjector {
  private final ApplicationComponentImpl component;

  LoggingTimeOutReceiverInjector(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final void inject(Object instance) {
    // A non-LoggingTimeOutReceiver argument throws ClassCastException, leaving both members unset.
    LoggingTimeOutReceiver loggingtimeoutreceiver = (LoggingTimeOutReceiver) instance;
    ApplicationComponentImpl applicationcomponentimpl = component;
    LoggingTimeOutReceiverMembersInjector.injectLogger(loggingtimeoutreceiver, applicationcomponentimpl.utilProvider.get());
    LoggingTimeOutReceiverMembersInjector.injectLoggingManager(loggingtimeoutreceiver, applicationcomponentimpl.logWriterProvider.get());
  }
}
