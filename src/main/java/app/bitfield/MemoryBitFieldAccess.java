package app.bitfield;

import bitfield.PimList;

import com.minonia.nab.vox.sync.pim.api.FieldFullException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields of one PIM item held in memory: each field id keeps its values in the order they
 * were added, every value with its attribute flags. A value is a String, a String[] (the parts
 * of a structured value), a Long (a date or number), a Boolean or a byte[] (binary data).
 * reset() and clear() act on the field written last.
 */
public class MemoryBitFieldAccess implements ExtendedBitFieldAccess {

    /** One value of a field and its attribute flags. */
    protected static final class Value {
        public int attributes;
        public Object data;

        public Value(int attributes, Object data) {
            this.attributes = attributes;
            this.data = data;
        }
    }

    private final PimList reader;

    /** The values by field id, in the order the fields were first written. */
    protected final LinkedHashMap<Integer, List<Value>> values = new LinkedHashMap<Integer, List<Value>>();

    /** The field written last; -1 before the first write. */
    private int currentField = -1;

    public MemoryBitFieldAccess(PimList reader) {
        this.reader = reader;
    }

    @Override
    public PimList getReader() {
        return reader;
    }

    /**
     * The most values the field can hold. Every field is unbounded here; an item type with
     * single-valued fields narrows this.
     */
    protected int getMaxValues(int fieldId) {
        return Integer.MAX_VALUE;
    }

    /** The values of the field, or null when it holds none. */
    protected final List<Value> valuesOf(int fieldId) {
        List<Value> list = values.get(fieldId);
        return (list == null || list.isEmpty()) ? null : list;
    }

    private List<Value> listFor(int fieldId) {
        List<Value> list = values.get(fieldId);
        if (list == null) {
            list = new ArrayList<Value>();
            values.put(fieldId, list);
        }
        currentField = fieldId;
        return list;
    }

    /** Appends a value; a field already holding its most values throws FieldFullException. */
    protected final void addValue(int fieldId, int attributes, Object data) {
        List<Value> list = listFor(fieldId);
        if (list.size() >= getMaxValues(fieldId)) {
            throw new FieldFullException("field " + fieldId + " holds " + list.size() + " values");
        }
        list.add(new Value(attributes, data));
    }

    /** Sets the value at the index, or appends it when the index is the current size. */
    private void setValue(int fieldId, int index, Object data) {
        List<Value> list = listFor(fieldId);
        if (index == list.size()) {
            list.add(new Value(0, data));
        } else {
            list.get(index).data = data;
        }
    }

    private Value valueAt(int fieldId, int index) {
        List<Value> list = values.get(fieldId);
        if (list == null) {
            throw new IndexOutOfBoundsException("field " + fieldId + " holds no value");
        }
        return list.get(index);
    }

    @Override
    public void putStringAt(int fieldId, int attributes, String value) {
        addValue(fieldId, attributes, value);
    }

    @Override
    public void putString(int fieldId, int index, String value) {
        setValue(fieldId, index, value);
    }

    @Override
    public void putStringArray(int fieldId, int attributes, String[] values) {
        addValue(fieldId, attributes, values == null ? null : values.clone());
    }

    @Override
    public void putFlag(int fieldId, boolean value) {
        addValue(fieldId, 0, value);
    }

    @Override
    public void putBool(int fieldId, boolean value) {
        setValue(fieldId, 0, value);
    }

    @Override
    public void putLong(int fieldId, long value) {
        addValue(fieldId, 0, value);
    }

    @Override
    public void setBinary(int fieldId, byte[] value) {
        addValue(fieldId, 0, value);
    }

    @Override
    public void reset() {
        if (currentField != -1) {
            values.remove(currentField);
        }
    }

    @Override
    public void clear() {
        reset();
        currentField = -1;
    }

    @Override
    public int[] getFields() {
        int count = 0;
        for (List<Value> list : values.values()) {
            if (!list.isEmpty()) {
                count++;
            }
        }
        int[] fields = new int[count];
        int i = 0;
        for (Map.Entry<Integer, List<Value>> entry : values.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                fields[i++] = entry.getKey();
            }
        }
        return fields;
    }

    @Override
    public int getSize(int fieldId) {
        List<Value> list = values.get(fieldId);
        return list == null ? 0 : list.size();
    }

    @Override
    public void remove(int fieldId) {
        List<Value> list = values.get(fieldId);
        if (list != null && !list.isEmpty()) {
            list.remove(0);
        }
    }

    @Override
    public byte[] getBytes(int fieldId) {
        List<Value> list = valuesOf(fieldId);
        if (list != null) {
            for (Value value : list) {
                if (value.data instanceof byte[]) {
                    return (byte[]) value.data;
                }
            }
        }
        return null;
    }

    @Override
    public String[] getStringArray(int fieldId, int index) {
        Object data = valueAt(fieldId, index).data;
        if (data instanceof String) {
            return new String[]{(String) data};
        }
        return (String[]) data;
    }

    /** The first date or number value of the field; 0 when it holds none. */
    @Override
    public long getLong(int fieldId) {
        List<Value> list = valuesOf(fieldId);
        if (list != null) {
            for (Value value : list) {
                if (value.data instanceof Long) {
                    return (Long) value.data;
                }
            }
        }
        return 0L;
    }

    /** The string at the index; the first part of a structured value. */
    @Override
    public String getString(int fieldId, int index) {
        Object data = valueAt(fieldId, index).data;
        if (data instanceof String[]) {
            String[] parts = (String[]) data;
            return parts.length > 0 ? parts[0] : null;
        }
        return data == null ? null : data.toString();
    }

    @Override
    public int getInt(int fieldId, int index) {
        return valueAt(fieldId, index).attributes;
    }

    /** The first boolean value of the field; false when it holds none. */
    @Override
    public boolean hasValue(int fieldId) {
        List<Value> list = valuesOf(fieldId);
        if (list != null) {
            for (Value value : list) {
                if (value.data instanceof Boolean) {
                    return (Boolean) value.data;
                }
            }
        }
        return false;
    }

    /** Drops every value of every field. */
    protected final void removeAll() {
        values.clear();
        currentField = -1;
    }
}
