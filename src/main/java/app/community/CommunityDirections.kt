/*
 * Builds navigation actions for the community screens. One action carries a community id in its
 * argument Bundle, and the other has only an action id.
 */
package app.community

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.Id

class CommunityDirections private constructor() {
    private data class ActionCommunityDetails(
        val communityId: String
    ) : NavDirections {
        override fun getActionId(): Int = Id.actionCommunityDetails

        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // The destination must read this same "communityId" key.
            bundle.putString("communityId", this.communityId)
            return bundle
        }
    }

    companion object {
        fun actionCommunityDetails(communityId: String): NavDirections = ActionCommunityDetails(communityId)

        fun actionNoArgs(): NavDirections = ActionOnlyNavDirections(Id.actionNoArgs)
    }
}
