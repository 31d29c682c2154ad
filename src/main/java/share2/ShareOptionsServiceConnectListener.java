package share2;

import host.ActivityHost;

/**
 * Told by a collection loader about the screen it loads for: hideProgress when loading failed,
 * retryShare once every page has been stored, so the share can go on with the full selection.
 */
public interface ShareOptionsServiceConnectListener {

    void hideProgress(ActivityHost fragment);

    void retryShare(ActivityHost fragment);
}
