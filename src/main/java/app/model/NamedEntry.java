package app.model;

public class NamedEntry {
    public String name;
    public String link;
    public String iconUrl;

    /**
     * Arguments come as iconUrl, name, link, not in field order.
     */
    public NamedEntry(String iconUrl, String name, String link) {
        this.iconUrl = iconUrl;
        this.name = name;
        this.link = link;
    }
}
