/*
 * Carries the optional ids and name used to open the event screen, and converts them to and from a
 * Bundle. Each property has one string key with the same name. Every property defaults to null, so
 * callers can pass any subset. toBundle and fromBundle use the same fourteen keys, so arguments
 * survive a round trip unchanged.
 */
package com.dravono.apps.feature.community.event.details

import android.os.Bundle

data class EventFragmentArgs(
  val eventId: String? = null,
  val eventSlug: String? = null,
  val eventName: String? = null,
  val communityId: String? = null,
  val productId: String? = null,
  val exhibitorId: String? = null,
  val sessionId: String? = null,
  val personId: String? = null,
  val productsViewId: String? = null,
  val bravanoViewId: String? = null,
  val peopleViewId: String? = null,
  val planningsViewId: String? = null,
  val categoryId: String? = null,
  val chatroomViewId: String? = null
) {
  /**
   * Writes all fourteen keys, even for null properties. A null property becomes a key holding
   * null, which fromBundle reads back as null. The key strings here must stay identical to those
   * read in fromBundle.
   */
  fun toBundle(): Bundle {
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

  companion object {
    /**
     * Lets Java callers write EventFragmentArgs.fromBundle(bundle) without going through
     * Companion.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): EventFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = EventFragmentArgs::class.java.classLoader
      // Each block follows the same rule: a missing key gives null, and a present key goes through
      // getString, which also gives null if the stored value is not a String. For example, a
      // bundle holding only eventId "e1" yields eventId "e1" and every other property null.
      val __eventId : String?
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getString("eventId")
      } else {
        __eventId = null
      }
      val __eventSlug : String?
      if (bundle.containsKey("eventSlug")) {
        __eventSlug = bundle.getString("eventSlug")
      } else {
        __eventSlug = null
      }
      val __eventName : String?
      if (bundle.containsKey("eventName")) {
        __eventName = bundle.getString("eventName")
      } else {
        __eventName = null
      }
      val __communityId : String?
      if (bundle.containsKey("communityId")) {
        __communityId = bundle.getString("communityId")
      } else {
        __communityId = null
      }
      val __productId : String?
      if (bundle.containsKey("productId")) {
        __productId = bundle.getString("productId")
      } else {
        __productId = null
      }
      val __exhibitorId : String?
      if (bundle.containsKey("exhibitorId")) {
        __exhibitorId = bundle.getString("exhibitorId")
      } else {
        __exhibitorId = null
      }
      val __sessionId : String?
      if (bundle.containsKey("sessionId")) {
        __sessionId = bundle.getString("sessionId")
      } else {
        __sessionId = null
      }
      val __personId : String?
      if (bundle.containsKey("personId")) {
        __personId = bundle.getString("personId")
      } else {
        __personId = null
      }
      val __productsViewId : String?
      if (bundle.containsKey("productsViewId")) {
        __productsViewId = bundle.getString("productsViewId")
      } else {
        __productsViewId = null
      }
      val __bravanoViewId : String?
      if (bundle.containsKey("bravanoViewId")) {
        __bravanoViewId = bundle.getString("bravanoViewId")
      } else {
        __bravanoViewId = null
      }
      val __peopleViewId : String?
      if (bundle.containsKey("peopleViewId")) {
        __peopleViewId = bundle.getString("peopleViewId")
      } else {
        __peopleViewId = null
      }
      val __planningsViewId : String?
      if (bundle.containsKey("planningsViewId")) {
        __planningsViewId = bundle.getString("planningsViewId")
      } else {
        __planningsViewId = null
      }
      val __categoryId : String?
      if (bundle.containsKey("categoryId")) {
        __categoryId = bundle.getString("categoryId")
      } else {
        __categoryId = null
      }
      val __chatroomViewId : String?
      if (bundle.containsKey("chatroomViewId")) {
        __chatroomViewId = bundle.getString("chatroomViewId")
      } else {
        __chatroomViewId = null
      }
      // Arguments are passed by position and must follow the constructor's declaration order.
      // Every parameter is String?, so swapping two would compile and silently exchange their
      // values.
      return EventFragmentArgs(__eventId, __eventSlug, __eventName, __communityId,
          __productId, __exhibitorId, __sessionId, __personId, __productsViewId,
          __bravanoViewId, __peopleViewId, __planningsViewId, __categoryId,
          __chatroomViewId)
    }
  }
}
