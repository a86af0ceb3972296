/*
 * Builds the navigation requests that leave the community details screen. Each factory in the
 * companion object returns a NavDirections that pairs an action id from Id with a Bundle of
 * arguments. The outer class has a private constructor and both classes that carry arguments are
 * private, so callers reach them only through the factories and see only the NavDirections
 * interface. The navigation component then reads getActionId and getArguments from the returned
 * object.
 */
package com.dravono.apps.feature.community.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.Id
import com.dravono.apps.feature.community.model.EventGroupType
import java.io.Serializable

public class ActionDirections private constructor() {
  /**
   * Every field is an optional string defaulting to null, so a caller may fill only the ids the
   * destination needs, for example just eventId.
   */
  private data class ActionEventDetails(
    public val eventId: String? = null,
    public val eventSlug: String? = null,
    public val eventName: String? = null,
    public val communityId: String? = null,
    public val productId: String? = null,
    public val exhibitorId: String? = null,
    public val sessionId: String? = null,
    public val personId: String? = null,
    public val productsViewId: String? = null,
    public val bravanoViewId: String? = null,
    public val peopleViewId: String? = null,
    public val planningsViewId: String? = null,
    public val categoryId: String? = null,
    public val chatroomViewId: String? = null,
  ) : NavDirections {
    public override fun getActionId(): Int =
      Id.actionEventDetails

    /**
     * Writes all fourteen fields under their own property names, null ones included, so the
     * destination finds every key present, possibly holding null.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        result.putString("eventSlug", this.eventSlug)
        result.putString("eventName", this.eventName)
        result.putString("communityId", this.communityId)
        result.putString("productId", this.productId)
        result.putString("exhibitorId", this.exhibitorId)
        result.putString("sessionId", this.sessionId)
        result.putString("personId", this.personId)
        result.putString("productsViewId", this.productsViewId)
        result.putString("bravanoViewId", this.bravanoViewId)
        result.putString("peopleViewId", this.peopleViewId)
        result.putString("planningsViewId", this.planningsViewId)
        result.putString("categoryId", this.categoryId)
        result.putString("chatroomViewId", this.chatroomViewId)
        return result
      }
  }

  private data class ActionSeeMore(
    public val type: EventGroupType,
  ) : NavDirections {
    public override fun getActionId(): Int =
      Id.actionSeeMore

    /**
     * Picks the Bundle storage from the declared class EventGroupType, not from the runtime value.
     * Parcelable wins if that class implements it, otherwise Serializable is used, and a class
     * that is neither makes every call throw.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EventGroupType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EventGroupType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(EventGroupType::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionEventDetails(
      eventId: String? = null,
      eventSlug: String? = null,
      eventName: String? = null,
      communityId: String? = null,
      productId: String? = null,
      exhibitorId: String? = null,
      sessionId: String? = null,
      personId: String? = null,
      productsViewId: String? = null,
      bravanoViewId: String? = null,
      peopleViewId: String? = null,
      planningsViewId: String? = null,
      categoryId: String? = null,
      chatroomViewId: String? = null,
    ): NavDirections = ActionEventDetails(eventId, eventSlug, eventName, communityId, productId,
        exhibitorId, sessionId, personId, productsViewId, bravanoViewId, peopleViewId,
        planningsViewId, categoryId, chatroomViewId)

    /**
     * Carries only the action id; ActionOnlyNavDirections supplies an empty Bundle as its
     * arguments.
     */
    public fun actionDefault(): NavDirections = ActionOnlyNavDirections(Id.actionDefault)

    public fun actionSeeMore(type: EventGroupType): NavDirections = ActionSeeMore(type)
  }
}
