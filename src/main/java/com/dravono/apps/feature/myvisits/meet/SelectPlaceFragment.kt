/*
 * Shows the places offered for one chosen meeting slot and passes the picked place on to the next
 * navigation step. The slot's begin and end times fill the subtitle, and its places are grouped
 * into header-plus-places rows for MeetAdapter. A click on a Place row builds MeetingDirections
 * from every incoming argument plus that place. The date formatter must be tied to the slot's
 * event before the time range is formatted.
 */
package com.dravono.apps.feature.myvisits.meet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.myvisits.R
import databinding.FragmentSelectPlaceBinding
import app.dateformat.AdjustedDateFormatter
import app.dateformat.DatePattern
import app.ui.adapter.SpacingItemDecoration
import app.visits.meet.MeetAdapter
import theme.ColorScheme
import app.datetime.NullableStringComparator
import app.datetime.localizeNumbers

/**
 * Screen where the user selects the place for the meeting.
 */
class SelectPlaceFragment : DefaultStateFragment() {
    /**
     * Parsed once on first access; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val args by lazy { MeetingSlotArgs.fromBundle(requireArguments()) }
    lateinit var dateFormatter: AdjustedDateFormatter

    private val placeAdapter = MeetAdapter()
    private var binding: FragmentSelectPlaceBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        // Replaces the formatter with one tied to the selected slot's event id; this has to run
        // before bindTimeRange, which formats with it.
        dateFormatter = dateFormatter.withEventId(args.selectedSlot.event.id)

        bindTimeRange(context)

        placeAdapter.apply {
            // Only Place rows navigate; MeetingSection header rows are ignored on click.
            setItemClickListener { placeItem, _ ->
                if (placeItem is Place) {
                    navigateToSlots(placeItem)
                }
            }
            setItems(buildGroupedItems())
        }

        binding.recyclerView.apply {
            adapter = placeAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    context = context,
                    top = 2f,
                    bottom = 2f
                )
            )
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentSelectPlaceBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        placeAdapter.setColoring(coloring)
    }

    private fun bindTimeRange(context: Context) {
        val beginsAt = args.selectedSlot.beginsAt
        val endsAt = args.selectedSlot.endsAt

        val text = getString(
            R.string.meeting_time_range,
            dateFormatter.formatWithFormat(beginsAt, DatePattern.DATE_SHORT),
            dateFormatter.formatWithFormat(beginsAt, DatePattern.TIME_ONLY),
            dateFormatter.formatWithFormat(endsAt, DatePattern.TIME_ONLY),
        )
        binding.subtitle.text = text.localizeNumbers(context)
    }

    /**
     * Builds a grouped list of items by inserting group headers.
     */
    private fun buildGroupedItems(): List<MeetingAction> {
        // Groups places by their group value, orders the groups with NullableStringComparator and
        // flattens them, so each group appears once and its places keep their original relative
        // order behind a single header. For groups "B", null, "B" the result holds one "B" section
        // with two places, plus the null-group place, whose position depends on the comparator.
        return args.selectedSlot.places
            .asSequence()
            .groupBy { it.group }
            .toSortedMap(NullableStringComparator())
            .flatMap { (group, places) ->
                buildList {
                    // Places whose group is null get no header row.
                    if (group != null) {
                        add(MeetingSection(group))
                    }
                    addAll(places)
                }
            }
    }

    /**
     * Every incoming argument is forwarded unchanged, and only the chosen place is added.
     */
    private fun navigateToSlots(willBeAttendedIn: Place) {
        val action = MeetingDirections(
            userId = args.userId,
            exhibitorId = args.exhibitorId,
            selectedSlot = args.selectedSlot,
            onSuccessPopUpTo = args.onSuccessPopUpTo,
            selectedPlace = willBeAttendedIn

        )
        findNavController().navigate(action)
    }
}
