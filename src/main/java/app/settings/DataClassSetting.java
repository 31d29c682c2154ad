package app.settings;

import androidx.fragment.app.Fragment;

/**
 * The settings entry of one data class: its title and the screen that edits its settings.
 */
public interface DataClassSetting {

    /**
     * @return the title shown for this data class setting.
     */
    String getTitle();

    /**
     * @return a new fragment showing the settings of this data class.
     */
    Fragment createFragment();
}
