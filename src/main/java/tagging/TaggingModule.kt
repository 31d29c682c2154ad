package tagging

/**
 * The tagging injection module. The factories of the tagging opt-in receive the one module
 * instance and hand back what their providers yield.
 */
class TaggingModule
