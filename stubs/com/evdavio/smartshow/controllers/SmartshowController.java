// Stand-in (stubs/) for the slideshow SDK (com.evdavio.smartshow), which is not served by any registry.
package com.evdavio.smartshow.controllers;

import android.content.Context;

import com.evdavio.smartshow.SmartshowApplicationInstance;
import com.evdavio.smartshow.data.Smartshow;
import com.evdavio.smartshow.data.Theme;
import com.evdavio.smartshow.servlet.ThemeManager;
import com.evdavio.smartshow.ui.SmartshowFragment;

/**
 * Drives the player of one SmartshowFragment: loads and plays a show, pauses it, selects its theme and holds
 * the notices and loader settings the player shows. Themes come from the shared ThemeManager.
 */
public class SmartshowController extends BaseSmartshowController {

    private final SmartshowFragment fragment;
    private Smartshow currentShow;
    private String playNotice;
    private String loadNotice;
    private String loaderColor;
    private boolean loaderShown;

    public SmartshowController(final SmartshowFragment fragment) {
        this.fragment = fragment;
    }

    /** The text shown with the first item once the show plays, such as the song title. */
    public void setPlayNotice(final String playNotice) {
        this.playNotice = playNotice;
    }

    /** The text shown while a show is being loaded. */
    public void setLoadNotice(final String loadNotice) {
        this.loadNotice = loadNotice;
    }

    /**
     * The colour ("#rrggbb") of the player's texts, and whether the load notice is shown while a show loads.
     */
    public void setLoader(final String color, final boolean show) {
        this.loaderColor = color;
        this.loaderShown = show;
    }

    /** Plays the given show from its start; a null show leaves the player as it is. */
    public void loadSmartshowAndPlay(final Smartshow show) {
        if (show == null) {
            return;
        }
        currentShow = show;
        fragment.play(show, loaderShown ? loadNotice : null, playNotice, loaderColor);
    }

    public void pause() {
        fragment.pausePlayback();
    }

    /** Refreshes the themes of the shared ThemeManager and reports them to the listener. */
    public void forceThemeRefresh(final Context context, final ThemeManager.ThemesRefreshListener listener) {
        ThemeManager.getInstance(context).refreshThemes(listener);
    }

    /**
     * Selects the theme with the given id, for the loaded show too.
     *
     * @throws IllegalArgumentException if the ThemeManager holds no theme with that id
     */
    public void setTheme(final String themeId) {
        themeManager().selectTheme(themeId);
        if (currentShow != null) {
            currentShow.setTheme(themeId);
        }
    }

    public Theme[] getThemes() {
        return themeManager().getThemes();
    }

    public Theme getDefaultTheme() {
        return themeManager().getDefaultTheme();
    }

    /** The id of the default theme, or null when no theme is held. */
    public String getDefaultThemeID() {
        final Theme theme = getDefaultTheme();
        return theme == null ? null : theme.getId();
    }

    private ThemeManager themeManager() {
        final Context context = fragment.getContext();
        return ThemeManager.getInstance(context != null ? context : SmartshowApplicationInstance.INSTANCE);
    }
}
