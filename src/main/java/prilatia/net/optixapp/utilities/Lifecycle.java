/*
 * Pairs a marker View type with a view model that must handle the attach and detach calls.
 */
package prilatia.net.optixapp.utilities;

/**
 * Contract between a screen and its view model: the screen attaches itself when it becomes
 * visible and detaches when it goes away, so the view model only calls back a live view.
 */
public interface Lifecycle {

    interface View {
    }

    interface ViewModel {
        void onViewAttached(Lifecycle.View view);
        void onViewDetached();
    }
}
