/*
 * Shows a compact music player whose visibility follows an int preference and the screen
 * orientation, and keeps the music service's notification in step with it: showing the bar in
 * portrait disables the notification, while hiding it for landscape or a user dismissal enables
 * it. The preference value 2 means show, 1 is written when the user dismisses the bar, and 0 when
 * the play-now list is found empty. The fragment listens for that preference from onAttach until
 * onDestroy, so other code that changes it can also show or hide the bar. Every visibility change
 * goes through applyVisibility, which slides the view and records lastOrientation.
 */
package com.minonia.android.features.music;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity;
import com.minonia.pcloud.android.syncdrive.R;
import app.producers.IntentFactory;
import preferences.PreferenceStore;

import java.util.Objects;

import javax.inject.Provider;

public class MiniMusicPlayerFragment extends MusicPlayerFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    PreferenceStore prefs;
    Provider<PlayNowStore> playNowListProvider;
    IntentFactory navigator;

    /**
     * Preference key whose int value holds the bar's state: 2 shown, 1 dismissed, 0 reset.
     */
    private static final String NO_NOTIFICATION_VISIBILITY = "MiniMusicPlayerFragment";

    /**
     * Orientation at onCreate or at the latest applyVisibility; onResume compares it with the
     * current one to decide whether to animate.
     */
    protected int lastOrientation = 0;
    private Animation slideUpAnimation;
    private Animation slideDownAnimation;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with the unregister call in onDestroy.
        prefs.getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.view_switcher) {
            // If this write reaches onSharedPreferenceChanged, the value 1 leads it to run
            // applyVisibility(INVISIBLE, true) as well.
            applyVisibility(View.GONE, true);
            prefs.putInt(NO_NOTIFICATION_VISIBILITY, 1);
            if (musicService != null) {
                musicService.setNotificationEnable(true);
                if (musicService.notificationTracker.isShowing(100)) {
                    musicService.playerNotification.cancel();
                    musicService.removeNotification(true);
                }
            }
        } else if (v.getId() == R.id.song_text_block) {
            Activity activity = getActivity();
            if (activity != null && musicService != null) {
                Objects.requireNonNull(navigator);
                Intent intent = new Intent(activity, PlayNowActivity.class);
                // Tells PlayNowActivity whether the current item is private, under the extra key
                // private_folder.
                intent.putExtra("private_folder", musicService.isPrivateItem());
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateVisibility(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastOrientation = getOrientation2();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        prefs.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        // Any value but 2 hides the bar without animation; with 2, an empty play-now list resets
        // the value to 0 and hides it, otherwise updateVisibility animates only when the
        // orientation differs from lastOrientation.
        if (2 != prefs.getInt2(NO_NOTIFICATION_VISIBILITY, 0)) {
            applyVisibility(View.GONE, false);
        } else {
            if (playNowListProvider.get().isEmpty()) {
                mLog.d("MiniMusicPlayerFragment", "onResume: Hiding fragment, as play now list is empty");
                prefs.putInt(NO_NOTIFICATION_VISIBILITY, 0);
                applyVisibility(View.GONE, false);
            } else {
                updateVisibility(lastOrientation != getOrientation2());
            }
        }
        if (musicService != null) {
            // Reapplies the album art visibility for a cast load that started or finished while
            // the fragment was paused.
            handleCastState(musicService.getPlayerState());
        }
        super.onResume();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only this key matters: 2 shows the bar through updateVisibility, any other value hides
        // it with the slide-down animation.
        if (NO_NOTIFICATION_VISIBILITY.equals(key)) {
            if (2 == prefs.getInt2(NO_NOTIFICATION_VISIBILITY, 0)) {
                updateVisibility(true);
            } else {
                applyVisibility(View.INVISIBLE, true);
            }
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.mini_music_player;
    }

    @Override
    protected final int getAlbumArtSize() {
        return getResources().getDimensionPixelSize(R.dimen.mini_music_player_album_art_size);
    }

    /**
     * With value 2 the notification is disabled in portrait and left as it is in landscape; any
     * other value enables it.
     */
    @Override
    protected final void stopServicePlayback() {
        if (musicService != null) {
            if (2 == prefs.getInt2(NO_NOTIFICATION_VISIBILITY, 0)) {
                if (!isInLandscapeOrientation2()) {
                    musicService.setNotificationEnable(false);
                }
            } else {
                musicService.setNotificationEnable(true);
            }
        }
    }

    /**
     * In portrait, disables the notification unless the user dismissed the bar (value 1); in
     * landscape nothing changes.
     */
    @Override
    public final void stopPlaybackNow() {
        if (!isInLandscapeOrientation2()) {
            int minimizePlayerNotificationVisibility = prefs.getInt2(NO_NOTIFICATION_VISIBILITY, 0);
            if (1 != minimizePlayerNotificationVisibility) {
                if (musicService != null) {
                    musicService.setNotificationEnable(false);
                }
            }
        }
    }

    @Override
    protected final void stopMiniPlayerPlayback() {
    }

    /**
     * Landscape always hides the bar and enables the notification; in portrait only value 2 shows
     * the bar, animated whatever the argument, and disables the notification, while other values
     * change nothing.
     */
    protected final void updateVisibility(final boolean animate) {
        if (isInLandscapeOrientation2()) {
            applyVisibility(View.GONE, animate);
            if (musicService != null) {
                musicService.setNotificationEnable(true);
            }
        } else {
            if (2 == prefs.getInt2(NO_NOTIFICATION_VISIBILITY, 0)) {
                applyVisibility(View.VISIBLE, true);
                if (musicService != null) {
                    musicService.setNotificationEnable(false);
                }
            }
        }
    }

    /**
     * Returns 0, Configuration.ORIENTATION_UNDEFINED, instead of throwing when getResources fails
     * with IllegalStateException, as it does for a fragment not attached to an activity.
     */
    protected final int getOrientation2() {
        int orientation = 0;
        try {
            orientation = getResources().getConfiguration().orientation;
        } catch (IllegalStateException e) {
            mLog.e("MiniMusicPlayerFragment", "getOrientation()", e);
        }
        return orientation;
    }

    /**
     * Falls back to false, the portrait handling, when resources are unavailable.
     */
    protected final boolean isInLandscapeOrientation2() {
        boolean isLandscape = false;
        try {
            isLandscape = Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation;
        } catch (IllegalStateException e) {
            mLog.e("MiniMusicPlayerFragment", "isInLandscapeOrientation()", e);
        }
        return isLandscape;
    }

    /**
     * Does nothing before the view exists. The two animations are loaded once and reused; with
     * animate, a show slides up only if the view was not already visible, and any hide just starts
     * the slide-down, leaving the final state to its end listener. Without animate the visibility
     * is set at once.
     */
    public final void applyVisibility(final int visibility, final boolean animate) {
        View container = getView();
        if (container != null) {
            if (getActivity() != null) {
                // runOnUiThread runs this immediately when already on the UI thread and queues it
                // otherwise, so it may finish after the rest of this method.
                getActivity().runOnUiThread(new HideSongTextBlockRunnable(this, visibility));
            }
            
            final View fragmentContainer = container;
            if (slideUpAnimation == null) {
                slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
            }
            if (slideDownAnimation == null) {
                slideDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
            }
            // The end listener holds the container seen on the latest call.
            slideDownAnimation.setAnimationListener(new HideOnAnimationEndListener(fragmentContainer));
            if (animate) {
                if (View.VISIBLE == visibility) {
                    if (View.VISIBLE != fragmentContainer.getVisibility()) {
                        fragmentContainer.startAnimation(slideUpAnimation);
                    }
                    fragmentContainer.setVisibility(View.VISIBLE);
                } else {
                    fragmentContainer.startAnimation(slideDownAnimation);
                }
            } else {
                fragmentContainer.setVisibility(visibility);
            }
            // Recorded so onResume can tell whether the orientation changed since the last
            // visibility change.
            lastOrientation = getOrientation2();
        }
    }

    /**
     * Only the two cast load states act: load start hides the album art and load complete shows
     * it, both posted to the handler; other states are ignored.
     */
    final void handleCastState(MusicPlayerListener.State state) {
        if (MusicPlayerListener.State.CastLoadStart == state) {
            if (albumArtView != null) {
                handler.post(new SetViewVisibilityRunnable(this, View.GONE));
            }
        } else if (MusicPlayerListener.State.CastLoadComplete == state) {
            if (albumArtView != null) {
                handler.post(new SetViewVisibilityRunnable(this, View.VISIBLE));
            }
        }
    }

    @Override
    public final void onStateChanged(MusicPlayerListener.State state) {
        // The cast handling runs before the parent sees the same state.
        handleCastState(state);
        super.onStateChanged(state);
    }
}
