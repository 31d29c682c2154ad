package com.minonia.nab.vox.sync.pim;

import android.content.Context;
import android.content.SharedPreferences;

import com.minonia.android.util.Logger;

import app.bitfield.ComponentCapabilities;

import bitfield.PimList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * vCard field definitions of a PIM list: each field id has a vCard name, optional components
 * (the parts of a structured value) and attribute flags with their TYPE labels. The server's
 * device info can narrow the set of supported fields, attributes and components; that narrowing
 * is saved under the object id and loaded again on the next open.
 */
public class BFields implements ComponentCapabilities {

    private static final String PREFS_NAME = "pim_fields";

    private static final class FieldDef {
        final int id;
        final String name;
        String[] components;
        final LinkedHashMap<Integer, String> attributes = new LinkedHashMap<Integer, String>();
        boolean preferred;

        FieldDef(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final Logger log;
    private final PimList pimObject;
    private final boolean allowBareTypes;
    private String objectId;

    private final LinkedHashMap<Integer, FieldDef> fieldsById = new LinkedHashMap<Integer, FieldDef>();
    private final LinkedHashMap<String, FieldDef> fieldsByName = new LinkedHashMap<String, FieldDef>();

    /** null while the server has announced nothing: every defined field counts as supported. */
    private Set<String> supportedFields;
    private final Map<String, Set<String>> supportedAttributes = new LinkedHashMap<String, Set<String>>();
    private final Map<String, String[]> supportedComponents = new LinkedHashMap<String, String[]>();

    private boolean loadSuccessfully;

    public BFields(Logger log, PimList pimObject, boolean allowBareTypes) {
        this.log = log;
        this.pimObject = pimObject;
        this.allowBareTypes = allowBareTypes;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public boolean isAllowBareTypes() {
        return allowBareTypes;
    }

    /**
     * Defines (or redefines) the field with this id under the given vCard name.
     */
    public void addField(int fieldId, String name) {
        FieldDef old = fieldsById.remove(fieldId);
        if (old != null) {
            fieldsByName.remove(old.name);
        }
        FieldDef def = new FieldDef(fieldId, name);
        fieldsById.put(fieldId, def);
        fieldsByName.put(name, def);
    }

    public void setComponents(int fieldId, String[] components) {
        FieldDef def = fieldsById.get(fieldId);
        if (def != null) {
            def.components = components;
        }
    }

    public String[] getComponents(int fieldId) {
        FieldDef def = fieldsById.get(fieldId);
        return def != null ? def.components : null;
    }

    /**
     * Maps an attribute flag combination of the field to its TYPE labels (comma separated, like
     * "HOME,VOICE").
     */
    public void addAttributes(int fieldId, int attributes, String labels) {
        FieldDef def = fieldsById.get(fieldId);
        if (def != null) {
            def.attributes.put(attributes, labels);
        }
    }

    public String getAttributes(int fieldId, int attributes) {
        FieldDef def = fieldsById.get(fieldId);
        return def != null ? def.attributes.get(attributes) : null;
    }

    /**
     * The reverse of {@link #getAttributes(int, int)}: the attribute flags whose TYPE labels are
     * the given ones (comma separated, in any order and case). No labels give 0; an unknown field
     * name or label set gives -1.
     */
    public int getAttributesId(String fieldName, String labels) {
        FieldDef def = fieldName != null ? fieldsByName.get(fieldName) : null;
        if (def == null) {
            return -1;
        }
        if (labels == null || labels.length() == 0) {
            return 0;
        }
        Set<String> wanted = labelSet(labels);
        for (Map.Entry<Integer, String> entry : def.attributes.entrySet()) {
            if (labelSet(entry.getValue()).equals(wanted)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    private static Set<String> labelSet(String labels) {
        Set<String> set = new HashSet<String>();
        for (String label : labels.split(",")) {
            String trimmed = label.trim();
            if (trimmed.length() > 0) {
                set.add(trimmed.toUpperCase(java.util.Locale.ROOT));
            }
        }
        return set;
    }

    public void setPreferred(int fieldId, boolean preferred) {
        FieldDef def = fieldsById.get(fieldId);
        if (def != null) {
            def.preferred = preferred;
        }
    }

    public boolean isPreferred(int fieldId) {
        FieldDef def = fieldsById.get(fieldId);
        return def != null && def.preferred;
    }

    /**
     * @return the field id of the vCard name, or -1 when it is not defined
     */
    public int getFieldId(String name) {
        FieldDef def = name != null ? fieldsByName.get(name) : null;
        return def != null ? def.id : -1;
    }

    /**
     * @return the vCard name of the field id, or null when it is not defined
     */
    public String getFieldName(int fieldId) {
        FieldDef def = fieldsById.get(fieldId);
        return def != null ? def.name : null;
    }

    /**
     * @return the names of all defined fields, in definition order
     */
    public String[] getFieldsList() {
        return fieldsByName.keySet().toArray(new String[0]);
    }

    /**
     * @return the distinct TYPE labels used by the field's attributes, or null for an unknown field
     */
    public String[] getAttributesList(String fieldName) {
        FieldDef def = fieldsByName.get(fieldName);
        if (def == null) {
            return null;
        }
        ArrayList<String> labels = new ArrayList<String>();
        for (String combined : def.attributes.values()) {
            for (String label : combined.split(",")) {
                if (label.length() > 0 && !labels.contains(label)) {
                    labels.add(label);
                }
            }
        }
        return labels.toArray(new String[0]);
    }

    /**
     * A field is supported when it is defined and, once the server has announced its fields,
     * announced by it. Attributes 0 need nothing more; other attributes must be defined for the
     * field and, when the server announced TYPE values for it, use only those labels.
     */
    @Override
    public boolean isSupported(int fieldId, int attributes) {
        FieldDef def = fieldsById.get(fieldId);
        if (def == null) {
            return false;
        }
        if (supportedFields != null && !supportedFields.contains(def.name)) {
            return false;
        }
        if (attributes == 0) {
            return true;
        }
        String labels = def.attributes.get(attributes);
        if (labels == null) {
            return false;
        }
        Set<String> serverLabels = supportedAttributes.get(def.name);
        if (serverLabels == null) {
            return true;
        }
        Set<String> announced = new HashSet<String>();
        for (String label : serverLabels) {
            announced.addAll(labelSet(label));
        }
        if (!announced.containsAll(labelSet(labels))) {
            return false;
        }
        return true;
    }

    /**
     * Forgets what the server announced, before a new announcement is applied.
     */
    public void resetSupported() {
        supportedFields = new HashSet<String>();
        supportedAttributes.clear();
        supportedComponents.clear();
    }

    public void setSupportedField(String fieldName) {
        if (supportedFields == null) {
            supportedFields = new HashSet<String>();
        }
        supportedFields.add(fieldName);
    }

    public void setSupportedAttributes(String fieldName, String[] values) {
        Set<String> labels = supportedAttributes.get(fieldName);
        if (labels == null) {
            labels = new HashSet<String>();
            supportedAttributes.put(fieldName, labels);
        }
        labels.addAll(Arrays.asList(values));
    }

    public void setSupportedComponents(String fieldName, String[] components) {
        supportedComponents.put(fieldName, components);
    }

    public String[] getSupportedComponents(String fieldName) {
        return supportedComponents.get(fieldName);
    }

    private SharedPreferences getPreferences() {
        Object context = pimObject != null ? pimObject.getContext() : null;
        if (!(context instanceof Context)) {
            return null;
        }
        return ((Context) context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String key(String part) {
        return objectId + "." + part;
    }

    /**
     * Stores what the server announced under the object id.
     */
    public void save() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            log.w("NabCoreServices", "SYNC - BFields - save: no context");
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String name : prefs.getAll().keySet()) {
            if (name.startsWith(objectId + ".")) {
                editor.remove(name);
            }
        }
        if (supportedFields != null) {
            editor.putStringSet(key("fields"), new HashSet<String>(supportedFields));
        }
        for (Map.Entry<String, Set<String>> entry : supportedAttributes.entrySet()) {
            editor.putStringSet(key("attributes." + entry.getKey()), new HashSet<String>(entry.getValue()));
        }
        for (Map.Entry<String, String[]> entry : supportedComponents.entrySet()) {
            editor.putString(key("components." + entry.getKey()), join(entry.getValue()));
        }
        editor.apply();
    }

    /**
     * Reads back what save stored; isLoadSuccessfully tells whether the store could be read.
     */
    public void load() {
        loadSuccessfully = false;
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            log.w("NabCoreServices", "SYNC - BFields - load: no context");
            return;
        }
        try {
            Set<String> fields = prefs.getStringSet(key("fields"), null);
            supportedFields = fields != null ? new HashSet<String>(fields) : null;
            supportedAttributes.clear();
            supportedComponents.clear();
            String attributesPrefix = key("attributes.");
            String componentsPrefix = key("components.");
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                String name = entry.getKey();
                if (name.startsWith(attributesPrefix) && entry.getValue() instanceof Set) {
                    Set<String> labels = new HashSet<String>();
                    for (Object label : (Set<?>) entry.getValue()) {
                        labels.add(String.valueOf(label));
                    }
                    supportedAttributes.put(name.substring(attributesPrefix.length()), labels);
                } else if (name.startsWith(componentsPrefix) && entry.getValue() instanceof String) {
                    supportedComponents.put(name.substring(componentsPrefix.length()),
                            ((String) entry.getValue()).split(",", -1));
                }
            }
            loadSuccessfully = true;
        } catch (ClassCastException e) {
            log.e("NabCoreServices", "SYNC - BFields - load failed: " + e.getMessage());
        }
    }

    public boolean isLoadSuccessfully() {
        return loadSuccessfully;
    }

    private static String join(String[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }
}
