/*
 * Binds the contact details section, which has a wrapping social media list, a vertical contact
 * info list and a business card image. Adapters, layout managers, decorations and the two edit
 * button listeners are set once in init; bind only pushes items, colors and visibility. Each
 * block's header appears when the block has content or the section is in edit mode. In edit mode
 * the add/edit buttons show, and their labels and explanation texts depend on whether the related
 * list is empty. Taps go out through ContactActions, and only the business card tap carries data.
 */
package app.people.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.datetime.loadImage
import app.datetime.viewHolderContext
import app.people.binding.SectionDetailsBinding
import app.socialmedia.SocialMediaAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.SpacingItemDecoration
import app.ui.tags.TagAdapter
import theme.ColorScheme
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.feature.people.PeopleConstants
import com.dravono.apps.feature.people.person.DetailsSection
import app.ui.inforow.InfoRowAdapter as ContactDetailsAdapter

class PersonContactsHolder(
    binding: SectionDetailsBinding,
    private val callbacks: ContactActions,
) : BaseViewHolder<DetailsSection>(binding.root) {

    /**
     * Both labels are resolved once per holder and reused on every bind.
     */
    private val editLabel = viewHolderContext.getString(PeopleConstants.common_edit)

    private val addLabel = viewHolderContext.getString(PeopleConstants.common_add)

    private val tagAdapter = TagAdapter()

    private val socialMediaAdapter = SocialMediaAdapter()

    private val detailsAdapter = ContactDetailsAdapter()

    private val socialMediaHeader = binding.socialMediaHeader
    private val socialMediaSeparator = binding.socialMediaSeparator.root
    private val socialMediaRecyclerView = binding.socialMediaRecyclerView
    private val detailsHeader = binding.detailsHeader
    private val detailsRecyclerView = binding.detailsRecyclerView
    private val contactDetailsSeparator = binding.contactDetailsSeparator.root
    private val businessCardHeader = binding.businessCardHeader
    private val businessCardHolder = binding.businessCardHolder
    private val businessCard = binding.businessCard
    private val editSocialMediaButton = binding.editSocialMediaButton
    private val editContactButton = binding.editContactButton
    private val socialMediaExplanation = binding.socialMediaExplanation
    private val contactExplanation = binding.contactExplanation

    /**
     * Setup happens here rather than in bind because addItemDecoration appends. Repeating it on
     * each rebind would stack the spacing.
     */
    init {
        socialMediaRecyclerView.adapter = socialMediaAdapter
        socialMediaRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                context = viewHolderContext,
                right = 16f,
            )
        )
        // A flexbox layout wraps the social media entries across lines instead of scrolling them.
        socialMediaRecyclerView.layoutManager = FlexboxLayoutManager(viewHolderContext)

        detailsRecyclerView.adapter = detailsAdapter
        (detailsRecyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        detailsRecyclerView.layoutManager = LinearLayoutManager(viewHolderContext)
        detailsRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                context = viewHolderContext,
                top = 8f,
                bottom = 8f,
            )
        )

        // These listeners need no item data, so one registration serves every bind.
        editSocialMediaButton.setOnClickListener { onEditSocialMediaClick(it) }
        editContactButton.setOnClickListener { onEditContactClick(it) }
    }

    override fun bind(item: DetailsSection, coloring: ColorScheme) {
        super.bind(item, coloring)

        // A null list is shown as empty, which clears entries left from a previous bind.
        socialMediaAdapter.setItems(item.socialMedia.orEmpty())
        arrayOf(socialMediaHeader, socialMediaRecyclerView).forEach {
            it.isVisible = item.isEditMode || !item.socialMedia.isNullOrEmpty()
        }
        // For example, outside edit mode with two social entries, null contactInfo and a blank
        // businessCard, the separator is hidden. With a non-blank card URL it is shown, because
        // something follows the social block.
        socialMediaSeparator.isVisible = item.isEditMode
                || (!item.socialMedia.isNullOrEmpty() && (!item.contactInfo.isNullOrEmpty() || !item.businessCard.isNullOrBlank()))

        detailsAdapter.setItems(item.contactInfo.orEmpty())
        detailsAdapter.setColoring(coloring)
        // Unlike the headers, this separator ignores edit mode; it needs both contact rows and a
        // non-blank card.
        contactDetailsSeparator.isVisible = !item.contactInfo.isNullOrEmpty() && !item.businessCard.isNullOrBlank()
        arrayOf(detailsRecyclerView, detailsHeader).forEach {
            it.isVisible = item.isEditMode || !item.contactInfo.isNullOrEmpty()
        }

        // loadImage is called even when the card is null or blank; the holder is hidden in that
        // case.
        businessCard.loadImage(item.businessCard)
        // The card uses isNullOrBlank, so a whitespace-only URL counts as no card.
        arrayOf(businessCardHeader, businessCardHolder).forEach {
            it.isVisible = !item.businessCard.isNullOrBlank()
        }
        // Rebound per item so the click reports the current card URL.
        businessCard.setOnClickListener { onBusinessCardClick(item, it) }

        arrayOf(editSocialMediaButton, editContactButton).forEach {
            it.isVisible = item.isEditMode
        }
        // An empty or null list labels its button with the add text; one or more entries labels it
        // with the edit text.
        editSocialMediaButton.setText(if (item.socialMedia.isNullOrEmpty()) addLabel else editLabel)
        editContactButton.setText(if (item.contactInfo.isNullOrEmpty()) addLabel else editLabel)
        // The explanations appear only in edit mode and only for an empty block, next to an add
        // button.
        socialMediaExplanation.isVisible = item.isEditMode && item.socialMedia.isNullOrEmpty()
        contactExplanation.isVisible = item.isEditMode && item.contactInfo.isNullOrEmpty()

        tagAdapter.setColoring(coloring)

        tagAdapter.setColoring(coloring)
        socialMediaAdapter.setColoring(coloring)
    }

    private fun onEditSocialMediaClick(view: View) {
        callbacks.onEditSocialMedia()
    }

    private fun onEditContactClick(view: View) {
        callbacks.onEditContact()
    }

    /**
     * The card URL is passed on only when it is non-null.
     */
    private fun onBusinessCardClick(item: DetailsSection, view: View) {
        if (item.businessCard != null) {
            callbacks.onBusinessCard(item.businessCard)
        }
    }

    /**
     * Receives edit requests and the business card URL to display.
     */
    interface ContactActions {

        fun onEditContact()

        fun onBusinessCard(imageUrl: String)

        fun onEditSocialMedia()
    }
}
