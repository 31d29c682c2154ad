package app.work.constraints;

/**
 * A Value Object for holding the current network state
 *
 */
public final class NetworkState {
    private boolean connected;
    private boolean metered;
    private boolean notRoaming;
    private boolean validated;

    /**
     * @param connected  True if the network is connected.
     * @param validated  True if the network is validated.
     * @param metered    True if the network is metered.
     * @param notRoaming True if the network is not roaming.
     */
    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        // All four flags are fixed here. No method in this class changes them afterwards.
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This rejects null and any other type. The class is final, so no subclass can make equals
        // asymmetric.
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState)obj;
        return (this.connected == networkState.connected &&
                this.validated == networkState.validated &&
                this.metered == networkState.metered &&
                this.notRoaming == networkState.notRoaming);
    }

    @Override
    public final int hashCode() {
        // Each flag adds a different power of 16 (1, 16, 256, 4096), so all 16 flag combinations
        // hash to different values. For example, connected and metered only gives 1 + 256 = 257.
        // The hash uses the same four fields as equals.
        int result = this.connected ? 1 : 0;
        result += (this.validated ? 16 : 0);
        result += (this.metered ? 256 : 0);
        return (this.notRoaming ? result + 4096 : result);
    }

    @Override
    public final String toString() {
        return String.format("[ Connected=%b Validated=%b Metered=%b NotRoaming=%b ]",
                new Object[] { Boolean.valueOf(this.connected), Boolean.valueOf(this.validated),
                        Boolean.valueOf(this.metered), Boolean.valueOf(this.notRoaming) });
    }

    /**
     * Get network state connected
     * @return the connected state
     */
    public final boolean getConnected() {
        return this.connected;
    }

    /**
     * Get network state metered
     * @return the metered state
     */
    public final boolean getMetered() {
        return this.metered;
    }

    /**
     * Get network state not roaming
     * @return the not roaming state
     */
    public final boolean getNotRoaming() {
        return this.notRoaming;
    }

    /**
     * Get network state validated
     * @return the validated state
     */
    public final boolean getValidated() {
        return this.validated;
    }
}
