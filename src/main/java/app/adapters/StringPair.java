/*
 * Holds a mutable key string and a mutable value string.
 */
package app.adapters;

public class StringPair {
    public String key;
    public String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
