package app.bitfield;

/**
 * Which fields of a PIM item a component supports, and with which attribute flags.
 */
public interface ComponentCapabilities {

    /**
     * Whether the field is supported with the given attribute flags; 0 asks for the field itself.
     */
    boolean isSupported(int fieldId, int attributes);
}
