/*
 * Supplies ChatConversationsViewModel from a ConnectRepository; @ActivityScope makes a component
 * of that scope reuse one view model instead of building one per request.
 */
package prilatia.net.optixapp.connect.chat;

import dagger.Module;
import dagger.Provides;

import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.injector.ActivityScope;

@Module
public class ChatModule {
    @ActivityScope
    @Provides public ChatConversationsViewModel provideChatConversationsViewModel(ConnectRepository connectRepository) {
        return new ChatConversationsViewModel(connectRepository);
    }
}
