/*
 * On bundle start, loads system.properties from the app's assets into a Properties table and then
 * answers key lookups from it. start must finish first, since properties stays null until then.
 */
package app.properties;

import android.content.Context;

import bundle.BundleContext;
import bundle.BundleActivator;
import app.di.factory3.PropertyProvider;
import container.ServiceLocator;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class SystemPropertiesLoader implements PropertyProvider, BundleActivator {
	private Properties properties;

	public SystemPropertiesLoader() {
	}

	@Override
	public final void start(BundleContext bundleContext) throws IOException {
		// The bundle context must also be a ServiceLocator that offers the Context under its class
		// name, or this cast fails.
		Context context = (Context) ((ServiceLocator) bundleContext).getService(Context.class.getName());
		InputStream inputStream = context.getResources().getAssets().open("system.properties");

		try {
			properties = new Properties();
			properties.load(inputStream);
		} finally {
			inputStream.close();
		}
	}

	@Override
	public final String getProperty(String key) {
		return properties.getProperty(key);
	}
}
