/*
 * A Dagger factory that fetches the system NotificationManager from the injected Context each time
 * get is called. The module must be non-null. A null service lookup throws a NullPointerException
 * instead of letting null escape a non-nullable provider.
 */
package notifications;

import android.app.NotificationManager;
import android.content.Context;

import androidx.biometric.l_2;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory {

	private final l_2 module;
	private final Provider<Context> context;

	public NotificationManagerFactory (final l_2 module, final Provider<Context> context) {
		this.module = module;
		this.context = context;
	}

	@Override
	public final Object get () {
		Context context = this.context.get();
		Objects.requireNonNull(module);
		// "notification" is the value of Context.NOTIFICATION_SERVICE.
		NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
		Objects.requireNonNull(notificationManager, "Cannot return null from a non-@Nullable @Provides method");
		return notificationManager;
	}
}
