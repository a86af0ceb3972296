package com.dravono.apps.core.ui.base.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.StateViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A screen whose content fragment (a list) sits above a bottom sheet holding the [FilterFragment];
 * both share this screen's [filterCommunicator], which the content fragment's injector hands on.
 */
abstract class FilterBottomSheetFragment<S : Any, VM : StateViewModel<S>> : BaseStateFragment<S, VM>() {

    val filterCommunicator = FilterCommunicator()

    open val layoutId: Int? = null
    open val subtitleResId: Int? = null

    abstract fun createContentFragment(): Fragment?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId ?: R.layout.fragment_filter_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.filterTitle)?.let { title ->
            subtitleResId?.let { title.setText(it) }

        }
        val sheet = view.findViewById<View>(R.id.filterSheet)?.let { BottomSheetBehavior.from(it) }
        if (savedInstanceState != null) return
        val transaction = childFragmentManager.beginTransaction()
        createContentFragment()?.let { transaction.replace(R.id.filterContent, it) }
        if (sheet != null) {
            val filters = FilterFragment.newInstance()
            filters.communicator = filterCommunicator
            filters.clearAction = { sheet.state = BottomSheetBehavior.STATE_COLLAPSED }
            transaction.replace(R.id.filterContainer, filters)
        }
        transaction.commitNow()
    }

    /** Paints the sheet's header in the colour the screen was opened with. */
    fun updateBackgroundColor(color: Int) {
        view?.findViewById<View>(R.id.filterTitle)?.setBackgroundColor(color)
    }
}
