/*
 * Shows a single-image screen driven by SwapcodeViewModel. The layout is inflated and the toolbar
 * title is set once the view exists. Each rendered SwapcodeViewState loads its image into the
 * swapcode ImageView. The view model comes from the shared viewModelFactory and is scoped to this
 * fragment.
 */
package com.dravono.apps.feature.scan.swapcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import app.datetime.loadImage
import scan.R
import swapcode.SwapcodeViewModel
import swapcode.SwapcodeViewState

class SwapcodeFragment : BaseStateFragment<SwapcodeViewState, SwapcodeViewModel>(), ToolbarProvider {

    companion object {}

    /**
     * Returns null before the view is created or after it is destroyed, so callers such as
     * onViewCreated use safe calls.
     */
    override fun getToolbar() = view?.findViewById<Toolbar>(R.id.toolbar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_swapcode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar()?.setTitle(getString(R.string.swapcode_title))
    }

    override fun createViewModel(): SwapcodeViewModel {
        return ViewModelProvider(this, viewModelFactory).get(SwapcodeViewModel::class.java)
    }

    override fun renderContent(state: SwapcodeViewState) {
        val swapcode = view?.findViewById<ImageView>(R.id.swapcode)!!
        swapcode.loadImage(state.image)
    }
}
