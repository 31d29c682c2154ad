/*
 * Loads properties through the PropertiesLoadTask base class and hands the result to its
 * ConfigProperties owner.
 */
package apiconfig;

import app.concurrency.DispatcherProvider;
import app.providers.FileFactory;

import com.bridato.syncdrive.android.model.util.FileStreamOpener;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import java.util.Properties;

final class DebugConfigLoader extends PropertiesLoadTask {
    final ConfigProperties owner;

    DebugConfigLoader(ConfigProperties owner, FileFactory fileFactory, FileStreamOpener streamOpener, String settings, StorageHandler storageHandler, DispatcherProvider dispatcherProvider) {
        super(fileFactory, streamOpener, settings, storageHandler, dispatcherProvider);
        this.owner = owner;
    }

    @Override
    public final void onPostExecute(Object propertiesObj) {
        // The result arrives as an Object, and anything other than a Properties or null throws
        // ClassCastException. A null result is still stored, so the owner's getters then return
        // their defaults. The warning toast appears only when properties were found.
        Properties properties = (Properties) propertiesObj;
        owner.properties = properties;
        if (properties != null) {
            owner.toaster.makeToastFromText("Debug configuration found on device - properties may be overwritten!!!", 1).show();
        }
    }
}
