/*
 * Hosts a paged editor for an EditableProfile passed in the launch intent, and shows save progress
 * in the toolbar. onCreate seeds the shared ProfileCommunicator with the profile, subscribes the
 * view model to it, gives the adapter the custom section keys and opens the page named in the
 * intent. Each selected page's fragment gets this activity as its presenter, so the fragment can
 * move the pager forward or back. renderStateView turns UPDATING, UPDATED and UPDATE_ERROR into
 * status text or a retry snackbar. The companion builds launch intents whose page index accounts
 * for the custom section pages.
 */
package com.dravono.apps.feature.people.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.dravono.apps.core.ui.base.ActivityViewBindingDelegate
import androidx.transition.TransitionManager
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.databinding.ActivityEditProfileBinding
import com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsPresenter
import app.datetime.contentView
import app.datetime.getColorCompat
import app.datetime.makeSnackbar
import app.datetime.setSnackbarBackgroundColor as withColor
import com.dravono.apps.feature.people.edit.EditProfilePresenter as EditProfileViewModel

class EditProfileActivity : BaseMvvmActivity<EditProfileViewState, EditProfileViewModel>(),
    ViewPager.OnPageChangeListener, EditCustomFieldsPresenter {

    private val binding by ActivityViewBindingDelegate(this, ActivityEditProfileBinding::inflate)

    private val pagerAdapter: EditPagerAdapter by lazy {
        EditPagerAdapter(applicationContext, supportFragmentManager)
    }

    override fun getToolbar(): Toolbar = binding.toolbar

    private var snackbar: Snackbar? = null
    private val hideStatus = Runnable {
        TransitionManager.beginDelayedTransition(binding.toolbar)
        binding.statusText.visibility = View.GONE
    }
    /**
     * Must be assigned before onCreate runs, because onCreate calls setProfile on it at once;
     * reading it earlier throws.
     */
    lateinit var communicator: ProfileCommunicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = getToolbar()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing PROFILE_EXTRA makes this cast throw, so launch through createIntent or
        // createIntentForSection.
        val profile = intent.getSerializableExtra(PROFILE_EXTRA) as EditableProfile

        communicator.setProfile(profile)

        viewModel.subscribe(communicator)

        val adapter = pagerAdapter.apply {
            // Null keys are dropped, and a profile with no custom fields gives an empty list.
            setCustomSections(profile.customFields?.let { it.customFields?.keys?.filterNotNull()?.toList() } ?: emptyList())
        }

        binding.pager.adapter = adapter
        // Keeping every page offscreen stops the pager from destroying any page's fragment, so
        // getFragmentAt can still reach each page.
        binding.pager.setOffscreenPageLimit(adapter.count)
        binding.pager.addOnPageChangeListener(this)
        // Without a PAGE_EXTRA the pager opens on the first page.
        binding.pager.currentItem = intent.getIntExtra(PAGE_EXTRA, 0)

        // The title stays empty until onPageSelected sets it from the adapter.
        title = ""
        // Posted to the pager, to run after its first layout, because the pager does not call
        // onPageSelected for the first page and makes its pages on that layout.
        binding.pager.post {
            onPageSelected(binding.pager.currentItem)
        }
    }

    /**
     * ViewPager clamps the item to the adapter's range, so on the last page this has no effect.
     */
    override fun onNextClicked() {
        binding.pager.currentItem = binding.pager.currentItem + 1
    }

    override fun onPrevClicked() {
        binding.pager.currentItem = binding.pager.currentItem - 1
    }

    override fun createViewModel(): EditProfileViewModel =
        ViewModelProvider(this, viewModelFactory)[EditProfileViewModel::class.java]

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // No op
    }

    override fun onPageSelected(position: Int) {
        // Set the title
        val fragmentAt = pagerAdapter.getFragmentAt(position)
        // When the page's fragment does not exist yet, it gets no presenter and the title keeps
        // its old value.
        if (fragmentAt != null) {
            fragmentAt.setPresenter(this)
            title = pagerAdapter.getPageTitle(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun renderStateView(state: EditProfileViewState) {
        // Hide the status view immediately if changing state
        TransitionManager.beginDelayedTransition(binding.toolbar)
        // The status text shows only while updating or just updated; any other state hides it at
        // once.
        binding.statusText.visibility = if (state.state in listOf(EditProfileViewState.EditProfileState.UPDATING,
                EditProfileViewState.EditProfileState.UPDATED)
        ) View.VISIBLE else View.GONE

        if (state.state == EditProfileViewState.EditProfileState.UPDATING) {
            with(binding.statusText) {
                // Removing only the status's own hide stops an earlier "updated" hide from hiding
                // the "updating" text and keeps the pages' pending saves.
                removeCallbacks(hideStatus)
                text = getString(R.string.edit_profile_updating)
            }
        } else if (state.state == EditProfileViewState.EditProfileState.UPDATED) {
            with(binding.statusText) {
                text = getString(R.string.edit_profile_updated)
                removeCallbacks(hideStatus)
                // The "updated" text hides after 3000 ms unless a newer state removes the hide
                // first.
                postDelayed(hideStatus, 3000)
            }
        }
        // A retry calls saveProfile again, and the indefinite snackbar stays until a later
        // non-error state dismisses it.
        if (state.state == EditProfileViewState.EditProfileState.UPDATE_ERROR) {
            snackbar = contentView.makeSnackbar(R.string.edit_profile_update_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry) { viewModel.saveProfile() }

                .withColor(getColorCompat(R.color.snackbar_color))
                .apply { show() }
        } else {
            snackbar?.dismiss()
        }
    }

    companion object {
        const val PROFILE_EXTRA = "profile"
        private const val PAGE_EXTRA = "page"

        /**
         * The page counts only the non-custom tabs; computeTabOffset shifts it past the custom
         * section pages.
         */
        fun createIntent(context: Context, profile: EditableProfile, page: Int): Intent {
            return Intent(context, EditProfileActivity::class.java).apply {
                putExtra(PROFILE_EXTRA, profile)
                putExtra(PAGE_EXTRA, computeTabOffset(profile, page))
            }
        }

        fun createIntentForSection(context: Context, profile: EditableProfile, section: String): Intent {
            return Intent(context, EditProfileActivity::class.java).apply {
                putExtra(PROFILE_EXTRA, profile)
                putExtra(PAGE_EXTRA, findSectionPage(profile, section))
            }
        }

        /**
         * Custom sections start at page 2, so key index i maps to page i + 2, e.g. index 1 gives
         * 3; an unknown section or no custom fields gives 0.
         */
        private fun findSectionPage(profile: EditableProfile, section: String) =
            profile.customFields?.getCustomFieldKeys()?.indexOf(section).let {
                if (it != null && it >= 0) (it + 2) else 0
            }

        /**
         * Pages 0 and 1 pass through unchanged; a higher page skips the custom pages, e.g. page 2
         * with three keys becomes 5, and without custom fields it stays 2.
         */
        private fun computeTabOffset(profile: EditableProfile, page: Int) =
            when {
                page >= 2 -> {
                    profile.customFields?.getCustomFieldKeys()?.let { customNames ->

                        page + customNames.size
                    } ?: page
                }
                else -> page
            }
    }
}
