package app.networkmodule

/**
 * The injection module that the network request providers belong to; it holds no state.
 */
class NetworkRequestModule
