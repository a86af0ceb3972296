/*
 * Confirmation step of meeting booking: it shows the slot and place chosen on earlier screens and
 * sends the request from a toolbar action. The request goes to MeetingRequestViewModel for a user
 * or an exhibitor, whichever id the navigation arguments carry. renderContent reacts to the
 * resulting state by showing a blocking dialog while loading, and on success it shows a toast and
 * pops the back stack. The two change buttons pop back to the slot or place picker, leaving that
 * picker on top.
 */
package com.dravono.apps.feature.myvisits.meet

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.myvisits.databinding.FragmentBookMeetingBinding
import app.dateformat.AdjustedDateFormatter
import app.dateformat.DatePattern as DateFormat
import daterange.MeetingPlaceFormatter
import app.datetime.applyTextColorState
import app.datetime.localizeNumbers
import app.datetime.showToastRes
import javax.inject.Inject
import theme.ColorScheme
import util.nullIfBlank

class BookMeetingFragment : BaseStateFragment<BookMeetingViewState, MeetingRequestViewModel>() {

  override fun createViewModel(): MeetingRequestViewModel = ViewModelProvider(
    this,
    viewModelFactory,
  ).get(MeetingRequestViewModel::class.java)

  @Inject
  lateinit var dateFormatter: AdjustedDateFormatter

  private var binding: FragmentBookMeetingBinding by viewBinding()

  /**
   * Lazy, because arguments are only readable once the fragment exists.
   */
  private val args: BookMeetingFragmentArgs by lazy {
    BookMeetingFragmentArgs.fromBundle(requireArguments())
  }

  /**
   * One instance is kept so the isAdded checks in renderContent refer to the same dialog across
   * renders.
   */
  private val loadingDialog by lazy {
    MessageDialogFragment.newInstance(
      messageRes = R.string.booking_loading_message,
      titleRes = R.string.booking_loading_title,
    )
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Without this, onCreateOptionsMenu is not called and the send action never appears.
    setHasOptionsMenu(true)
  }

  @SuppressLint("SetTextI18n")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val context = view.context

    // The formatter is rebound to the slot's event before formatting, so times follow that event's
    // settings.
    dateFormatter = dateFormatter.withEventId(args.selectedSlot.event.id)
    val begin = args.selectedSlot.beginsAt
    val end = args.selectedSlot.endsAt
    // The date comes from begin only; begin and end each add just a time, so the slot is assumed
    // to fall on one day.
    binding.dateTimeText.text = localizeNumbers(
      getString(
        R.string.booking_time_format,
        dateFormatter.formatWithFormat(begin, DateFormat.DATE_SHORT),
        dateFormatter.formatWithFormat(begin, DateFormat.TIME_ONLY),
        dateFormatter.formatWithFormat(end, DateFormat.TIME_ONLY),
      ),
      context,
    )

    binding.placeText.text = MeetingPlaceFormatter().joinGroupAndName(
      group = args.selectedPlace.group,
      name = args.selectedPlace.name,
    )

    binding.changeSlotButton.setOnClickListener { onFirstButtonClick(it) }
    binding.changePlaceButton.setOnClickListener { onSecondButtonClick(it) }
  }

  override fun renderContent(state: BookMeetingViewState) {
    if (state.isLoading) {
      // showNow commits at once, so isAdded is already true on the next render and the dialog is
      // not added twice.
      if (!loadingDialog.isAdded) loadingDialog.showNow(childFragmentManager, null)
    } else if (loadingDialog.isAdded) {
      loadingDialog.dismiss()
    }
    // Success both toasts and leaves the screen; if a success state is rendered again, it does
    // both again.
    if (state.isSuccess) {
      context?.showToastRes(R.string.booking_success)
      navigateBackAfterBooking()
    }
  }

  override fun applyColoring(coloring: ColorScheme) {
    super.applyColoring(coloring)
    // Both change buttons take the scheme's secondary color for every text state.
    listOf(
      binding.changeSlotButton,
      binding.changePlaceButton,
    ).forEach { tv -> tv.applyTextColorState(coloring.secondaryColor) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // binding is assigned here so that onViewCreated can use it.
    return FragmentBookMeetingBinding.inflate(inflater, container, false).also { binding = it }.root
  }

  private fun onFirstButtonClick(view: View) {
    // inclusive is false, so the slot picker stays on top and can be changed without starting
    // over.
    findNavController().popBackStack(R.id.selectSlotFragment, false)
  }

  private fun onSecondButtonClick(view: View) {
    // Pops back to the place picker and keeps it, like the slot button.
    findNavController().popBackStack(R.id.selectPlaceFragment, false)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)

    inflater.inflate(R.menu.menu_send_meeting_request, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.sendRequestButton -> {
        submitBooking()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  private fun submitBooking() {
    // Trimming first means a comment of only spaces is passed through nullIfBlank as blank.
    val comment = binding.commentInput.text.toString().trim().nullIfBlank()
    val userId = args.userId
    val exhibitorId = args.exhibitorId
    // A userId takes precedence: when both ids are set, the exhibitor id is ignored.
    if (userId != null) {
      viewModel.sendUserMeetingRequest(
        userId = userId,
        slot = args.selectedSlot,
        placeId = args.selectedPlace.id,
        message = comment,
      )
    } else if (exhibitorId != null) {
      viewModel.sendExhibitorMeetingRequest(
        exhibitorId = exhibitorId,
        slot = args.selectedSlot,
        placeId = args.selectedPlace.id,
        message = comment,
      )
    } else {

      // Arguments must carry at least one of the two ids; with neither, booking fails loudly here.
      throw IllegalStateException(
        "Can't book a meeting: both userId and exhibitorId are null!",
      )
    }
  }

  /**
   * Pops back to the destination given in the arguments, or to the slot selection if none is set.
   */
  private fun navigateBackAfterBooking() {
    // 0 means no destination was given; inclusive true also removes the named destination, so the
    // user lands on the screen before it.
    if (args.onSuccessPopUpTo != 0) {
      findNavController().popBackStack(args.onSuccessPopUpTo, true)
    } else {
      findNavController().popBackStack(R.id.selectSlotFragment, true)
    }
  }
}
