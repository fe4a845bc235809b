/*
 * Holds a footer title string, exposed through a public field and a getter.
 */
package prilatia.net.optixapp.adapters;

public class FooterItem {

    public String title;

    public FooterItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
