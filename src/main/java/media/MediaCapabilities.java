package media;

import app.feature.VersionChecks;

import javax.inject.Inject;

/**
 * What the device's media permission model offers.
 */
public final class MediaCapabilities {

    private final VersionChecks versionChecks;

    @Inject
    public MediaCapabilities(VersionChecks versionChecks) {
        this.versionChecks = versionChecks;
    }

    /**
     * True from Android 13 on, where images, videos and audio are granted as separate media
     * permissions instead of one storage permission.
     */
    public boolean isGranularMediaSupported() {
        return versionChecks.isTiramisuOrLater();
    }
}
