package app.print.campaign

/**
 * Hides the print options popup if it is showing.
 */
interface FloatingPanelControl {
    /**
     * Dismisses print options
     */
    fun dismiss()
}
