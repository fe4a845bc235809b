/*
 * One row of the onboarding overview list: the OptionItem title and subtitle, plus an edit-button
 * label, a done flag and which of four onboarding areas the row covers.
 */
package prilatia.net.optixapp.onboarding.Adapter;

import prilatia.net.optixapp.adapters.OptionItem;

public class OnBoardingOptionItem extends OptionItem {
    public enum OnBoardingOptionItemType{
        Plan,
        PaymentMethod,
        PublicUserDetail,
        PrivateUserDetail
    }
    public String imageUrl;
    public String editTitle;
    public boolean onBoardingDone;
    public OnBoardingOptionItemType itemType;

    public OnBoardingOptionItem(String title, String subtitle, String editTitle, boolean onBoardingDone, OnBoardingOptionItemType itemType) {
        // imageUrl is not set here and stays null until something assigns it.
        super(title, subtitle, -1);
        this.editTitle = editTitle;
        this.onBoardingDone = onBoardingDone;
        this.itemType = itemType;
    }
}
