/*
 * Builds a new ExcludePathsHelper on every get() call. All five dependencies are taken from their
 * providers at that moment, so each helper gets whatever the providers return at that time. The
 * constructor stores the providers once, and nothing replaces them afterwards.
 */
package apiconfig;

import app.query2.TransferController;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.features.melvilin.BackupPathHelper;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExcludePathsHelperFactory implements Factory
{
    private final Provider<Logger> a;
    private final Provider<SncConfigManager> b;
    private final Provider<TransferController> c;
    private final Provider<BackupPathHelper> d;
    private final Provider<DataStorage> e;

    public ExcludePathsHelperFactory(Provider<Logger> a, Provider<SncConfigManager> b, Provider<TransferController> c, Provider<BackupPathHelper> d, Provider<DataStorage> e)
    {
        this.a = (a);
        this.b = (b);
        this.c = (c);
        this.d = (d);
        this.e = (e);
    }

    @Override
    public final Object get()
    {
        // Dependencies are fetched in constructor-parameter order. If any provider throws,
        // construction stops before the helper is created.
        Logger logger = this.a.get();
        SncConfigManager sncConfigManager = this.b.get();
        TransferController transferController = this.c.get();
        BackupPathHelper backupPathHelper = this.d.get();
        DataStorage dataStorage = this.e.get();
        return new ExcludePathsHelper(logger, sncConfigManager, transferController, backupPathHelper, dataStorage);
    }
}
