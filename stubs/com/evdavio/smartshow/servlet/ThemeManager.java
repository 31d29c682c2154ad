// Stand-in (stubs/) for the slideshow SDK (com.evdavio.smartshow), which is not served by any registry.
package com.evdavio.smartshow.servlet;

import android.content.Context;

import com.evdavio.smartshow.data.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the player's themes and the one selected, and the locale the player's texts use. One instance is
 * shared by the whole application. The stand-in loads no themes from a server: it holds the one plain theme its
 * player draws (the pictures one after another); the first theme is the default until another is selected.
 */
public final class ThemeManager {

    /** Told the outcome of a theme refresh. */
    public interface ThemesRefreshListener {
        void onThemesRefreshed(Theme[] themes);

        void onThemesRefreshError();
    }

    private static ThemeManager instance;

    private final Context context;
    private final List<Theme> themes = new ArrayList<>();
    private String selectedThemeId;
    private String locale;

    private ThemeManager(final Context context) {
        this.context = context;
        themes.add(new Theme("plain", "Plain", null));
    }

    /** The first call's context makes the shared instance; the application context is kept. */
    public static synchronized ThemeManager getInstance(final Context context) {
        if (instance == null) {
            instance = new ThemeManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** The locale code ("language_COUNTRY", such as "en_US") of the player's texts. */
    public synchronized void setLocale(final String locale) {
        this.locale = locale;
    }

    public synchronized String getLocale() {
        return locale;
    }

    public synchronized Theme[] getThemes() {
        return themes.toArray(new Theme[0]);
    }

    /**
     * Selects the theme with the given id.
     *
     * @throws IllegalArgumentException if no held theme has that id
     */
    public synchronized void selectTheme(final String themeId) {
        if (indexOf(themeId) < 0) {
            throw new IllegalArgumentException("Unknown theme: " + themeId);
        }
        selectedThemeId = themeId;
    }

    /** The selected theme, else the first held one, else null. */
    public synchronized Theme getDefaultTheme() {
        final int index = indexOf(selectedThemeId);
        if (index >= 0) {
            return themes.get(index);
        }
        return themes.isEmpty() ? null : themes.get(0);
    }

    /**
     * Reports the held themes to the listener; with none held the refresh counts as failed.
     */
    public void refreshThemes(final ThemesRefreshListener listener) {
        final Theme[] current = getThemes();
        if (current.length == 0) {
            listener.onThemesRefreshError();
        } else {
            listener.onThemesRefreshed(current);
        }
    }

    private int indexOf(final String themeId) {
        if (themeId == null) {
            return -1;
        }
        for (int i = 0; i < themes.size(); i++) {
            if (themeId.equals(themes.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }
}
