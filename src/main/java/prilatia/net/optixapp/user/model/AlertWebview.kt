package prilatia.net.optixapp.user.model

import com.google.gson.annotations.Expose

/**
 * The page the server asks the app to show over everything ("show_webview" of the notifications
 * check): opened in the custom extension web view under its title.
 */
data class AlertWebview(
        @Expose val url: String,
        @Expose val title: String
)
