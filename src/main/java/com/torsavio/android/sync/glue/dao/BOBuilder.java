package com.torsavio.android.sync.glue.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.ContactsContract;

import com.torsavio.calnezo.sdk.database.DatabaseException;

import java.util.ArrayList;

/**
 * Runs batches of content provider operations against the contacts provider for the DAOs, and
 * tells when a batch has reached the size one applyBatch call may carry.
 */
public final class BOBuilder {

    /** Upper bound on operations in one applyBatch call. */
    static final int MAX_BATCH_SIZE = 490;

    private final ContentResolver contentResolver;

    public BOBuilder(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * Whether a batch of batchSize operations would go past the limit when numberOfOperations more
     * are added, so it must be run first.
     */
    public boolean isMaxBatchSize(int numberOfOperations, int batchSize) {
        return MAX_BATCH_SIZE < batchSize + numberOfOperations;
    }

    /**
     * Applies the batch to the contacts provider. The ids of the rows the batch inserted are
     * appended, in operation order, to keys (a new list when keys is null), which is returned.
     *
     * @param operation the kind of batch ("add", "replace", "delete"), used in the error message
     */
    public ArrayList<String> executeBatch(String operation, ArrayList<ContentProviderOperation> batch,
            ArrayList<String> keys) throws DatabaseException {
        final ContentProviderResult[] results;
        try {
            results = contentResolver.applyBatch(ContactsContract.AUTHORITY, batch);
        } catch (final RemoteException e) {
            throw new DatabaseException("BOBuilder: unable to execute " + operation + " batch", e);
        } catch (final OperationApplicationException e) {
            throw new DatabaseException("BOBuilder: unable to execute " + operation + " batch", e);
        }
        ArrayList<String> ids = keys != null ? keys : new ArrayList<String>();
        if (results != null) {
            for (ContentProviderResult result : results) {
                if (result != null && result.uri != null) {
                    ids.add(String.valueOf(ContentUris.parseId(result.uri)));
                }
            }
        }
        return ids;
    }
}
