/*
 * Song list that, when viewMode is 0, adds an AlbumArtHeaderFragment above the list and passes it
 * the query, count, art path and playlist name as arguments. The header's count is updated after
 * each media refresh. On non-tablets, except for album song lists, clicked and selected positions
 * are moved one lower before the base class sees them.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.minonia.pcloud.android.syncdrive.R;

public class SongListFragment extends DataViewFragment {

    AlbumArtHeaderFragment headerFragment;
    private String albumArtPath;
    private String playlistName;

    @Override
    protected void refreshMedia() {
        // The list loads as the base's does; the header exists only in viewMode 0 and only until
        // onDestroy.
        super.refreshMedia();
        if(headerFragment != null) {
            int count = noOfElements;
            headerFragment.updateCountText(count);
        }
    }

    @Override
    public void onItemClick(final RecyclerView recyclerView, final View view, int position, final long id) {
        if (viewMode == 0) {
		    // For example, on a phone showing a playlist, a click at position 3 reaches the base
		    // class as 2; tablets and "SONG_WITH_SPECIFIC_ALBUM" lists keep 3.
		    boolean offsetPosition = !itemClickHandler.isTablet() && !queryDto.getTypeOfItem()
                    .equals("SONG_WITH_SPECIFIC_ALBUM");
            if (offsetPosition) {
                position--;
            }
        }
        super.onItemClick(recyclerView, view, position, id);
    }

    @Override
    protected void onViewCreatedHook() {
		if (viewMode == 0) {
            // A new header is created each time the view is created in viewMode 0, and it is added
            // to the headerPlaceholder container through the activity's fragment manager.
            headerFragment = new AlbumArtHeaderFragment();

            QueryDto dto = queryDto;
            int count = noOfElements;
            String albumArt = albumArtPath;
            String playlist = playlistName;

            Bundle args = new Bundle();
            args.putInt("number_of_elements", count);
            args.putString("album_art_path", albumArt);
            args.putString("adapter_type", dto.getTypeOfItem());
            args.putString("artist_name", dto.getArtistName());

            // Genre lists pass the genre name as collection_name, which the header shows as its
            // title; playlist lists also pass playlist_name, which the header uses as its title
            // instead.
            if("SONG_WITH_SPECIFIC_GENRE".equals(dto.getTypeOfItem())) {
                args.putString("collection_name", dto.getGenreName());
            } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(dto.getTypeOfItem())) {
                args.putString("playlist_name", playlist);
                args.putString("collection_name", dto.getCollectionName());
            } else {
                args.putString("collection_name", dto.getCollectionName());
            }

            headerFragment.setArguments(args);

            FragmentTransaction trans = this.getActivity().getSupportFragmentManager().beginTransaction();

            trans.add(R.id.headerPlaceholder, headerFragment);
            // commit schedules the transaction, so the header's views exist only later; until
            // then, updateCountText on the header returns without effect.
            trans.commit();
        }
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the header then shows no art and no
        // playlist title.
        Bundle args = getArguments();
        if (args != null) {
            albumArtPath = args.getString("album_art_path");
            playlistName = args.getString("playlist_name");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the reference after super stops refreshMedia from updating a destroyed header.
        headerFragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
    }

    @Override
    public boolean onCreateActionModeSherlock(ActionMode mode, Menu menu, MenuInflater inflater) {
        if (viewMode == 0) {
            // Same one-lower shift as in onItemClick, including the "SONG_WITH_SPECIFIC_ALBUM"
            // exception.
            boolean offsetPosition = !itemClickHandler.isTablet() && !queryDto.getTypeOfItem()
                    .equals("SONG_WITH_SPECIFIC_ALBUM");
            if (offsetPosition) {
                selectedPosition--;
            }
        }
        return super.onCreateActionModeSherlock(mode, menu, inflater);
    }

    @Override
    public String getFragmentTag() {
        // The tag is the simple class name, "SongListFragment".
        return SongListFragment.class.getSimpleName();
    }
}
