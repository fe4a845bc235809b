/*
 * Declares the contract between the conversation list's view model and its view: loading state and
 * the conversations to show.
 */
package prilatia.net.optixapp.connect.chat;

import java.util.List;

import prilatia.net.optixapp.utilities.Lifecycle;

public interface ChatConversationsLifecycle {
    interface ViewModel extends Lifecycle.ViewModel {

    }
    interface View extends Lifecycle.View {
        void showLoading(boolean loading);
        void showConversations(List<Conversation> model);
    }
}
