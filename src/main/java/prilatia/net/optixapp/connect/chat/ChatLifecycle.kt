/*
 * Defines the contract for a chat screen. The view shows messages, errors, the other person's name
 * and blocked state, and a loading indicator, while the view model sends and loads messages and
 * saves and restores its state through a Bundle.
 */
package prilatia.net.optixapp.connect.chat

import android.os.Bundle
import prilatia.net.optixapp.connect.data.ChatMessage
import prilatia.net.optixapp.utilities.Lifecycle

interface ChatLifecycle {

    interface View : Lifecycle.View {

        fun showMessages(messages: List<ChatMessage>)
        fun showError(code: Int, errorMessage: String, peopleDetail: String)
        fun addNewMessage(message: ChatMessage)
        fun showPersonName(id: Int, name: String, image: String?, blocked: Boolean)
        fun showLoading(visibility: Boolean)
    }

    interface ViewModel : Lifecycle.ViewModel {
        val userId: Int
        val prefilledMessage: String?

        fun sendMessage(message: String)
        fun loadMessages()
        fun updateName()
        fun storeStare(outState: Bundle)
        fun restoreState(savedInstanceState: Bundle?)
    }
}
