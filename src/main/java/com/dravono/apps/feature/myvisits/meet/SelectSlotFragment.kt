/*
 * Lets the user pick a meeting slot from a month calendar and a slot list, then opens place
 * selection for that slot. BookMeetingViewModel is built through a saved-state factory from the
 * slots in the arguments. It sends CalendarUiState values to renderContent and one-off events to
 * handleViewEvent. Calendar setup is cached in lastBaseData and calendarBinder, so repeated states
 * only redo work whose inputs changed. Both are cleared in onDestroyView, so a recreated view sets
 * the calendar up again.
 */
package com.dravono.apps.feature.myvisits.meet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.calendar.CalendarDayBinder
import com.kizitonwose.calendarview.model.CalendarMonth
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.myvisits.meet.slot.SlotAdapter
import databinding.FragmentSelectSlotBinding
import app.dateformat.DatePattern
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import app.ui.adapter.SpacingItemDecoration
import theme.ColorScheme
import app.datetime.setTextOrHide

class SelectSlotFragment : BaseStateFragment<CalendarUiState, BookMeetingViewModel>() {
    private val args: SelectSlotFragmentArgs by lazy { SelectSlotFragmentArgs.fromBundle(requireArguments()) }
    lateinit var meetingViewModelFactory: BookMeetingViewModel.Factory

    private val monthYearFormatter = DateTimeFormatter.ofPattern(DatePattern.MONTH_SHORT_AND_YEAR.pattern)
    private val slotAdapter = SlotAdapter()
    /**
     * When the binding is cleared, the list adapter is detached from the RecyclerView.
     */
    private var binding: FragmentSelectSlotBinding by viewBinding(
        clearBinding = {
            it.recyclerView.adapter = null
        }
    )

    /**
     * The calendar data last applied to the current view; null means the calendar and its day
     * binder have not been set up yet.
     */
    private var lastBaseData: CalendarBaseData? = null
    private var calendarBinder: CalendarDayBinder? = null

    /**
     * ViewModelProvider keeps one instance per fragment, so the factory is only asked to create
     * one when none exists yet.
     */
    override fun createViewModel(): BookMeetingViewModel {
        val factory = SlotViewModelFactory(
            owner = this,
            defaultArgs = arguments,
            slotFragment = this,
        )
        return ViewModelProvider(this, factory).get(BookMeetingViewModel::class.java)
    }

    /**
     * The key and SavedStateHandle are ignored; the view model is built only from the slots and
     * preselected slot in this fragment's arguments, then cast unchecked to the requested type.
     */
    private inner class SlotViewModelFactory(
        owner: Fragment,
        defaultArgs: Bundle?,
        private val slotFragment: SelectSlotFragment,
        ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            return meetingViewModelFactory.create(
                slots = slotFragment.args.slots.slots,
                selectedSlot = slotFragment.args.selectedSlot,
            ) as T
        }
    }

    /**
     * Visibility is set from the state type first: the calendar shows only for several available
     * days, and the no-slots text only for Empty. The single-day case fills the slot list without
     * touching the calendar.
     */
    override fun renderContent(state: CalendarUiState) {
        binding.calendarContainer.visibility =
            if (state is CalendarUiState.MultipleDaysAvailable) View.VISIBLE else View.GONE
        binding.noSlotsText.visibility =
            if (state is CalendarUiState.Empty) View.VISIBLE else View.GONE
        when (state) {
            is CalendarUiState.MultipleDaysAvailable -> {
                applyBaseData(state.calendar)
                slotAdapter.setItems(listOf(state.header, state.slots))
                binding.timezoneText.setTextOrHide(state.timezoneText)
            }
            is CalendarUiState.OneDayAvailable -> {
                slotAdapter.setItems(listOf(state.header, state.slots))
                binding.timezoneText.setTextOrHide(state.timezoneText)
            }
            CalendarUiState.Empty -> {
                binding.timezoneText.visibility = View.GONE
            }
        }
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        slotAdapter.setColoring(coloring)
        // Refreshes only once a day binder exists; the binder reads the current coloring through
        // its provider lambda, so the rebind picks up the new colors.
        calendarBinder?.let {
            binding.calendarView.notifyCalendarChanged()
        }
    }

    private fun applyBaseData(baseData: CalendarBaseData) {
        // Identical data is skipped entirely, so repeated states with the same calendar do not
        // rescroll or rebind.
        if (baseData == lastBaseData) return

        // Rebind calendar range when base data changes.
        if (isBaseDataChanged(lastBaseData, baseData)) {
            // Runs on first render or when the start month, end month or first day of week differ;
            // a change of selected date alone keeps the existing range.
            binding.calendarView.setup(
                baseData.startMonth,
                baseData.endMonth,
                baseData.firstDayOfWeek
            )
        }

        bindNavigationButtons(baseData.startMonth, baseData.endMonth)
        // On every change, the calendar scrolls to the month that holds the selected date.
        val targetMonth = YearMonth.of(baseData.selectedDate.year, baseData.selectedDate.monthValue)
        binding.calendarView.scrollToMonth(targetMonth)

        // Replaced on each apply so the button visibility checks use the latest bounds.
        binding.calendarView.monthScrollListener = { calendarMonth ->
            onMonthScrolled(
                month = calendarMonth,
                minMonth = baseData.startMonth,
                maxMonth = baseData.endMonth,
            )
        }

        // The binder, with its enabled-day check and date press callback, is created only once per
        // view; later states only update its selected date.
        if (lastBaseData == null) {
            // First render, need to create binder.
            val binder = CalendarDayBinder(
                calendarView = binding.calendarView,
                initSelectedDate = baseData.selectedDate,
                dayEnabledValidator = { baseData.availableDays.contains(it) },
                onDatePressedListener = { date ->
                    viewModel.selectDate(date)
                },
                coloringProvider = { coloring },

            )
            calendarBinder = binder
            binding.calendarView.dayBinder = binder
        } else if (lastBaseData?.selectedDate != baseData.selectedDate) {
            // Not null here, because lastBaseData is only set after the binder was created for the
            // same view.
            requireNotNull(calendarBinder).setSelectedDate(baseData.selectedDate)
        }

        lastBaseData = baseData
    }

    private fun isBaseDataChanged(current: CalendarBaseData?, newData: CalendarBaseData): Boolean {
        return current == null ||
                current.startMonth != newData.startMonth ||
                current.endMonth != newData.endMonth ||
                current.firstDayOfWeek != newData.firstDayOfWeek
    }

    /**
     * Year buttons move by twelve months and month buttons by one, all clamped by scrollMonthBy.
     */
    private fun bindNavigationButtons(minMonth: YearMonth, maxMonth: YearMonth) {
        binding.previousYearButton.setOnClickListener {
            scrollMonthBy(-12, minMonth, maxMonth)
        }
        binding.nextYearButton.setOnClickListener {
            scrollMonthBy(12, minMonth, maxMonth)
        }
        binding.previousMonthButton.setOnClickListener {
            scrollMonthBy(-1, minMonth, maxMonth)
        }
        binding.nextMonthButton.setOnClickListener {
            scrollMonthBy(1, minMonth, maxMonth)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentSelectSlotBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    /**
     * Clearing the cache makes the next applyBaseData on a new view run full setup and create a
     * fresh binder for the new calendar view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        lastBaseData = null
        calendarBinder = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if neither id was passed, since both are forwarded to the place
        // selection screen.
        if (args.userId == null && args.exhibitorId == null)
            throw IllegalStateException(
                "Both userId and exhibitorId are null. Can't proceed with " +
                        "the booking meeting process."
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (lifecycleActivity as? ErrorListener)?.showError(
            getString(R.string.request_meet_title, args.name)
        )

        binding.subtitle.text = getString(R.string.select_slot_description, args.name)

        binding.recyclerView.apply {
            adapter = slotAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    context = view.context,
                    top = 2f,
                    bottom = 2f,
                )
            )
        }

        // A slot tap goes to the view model, which answers with an OpenSelectPlaceScreen event
        // instead of navigating from here.
        slotAdapter.onSlotClickListener = {
            viewModel.selectSlot(it)
        }


        // Observed with the view lifecycle owner, so events stop reaching this fragment once its
        // view is destroyed.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            handleViewEvent(event)
        }

        viewModel.start()
    }

    private fun handleViewEvent(event: BookMeetingEvent) {
        when(event) {
            is BookMeetingEvent.OpenSelectPlaceScreen -> navigateToBooking(event.slot)
        }
    }

    private fun navigateToBooking(slot: Slot) {
        val action = SelectPlaceFragmentDirections.actionSelectPlace(
            userId = args.userId,
            exhibitorId = args.exhibitorId,
            selectedSlot = slot,
            onSuccessPopUpTo = args.onSuccessPopUpTo
        )
        findNavController().navigate(action)
    }

    /**
     * Moves the calendar by a given number of months, clamping within [minMonth, maxMonth].
     */
    private fun scrollMonthBy(monthsDelta: Long, minMonth: YearMonth, maxMonth: YearMonth) {
        // Does nothing when no month is visible yet.
        val current = binding.calendarView.findFirstVisibleMonth()?.yearMonth ?: return
        // For example, if the current month is two months after minMonth, a delta of -12 lands ten
        // months before minMonth and is clamped to minMonth.
        val monthLimited = current.plusMonths(monthsDelta).coerceIn(minMonth, maxMonth)
        binding.calendarView.smoothScrollToMonth(monthLimited)
    }

    /**
     * Updates month header and shows or hides the navigation buttons.
     */
    private fun onMonthScrolled(
        month: CalendarMonth,
        minMonth: YearMonth,
        maxMonth: YearMonth,
    ) {
        binding.monthLabel.text = monthYearFormatter.format(month.yearMonth)

        // Both checks are strict, so at minMonth the back buttons hide and at maxMonth the forward
        // buttons hide; when minMonth equals maxMonth, all four hide.
        val canGoBack = month.yearMonth.isAfter(minMonth)
        val canGoForward = month.yearMonth.isBefore(maxMonth)

        // isInvisible keeps the hidden buttons' space in the layout, so the month label does not
        // shift.
        binding.previousMonthButton.isInvisible = !canGoBack
        binding.previousYearButton.isInvisible = !canGoBack
        binding.nextMonthButton.isInvisible = !canGoForward
        binding.nextYearButton.isInvisible = !canGoForward
    }
}
