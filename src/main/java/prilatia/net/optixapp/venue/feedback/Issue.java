/*
 * Defines the fixed catalogue of reportable issue categories, each with a title, icon, tint colour
 * and a set of sub-options, plus an immutable way to record which sub-option the user picked. The
 * static block fills ALL_ISSUES once, when the class is first loaded, and a category's index in
 * that list is how the grid refers to it. withSelectedOption never alters a catalogue entry; it
 * returns a new Issue carrying the same data and the chosen option index.
 */
package prilatia.net.optixapp.venue.feedback;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.R;

public class Issue
{
    /**
     * Catalogue in display order, filled only by the static block below; index 0 is Wifi and index
     * 8 is Other. The grid passes list positions on as issue indexes, so reordering or inserting
     * entries changes which category a given position means.
     */
    static final List<Issue> ALL_ISSUES = new ArrayList<>();
    /**
     * Sentinel for selectedOption meaning no sub-option is chosen; array indexes are zero or
     * greater, so Integer.MIN_VALUE can never be mistaken for a real option.
     */
    public static final int UNSELECTED = Integer.MIN_VALUE;

    /**
     * One sub-option of a category, pairing a label with an icon resource; the icon field is
     * package-private, so only code in this package reads it.
     */
    public static final class IssueOption
    {
        public final String title;
        final  int drawableResID;

        IssueOption(String title, int drawableResID)
        {
            this.title = title;
            this.drawableResID = drawableResID;
        }
    }

    /**
     * Runs once at class load, before any code can read ALL_ISSUES. Temperature is the only
     * category with two options; every other category has three.
     */
    static
    {
        ALL_ISSUES.add(new Issue("Wifi", R.drawable.ic_issue_wifi, R.color.princeton_orange,
                new IssueOption[]
                        {
                                new IssueOption("Not working", R.drawable.ic_issue_wifi_not_working),
                                new IssueOption("Too slow", R.drawable.ic_issue_wifi_too_slow),
                                new IssueOption("Unreliable", R.drawable.ic_issue_wifi_unreliable),
                        }));

        ALL_ISSUES.add(new Issue("Printer", R.drawable.ic_printer, R.color.ufo_green,
                new IssueOption[]
                        {
                                new IssueOption("Not working", R.drawable.ic_issue_printer_not_working),
                                new IssueOption("Needs ink", R.drawable.ic_issue_printer_ink),
                                new IssueOption("Needs paper", R.drawable.ic_issue_printer_no_paper),
                        }));

        ALL_ISSUES.add(new Issue("Equipment", R.drawable.ic_issue_equipment, R.color.iris,
                new IssueOption[]
                        {
                                new IssueOption("Not working", R.drawable.ic_issue_equipment_not_working),
                                new IssueOption("Missing cables", R.drawable.ic_issue_equipment_cable),
                                new IssueOption("Missing accessory", R.drawable.ic_issue_equipment_accessory),
                        }));

        ALL_ISSUES.add(new Issue("Temperature", R.drawable.ic_issue_temperature, R.color.alert_red,
                new IssueOption[]
                        {
                                new IssueOption("Too cold", R.drawable.ic_issue_temperature_too_cold),
                                new IssueOption("Too hot", R.drawable.ic_issue_temperature_too_hot),
                        }));

        ALL_ISSUES.add(new Issue("Lighting", R.drawable.ic_issue_lighting, R.color.maya_blue,
                new IssueOption[]
                        {
                                new IssueOption("Broken", R.drawable.ic_issue_lighting_broken),
                                new IssueOption("Too bright", R.drawable.ic_issue_lighting_bright),
                                new IssueOption("Too dim", R.drawable.ic_issue_lighting_dim),
                        }));

        ALL_ISSUES.add(new Issue("Noise", R.drawable.ic_issue_noise, R.color.princeton_orange,
                new IssueOption[]
                        {
                                new IssueOption("Loud", R.drawable.ic_issue_noise_loud),
                                new IssueOption("Very loud", R.drawable.ic_issue_noise_very_loud),
                                new IssueOption("Bad acoustics", R.drawable.ic_issue_noise_acoustics),
                        }));

        ALL_ISSUES.add(new Issue("Furniture", R.drawable.ic_issue_furniture, R.color.azure,
                new IssueOption[]
                        {
                                new IssueOption("Broken", R.drawable.ic_issue_furniture_broken),
                                new IssueOption("Uncomfortable", R.drawable.ic_issue_furniture_uncomfortable),
                                new IssueOption("Not Ergonomic", R.drawable.ic_issue_furniture_ergonomic),
                        }));

        ALL_ISSUES.add(new Issue("Cleanliness", R.drawable.ic_issue_cleanliness, R.color.ufo_green,
                new IssueOption[]
                        {
                                new IssueOption("Dirty dishes", R.drawable.ic_issue_cleanliness_dishes),
                                new IssueOption("Needs cleaning", R.drawable.ic_issue_cleanliness_need_cleaning),
                                new IssueOption("Garbage overflowing", R.drawable.ic_issue_cleanliness_trash),
                        }));

        // Other reuses its Hazard option's icon as the category icon.
        ALL_ISSUES.add(new Issue("Other", R.drawable.ic_issue_other_hazard, R.color.coral_red,
                new IssueOption[]
                        {
                                new IssueOption("Need access", R.drawable.ic_issue_other_access),
                                new IssueOption("Hazard", R.drawable.ic_issue_other_hazard),
                                new IssueOption("Something else", R.drawable.ic_issue_other_something_else),
                        }));
    }

    public final String title;
    public final int drawableResID;
    public final int colorResID;
    public final IssueOption[] options;
    /**
     * Index into options, or UNSELECTED for catalogue entries; the constructor stores whatever it
     * is given, so callers must pass an index within options.
     */
    public final int selectedOption;

    /**
     * Builds a catalogue entry with no option chosen; both constructors are private, so instances
     * come only from the static block or withSelectedOption.
     */
    private Issue(String title, int drawableResID, int colorResID, IssueOption[] options)
    {
        this.title = title;
        this.drawableResID = drawableResID;
        this.colorResID = colorResID;
        this.options = options;
        this.selectedOption = UNSELECTED;
    }

    private Issue(String title, int drawableResID, int colorResID, IssueOption[] options, int selectedOption)
    {
        this.title = title;
        this.drawableResID = drawableResID;
        this.colorResID = colorResID;
        this.options = options;
        this.selectedOption = selectedOption;
    }

    /**
     * Returns a copy of issue with selectedOption set, leaving the catalogue entry untouched; the
     * options array is passed as the same reference, not copied. For example,
     * withSelectedOption(ALL_ISSUES.get(1), 2) gives a Printer issue whose selection is Needs
     * paper.
     */
    static Issue withSelectedOption(Issue issue, int selectedOption)
    {
        return new Issue(issue.title, issue.drawableResID, issue.colorResID, issue.options, selectedOption);
    }
}
