/*
 * Carries SQL text and its positional arguments in public fields that callers append to directly.
 */
package app.query4;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;

import java.util.ArrayList;

public final class SqlQuery {
    protected Logger logger;
    public StringBuilder sql;
    public ArrayList<String> args;

    public SqlQuery(Logger paramILogger) {
        logger = paramILogger;
        sql = new StringBuilder();
        args = new ArrayList<String>();
    }

    /**
     * Logs an error-level entry and returns Object's default form rather than the SQL, so read the
     * sql field instead.
     */
    @Override
    public final String toString() {
        Logger localILogger = logger;
        CoreConfig.SyncProductName localSyncProductName = CoreConfig.syncProductName;
        String str = SqlQuery.class.getSimpleName();
        localILogger.e("NabCoreServices", "SqlQuery - Unexpected call to " + str + ".toString()");
        return super.toString();
    }
}
