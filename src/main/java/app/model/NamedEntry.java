package app.model;

public class NamedEntry {
    public String key;
    public String value;
    public String label;

    /**
     * Arguments come as label, key, value, not in field order.
     */
    public NamedEntry(String label, String key, String value) {
        this.label = label;
        this.key = key;
        this.value = value;
    }
}
