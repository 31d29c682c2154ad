/*
 * Holds a type, a name, a format and a list of string values.
 */
package wbxml;

/**
 * Mapping
 */
public final class Mapping {
    public String type;
    public String name;
    public String format;
    public String[] values;
}
