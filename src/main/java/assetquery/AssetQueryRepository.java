/*
 * Declares the asset query steps over a ListQueryDto: open a Cursor, turn one cursor row into a
 * FolderItem, and run a whole query into a LatestItemsContainer, with query failures raised as
 * AssetException.
 */
package assetquery;

import android.content.Context;
import android.database.Cursor;

import app.folderitems.FolderItem;

import app.media.LatestItemsContainer;

import com.minonia.mobilecomponents.android.assetscanner.exception.AssetException;
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;

public interface AssetQueryRepository {

    Cursor queryCursor(Context context, ListQueryDto listQueryDto) throws AssetException;

    FolderItem mapCursor(Cursor cursor, ListQueryDto listQueryDto);

    LatestItemsContainer queryAssets(Context context, ListQueryDto listQueryDto) throws AssetException;
}
