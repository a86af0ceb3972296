package com.dravono.apps.feature.people.edit

import android.net.Uri
import app.contacts2.PostalAddress
import app.socialmedia.SocialMedia
import java.io.Serializable

/**
 * Serializable so it can be passed whole between screens; every non-transient field type,
 * including customFields, must also be Serializable for that to work.
 */
data class EditableProfile(
    val firstName: String,
    val lastName: String,
    val email: String?,
    val imageUrl: String?,
    val job: String?,
    val company: String?,
    val biography: String?,
    val socialMedia: List<SocialMedia>?,
    val mobileNumber: String?,
    val landlineNumber: String?,
    val website: String?,
    val address: PostalAddress?,
    val customFields: EditableCustomFields?,
    @Transient val updatedPicture: Uri? = null
) : Serializable
