package app.print.option

/**
 * One entry of a print shop panel: its label, its picture, the print shop path it opens and the
 * analytics event string logged when it is chosen.
 */
data class PrintOption(
    val title: String,
    val imageResId: Int,
    val url: String,
    val eventId: Int
)
