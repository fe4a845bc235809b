/*
 * A paying screen extends this class and sets the class name it started from and its cancel
 * function. PaymentFlowViewModel, attached only between onResume and onPause, reports back through
 * showAccountList and showPaymentError. Both callbacks first remove the loading overlay at once,
 * without the fade's completion call, and then show the sheet or the error.
 */
package prilatia.net.optixapp.activities;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import prilatia.net.optixapp.dataModels.AccountContract;
import prilatia.net.optixapp.plans.AccountListBottomFragment;

/**
 * Base of the screens that take a payment. While resumed it listens for the account list the
 * payment needs a choice from, and offers it in a bottom sheet; the chosen account goes on to the
 * plan selection, a close without a choice runs the screen's cancel function.
 */
public class PaymentFlowActivity extends GenericActivity implements PaymentFlowLifecycle.View {

    /**
     * What the payment is for (an id and its type: BOOKING, SALE, CHECKIN), read once and reset
     * by the plan selection that follows.
     */
    public static String selectedId = "";
    public static String selectedType = "";

    private final PaymentFlowLifecycle.ViewModel paymentFlowViewModel = new PaymentFlowViewModel();
    /**
     * Holds a full name once set; empty until setOriginalClassName is called.
     */
    private String originalClassName = "";
    /**
     * Defaults to a function that does nothing.
     */
    private Function0<Unit> onCancelFunction = () -> Unit.INSTANCE;

    @Override
    protected void onResume() {
        super.onResume();
        paymentFlowViewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paymentFlowViewModel.onViewDetached();
    }

    /**
     * The name of the screen the flow started from, handed to the account list and on to the plan
     * selection, whose payment screens load it again by its full name. Screens hand their
     * localClassName (without the package prefix) or their full name.
     */
    public void setOriginalClassName(String originalClassName) {
        // Example: with package P, "activities.X" becomes "P.activities.X", while "P.activities.X"
        // stays as it is.
        this.originalClassName = originalClassName.startsWith(getPackageName() + ".")
                ? originalClassName : getPackageName() + "." + originalClassName;
    }

    public Function0<Unit> getOnCancelFunction() {
        return onCancelFunction;
    }

    public void setOnCancelFunction(Function0<Unit> onCancelFunction) {
        this.onCancelFunction = onCancelFunction;
    }

    @Override
    public void showAccountList(List<AccountContract> accountList) {
        hideLoadingScreen(false);
        // The list is copied into an ArrayList for the sheet's arguments; the tag names the sheet
        // in the fragment manager.
        AccountListBottomFragment.newInstance(new ArrayList<>(accountList), originalClassName)
                .show(getSupportFragmentManager(), "account_list");
    }

    @Override
    public void showPaymentError(Throwable throwable) {
        hideLoadingScreen(false);
        // The empty fallback makes errors that are not API errors show the generic
        // unexpected-error text.
        showErrorMessage(throwable, "");
    }
}
