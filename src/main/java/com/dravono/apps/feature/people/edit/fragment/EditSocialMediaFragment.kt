/*
 * Shows and edits the social-media handles of the profile held by a ProfileCommunicator, with one
 * EditText per supported network. When the view is created it sets up optional previous and next
 * buttons from its arguments, fills the inputs from the current profile, and then posts a task
 * that attaches debounced listeners to the EditTexts found under the root view. After an edit and
 * a one-second pause, the whole social-media list is rebuilt from all fourteen inputs and a copied
 * profile is passed to the communicator. Navigation clicks go to the presenter when one is set.
 * The communicator must be assigned before the view is created.
 */
package com.dravono.apps.feature.people.edit.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.people.databinding.FragmentEditSocialMediaBinding
import com.dravono.apps.feature.people.edit.ProfileCommunicator
import logging.Logger
import app.socialmedia.SocialMedia
import app.socialmedia.SocialMediaType
import theme.ColorScheme
import util.nullIfBlank
import util.nullIfEmptyCollection
import app.datetime.addDebouncedTextListener
import app.datetime.applyColoring as applyEditTextColoring
import app.datetime.applyTextColorState
import app.datetime.getAllChildViews

class EditSocialMediaFragment : DefaultStateFragment(), HasPresenter {

    companion object {
        /**
         * Both labels go through nullIfBlank. In onViewCreated, a null label hides the matching
         * button.
         */
        fun newInstance(prevPage: String?, nextPage: String?) = EditSocialMediaFragment().apply {
            arguments = bundleOf(
                "prev_page" to prevPage.nullIfBlank(),
                "next_page" to nextPage.nullIfBlank()
            )
        }
    }

    /**
     * Stays null until setPresenter is called. While it is null, clicks on the navigation buttons
     * do nothing.
     */
    private var presenter: EditCustomFieldsPresenter? = null

    override fun setPresenter(presenter: EditCustomFieldsPresenter?) {
        this.presenter = presenter
    }
    fun getPresenter(): EditCustomFieldsPresenter? = presenter

    /**
     * Must be set before onViewCreated runs, because renderSocialLinks reads currentProfile from
     * it right away. An unset lateinit would throw UninitializedPropertyAccessException.
     */
    lateinit var communicator: ProfileCommunicator

    private var binding: FragmentEditSocialMediaBinding by viewBinding()

    /**
     * Each network type has its own fixed input, and this mapping must match the one in
     * saveSocialLinks. A null list fills nothing. If two links share a type, the later one wins,
     * since setText overwrites the field.
     */
    private fun renderSocialLinks() {
        for (link in communicator.currentProfile.socialMedia.orEmpty()) {
            when (link.type) {
                SocialMediaType.DRIBBBLE -> binding.firstInput.setText(link.profileId)
                SocialMediaType.FACEBOOK -> binding.secondInput.setText(link.profileId)
                SocialMediaType.FLICKR -> binding.thirdInput.setText(link.profileId)
                SocialMediaType.FOURSQUARE -> binding.fourthInput.setText(link.profileId)
                SocialMediaType.GITHUB -> binding.fifthInput.setText(link.profileId)
                SocialMediaType.INSTAGRAM -> binding.sixthInput.setText(link.profileId)
                SocialMediaType.LINKED_IN_PERSONAL -> binding.seventhInput.setText(link.profileId)
                SocialMediaType.PINTEREST -> binding.eighthInput.setText(link.profileId)
                SocialMediaType.SKYPE -> binding.ninthInput.setText(link.profileId)
                SocialMediaType.SOUNDCLOUD -> binding.tenthInput.setText(link.profileId)
                SocialMediaType.TUMBLR -> binding.eleventhInput.setText(link.profileId)
                SocialMediaType.TWITTER -> binding.twelfthInput.setText(link.profileId)
                SocialMediaType.VIMEO -> binding.thirteenthInput.setText(link.profileId)
                SocialMediaType.YOUTUBE -> binding.fourteenthInput.setText(link.profileId)
                else -> Logger.log("Unsupported social network: $link")
            }
        }
    }

    private fun onNavNextClick(view: View) {
        presenter?.onNextClicked()
    }

    private fun onNavPrevClick(view: View) {
        presenter?.onPrevClicked()
    }

    /**
     * Every EditText gets its own listener. With a 1000 ms delay, typing "abc" quickly should lead
     * to one save after the last key, not three saves.
     */
    private fun attachSaveListeners(view: View) {
        (view as? ViewGroup)?.getAllChildViews()
            ?.filterIsInstance<EditText>()
            ?.forEach { it.addDebouncedTextListener(delayMs = 1000) { saveSocialLinks() } }
    }

    /**
     * Reads every input on each call, not just the one that changed. A blank field adds no entry,
     * since its let block is skipped and listOfNotNull drops the null. The saved list follows the
     * order of the inputs, whatever order the profile had before.
     */
    private fun saveSocialLinks() {
        val socialMediaList = listOfNotNull(
            binding.firstInput.getTextWithoutPrefix().nullIfBlank()?.let {
                SocialMedia(it.toString(), SocialMediaType.DRIBBBLE)
            },
            binding.secondInput.getTextWithoutPrefix().nullIfBlank()?.let {
                SocialMedia(it.toString(), SocialMediaType.FACEBOOK)
            },
            binding.thirdInput.getTextWithoutPrefix().nullIfBlank()?.let {
                SocialMedia(it.toString(), SocialMediaType.FLICKR)
            },
            binding.fourthInput.getTextWithoutPrefix().nullIfBlank()?.let {
                SocialMedia(it.toString(), SocialMediaType.FOURSQUARE)
            },
            binding.fifthInput.getTextWithoutPrefix().nullIfBlank()?.let {
                SocialMedia(it.toString(), SocialMediaType.GITHUB)
            },
            binding.sixthInput.getTextWithoutPrefix().nullIfBlank()?.let {
                SocialMedia(it.toString(), SocialMediaType.INSTAGRAM)
            },
            binding.seventhInput.getTextWithoutPrefix().nullIfBlank()?.let {
                SocialMedia(it.toString(), SocialMediaType.LINKED_IN_PERSONAL)
            },
            binding.eighthInput.getTextWithoutPrefix().nullIfBlank()?.let {
                SocialMedia(it.toString(), SocialMediaType.PINTEREST)
            },
            binding.ninthInput.getTextWithoutPrefix().nullIfBlank()?.let {
                SocialMedia(it.toString(), SocialMediaType.SKYPE)
            },
            binding.tenthInput.getTextWithoutPrefix().nullIfBlank()?.let {
                SocialMedia(it.toString(), SocialMediaType.SOUNDCLOUD)
            },
            binding.eleventhInput.getTextWithoutPrefix().nullIfBlank()?.let {
                SocialMedia(it.toString(), SocialMediaType.TUMBLR)
            },
            binding.twelfthInput.getTextWithoutPrefix().nullIfBlank()?.let {
                SocialMedia(it.toString(), SocialMediaType.TWITTER)
            },
            binding.thirteenthInput.getTextWithoutPrefix().nullIfBlank()?.let {
                SocialMedia(it.toString(), SocialMediaType.VIMEO)
            },
            binding.fourteenthInput.getTextWithoutPrefix().nullIfBlank()?.let {
                SocialMedia(it.toString(), SocialMediaType.YOUTUBE)
            }
        )
        // copy keeps every other profile field. If all fourteen inputs are blank, the empty list
        // becomes null through nullIfEmptyCollection.
        val updatedProfile = communicator.currentProfile.copy(
            socialMedia = socialMediaList.nullIfEmptyCollection()
        )
        communicator.updateProfile(updatedProfile)
    }

    /**
     * Colors the EditTexts under the current root and the text of both navigation buttons. The
     * binding is read here, so it only works while a view exists.
     */
    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        (view as? ViewGroup)?.getAllChildViews()
            ?.filterIsInstance<EditText>()
            ?.forEach { it.applyEditTextColoring(coloring) }
        listOf(binding.navNext, binding.navPrev).forEach {
            it.applyTextColorState(coloring.textColor)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        binding = FragmentEditSocialMediaBinding.inflate(inflater, container, /* attachToRoot = */ false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set even when the label is null. A hidden button simply never receives
        // the click.
        requireArguments().getString("next_page").let {
            binding.navNext.text = it
            binding.navNext.visibility = if (it != null) View.VISIBLE else View.GONE
            binding.navNext.setOnClickListener { v -> onNavNextClick(v) }
        }
        requireArguments().getString("prev_page").let {
            binding.navPrev.text = it
            binding.navPrev.visibility = if (it != null) View.VISIBLE else View.GONE
            binding.navPrev.setOnClickListener { v -> onNavPrevClick(v) }
        }
        renderSocialLinks()
        // Listeners are attached on a later pass, after the fields have been filled.
        Handler().post {
            attachSaveListeners(view)
        }
    }
}
