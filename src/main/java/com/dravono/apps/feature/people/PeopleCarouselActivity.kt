/*
 * Hosts the people carousel navigation graph and supplies its start arguments from the launching
 * intent. The companion builders turn a user id or a list of Person objects into
 * PeopleCarouselFragmentArgs, and that bundle becomes the intent extras. navArgs later hands those
 * same extras back to the nav host that onCreate sets up.
 */
package com.dravono.apps.feature.people

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.contacts2.Person
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.NavToolbarActivity
import com.dravono.apps.core.ui.base.ViewState

/**
 * Carousel of user profiles
 */
class PeopleCarouselActivity : NavToolbarActivity<ViewState, DefaultViewModel>() {

    companion object {

        fun createIntent(context: Context, userId: String, eventId: String? = null): Intent {
            val intent = Intent(context, PeopleCarouselActivity::class.java)
            val bundle = PeopleCarouselFragmentArgs(0, PeopleFragmentFactory.fromUserIds(listOf(userId), eventId)).toBundle()
            intent.putExtras(bundle)
            return intent
        }
        
        /**
         * Keeps at most 1000 users, up to 500 on each side of position, and shifts the start index
         * into that window. With 3000 users and position 1200, the window runs from 700 until 1700
         * and the carousel opens at 500. position is expected to be an index of users, or subList
         * can throw.
         */
        fun createIntentForUsers(context: Context, users: List<Person>, position: Int = 0, eventId: String? = null): Intent {
            val subListStart = (position - 500).coerceAtLeast(0)
            val subListEnd = (position + 500).coerceAtMost(users.size)
            val subList = ArrayList(users.subList(subListStart, subListEnd))
            val intent = Intent(context, PeopleCarouselActivity::class.java)
            val bundle = PeopleCarouselFragmentArgs((position - subListStart), PeopleFragmentFactory(subList, eventId)).toBundle()
            intent.putExtras(bundle)
            return intent
        }

        fun createIntentForUser(context: Context, user: Person, eventId: String? = null): Intent =
                createIntentForUsers(context, listOf(user), 0, eventId)
    }

    private val layoutRes = R.navigation.people_carousel
    /**
     * Read on first access; an intent without extras throws here.
     */
    private val extras: Bundle by lazy { intent.extras!! }
    override fun getScreenName(): String = "PeopleCarousel"

    override fun createViewModel(): DefaultViewModel {
        return ViewModelProvider(this, viewModelFactory)[DefaultViewModel::class.java]
    }

    override fun renderStateView(state: ViewState) {


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val xx = R.string.scan_connection_cell_title
        showError(getString(xx))
        setupNavHost()
    }

    override fun getNavGraphId(): Int {
        return layoutRes
    }

    override val navArgs: Bundle
        get() = extras
}
