package app.userprofile2

/**
 * What the profile management screen asks of its presenter.
 */
interface ProfileManagementContract {

    /**
     * Called once the profile screen is shown.
     */
    fun notifyProfileShown()

    /**
     * Acts on the create or edit request carried by the screen's intent.
     */
    fun handleIntent()

    /**
     * Opens the screen for picking the profile picture.
     */
    fun openProfileScreen()
}
