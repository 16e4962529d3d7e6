/*
 * Plain holder for one contact list row: a contact's name, sort key, photo URI and number, or a
 * section header's label when isHeader is set.
 */
package app.adapters;

public class Contact {
    public boolean isHeader = false;
    public String name;
    public String photoUri;
    public String number;
    public String sortKey;

    public Contact() {

    }

    public Contact(String name, String sortKey, String photoUri, String number, boolean isHeader) {


        this.name = name;
        this.sortKey = sortKey;
        this.photoUri = photoUri;
        this.number = number;
        this.isHeader = isHeader;
    }
}
