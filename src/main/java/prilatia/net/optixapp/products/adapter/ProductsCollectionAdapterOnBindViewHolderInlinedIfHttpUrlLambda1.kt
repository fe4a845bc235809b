/*
 * A click handler that opens FullscreenImageActivity for a single collection image URL, using the
 * adapter's context to start it.
 */
package prilatia.net.optixapp.products.adapter

import android.view.View

import prilatia.net.optixapp.feed.ui.FullscreenImageActivity

internal class ProductsCollectionAdapterOnBindViewHolderInlinedIfHttpUrlLambda1(private val url: String,
                                                    private val adapter: ProductsCollectionAdapter,
                                                    private val viewHolder: ProductsCollectionAdapter.ViewHolderCollectionImage)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        val imageUrls = ArrayList<String>()
        imageUrls.add(url)
        // The list holds only this URL, so the start index of 0 selects it.
        FullscreenImageActivity.start(adapter.context, imageUrls, 0, false)
    }
}
