package app.locale;

import java.util.Locale;

/** Supplies the locale the app currently formats with. */
public interface LocaleSource {

    Locale getLocale();
}
