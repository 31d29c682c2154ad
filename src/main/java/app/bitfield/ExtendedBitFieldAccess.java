package app.bitfield;

/**
 * A PIM item created by its list (PimList.createContact) that the decoder can fill.
 */
public interface ExtendedBitFieldAccess extends BitFieldAccess {
}
