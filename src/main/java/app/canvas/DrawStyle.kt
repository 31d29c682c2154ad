package app.canvas

/**
 * The style a shape is drawn with; [Stroke] is one such style.
 */
abstract class DrawStyle
