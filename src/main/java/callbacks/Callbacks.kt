package callbacks

/**
 * Marker for the callbacks a screen feature hands to its host; implementations that need no
 * callbacks add nothing.
 */
interface Callbacks
