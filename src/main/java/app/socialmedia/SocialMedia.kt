/*
 * Holds one social profile as an id plus network type. It builds the profile link by putting the
 * id into the type's URL pattern, and converts itself into the GraphQL input.
 */
package app.socialmedia

import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.type.Core_SocialNetworkEnum
import com.dravono.apps.android.coreapi.type.Core_SocialNetworkInput
import java.io.Serializable

data class SocialMedia(val profileId: String, val type: SocialMediaType) : Serializable {

    /**
     * Null when the type has no URL pattern; otherwise the id fills the pattern's %s slot.
     */
    val url: String? = type.profileUrl?.let { String.format(it, profileId) }

    fun toSocialNetworkInput(): Core_SocialNetworkInput {
        val networkType: Core_SocialNetworkEnum = type.toGraphQlModel()
        val id: String = profileId
        return Core_SocialNetworkInput(Input.optional(networkType), Input.optional(id))
    }
}
