/*
 * Hosts the people list navigation graph under a coloured toolbar, driven by values passed in
 * through the launching intent. newIntent packs five values into extras under the private keys.
 * The lazy properties read them back on first use. onCreate colours the toolbar and sets up the
 * nav host. navArgs repackages the same values as PeopleFragmentArgs for the graph's start
 * destination. The DefaultViewModel state is not rendered at all.
 */
package com.dravono.apps.feature.people.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.NavToolbarActivity
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.list.list.PeopleFragmentArgs

class PeopleListActivity : NavToolbarActivity<ViewState, DefaultViewModel>() {

    private val navGraphId = R.navigation.people_list_navigation

    /**
     * Each extra is read on first access, and `!!` requires the intent to carry extras. A string
     * key that is absent falls back to an empty string.
     */
    private val viewId: String by lazy { intent.extras!!.getString(VIEW_ID, "") }
    private val eventId: String by lazy { intent.extras!!.getString(EVENT_ID, "") }
    private val eventName: String by lazy { intent.extras!!.getString(EVENT_NAME, "") }
    private val title: String by lazy { intent.extras!!.getString(TITLE, "") }
    /**
     * getInt yields 0 when COLOR is absent.
     */
    private val color: Int by lazy { intent.extras!!.getInt(COLOR) }

    override fun createViewModel(): DefaultViewModel = ViewModelProvider(this,
            viewModelFactory)[DefaultViewModel::class.java]

    override fun getScreenName(): String = "PeopleList, viewId:$viewId"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first use of color, so the lazy extras read happens here, after
        // super.onCreate.
        setToolbarColor(color)
        setupNavHost()
    }

    override fun renderStateView(viewState: ViewState) {}

    override fun getNavGraphId(): Int = navGraphId

    /**
     * The values are renamed for the fragment arguments, so TITLE travels on as label.
     */
    override val navArgs: Bundle
        get() = PeopleFragmentArgs(
            viewId = viewId,
            eventId = eventId,
            eventName = eventName,
            label = title,
            color = color

        ).toBundle()

    companion object {
        private const val EVENT_ID = "eventId"
        private const val EVENT_NAME = "eventName"
        private const val VIEW_ID = "viewId"
        private const val TITLE = "title"
        private const val COLOR = "color"

        // The keys written here must match the lazy readers above. label is stored under TITLE and
        // colorPrimary under COLOR.
        fun newIntent(context: Context, viewId: String, eventId: String, eventName: String, label: String, colorPrimary: Int): Intent {
            val bundle = bundleOf(
                VIEW_ID to viewId,
                EVENT_ID to eventId,
                EVENT_NAME to eventName,
                TITLE to label,
                COLOR to colorPrimary
            )
            val intent = Intent(context, PeopleListActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }

    }
}
