package prilatia.net.optixapp.feed.ui

/**
 * Action that does nothing when run.
 */
internal object CreatePostActivityShowErrorActionClosure : Runnable {
    /**
     * Stateless singleton, so every caller shares the one instance and running it has no effect.
     */
    override fun run() = Unit
}
