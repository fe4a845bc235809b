/*
 * Holds display data for one scheduled time block: its start and end times, optional user names, a
 * flag for a following booking, and an optional coloured left strip.
 */
package prilatia.net.optixapp.dataModels;

public class SchedulerItemInfo {

    public int startTimeMinutes;
    public int endTimeMinutes;
    public String firstName;
    public String lastName;
    /**
     * Fixed by whichever constructor is used: true only when a strip color is passed, and it
     * cannot change afterwards.
     */
    public final boolean showLeftStrip;
    public int leftStripeColor;
    public boolean hasBookingAfter = false;


    /**
     * Builds a block with no strip, so leftStripeColor is 0.
     */
    public SchedulerItemInfo(int startTimeMinutes, int endTimeMinutes) {
        this.startTimeMinutes = startTimeMinutes;
        this.endTimeMinutes = endTimeMinutes;
        this.showLeftStrip = false;
        this.leftStripeColor = 0;
    }

    public SchedulerItemInfo(int startTimeMinutes, int endTimeMinutes, int leftStripeColor) {
        this.startTimeMinutes = startTimeMinutes;
        this.endTimeMinutes = endTimeMinutes;
        this.showLeftStrip = true;
        this.leftStripeColor = leftStripeColor;
    }

    public void setUserInformation(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public void setHasBookingAfter(boolean hasBookingAfter) {
        this.hasBookingAfter = hasBookingAfter;
    }
}
