package quaroza

/**
 * The family share feature's stored state, as logout sees it: reset() clears the share, the cached
 * profiles and the cached query results of the signed-out account.
 */
interface ObtaZoFeature {
    fun reset()
}
