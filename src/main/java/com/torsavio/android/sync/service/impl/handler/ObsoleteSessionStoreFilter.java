package com.torsavio.android.sync.service.impl.handler;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the files of the obsolete session stores named in DataMigrator. */
final class ObsoleteSessionStoreFilter implements FilenameFilter
{
    @Override
    public boolean accept(File dir, String name)
    {
        for (String obsoleteName : DataMigrator.OBSOLETE_SESSION_STORE_NAMES)
        {
            if (obsoleteName.equals(name))
            {
                return true;
            }
        }
        return false;
    }
}
