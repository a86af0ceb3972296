/*
 * Hosts a paging carousel of child fragments that a FragmentFactory supplies through
 * CarouselFragmentAdapter, with an optional toolbar and a floating action button. onViewCreated
 * builds the adapter and wires the pager, and every other method depends on that adapter.
 * Page-scroll and page-select callbacks go through handleScroll and handlePageSelected, which tell
 * child pages when they are shown or hidden and pass the page subtitle to updateTitle. updateTitle
 * fades the toolbar title and uses one Handler so that only the latest change is applied.
 * dismissCurrentItem animates the current page away, slides the neighbouring page, and removes the
 * page from the adapter when the animation ends.
 */
package com.dravono.apps.core.ui.base.carousel

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.datetime.dpToPx
import app.datetime.setFabShown
import app.errors.LayoutIds
import app.errors.ViewIds
import theme.ColorScheme
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.ToolbarProvider

/**
 * This kind of fragment implements a carousel.
 * It is made of a ViewPager2 which handles the carousel, and a list of fragments which are given by
 * a [FragmentFactory]
 * The other elements of this view are an optional [Toolbar] and a FloatingActionButton on the bottom.
 */
abstract class CarouselFragment : DefaultStateFragment(), ToolbarProvider {

    /**
     * Called twice in onViewCreated: once for the page count check and once to build the adapter.
     */
    abstract fun getFragmentFactory(): FragmentFactory
    /**
     * Applied without animation once the adapter is attached, and checked again in the posted
     * block at the end of onViewCreated.
     */
    abstract fun getInitialPosition(): Int
    protected open fun hasToolbar() = true

    /**
     * Remembers the last selected index, so that page can be told it is hidden when another page
     * is selected.
     */
    private var selectedPosition: Int? = null
    /**
     * Adapter id of the page last told it is visible, used to skip repeat notifications for the
     * same item.
     */
    private var selectedItemId: Long? = null

    /**
     * The title follows whichever page covers more of the screen. For example, position 2 with
     * offset 0.7 reads the page at index 3, but still passes position 2 to updateTitle.
     */
    private fun handleScroll(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val index = if (positionOffset < 0.5f) {
            position
        } else {
            position + 1
        }
        adapter.getFragmentAt(index)?.let { item ->
            updateTitle(item.subtitle, isHeaderHidden(index), position)
        }
    }

    /**
     * The previous page is notified before selectedPosition is overwritten, because afterwards the
     * old index is lost.
     */
    private fun handlePageSelected(position: Int) {
        selectedPosition?.let {
            if (it != position) {
                adapter.getFragmentAt(it)?.onVisibilityChanged(false)
            }
        }

        selectedPosition = position
        adapter.getFragmentAt(position)?.let { item ->
            // The pager selects its page again whenever it lays out more pages: the item already
            // shown is not told again.
            if (adapter.getItemId(position) != selectedItemId) item.onVisibilityChanged(true)
            selectedItemId = adapter.getItemId(position)
            // The listener is replaced on each selection, so header offsets reported by the
            // current page re-run updateTitle with that offset.
            item.positionListener = {
                updateTitle(item.subtitle, isHeaderHidden(position), position, it)
            }

            updateTitle(item.subtitle, isHeaderHidden(position), position)
        }
    }

    /**
     * A position with no fragment counts as a hidden header.
     */
    private fun isHeaderHidden(position: Int): Boolean {
        return adapter.getFragmentAt(position)
            ?.let { !it.isHeaderVisible }
            ?: true
    }

    /**
     * lastFlag and lastTitle cache the last applied pair, so repeated calls with the same title
     * and flag do nothing.
     */
    private var lastFlag = true
    private var lastTitle = ""
    private val handler = Handler()

    /**
     * The button is shown only when the header is hidden, headerOffset is not positive and the
     * page's layoutResId value exceeds twice screenHeight. With no fragment that value is 0, so
     * the button stays hidden.
     */
    private fun updateTitle(title: String, hidden: Boolean, position: Int, headerOffset: Int = 0) {
        val titleHeight = adapter.getFragmentAt(position)?.layoutResId ?: 0
        view?.findViewById<FloatingActionButton>(ViewIds.fab)?.run {
            setFabShown(hidden && headerOffset <= 0 && titleHeight > 2 * screenHeight)
        }

        getToolbar()?.apply {
            children
                .firstOrNull { it is TextView }
                ?.let { it as TextView }
                ?.run {
                    if (title == lastTitle && hidden == lastFlag) return@run

                    // Both branches fade out over 100 ms. A visible header only swaps the title,
                    // while a hidden header also fades the text back in after the swap.
                    val action: Runnable
                    if (!hidden) {
                        animate().setDuration(100L).alpha(0.0f)
                        action = Runnable { updateActivityTitle(title) }
                    } else {
                        animate().setDuration(100L).alpha(0.0f)
                        action = Runnable { updateActivityTitleAndFadeIn(title, this, 100L) }
                    }

                    // Drops any pending swap, so after fast scrolling only the newest title is
                    // applied, 100 ms later.
                    this@CarouselFragment.handler.removeCallbacksAndMessages(null)
                    this@CarouselFragment.handler.postDelayed(action, 100L)

                    lastTitle = title
                    lastFlag = hidden
                }
        }
    }

    /**
     * Does nothing when the activity does not implement ErrorListener.
     */
    private fun updateActivityTitle(title: String) {
        (activity as? ErrorListener)
            ?.showError( title)
    }

    private fun updateActivityTitleAndFadeIn(title: String, animatedView: TextView, duration: Long) {
        (activity as? ErrorListener)
            ?.showError( title)
        animatedView.animate().setDuration(duration).alpha(1.0f)
    }

    open fun onLastItemDismissed() {}

    /**
     * The next position is the following page if there is one, otherwise the previous page,
     * otherwise unchanged. For example, with 3 items and current 2 the next position is 1, and
     * with 1 item and current 0 it stays 0.
     */
    @Suppress("MagicNumber")
    fun dismissCurrentItem() {
        val pager = view?.findViewById<ViewPager2>(ViewIds.pager)!!
        var nextPagerPosition = pager.currentItem
        // Taken before removal, because removeItem later changes itemCount.
        val noMoreItem = adapter.itemCount == 1
        nextPagerPosition = if (nextPagerPosition < adapter.itemCount - 1) {
            ++nextPagerPosition
        } else if (nextPagerPosition > 0) {
            --nextPagerPosition
        } else {
            nextPagerPosition
        }

        val dismissingPosition = pager.currentItem
        val dismissingFragment = adapter.getFragmentAt(dismissingPosition)?.view
        dismissingFragment?.let {view ->
            view.animate()
                .translationY(-view.height.toFloat())
                .alpha(0f)
                .setDuration(250L)
                .withEndAction {
                    // Runs after the 250 ms fade, and removes the position captured when the
                    // dismissal began.
                    adapter.removeItem(dismissingPosition)
                    // Resets the animated properties so the view is drawn normally if it is shown
                    // again.
                    view.translationY = 0f
                    view.alpha = 1f

                    if (noMoreItem) {
                        onLastItemDismissed()
                    }
                }
        }

        adapter.getFragmentAt(nextPagerPosition)?.view?.let { view ->
            if (!noMoreItem) {
                // Moves the neighbour one width toward the dismissed slot, rightward when it lies
                // before and leftward when after, then snaps it back to 0.
                val nextX = if (nextPagerPosition < pager.currentItem) view.width else -view.width
                view.animate()
                    .translationX(nextX.toFloat())
                    .alpha(1f)
                    .setDuration(250L)
                    .withEndAction { view.translationX = 0f }
            }
        }
    }

    /**
     * After changing visibility, focuses and redraws the current page so it adjusts to the new
     * space.
     */
    fun setToolbarHidden(hidden: Boolean) {
        getToolbar()?.apply {
            visibility = if (hidden) View.GONE else View.VISIBLE
        }
        val pager = view?.findViewById<ViewPager2>(ViewIds.pager)!!
        adapter.getFragmentAt(pager.currentItem)?.view?.requestFocus()
        adapter.getFragmentAt(pager.currentItem)?.view?.invalidate()
    }

    /**
     * Applies the given coloring.
     */
    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        // Requires the view to exist, because the assertion throws otherwise.
        view?.findViewById<FloatingActionButton>(ViewIds.fab)!!.backgroundTintList = ColorStateList.valueOf(coloring.primaryColor)
    }

    override fun getToolbar(): Toolbar? {
        // Without a toolbar this returns null, so every title update in updateTitle is skipped.
        if (!hasToolbar()) return null
        return view?.findViewById(ViewIds.toolbar)
    }

    /**
     * Measured once on first use, which needs the fragment to be attached to a context.
     */
    private val screenHeight: Int by lazy {
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.height
    }

    /**
     * Assigned in onViewCreated, and any access before that throws.
     */
    private lateinit var adapter: CarouselFragmentAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(
        if (hasToolbar()) LayoutIds.carouselWithToolbar else LayoutIds.carouselWithoutToolbar,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (hasToolbar()) (activity as? ErrorListener)?.showError("")
        val pagerCarousel = view.findViewById<ViewPager2>(ViewIds.pager)

        // Neighbour pages peek in only when there is more than one page. The inner list gets
        // padding on each side and the transformer adds half that as a gap, and turning off
        // clipping lets neighbours draw into the padding.
        if (getFragmentFactory().count > 1) {
            val margin = view.context.dpToPx(16f)
            pagerCarousel.setPageTransformer(MarginPageTransformer(margin / 2))
            // first throws when the pager has no RecyclerView child.
            val innerViewPager = pagerCarousel.children.first { it is RecyclerView } as? RecyclerView
            innerViewPager?.apply {
                setPadding(margin, 0, margin, 0)
                clipToPadding = false
                clipChildren = false
            }
        }

        adapter = CarouselFragmentAdapter(
            getFragmentFactory(),
            childFragmentManager,
            lifecycle
        )

        // Keeps one page on each side alive, so getFragmentAt can return the neighbour during
        // scrolling and dismissal.
        pagerCarousel.offscreenPageLimit = 1
        pagerCarousel.adapter = adapter
        // Called before the callback is registered, so this jump produces no handlePageSelected
        // call.
        pagerCarousel.setCurrentItem(getInitialPosition(), false)
        pagerCarousel.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                handleScroll(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                handlePageSelected(position)
            }
        })

        val fab = view.findViewById<FloatingActionButton>(ViewIds.fab)
        fab.setOnClickListener {
            // Forwards the button press to the page currently shown.
            adapter.getFragmentAt(pagerCarousel.currentItem)?.onCarouselReady()
        }

        // Posted so it runs after the pending layout, when currentItem reflects the initial
        // position.
        pagerCarousel.post {
            // Notify the initially selected page when it is not the first one
            if (getInitialPosition() != 0) {
                handlePageSelected(pagerCarousel.currentItem)
            }
        }
    }
}
