package app.program

import app.ui.adapter.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import app.dateformat.DatePattern
import exhibitor.Exhibitor
import app.datetime.applyTextColorState
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.datetime.localized as localizedNumber
import app.datetime.setTextResOrGone
import resources.R
import theme.ColorScheme

/**
 * View holder of a program card: a header, a list of programs and a "see more" button.
 *
 * @property callbacks receives the events of the card and of its programs.
 */
class ExhibitorViewHolder private constructor(
    view: View,
    private val callbacks: ExhibitorCallbacks
): BaseViewHolder<ProgramCard>(view), ProgramListAdapter.ProgramListCallbacks {

    private val programList: RecyclerView = view.findViewById(R.id.exhibitor_session_list)
    private val header: TextView = view.findViewById(R.id.all_session_title)
    private val seeMoreButton: ButtonUnderlined = view.findViewById(R.id.button_show_more)

    init {
        // The list lays out vertically with the holder's own context.
        programList.layoutManager = LinearLayoutManager(getViewHolderContext())
        (programList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * Handles how to bind the data. Also enables the user interactions.
     *
     * @param item data card model
     * @param coloring color scheme
     */
    override fun bind(item: ProgramCard, coloring: ColorScheme) {
        super.bind(item, coloring)

        header.setTextResOrGone(item.header)

        // A new adapter is built on every bind, so rows left from the previous card never reach
        // the new one; it receives this holder as its callbacks, so every row event goes through
        // the forwarding methods below.
        val adapter = ProgramListAdapter(this, DatePattern.DATE_FULL_YEAR)
        programList.adapter = adapter
        // Items are set before the format; setFormat then refreshes the whole list when the format
        // differs from UNKNOWN.
        adapter.setItems(item.program)
        adapter.setFormat(item.programFormat)
        adapter.setColoring(coloring)

        // The button is shown only when the card reports more programs than it lists.
        seeMoreButton.isVisible = item.hasMore

        seeMoreButton.applyTextColorState(coloring.textColor)
        // The label ends with the total count, localized for the holder's context, for example
        // "(1,250)" in an English locale.
        seeMoreButton.text = getViewHolderContext().getString(R.string.word_see_more) +
                " (${item.totalCount.localizedNumber(getViewHolderContext())})"

        // The listener is replaced on each bind, so a click always reports the card bound last.
        seeMoreButton.setOnClickListener {
            callbacks.onSeeMoreClick(item)
        }
    }

    override fun onPageScrolled() {
        callbacks.onPageScrolled()
    }

    /**
     * When the program bookmark was toggled
     *
     * @param program program
     */
    override fun onBookmarkToggled(program: Program) {
        callbacks.onBookmarkToggled(program)
    }

    /**
     * Forwards a click on a program of the list to the callbacks.
     * @param program
     */
    override fun onItemClicked(program: Program) {
        callbacks.onItemClicked(program)
    }

    /**
     * The list and index are passed as the inner adapter computed them, counting programs only.
     */
    override fun onProgramSelected(program: Program, allProgram: List<Program>, index: Int) {
        callbacks.onProgramSelected(program, allProgram, index)
    }

    override fun onExhibitorFavoriteChange(exhibitor: Exhibitor, isFavorite: Boolean) {
        callbacks.onExhibitorFavoriteChange(exhibitor, isFavorite)
    }

    override fun onPageEdgeReached() {
        callbacks.onPageEdgeReached()
    }

    /**
     * Forwarded unchanged, as the inner adapter hands on the swipes of its programs' exhibitors.
     */
    override fun onExhibitorSwiped(exhibitor: Exhibitor, allBravano: List<Exhibitor>, index: Int) {
        callbacks.onExhibitorSwiped(exhibitor, allBravano, index)
    }
    /**
     * Callback class, override the specific functions you need to implement.
     *
     * (Page scroll state [onPageScrolled] , programs click [onItemClicked],
     * user bookmarks [onBookmarkToggled] , "see more" click is triggered [onSeeMoreClick])
     */
    interface ExhibitorCallbacks: ProgramListAdapter.ProgramListCallbacks {
        fun onSeeMoreClick(item: ProgramCard)
    }

    companion object {
        /**
         * Inflates the program card layout and creates its view holder.
         *
         * @param parent
         * @param callbacks
         */
        fun create(parent: ViewGroup, callbacks: ExhibitorCallbacks): ExhibitorViewHolder {
            return ExhibitorViewHolder(parent.inflateView(R.layout.homepage_card_program), callbacks)
        }
    }
}
