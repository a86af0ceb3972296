/*
 * Builds the navigation directions this feature's screens follow. The companion functions return
 * NavDirections that pair a navigation action id with an argument Bundle. Actions without
 * arguments use ActionOnlyNavDirections. The private data classes pack their constructor values
 * into a Bundle under fixed keys when getArguments is called. Object arguments go in as Parcelable
 * or Serializable, depending on which interface the declared type implements. An unsupported type
 * throws only when the Bundle is built, not when the direction is created.
 */
package com.dravono.apps.feature.people

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.feature.myvisits.meet.SlotsGroup
import com.dravono.apps.feature.people.mask.ProfileMask
import java.io.Serializable

class PeopleActions {

    companion object {
        fun backAction(): NavDirections = ActionOnlyNavDirections(R.id.back)

        fun dismissAction(): NavDirections = ActionOnlyNavDirections(R.id.dismiss)

        /**
         * eventId defaults to null and is still written to the bundle, so the destination gets the
         * key holding null rather than no key at all.
         */
        fun commonConnections(userId: String, eventId: String? = null): NavDirections =
            ActionCommonConnections(userId, eventId)

        fun editCompany(company: Company?): NavDirections =
            ActionEditCompany(company)

        /**
         * Every optional argument is passed on. The slots key is written even when slots is null,
         * and then it holds null.
         */
        fun requestConnection(userId: String, userName: String, eventId: String? = null, slots: SlotsGroup? = null): NavDirections =
            ActionRequestConnection(userId, userName, eventId, slots)

        fun maskedProfile(userProfile: ProfileMask, eventProfile: ProfileMask): NavDirections =
            ActionMaskedProfile(userProfile, eventProfile)

        /** To the meeting slot picker, which takes its arguments from the caller's bundle. */
        fun slotsAction(): NavDirections = ActionOnlyNavDirections(R.id.selectSlot)

        /** To the company search, for a profile that has no company yet. */
        fun defaultAction(): NavDirections = ActionOnlyNavDirections(R.id.joinCompany)
    }

    private data class ActionEditCompany(val company: Company?) : NavDirections {

        override fun getActionId() = R.id.editCompany

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The check tests the declared class, not the runtime value, so a null company still
            // takes the same branch and is stored under "company". A type that implements neither
            // interface throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
                result.putParcelable("company", company as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
                result.putSerializable("company", company as Serializable?)
            } else {
                throw UnsupportedOperationException(Company::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionCommonConnections(private val userId: String, private val eventId: String?) : NavDirections {

        override fun getActionId() = R.id.commonConnections

        /**
         * The destination looks these keys up by name, so "userId" and "eventId" must match the
         * names it expects there.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("userId", userId)
            result.putString("eventId", eventId)
            return result
        }
    }

    private data class ActionRequestConnection(private val userId: String, private val userName: String, private val eventId: String?, private val slots: SlotsGroup?) : NavDirections {

        override fun getActionId() = R.id.requestConnection

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("userId", userId)
            result.putString("userName", userName)
            result.putString("eventId", eventId)
            // Parcelable is tried first, so a type that implements both interfaces is always
            // written with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(SlotsGroup::class.java)) {
                result.putParcelable("slots", slots as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SlotsGroup::class.java)) {
                result.putSerializable("slots", slots as Serializable?)
            } else {
                throw UnsupportedOperationException(SlotsGroup::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionMaskedProfile(private val userProfile: ProfileMask, private val eventProfile: ProfileMask) : NavDirections {

        override fun getActionId() = R.id.maskedProfile

        /**
         * Both profiles go through the same type test. The casts are non-null, matching the
         * non-null constructor parameters. If the first profile's test throws, the second is never
         * written.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ProfileMask::class.java)) {
                result.putParcelable("userProfile", userProfile as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProfileMask::class.java)) {
                result.putSerializable("userProfile", userProfile as Serializable)
            } else {
                throw UnsupportedOperationException(ProfileMask::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(ProfileMask::class.java)) {
                result.putParcelable("eventProfile", eventProfile as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProfileMask::class.java)) {
                result.putSerializable("eventProfile", eventProfile as Serializable)
            } else {
                throw UnsupportedOperationException(ProfileMask::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
