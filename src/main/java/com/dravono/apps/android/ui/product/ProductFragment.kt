/*
 * Shows one product page inside a carousel: on attach it hands the product and event id from its
 * arguments to the presenter and asks it to load, then renders each state by replacing the
 * adapter's items and driving the refresh spinner. The adapter calls back into the fragment:
 * bookmark actions go to the presenter, and taps on products, exhibitors or images open activities
 * or dialogs. A hint panel above the list appears only when requested and not yet recorded as
 * shown; dismissing it or toggling the bookmark hides it and records it. Scroll movement is passed
 * on as vertical deltas, and isHeaderVisible compares the scroll offset with the hint and first
 * title bounds.
 */
package com.dravono.apps.android.ui.product

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionManager
import app.datetime.applyColoring as applySwipeRefreshColoring
import app.datetime.applyTextColorState
import app.datetime.dpToPx
import app.datetime.toColorStateList
import app.datetime.withImageSpans
import theme.ColorScheme
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.base.carousel.CarouselItemFragment
import com.dravono.apps.core.ui.utils.fragment.ImageCarouselFragment
import com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.BravanoActivity
import exhibitor.Exhibitor
import kotlinx.android.synthetic.main.fragment_product.*
import sections.ProductCategory as ProductCategory2
import sections.ProductSection

class ProductFragment : CarouselItemFragment<ProductViewState, ProductPresenter>(), ProductAdapter.Callbacks {

    companion object {

        /**
         * Argument keys shared by newInstance, which writes them, and the lazy properties, which
         * read them back.
         */
        private const val ARG_PRODUCT = "product"
        private const val ARG_EVENT_ID = "event_id"
        private const val ARG_DISPLAY_HINT = "display_hint"

        /**
         * The product is read back with getSerializable and a cast, so it has to go into the
         * bundle as a Serializable.
         */
        fun newInstance(product: Product, eventId: String?, displayHint: Boolean): ProductFragment {
            return ProductFragment().apply {
                arguments = bundleOf(
                        ARG_PRODUCT to product,
                        ARG_EVENT_ID to eventId,
                        ARG_DISPLAY_HINT to displayHint
                )
            }
        }
    }

    // region ViewModel

    override fun createViewModel(): ProductPresenter {
        // Scoped to this fragment, so each carousel page gets its own presenter and keeps it while
        // the fragment lives.
        return ViewModelProviders.of(this, viewModelFactory).get(ProductPresenter::class.java)
    }

    override fun renderContent(state: ProductViewState) {
        // Each state replaces the whole item list, and the spinner simply mirrors the loading
        // flag.
        adapter.setItems(state.items)
        refreshLayout.isRefreshing = state.isLoading
    }

    // endregion

    // region Lifecycle
    private val adapter = ProductAdapter(this)
    /**
     * Read once on first access; a missing argument counts as false.
     */
    private val displayHint: Boolean by lazy { requireArguments().getBoolean(ARG_DISPLAY_HINT, false) }
    /**
     * These views are looked up on each access through requireView(), so touching them before
     * onViewCreated or after the view is destroyed throws.
     */
    private val explanation: TextView get() = requireView().findViewById<TextView>(R.id.explanation)
    private val titleText: TextView get() = requireView().findViewById<TextView>(R.id.titleText)
    private val actionButton: Button get() = requireView().findViewById<Button>(R.id.actionButton)
    private val topBar: View get() = requireView().findViewById<View>(R.id.topBar)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // initialize must come first so the load that onEventJoined starts has a product and event
        // to work on; pull-to-refresh later repeats only the load.
        viewModel.initialize(product, eventId)
        viewModel.onEventJoined()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter
        // Disable change animations of the list items
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        refreshLayout.setOnRefreshListener { onRefresh() }
        // displayInformationHint
        hintLayout.visibility = if (displayHint && !viewModel.isAlreadyLaunchedProductsHint()) View.VISIBLE else View.GONE
        explanation.setText(R.string.products_suggestion_hint_message)
        actionButton.setText(R.string.common_got_it)
        // The title string goes through withImageSpans with the small tag-add drawable, so the
        // text carries image spans before it is set.
        titleText.text = getString(R.string.hints_bookmark_products_title).withImageSpans(
                view.context,
                R.drawable.ic_tag_add_small
        )
        actionButton.setOnClickListener {
            hideHint()
        }
        // The method reference is adapted to the listener interface, so every scroll step reaches
        // onScrollChanged.
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener(this::onScrollChanged))
    }

    private fun onScrollChanged(
            view: NestedScrollView,
            x: Int, y: Int,
            previousX: Int, previousY: Int
    ) { // share a dy via listener
        // Only the vertical change is shared: scrolling from 120 to 150 sends 30, scrolling back
        // sends -30, and nothing is sent while no listener is set.
        positionListener?.invoke(y - previousY)
    }

    // Hides the hint with a transition and remembers that it was shown
    private fun hideHint() {
        // Once the view is gone the method returns early, so the hint is not recorded as shown in
        // that case.
        val group = view as? ViewGroup ?: return
        hintLayout.visibility = View.GONE
        TransitionManager.beginDelayedTransition(group)
        // Recording it here makes isAlreadyLaunchedProductsHint true, so the panel stays hidden
        // when a view is created later.
        viewModel.markProductsHintShown()
    }

    private fun onRefresh() {
        viewModel.onEventJoined()
    }

    // endregion

    // region Presentation

    override fun applyColoring(coloring: ColorScheme) {
        // The base coloring runs first, then the same primary color is applied to the adapter,
        // spinner, title, top bar tint and action button.
        super.applyColoring(coloring)
        adapter.setColoring(coloring)
        refreshLayout.applySwipeRefreshColoring(coloring)
        titleText.setTextColor(coloring.primaryColor)
        topBar.backgroundTintList = coloring.primaryColor.toColorStateList()
        actionButton.applyTextColorState(coloring.primaryColor)
    }

    /**
     * These adapter callbacks have no action on this screen.
     */
    override fun onSeeMoreClick() = Unit

    override fun onActionClicked() = Unit

    override fun onFavoriteToggled(product: Product) {
        viewModel.bookmarkProduct(product)
    }

    override fun onCategoryClicked(category: ProductCategory2) = Unit

    override fun onProductIndexChanged(
            selectedProduct: Product,
            products: List<Product>,
            position: Int
    ) {
        // Once the fragment is detached, context is null and the tap is ignored.
        val context = this.context ?: return
        val intent = ProductCarouselActivity.newIntentForProducts(
                context = context,
                products = products,
                position = position,
                eventId = requireArguments().getString(ARG_EVENT_ID)!!
        )
        startActivity(intent)
    }

    override fun onSeeMore(section: ProductSection) = Unit

    override fun onItemClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {
        val context = this.context ?: return
        // The pager gets every exhibitor's id, and position indexes into that same list, so the
        // opened screen starts on the tapped exhibitor.
        val ids = allBravano.map { it.id }
        val pager = ExhibitorFragmentFactory.ofIds(eventId, ids)
        val args = BravanoActivity.createArgsBundle(pager, position)
        // The current primary color is passed along so the new activity can use the same color.
        val intent = BravanoActivity.createIntent(context, args, appColoringManager.getColoring().primaryColor)
        startActivity(intent)
    }

    override fun onBookmarkToggled(exhibitor: Exhibitor, isBookmarked: Boolean) {
        viewModel.bookmarkExhibitor(exhibitor)
    }

    override fun onImageClick(position: Int, images: List<String?>) {
        val imagesUri = images.map { Uri.parse(it) }
        // Shown through the child fragment manager with no tag, so the dialog belongs to this
        // fragment.
        ImageCarouselFragment.newInstance(
                imagesUri,
                position,
                product.name
        ).show(childFragmentManager, null)
    }

    override fun onImageClick(url: String) {
        val imagesUri = Uri.parse(url)
        ImageDialogFragment.newInstance(imagesUri).show(childFragmentManager, null)
    }

    override fun onBookmarkToggled() {
        // While the activity is blocked the toggle is ignored; otherwise bookmarking also
        // dismisses and records the hint.
        if (isActivityBlocked()) return
        viewModel.toggleBookmark()
        hideHint()
    }

    override val layoutResId: Int
        get() = recyclerView.height

    override val subtitle: String
        get() = viewModel.productName

    override val isHeaderVisible: Boolean get() {
        // Missing views count as 0. Example: scrollY 100, a visible hint 200px tall plus 16dp
        // (32px at density 2), a title 40px tall at y 10 gives a limit of 282, so 100 <= 282 and
        // the header counts as visible.
        val scroll = nestedScrollView?.scrollY ?: 0
        val hintHeight = hintLayout.let {
            if (it.visibility == View.VISIBLE) {
                it.height + (context?.dpToPx(16F) ?: 0)
            } else 0
        }
        val itemHeight = recyclerView?.layoutManager?.findViewByPosition(0)
                ?.findViewById<TextView>(io.sentry.android.R.id.title)?.height ?: 0
        val itemOffset = recyclerView?.layoutManager?.findViewByPosition(0)
                ?.findViewById<TextView>(io.sentry.android.R.id.title)?.y?.toInt() ?: 0
        return scroll <= itemHeight + itemOffset + hintHeight
    }

    override fun onCarouselReady() {
        // Returns the page to its top once the carousel reports it is ready.
        nestedScrollView.smoothScrollTo(0, 0)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Tracked each time the page becomes visible, not when it is hidden.
        if (visible) viewModel.trackProductView()
    }
    // endregion

    // region args
    private val product: Product by lazy { requireArguments().getSerializable(ARG_PRODUCT) as Product }
    /**
     * Read once on first access; getString with !! throws when the argument is missing.
     */
    private val eventId: String by lazy { requireArguments().getString(ARG_EVENT_ID)!! }
    // endregion
}
