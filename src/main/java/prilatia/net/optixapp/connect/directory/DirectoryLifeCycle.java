/*
 * Pairs a directory view model, which loads members and can clear its disposables, with a view
 * that shows refresh state, an error or the member list.
 */
package prilatia.net.optixapp.connect.directory;

import java.util.List;

import prilatia.net.optixapp.utilities.Lifecycle;

public interface DirectoryLifeCycle {

    interface ViewModel extends Lifecycle.ViewModel {
        void clearDisposable();

        void loadMembers();
    }

    interface View extends Lifecycle.View {


        void showRefreshing(boolean showRefreshing);

        void showErrorMessage(Throwable throwable);

        void showListOfMembers(List<Member> members);
    }

}
