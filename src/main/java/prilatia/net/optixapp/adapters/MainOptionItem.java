/*
 * Extends OptionItem with a MainOptionItemType kind, a numeric id, an alert flag that defaults to
 * false, and an optional image URL.
 */
package prilatia.net.optixapp.adapters;

public class MainOptionItem extends OptionItem {
    public enum MainOptionItemType {AdminTeam,UserTeam,Personal,Organization,Header};
    public MainOptionItemType itemType;

    public int id = 0;
    public boolean showAlert = false;
    public String imageUrl;

    public MainOptionItem(String title, String subTitle, int iconResource, MainOptionItemType type, int id) {
        super(title, subTitle, iconResource);
        this.itemType = type;
        this.id = id;
    }

    public MainOptionItem(String title, String subTitle, String imageUrl, MainOptionItemType type, int id) {
        // Image-based items pass -1 as the icon resource and keep the URL in imageUrl instead.
        super(title, subTitle, -1);
        this.imageUrl = imageUrl;
        this.itemType = type;
        this.id = id;
    }

    /**
     * Same as the constructor above, but also sets showAlert.
     */
    public MainOptionItem(String title, String subTitle, String imageUrl, MainOptionItemType type, int id, boolean showAlert) {
        super(title, subTitle, -1);
        this.imageUrl = imageUrl;
        this.itemType = type;
        this.id = id;
        this.showAlert = showAlert;
    }
}
