package app.adapters;

public class Contact {
    public boolean isHeader = false;
    public String name;
    public String photoUri;
    public String number;
    public String sortKey;

    public Contact() {

    }

    /**
     * Only name, number and isHeader are taken from the arguments; sortKey stays null and photoUri
     * is set to null.
     */
    public Contact(String name, String sortKey, String photoUri, String number, boolean isHeader) {


        this.name = name;
        this.photoUri = null;
        this.number = number;
        this.isHeader = isHeader;
    }
}
