/*
 * Music list screen on top of AllFilesActivity that picks action-bar titles and menu items from
 * adapterType and from whether the intent is a search. Search results call onResult, which
 * retitles the bar from the intent's "app_data" bundle. "Play all" builds an
 * AddCollectionToPlayNowTask from the data fragment's query; only one task is kept, and it is
 * cancelled before a new one starts and on destroy. Resume restarts the analytics session and asks
 * the fragment to reload if required.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import javax.inject.Inject;

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.ResultListener;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.minonia.pcloud.android.syncdrive.R;
import app.addcollection.AddCollectionToPlayNowTask;
import app.addcollection.AddCollectionToPlayNowTaskFactory;

public class SongsActivity extends AllFilesActivity implements ResultListener
{

	/**
	 * Current play-all task, or null; cancelled before being replaced and in onDestroy.
	 */
	protected AddCollectionToPlayNowTask playAllTask;
	@Inject
	ContextMenuManager contextMenuHelper;
	@Inject
	AddCollectionToPlayNowTaskFactory playbackTaskFactory;

	@Override
	protected final void updateActionBarTitle(String albumName, String artistName, String repositoryName, boolean showTransfers) {
		if (albumName != null) {
			if ("android.intent.action.SEARCH".equals(getIntent().getAction())) {
				setActionBarTitle(albumName);
			} else if ("SONG_WITH_SPECIFIC_ALBUM".equals(adapterType)) {
				setActionBarTitle(getString(R.string.title_album));
			} else if ("SONG_WITH_SPECIFIC_ARTIST".equals(adapterType)) {
				setActionBarTitle(getString(R.string.title_artist));
			} else if ("SONG_WITH_SPECIFIC_GENRE".equals(adapterType)) {
				if (TextUtils.isEmpty(artistName)) {
					setActionBarTitle(getString(R.string.title_genre));
				} else {
					setActionBarTitle(artistName);
				}
			} else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(adapterType)) {
				if (TextUtils.isEmpty(artistName)) {
					setActionBarTitle(getString(R.string.title_playlist));
				} else {
					setActionBarTitle(artistName);
				}
			} else {
				setActionBarTitle(albumName);
			}
		} else {
			setActionBarTitle(getString(R.string.screen_title_music)
					+ " ("
					+ (dataViewFragment instanceof DataViewFragment
					? dataViewFragment.getSelectedCount() : 0)
					+ ")");
		}
		if (hasActionBar()) {
			// Elevation is set whenever an action bar exists, whichever title was chosen.
			getSupportActionBar().setElevation(10.0F);
		}
	}

	@Override
	public final void onResult(String str, int type) {
		Intent intent = getIntent();
		if ("android.intent.action.SEARCH".equals(getIntent().getAction())) {
			String collectionName = intent.getBundleExtra("app_data").getString("collection_name");
			String source = intent.getBundleExtra("app_data").getString("repository");
			updateActionBarTitle(collectionName, intent.getBundleExtra("app_data").getString("playlist_name"), source, false);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		String action = getIntent().getAction();
		// Adapter types that hide the menu get none; search intents also skip the songs menu but
		// still return true.
		if (adapterTypeHelper.hidesMenu(adapterType)) {
			return true;
		}
		if (!"android.intent.action.SEARCH".equals(action)) {
			getSupportMenuInflater().inflate(R.menu.songs_options_menu, menu);
		}
		return true;
	}

	@Override
	protected final void onDestroy() {
		if (this.playAllTask != null) {
			this.playAllTask.cancelPaging();
			this.playAllTask = null;
		}
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.play_now) {
			startActivity(new Intent(this, PlayNowActivity.class));
			return true;
		}
		if (menuItem.getItemId() == R.id.play_all) {
			if (dataViewFragment instanceof DataViewFragment) {
				// Keeps a single task: the previous one stops paging before a new one is created.
				if (this.playAllTask != null) {
					this.playAllTask.cancelPaging();
					this.playAllTask = null;
				}
				this.playAllTask = playbackTaskFactory.createListTask(this, (ListQueryDto) (dataViewFragment).getQueryDto());
				this.playAllTask.start(-1);
			}
		}
		// Play-all still falls through to the superclass, unlike play_now, which consumes the
		// event.
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	protected final void onPause() {
		super.onPause();
		analyticsSessionStop();
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// Forced visible first so that the PLAYLISTS rule below can hide it again; the order
		// matters.
		MenuItem item = menu.findItem(R.id.play_now);
		if (item != null) {
			item.setVisible(true);
		}
		contextMenuHelper.setItemVisible(menu, R.id.search, false, false);
		if ("ALBUMS".equals(adapterType)) {
			contextMenuHelper.setItemVisible(menu, R.id.select_items, false, false);
		}
		if ("PLAYLISTS".equals(adapterType)) {
			contextMenuHelper.setItemVisible(menu, R.id.play_now, false, false);
		}
		if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(adapterType)) {
			contextMenuHelper.setItemVisible(menu, R.id.context_share, false, false);
			contextMenuHelper.setItemVisible(menu, R.id.context_copy_share_link, false, false);
		}
		// Falls back to the context play-all item; its title is changed only for the four specific
		// song types and is otherwise left alone.
		item = menu.findItem(R.id.play_all);
		if (item == null) {
			item = menu.findItem(R.id.context_play_all);
		}
		if (item != null) {
			if ("SONG_WITH_SPECIFIC_ALBUM".equals(adapterType)) {
				item.setTitle(R.string.albums_context_play);
			} else if ("SONG_WITH_SPECIFIC_ARTIST".equals(adapterType)) {
				item.setTitle(R.string.artist_context_play);
			} else if ("SONG_WITH_SPECIFIC_GENRE".equals(adapterType)) {
				item.setTitle(R.string.genre_context_play);
			} else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(adapterType)) {
				item.setTitle(R.string.playlists_context_play);
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		analyticsSessionStart();
		// Refreshes only when the fragment exists, and only if it needs reloading.
		if (dataViewFragment != null) {
			dataViewFragment.refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
		}
	}
}
