/*
 * A background task that finds a named properties file in device storage and loads it.
 * doInBackground looks for the file in three storage roots in turn and stops at the first one
 * where it exists. It tries the primary root only when its storage state equals "mounted", the
 * secondary root only when it is non-null, and then the default root. The chosen file is opened
 * through the injected FileStreamOpener and parsed into a Properties object. When no root holds
 * the file, the task yields null.
 */
package apiconfig;

import app.concurrency.DispatcherProvider;
import app.providers.FileFactory;
import com.bridato.syncdrive.android.model.util.FileStreamOpener;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import java.io.File;
import java.io.FileInputStream;
import java.util.Objects;
import java.util.Properties;

public abstract class PropertiesLoadTask extends BackgroundTask
{
    private final FileFactory directoryResolver;
    private final StorageHandler storageHandler;
    private final FileStreamOpener fileOpener;
    private final String fileName;

    public PropertiesLoadTask(FileFactory directoryResolver, FileStreamOpener fileOpener, String fileName,
                              StorageHandler storageHandler, DispatcherProvider dispatcherProvider)
    {
        super(dispatcherProvider);
        this.directoryResolver = directoryResolver;
        this.fileOpener = fileOpener;
        this.fileName = fileName;
        this.storageHandler = storageHandler;
    }

    @Override
    public final Object doInBackground()
    {
        File file = null;

        // The file is looked up in the primary, secondary and default storage roots, in that order
        boolean isPrimaryStorageAvailable = "mounted".equals(
            this.storageHandler.getStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)
        );

        if(isPrimaryStorageAvailable)
        {
            File primaryRoot = this.storageHandler.getPrimaryStorageRoot(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);

            // Throws NullPointerException if the task was built with a null directoryResolver. The
            // resolver takes no other part in building the path.
            Objects.requireNonNull(directoryResolver);

            File primaryFile = new File(primaryRoot, fileName);

            if(primaryFile.exists())
            {
                file = primaryFile;
            }
        }

        if(file == null)
        {
            File storageDirectory = this.storageHandler.getSecondaryStorageRoot(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);

            // The secondary root may be null. In that case this step is skipped and the search
            // moves on to the default root.
            if(storageDirectory != null)
            {
                Objects.requireNonNull(directoryResolver);

                File storageDirectoryFile = new File(storageDirectory, fileName);

                if(storageDirectoryFile.exists())
                {
                    file = storageDirectoryFile;
                }
            }
        }

        if(file == null)
        {
            // This is the last place tried, reached only when neither earlier root yielded an
            // existing file.
            File storageRoot = this.storageHandler.getDefaultStorageRoot(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);

            Objects.requireNonNull(directoryResolver);

            File storageRootFile = new File(storageRoot, fileName);

            if(storageRootFile.exists())
            {
                file = storageRootFile;
            }
        }

        if(file != null)
        {
            Properties properties = new Properties();
            FileInputStream fileInputStream = null;

            try
            {
                fileInputStream = this.fileOpener.openFileInputStream(file);
                // Any exception from opening or loading is swallowed, so the Properties object may
                // hold fewer entries than the file, or none at all.
                properties.load(fileInputStream);
            }

            catch(Exception ignored) {}

            finally
            {
                androidx.compose.animation.core.g_2.o(fileInputStream);
            }

            // The object is returned even when reading failed, so an unreadable file looks like an
            // empty one rather than like a missing one.
            return properties;
        }

        // Null means no root contained a file with this name.
        return null;
    }
}
