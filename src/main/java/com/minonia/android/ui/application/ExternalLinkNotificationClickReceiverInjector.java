/*
 * Fills the three dependencies of an ExternalLinkNotificationClickReceiver from the application
 * component. inject casts the instance, then passes each provider's current value to the
 * receiver's static member-injection helpers.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.analytics.push.ExternalLinkNotificationClickReceiver;
import dagger.android.AndroidInjector;

final class ExternalLinkNotificationClickReceiverInjector implements AndroidInjector {
  private final ApplicationComponentImpl component;

  ExternalLinkNotificationClickReceiverInjector(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final void inject(Object instance) {
    // Anything other than an ExternalLinkNotificationClickReceiver fails here with
    // ClassCastException before any member is set.
    ExternalLinkNotificationClickReceiver externallinknotificationclickreceiver = (ExternalLinkNotificationClickReceiver) instance;
    ApplicationComponentImpl applicationcomponentimpl = component;
    // The helper class is named in full because it shares this class's simple name, and Java does
    // not allow importing it here.
    com.bridato.syncdrive.android.ui.analytics.push.ExternalLinkNotificationClickReceiverInjector.injectPushProcessor(externallinknotificationclickreceiver, applicationcomponentimpl.campaignService.get());
    com.bridato.syncdrive.android.ui.analytics.push.ExternalLinkNotificationClickReceiverInjector.injectAnalytics(externallinknotificationclickreceiver, applicationcomponentimpl.analyticsHelperProvider.get());
    com.bridato.syncdrive.android.ui.analytics.push.ExternalLinkNotificationClickReceiverInjector.injectNavigator(externallinknotificationclickreceiver, applicationcomponentimpl.objectFactoryProvider.get());
  }
}
