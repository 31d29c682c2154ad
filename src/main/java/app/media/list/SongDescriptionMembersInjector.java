/*
 * Static setters for SongList's token storage and feature settings, the two fields
 * DescriptionMapper reads to build a song's audio URL.
 */
package app.media.list;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import app.features.FeatureAvailability;

public final class SongDescriptionMembersInjector {
    public static void injectSession(SongList songList, AuthenticationStorage authenticationStorage) {
        songList.itemUtil = authenticationStorage;
    }

    public static void injectFeatureConfig(SongList songList, FeatureAvailability featureAvailability) {
        songList.featureAvailability = featureAvailability;
    }
}
