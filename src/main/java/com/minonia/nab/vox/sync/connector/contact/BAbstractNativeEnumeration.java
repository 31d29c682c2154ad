/*
 * Lists rows of a native content provider for sync; subclasses supply the provider URI, the column
 * positions and the reading of one row into an item. setEnumerationParams must run first: it
 * closes any earlier cursor or SuspendedQuery, opens a new one for the given mode and sets
 * hasMore. Each nextElement call then reads the current row, wraps it in a SyncItem and advances,
 * until hasMore turns false. Every query here leaves out rows whose sync4 equals the marker, and
 * close releases whatever source is still open.
 */
package com.minonia.nab.vox.sync.connector.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem;
import com.minonia.nab.vox.sync.pim.PimEnumeration;
import com.minonia.nab.vox.sync.pim.SyncSession;
import com.minonia.nab.vox.sync.pim.api.EnumerationParams;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.tools.database.SuspendedQuery;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class BAbstractNativeEnumeration implements PimEnumeration
{
	protected Context context;
	protected Logger logger;
	protected Uri uri;
	protected Cursor cursor;
	protected SuspendedQuery suspendedQuery;
	
	protected EnumerationParams enumParams;
	protected int syncMode;

	/**
	 * A negative value means no count is known yet, so getCount runs its own query.
	 */
	protected int count = -1;
	/**
	 * Only setEnumerationParams and nextElement change this flag; hasMoreElements just reports it.
	 */
	protected boolean hasMore;
	
	/**
	 * Logical columns that subclasses map to cursor positions through getColumnIndex.
	 */
	protected enum EnumColumn
	{
		ID,
		DELETED,
		SYNC1,
		SYNC2,
		VERSION,
		SYNC3
	}
	
	protected abstract Object readItem(Cursor cursor) throws PIMException;

	protected abstract int getColumnIndex(EnumColumn col);

	protected abstract Uri createEnumUri() throws PIMException;
	
	public BAbstractNativeEnumeration(Context context, Logger logger)
	{
		this.context = context;
		this.logger = logger;
	}

	//rows with sync4 set to this marker are left out of every query
	private static int EXCLUDE_MYSYNCFOLDER_FAKE_MARKER =1;
	/**
	 * Because open sources are closed before new ones are made, calling this again restarts the
	 * enumeration.
	 */
	@Override
	public void setEnumerationParams(int mode, EnumerationParams params, SyncSession session, List<Long> resumeIds) throws PIMException
	{
		syncMode = mode;
		enumParams = params;

		//initialize URI
		if (uri == null)
		{
			uri = createEnumUri();
			logger.d("NabCoreServices", "SYNC - BAbstractNativeEnumeration - setEnumerationParams, enum URI = " + uri);
		}

		if (suspendedQuery != null) 
		{
			logger.d("NabCoreServices", "SYNC - BAbstractNativeEnumeration - setEnumerationParams: " +
					"closing suspend iterator (server probably refuses the resume with status 508)");
			suspendedQuery.close();
			suspendedQuery = null;
		}
		
		if (cursor != null)
		{
			cursor.close();
			cursor = null;
		}

		// Mode 0 reads only changed rows (logged as fast sync); any other mode reads every row
		// that is not deleted.
		if (syncMode == 0)
		{
			if (resumeIds != null)
			{
				logger.d("NabCoreServices", "SYNC - BAbstractNativeEnumeration - setEnumerationParams, resume count = " + resumeIds.size());
				// With resume ids, only non-deleted rows among those ids are read, and count is
				// not set here.
				suspendedQuery = new SuspendedQuery(context, logger, uri, PrivateFolderCallbacks.projection, 
												" ( sync4 IS NULL " +
												" OR sync4 <>" +
												EXCLUDE_MYSYNCFOLDER_FAKE_MARKER+" " +
												" ) " +
												" AND deleted <1 " +
												" AND _id IN ", 
						null, resumeIds.iterator(), resumeIds.size());
			}
			else 
			{
				//changed items that are not deleted, plus deleted items that were synced before
				cursor = context.getContentResolver().query(uri, PrivateFolderCallbacks.projection, " ( sync4 IS NULL " +
					" OR sync4 <>" +
					EXCLUDE_MYSYNCFOLDER_FAKE_MARKER+" " +
					" ) " +
					" AND ( ( dirty >0 " +
					" AND deleted <1 " +
					" )" +
					" OR ( sync1 =1 " +
					" AND deleted >0 " +
					" )" +
					" ) ", null, null);
				count = cursor.getCount();
			}			
		}
		else
		{
			cursor = context.getContentResolver().query(uri, PrivateFolderCallbacks.projection, " ( sync4 IS NULL " +
				" OR sync4 <>" +
				EXCLUDE_MYSYNCFOLDER_FAKE_MARKER+" " +
				" ) " +
				" AND deleted <1 ", null, null);
			count = cursor.getCount();
			
			// The list is replaced with the id of every row the cursor returns; if the cursor is
			// empty, moveToFirst fails and the list is left as it was.
			if (resumeIds != null)
			{
				//reload ids from cursor
				if (cursor.moveToFirst())	//count > 0
				{
					resumeIds.clear();
					do
					{
						resumeIds.add(cursor.getLong(getColumnIndex(EnumColumn.ID)));
					}
					while (cursor.moveToNext());
				}
			}
		}
		
		// An empty cursor is closed at once, so nextElement finds no source and returns null.
		hasMore = false;
		if (suspendedQuery != null)
		{
			if (suspendedQuery.hasNext())
				hasMore = true;				
		}
		else
		{
			if (cursor != null)
			{
				if (cursor.moveToFirst())
					hasMore = true;
				else
				{
					cursor.close();
					cursor = null;
				}					
			}
		}
	}

	@Override
	public void close()
	{
		logger.d("NabCoreServices", "SYNC - BAbstractNativeEnumeration - close()");

		if (cursor != null)
		{
			cursor.close();
			cursor = null;
		}
		
		if (suspendedQuery != null)
		{
			suspendedQuery.close();
			suspendedQuery = null;
		}
		
		context = null;
	}

	@Override
	public int getCount()
	{
		// The lazy query uses an empty projection, since only the row count is needed.
		if (count < 0)
		{
			logger.d("NabCoreServices", "SYNC - BAbstractNativeEnumeration - getCount: no count available, determine it now.");
			Cursor qry = null;
			try
			{
				//initialize URI
				if (uri == null)
				{
					uri = createEnumUri();
					logger.d("NabCoreServices", "SYNC - BAbstractNativeEnumeration - getCount, enum URI = " + uri);
				}
				
				qry = context.getContentResolver().query(uri, new String[]{}, " ( sync4 IS NULL " +
						" OR sync4 <>" +
						EXCLUDE_MYSYNCFOLDER_FAKE_MARKER + " " +
						" ) " +
						" AND deleted <1 ", null, null);
				if (qry != null)
					count = qry.getCount();
			}
			catch (PIMException e)
			{
				logger.e("NabCoreServices", "SYNC - BAbstractNativeEnumeration - getCount: PIM exception.", e);
			}
			finally
			{
				if (qry != null)
					qry.close();
			}
		}
		logger.d("NabCoreServices", "SYNC - BAbstractNativeEnumeration - getCount: " + count);
		// A failed or null query leaves -1, which becomes 0 and stays cached, so the query is not
		// repeated.
		if (count < 0)
			count = 0;
		return count;
	}

	@Override
	public boolean hasMoreElements()
	{
		return hasMore;
	}

	@Override
	public Object nextElement()
	{
		if (hasMore && (cursor != null || suspendedQuery != null))
		{
			if (suspendedQuery != null)
			{
				Cursor q = suspendedQuery.nextCursor();
				long id = -1;
				try
				{
					// A null cursor from the SuspendedQuery ends the enumeration, and the caller
					// gets null.
					if (q == null)
					{
						hasMore = false;
						suspendedQuery.close();
						suspendedQuery = null;
						return null;
					}
					id = q.getLong(getColumnIndex(EnumColumn.ID));

					logger.d("NabCoreServices", "SYNC - BAbstractNativeEnumeration - nextElement: suspended mode, next id = " + id);

					int created = q.getInt(getColumnIndex(EnumColumn.SYNC1));
					Object item = readItem(q);
					// The state comes from sync1: for example sync1 = 0 gives 1 and sync1 = 1
					// gives 2, the same mapping as in the cursor path.
					SyncItem ret = new SyncItem(Long.toString(id), created <= 0 ? 1 : 2, item);

					hasMore = suspendedQuery.hasNext();
					if (!hasMore)
					{
						logger.d("NabCoreServices", "SYNC - BAbstractNativeEnumeration - nextElement: Cannot find next item");
						suspendedQuery.close();
						suspendedQuery = null;
					}
	
					return ret;
				}
				catch (PIMException e)
				{
					logger.e("NabCoreServices", "SYNC - BAbstractNativeEnumeration - nextElement: error loading suspended item with id = " + id);
					// When the row cannot be read, the SuspendedQuery and hasMore stay as they
					// were.
					throw new NoSuchElementException(e.getMessage());
				}
			}
			else
			{
				SyncItem ret = null;
				try
				{
					if (syncMode == 0)
					{
						//read meta-informations to find out what type of item we have to transfer
						long id = cursor.getLong(getColumnIndex(EnumColumn.ID));
						int deleted = cursor.getInt(getColumnIndex(EnumColumn.DELETED));
						logger.d("NabCoreServices", "SYNC - BAbstractNativeEnumeration - nextElement: fast sync mode, next id = " + id);
						// Deleted rows become state 3 with no payload, and readItem is not called
						// for them.
						if (deleted > 0)
						{
							//get only meta-data
							ret = new SyncItem(Long.toString(id), 3, null);
						}
						else
						{
							int created = cursor.getInt(getColumnIndex(EnumColumn.SYNC1));
	
							//get all data from the provider
							try
							{
								Object item = readItem(cursor);
								ret = new SyncItem(Long.toString(id), created > 0 ? 2 : 1, item);
							}
							catch (PIMException e)
							{
								throw new NoSuchElementException(e.getMessage());
							}
						}
					}
					else
					{
						//read all data
						try
						{
							long id = cursor.getLong(getColumnIndex(EnumColumn.ID));
							Object item = readItem(cursor);
							// Rows from a full enumeration use the constructor that takes no
							// state.
							ret = new SyncItem(Long.toString(id), item);
	
							logger.d("NabCoreServices", "SYNC - BAbstractNativeEnumeration - nextElement: slow sync mode, next id = " + id);
						}
						catch (PIMException e)
						{
							throw new NoSuchElementException(e.getMessage());
						}
					}
				}
				finally
				{
					// This runs even when readItem throws, so the row that failed is skipped on
					// the next call, and the cursor is closed after its last row.
					hasMore = cursor.moveToNext();
					if (!hasMore)
					{
						cursor.close();
						cursor = null;
					}
				}
				return ret;
			}
		}
		else
		{
			logger.d("NabCoreServices", "SYNC - BAbstractNativeEnumeration - nextElement: no more elements");
			return null;
		}
	}
}
