/*
 * Holds a header title string, exposed through a public field and a getter.
 */
package prilatia.net.optixapp.adapters;

public class HeaderItem {

    public String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
