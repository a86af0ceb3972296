/*
 * Binds a HorizontalProgramGroup to a row holding a title, an AI icon and a nested horizontal list
 * of program cards that snaps to one card at a time. On each bind, the nested ProgramAdapter
 * receives the group's programs and color scheme. Program clicks and bookmark toggles from the
 * cards go to the Callbacks passed in here. A touch listener watches drags and tells the same
 * callbacks whether the list is scrolling within its bounds or sits at an edge. On release it
 * always reports the edge.
 */
package app.program

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import app.datetime.viewHolderContext as context
import app.datetime.dpToPx
import app.datetime.getColorCompat
import app.datetime.inflateView
import app.datetime.setTextOrGone
import app.errors.LayoutIds
import app.errors.ThemeAttrs
import app.errors.ViewIds
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.SpacingItemDecoration
import com.dravono.apps.core.ui.base.recycler.CenterItemLayoutManager

class HorizontalProgramGroupViewHolder(
    view: View,
    val callbacks: Callbacks,
    showBanner: Boolean,
) : BaseViewHolder<HorizontalProgramGroup>(view) {

    private val rootView: View = view

    private val title = view.findViewById<TextView>(ViewIds.title)
    private val recyclerView = view.findViewById<RecyclerView>(ViewIds.program_list)
    private val aiIcon = view.findViewById<ImageView>(ViewIds.ai_icon)
    /**
     * One adapter lives as long as this holder; each bind swaps its items instead of creating a
     * new adapter.
     */
    private val adapter = ProgramAdapter(callbacks, showBanner)

    /**
     * Read before any bind changes the color, so a non-AI group can restore the layout's own title
     * color after this holder showed an AI group.
     */
    private val defaultTitleColor: Int = title.textColors.defaultColor

    /**
     * screenWidth is a getter with no backing field, so reading it here, above its declaration,
     * still gets a computed value.
     */
    init {
        val smallSpacing = context.dpToPx(1f)
        val spacing = context.dpToPx(4f)
        // Card length is the screen width minus eight spacing units; with screenWidth 1080 and
        // spacing 12, cards are 1080 - 96 = 984.
        val programLength = screenWidth - spacing * 8
        val layoutManager = CenterItemLayoutManager(
            context, screenWidth, programLength, spacing * 2
        )

        recyclerView.apply {
            adapter = this@HorizontalProgramGroupViewHolder.adapter
            setLayoutManager(layoutManager)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(
                SpacingItemDecoration(
                    context,
                    1f,
                    4f,
                    4f,
                    1f
                )
            )
            // Makes a drag or fling come to rest on a single item.
            PagerSnapHelper().attachToRecyclerView(this)
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                // X of the last ACTION_DOWN, truncated to Int and reset to 0 on ACTION_UP; moves
                // do not update it, so direction is judged against where the touch began.
                private var lastX = 0

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    event: MotionEvent
                ): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> lastX = event.x.toInt()
                        MotionEvent.ACTION_MOVE -> {
                            // Edge means the last item is fully visible while the finger moves
                            // left, or the first item while it moves right. With 5 programs and
                            // index 4 fully visible, a leftward move reports onPageEdgeReached;
                            // otherwise onPageScrolled.
                            val scrollingLeft = event.x < lastX
                            if (scrollingLeft && layoutManager.findLastCompletelyVisibleItemPosition() == this@HorizontalProgramGroupViewHolder.adapter.itemCount - 1 ||
                                !scrollingLeft && layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                            ) {
                                callbacks.onPageEdgeReached()
                            } else {
                                callbacks.onPageScrolled()
                            }
                        }

                        MotionEvent.ACTION_UP -> {
                            lastX = 0
                            callbacks.onPageEdgeReached()
                        }
                    }
                    // Returning false never claims the gesture, so the nested list scrolls as
                    // usual and this listener only observes.
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {}
            })
        }
    }

    /**
     * Queried on each read from the default display; it falls back to 0 when no WindowManager is
     * available.
     */
    private val screenWidth: Int get() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val display = windowManager?.defaultDisplay
        return display?.width ?: 0
    }

    override fun bind(item: HorizontalProgramGroup, coloring: ColorScheme) {
        super.bind(item, coloring)
        title.setTextOrGone(item.title)
        adapter.setColoring(coloring)
        adapter.setItems(item.program)
        // Both branches set the title color because a recycled row would otherwise keep the color
        // from its previous group.
        aiIcon.isVisible = item.isAiRecommendation
        if (item.isAiRecommendation) {
            title.setTextColor(context.getColorCompat(ThemeAttrs.ai_recommendation))
        } else {
            title.setTextColor(defaultTitleColor)
        }
    }

    /**
     * Extends the program list callbacks, so one object handles the row's paging signals and its
     * cards' clicks and bookmark toggles; onStart and onStop default to doing nothing.
     */
    interface Callbacks : ProgramAdapter.ProgramListCallbacks {
        fun onPageScrolled()
        fun onPageEdgeReached()
        fun onStart() {}
        fun onStop() {}
    }

    companion object Creator {
        fun create(parent: ViewGroup, callbacks: Callbacks, showBanner: Boolean): HorizontalProgramGroupViewHolder {
            return HorizontalProgramGroupViewHolder(
                parent.inflateView(LayoutIds.item_horizontal_program_group),
                callbacks,
                showBanner
            )
        }
    }
}
