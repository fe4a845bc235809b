/*
 * Holds one selectable row: a title and icon with either a list of text sub-options or a list of
 * contacts, a selected index, and flags for editing, required state and highlighting. Constructors
 * replace a null list with an empty one, and the widest constructor derives the highlight flag
 * from the required flags and the sub-option count.
 */
package prilatia.net.optixapp.adapters;

import java.util.ArrayList;

import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem;

public class MultiOptionItem {
    public String title;
    public String subtitle;
    public ArrayList<String> subOptionsArray;
    public ArrayList<ContactItem> contactItemArray;
    public int iconRes;
    /**
     * -1 means no option is selected.
     */
    public int selectedIndex = -1; // selected option index
    public boolean editable = false;
    public boolean isRequired = false;
    public int orderNumber = -1;
    public boolean highlight; // required field that has no options set
    public boolean highlightRequiredField;

    public MultiOptionItem(String title, ArrayList<String> subOptionsArray, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
        if(subOptionsArray == null){
            this.subOptionsArray = new ArrayList<String>();
        }else{
            this.subOptionsArray = subOptionsArray;
        }
    }

    
    /**
     * The int argument is not read; it keeps this signature distinct from the first constructor,
     * since both list parameters erase to ArrayList. Here subOptionsArray stays null.
     */
    public MultiOptionItem(String title, ArrayList<ContactItem> contactItems, int iconRes, int mock_arg) {
        this.title = title;
        this.iconRes = iconRes;
        if(contactItems == null){
            this.contactItemArray = new ArrayList<ContactItem>();
        }else{
            this.contactItemArray = contactItems;
        }
    }

    /**
     * Copies only the title, icon and sub-options, each string as a new object; every other field
     * takes its default, for example selectedIndex -1 and contactItemArray null.
     */
    public MultiOptionItem(MultiOptionItem titledOptionItem) {
        this.title = titledOptionItem.title;
        this.iconRes = titledOptionItem.iconRes;
        // make deep copy
        this.subOptionsArray = new ArrayList<String>();
        if (titledOptionItem.subOptionsArray!=null) {
            for (String s : titledOptionItem.subOptionsArray) {
                this.subOptionsArray.add(new String(s));
            }
        }
    }

    public MultiOptionItem(String title, ArrayList<String> subOptionsArray, int iconRes, boolean editable, boolean isRequired, boolean highlightRequiredField, int orderNumber) {
        this(title, subOptionsArray, iconRes);
        this.editable = editable;
        this.isRequired = isRequired;
        this.highlightRequiredField = highlightRequiredField;
        // Because the chained constructor turns a null list into an empty one, a required item
        // with highlighting enabled that is built with null options gets highlight true.
        if(isRequired && highlightRequiredField && (this.subOptionsArray.size() == 0)) {
            this.highlight = true;
        } else {
            this.highlight = false;
        }
        this.orderNumber = orderNumber;
    }

    public String getTitle() { return this.title; }
}
