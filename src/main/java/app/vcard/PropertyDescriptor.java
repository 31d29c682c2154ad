/*
 * Holds one vCard property mapping: name, field id, sub-field ids, type parameters and flags. The
 * arrays are stored and returned as given, not copied.
 */
package app.vcard;

public final class PropertyDescriptor {
    private final String name;
    private final int[] subIds;
    private final String[] types;
    private final int id;
    private final int flags;

    public PropertyDescriptor(String name, int id, int[] subIds, String[] types, int flags) {
        this.name = name;
        this.id = id;
        this.subIds = subIds;
        this.types = types;
        this.flags = flags;
    }

    public final String getName() {
        return this.name;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final String[] getTypes() {
        return this.types;
    }

    public final int[] getSubFieldIds() {
        return this.subIds;
    }

    public final int getFieldId() {
        return this.id;
    }
}
