/*
 * Holds integer style, color and size values plus a shared label style.
 */
package listitems

import ui.style.TextStyles

class TitleStyle(val style: Int, val color: Int, val size: Int) {
    val titleTextStyle = TextStyles.labelStyle
}
