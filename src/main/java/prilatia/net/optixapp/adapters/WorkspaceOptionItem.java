/*
 * Option list entry that adds a Header or RESOURCE kind, a numeric id and an optional image URL to
 * OptionItem.
 */
package prilatia.net.optixapp.adapters;

public class WorkspaceOptionItem extends OptionItem {

    public enum WorkspaceOptionItemType {
        Header,
        RESOURCE
    }

    public WorkspaceOptionItemType itemType;
    public int id;
    public String imageUrl;

    public WorkspaceOptionItem(String title, String subtitle, int iconId, WorkspaceOptionItemType type, int id) {
        super(title, subtitle, iconId);
        this.itemType = type;
        this.id = id;
    }
    /**
     * Image-based items pass icon id -1 to OptionItem and keep the URL instead.
     */
    public WorkspaceOptionItem(String title, String subtitle, String imageUrl, WorkspaceOptionItemType type, int id) {
        super(title, subtitle, -1);
        this.imageUrl = imageUrl;
        this.itemType = type;
        this.id = id;
    }
}
