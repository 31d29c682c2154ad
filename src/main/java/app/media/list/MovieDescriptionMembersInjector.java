/*
 * Static setters for MovieList's token storage and feature settings, the two fields
 * DescriptionMapper reads to build a movie's stream URL.
 */
package app.media.list;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import app.features.FeatureAvailability;

public final class MovieDescriptionMembersInjector {
    public static void injectSession(MovieList movieList, AuthenticationStorage authenticationStorage) {
        movieList.itemUtil = authenticationStorage;
    }

    public static void injectFeatureConfig(MovieList movieList, FeatureAvailability featureAvailability) {
        movieList.featureAvailability = featureAvailability;
    }
}
