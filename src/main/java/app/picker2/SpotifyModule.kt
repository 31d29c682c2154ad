package app.picker2

/**
 * The DI module of the Spotify music provider; its factories receive it and only null-check it.
 */
class SpotifyModule
