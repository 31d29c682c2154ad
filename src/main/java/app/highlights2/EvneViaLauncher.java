/*
 * Implements the wireframe by starting one of two pickers for a result from the given Activity.
 * showEvneVia opens the Spotify music search with request code 120. hideEvneVia opens the song
 * picker in picker mode with request code 118.
 */
package app.highlights2;

import android.app.Activity;
import android.content.Intent;

import app.prirotix.EvneViaWireframe;

import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity;
import com.minonia.android.music.provider.spotify.search.view.SpotifySearchMusicActivity;

public final class EvneViaLauncher implements EvneViaWireframe
{
   
    @Override
    public final void showEvneVia(Activity  activity)
    {

        SpotifySearchMusicActivity.Companion company = SpotifySearchMusicActivity.Companion;
        Intent intent = new Intent(activity, SpotifySearchMusicActivity.class);
        // The request code also goes in as an extra, so the search activity can read the code it
        // was started with.
        intent.putExtra("change_music_request_Code", 120);
        activity.startActivityForResult(intent, 120);
    }

    @Override
    public final void hideEvneVia(Activity activity)
    {
        byte isSingle = 0;
        int nSongRequestCode = PickerSongsActivity.DEFAULT_RESULT_CODE;
        Intent pickerIntent = new Intent(activity, PickerSongsActivity.class);
        pickerIntent.putExtra("is_picker", true);
        pickerIntent.putExtra("adapter_type", "SONG");
        // The view mode is passed as a byte (0), so the receiver has to read it as a byte extra.
        pickerIntent.putExtra("adapter_view_mode", isSingle);
        pickerIntent.putExtra("show_header_view", false);
        // Request code 118 differs from the 120 in showEvneVia, so results from the two
        // pickers can be told apart.
        activity.startActivityForResult(pickerIntent, 118);

    }
}
