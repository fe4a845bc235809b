/*
 * Holds one row's title, subtitle, icon and display flags; the three constructors chain from
 * fewest to most arguments, each adding flags, and the widest one derives the highlight flag.
 */
package prilatia.net.optixapp.adapters;

public class OptionItem {
    public static final int NO_ICON = -1;

    public String title;
    public String subtitle;
    public boolean enableBottomBorder;
    public int iconRes;
    public boolean clickable;
    public boolean isRequired;
    public boolean highlight; // required field still showing its placeholder
    public boolean highlightRequiredField;
    public boolean usingPlaceHolder;


    public OptionItem(String title, String subtitle, int iconRes, boolean clickable, boolean isRequired, boolean highlightRequiredField, boolean usingPlaceHolder) {
        this(title, subtitle, iconRes, clickable);
        this.highlightRequiredField = highlightRequiredField;
        this.usingPlaceHolder = usingPlaceHolder;
        this.isRequired = isRequired;
        // Highlight is set only when all three flags hold; a required, highlight-enabled item with
        // real text (usingPlaceHolder false) is not highlighted.
        if(isRequired && highlightRequiredField && usingPlaceHolder) {
            this.highlight = true;
        } else {
            this.highlight = false;
        }
    }

    public OptionItem(String title, String subtitle, int iconRes, boolean clickable) {
        this(title, subtitle, iconRes);
        this.clickable = clickable;
        this.highlight = false;
    }

    /**
     * isRequired and usingPlaceHolder are left at their false default here.
     */
    public OptionItem(String title, String subtitle, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        this.enableBottomBorder = false;
        this.clickable = false;
        this.highlightRequiredField = false;
        this.highlight = false;
    }

    public String getTitle() { return this.title; }
}
