/*
 * Declares the intents and values this feature needs to open screens outside it, such as visits,
 * chat rooms, exhibitors, program carousels and groups, so callers depend only on this interface.
 */
package com.dravono.apps.feature.people

import android.content.Context
import android.content.Intent
import app.contacts2.SealedAddressBase
import app.program.Program
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import exhibitor.Exhibitor

interface PeopleNavigator {

    val title: String
    /**
     * The interface's default values apply to callers that omit initialPosition, and overriding
     * implementations cannot change these defaults.
     */
    fun createVisitsActivityIntent(context: Context, eventId: String, participantId: String,
                                   myVisitsConfig: MyVisitsConfig, defaultTabType: MyVisitTabType,
                                   initialPosition: Int = 0
    ): Intent

    /**
     * Returns a nullable Intent, so callers must handle the case where no screen is produced for
     * the given ids, position and count.
     */
    fun createIntentWithIds(context: Context, eventId: String, userIds: List<String>, position: Int, count: Int): Intent?

    fun createChatRoomActivityIntent(context: Context, eventId: String, participantId: String,
                              title: String, openProfile: Boolean = false, allowGroupTitle: Boolean = true): Intent

    fun createIntentForModel(context: Context, exhibitor: Exhibitor): Intent

    fun createCarouselIntent(context: Context, programs: List<Program>, position: Int): Intent

    fun createGroupIntent(context: Context, eventId: String, members: List<SealedAddressBase>): Intent

    /** The extra under which the generic editor hands back its items. */
    val editResultsExtra: String get() = "data"

    /** The chat room with a user; isVideoCall starts its video call. */
    fun createIntentWithFlags(context: Context, userId: String, eventId: String?, title: String?, isVideoCall: Boolean): Intent
}
