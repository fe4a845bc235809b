/*
 * Builds the flat list of adapter cells for a product collection screen: a header with an optional
 * image, a title and a description, an optional chips row, then a section cell for each non-empty
 * product group followed by its pass and regular products. loadData requests the collection for
 * the currently selected location, and dataFetched rebuilds the cell list, the chip data and the
 * section-to-position table together before handing the list to the view. onViewAttached shows the
 * header alone until data arrives. onViewDetached disposes pending requests and drops the view.
 */
package prilatia.net.optixapp.products.ui

import android.content.Context

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.GetProductCollectionDetailQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.fragments.HorizontalChipsBar.HorizontalChipsBarFragment
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductsCollectionAdapter
import prilatia.net.optixapp.products.adapter.ProductsCollectionAdapter.ProductsCollectionAdapterItemType
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class ProductsCollectionActivityViewModel
    (
    private val context: Context,
    private val collectionId: String,
    private val collectionType: ProductType,
    private val collectionTitle: String,
    private val collectionDescription: String,
    private val collectionImageUrl: String?,
    private val productsRepository: ProductsRepository,
    private val venueRepository: VenueRepository
) : ProductsCollectionActivityLifecycle.ViewModel {

    // Null between detach and attach, so every callback uses a safe call and does nothing during
    // that time.
    private var view: ProductsCollectionActivityLifecycle.View? = null
    private val disposable = CompositeDisposable()
    override var displayList: ArrayList<ProductsCollectionAdapter.CellItem> = arrayListOf()
        private set
    override var sectionChips: ArrayList<HorizontalChipsBarFragment.ChipItemData> = arrayListOf()
        private set
    override var sections: ArrayList<Pair<String, Int>> = arrayListOf()
        private set
    // -1 means no chips row is shown. Otherwise it is the index of the CellChipsItem in
    // displayList.
    override var sectionsSelectorPosition: Int = -1
        private set
    // Index of the title cell: 1 when an image cell comes before it, otherwise 0.
    override var titlePosition: Int = 0
        private set

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as ProductsCollectionActivityLifecycle.View
        // Only the first attach builds and sends the header-only list. A list that is already
        // populated is not sent again here.
        if (displayList.isEmpty()) {
            populateHeader(displayList)
            view?.dataLoaded(displayList)
        }
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun loadData() {
        // Ids that parse to zero or below skip the request and report an error instead.
        val collectionIdInt = AppUtil.parseStringToInt(collectionId)
        if (collectionIdInt > 0) {
            view?.showRefreshing(true, false)
            // blockingFirst blocks the calling thread until selectedLocationId emits a value.
            disposable.addAll(
                productsRepository.getProductCollectionDetail(
                    collectionId,
                    venueRepository.selectedLocationId.blockingFirst()
                ).withDefaultThreading().subscribe(
                    { data -> dataFetched(data) },
                    { throwable ->
                        view?.showError(throwable)
                        // On failure refreshing is switched off and the current list stays as it
                        // is.
                        view?.showRefreshing(
                            false,
                            false
                        )
                    })
            )
        } else {
            val throwable = Throwable("Product is not selected. Please restart the app.")
            view?.showError(throwable)
        }
    }

    override fun numberOfSections(): Int {
        return sections.size
    }

    override fun positionForSection(atIndex: Int): Int {
        // Valid indices run from 0 to numberOfSections() - 1. Any other index throws.
        return sections[atIndex].second
    }

    private fun populateHeader(displayList: ArrayList<ProductsCollectionAdapter.CellItem>) {
        // The image cell is added only for REGULAR collections that have an image URL.
        if (collectionImageUrl != null && collectionType == ProductType.REGULAR) {
            displayList.add(ProductsCollectionAdapter.CellCollectionImageItem(collectionImageUrl, null))
            titlePosition = 1
        } else {
            titlePosition = 0
        }
        displayList.add(ProductsCollectionAdapter.CellCollectionTitleItem(collectionTitle))
        displayList.add(ProductsCollectionAdapter.CellCollectionDescriptionItem(collectionDescription))
    }

    private fun dataFetched(data: GetProductCollectionDetailQuery.ProductCollection) {
        val displayList: ArrayList<ProductsCollectionAdapter.CellItem> = arrayListOf()

        // Groups with a null or empty product list are skipped, so they get neither a section cell
        // nor a chip.
        data.product_groups().forEach {
            val group = it.fragments().productGroupFragment()
            val productsList = group.products()
            if (productsList != null && productsList.isNotEmpty()) {
                val name = group.name() ?: ""
                // A blank name becomes an untitled section when the collection has exactly one
                // group. That count includes skipped empty groups. With more groups it gets a
                // localized placeholder title, and that title does get a chip.
                if (name.isBlank()) {
                    if (data.product_groups().size == 1) {
                        displayList.add(ProductsCollectionAdapter.CellSectionNoTitleItem())
                    } else {
                        displayList.add(
                            ProductsCollectionAdapter.CellSectionTitleItem(
                                context.getString(R.string.products_collection_empty_group_name)
                            )
                        )
                    }
                } else {
                    displayList.add(ProductsCollectionAdapter.CellSectionTitleItem(name))
                }
                group.products().forEach {
                    val productModel =
                        ProductItem.fromQueryProductFragment(
                            it.fragments().productFragment()
                        )
                    // Products of any other type are dropped, but the group's section cell stays
                    // even if all of its products were dropped.
                    if (productModel.type == ProductType.PASS) {
                        displayList.add(ProductsCollectionAdapter.CellAllowanceItem(productModel))
                    } else if (productModel.type == ProductType.REGULAR) {
                        displayList.add(ProductsCollectionAdapter.CellProductItem(productModel))
                    }
                }
            }
        }

        // Chips come only from titled sections, so an untitled section adds no chip.
        val newSectionChips: ArrayList<HorizontalChipsBarFragment.ChipItemData> = arrayListOf()
        displayList.forEach {
            if (it.type == ProductsCollectionAdapterItemType.CELL_SECTION_TITLE) {
                val section = it as ProductsCollectionAdapter.CellSectionTitleItem
                newSectionChips.add(HorizontalChipsBarFragment.ChipItemData(section.title, section.title, false))
            }
        }

        val newDisplayList: ArrayList<ProductsCollectionAdapter.CellItem> = arrayListOf()
        populateHeader(newDisplayList)
        var offset = newDisplayList.size
        // The chips row appears only with two or more titled sections. For example, image, title
        // and description give offset 3, so the chips row goes at index 3 and the first section at
        // index 4.
        if (newSectionChips.size > 1) {
            newDisplayList.add(ProductsCollectionAdapter.CellChipsItem())
            sectionsSelectorPosition = offset
            offset += 1
        } else {
            sectionsSelectorPosition = -1
        }

        // record each section's position in the display list
        val newSections: ArrayList<Pair<String, Int>> = arrayListOf()
        displayList.forEach {
            if (it.type == ProductsCollectionAdapterItemType.CELL_SECTION_TITLE) {
                val section = it as ProductsCollectionAdapter.CellSectionTitleItem
                // The offset is incremented for every cell appended, so it equals this section
                // cell's index in newDisplayList.
                newSections.add(Pair(section.title, offset))
            } else if (it.type == ProductsCollectionAdapterItemType.CELL_SECTION_NO_TITLE) {
                newSections.add(Pair("", offset))
            }
            newDisplayList.add(it)
            offset += 1
        }

        when {
            // With no sections an empty-state cell is added. With more than one section a footer
            // spacer is added. A single section gets neither.
            newSections.isEmpty() -> newDisplayList.add(ProductsCollectionAdapter.CellEmptyStateItem())
            newSections.size > 1 -> newDisplayList.add(ProductsCollectionAdapter.CellFooterSpacerItem())
            else -> {}
        }

        // All three lists are built locally and assigned only at the end, so readers never see a
        // partly rebuilt state.
        this.displayList = newDisplayList
        this.sectionChips = newSectionChips
        this.sections = newSections
        view?.showRefreshing(
            false,
            false
        )
        view?.dataLoaded(newDisplayList)
    }
}
