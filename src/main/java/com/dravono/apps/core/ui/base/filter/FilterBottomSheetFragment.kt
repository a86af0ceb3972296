package com.dravono.apps.core.ui.base.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import com.dravono.apps.core.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.StateViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A screen whose content is filtered through the filters of a [FilterFragment] in a bottom sheet
 * below it. The content (a child fragment, or the subclass's own views) and the sheet share
 * [filterCommunicator].
 */
abstract class FilterBottomSheetFragment<S : Any, VM : StateViewModel<S>> : BaseStateFragment<S, VM>() {

    val filterCommunicator = FilterCommunicator()

    /** The activity's title while this screen shows, if any. */
    open val titleRes: Int? = null

    /** The toolbar's subtitle while this screen shows, if any. */
    open val subtitleResId: Int? = null

    /** A layout of the subclass's, with the same content and sheet containers. */
    open val layoutId: Int? = null

    /** The list shown as the content, or null when the subclass draws its own. */
    abstract fun createContentFragment(): Fragment?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId ?: R.layout.fragment_filter_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleRes?.let { activity?.setTitle(it) }
        subtitleResId?.let { getToolbar()?.setSubtitle(it) }
        // Restored children come back with the fragment manager's state.
        if (savedInstanceState != null) return
        val transaction = childFragmentManager.beginTransaction()
        val content = createContentFragment()
        if (content != null && view.findViewById<View>(R.id.filter_content) != null) {
            transaction.replace(R.id.filter_content, content)
        }
        if (view.findViewById<View>(R.id.filter_sheet) != null) {
            // "Show N results" collapses the sheet over the results.
            transaction.replace(R.id.filter_sheet, FilterFragment.newInstance().apply {
                clearAction = { BottomSheetBehavior.from(view.findViewById<View>(R.id.filter_sheet)).state = BottomSheetBehavior.STATE_COLLAPSED }
            })
        }
        transaction.commit()
    }

    fun updateBackgroundColor(@ColorInt color: Int) {
        view?.setBackgroundColor(color)
    }
}
