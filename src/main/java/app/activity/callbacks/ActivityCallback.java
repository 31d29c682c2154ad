package app.activity.callbacks;

import androidx.fragment.app.FragmentActivity;

/**
 * Told when a feature's activity has been attached, with what is known about the attach.
 */
public interface ActivityCallback {

    /**
     * @param activity the attached activity
     * @param info     details of the attach; may be null
     */
    void onActivityAttached(FragmentActivity activity, ActivityAttachInfo info);
}
