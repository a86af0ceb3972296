/*
 * Holds social media, contact details and an optional business card as the details card, view type
 * 5.
 */
package com.dravono.apps.feature.people.person

import app.ui.inforow.ContactDetail
import app.socialmedia.SocialMedia

data class DetailsSection(
    val socialMedia: List<SocialMedia>?,
    val contactInfo: List<ContactDetail>?,
    val businessCard: String? = null,
    override val isEditMode: Boolean = false
) : PersonCard() {
    override val viewType: Int = 5

    /**
     * True only when all three are null or empty, and a blank business card counts as empty; it is
     * computed once, at construction.
     */
    val isSectionEmpty: Boolean =
        (socialMedia == null || socialMedia.isEmpty()) &&
            (contactInfo == null || contactInfo.isEmpty()) &&
            (businessCard == null || businessCard.isBlank())
}
