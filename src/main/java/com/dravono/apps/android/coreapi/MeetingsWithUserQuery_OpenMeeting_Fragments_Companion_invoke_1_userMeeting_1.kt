/*
 * Singleton function that parses the UserMeeting fragment inside an open meeting by passing its
 * reader to UserMeeting.invoke.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.UserMeeting
import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object MeetingsWithUserQuery_OpenMeeting_Fragments_Companion_invoke_1_userMeeting_1 :
    Lambda<UserMeeting>(1), Function1<ResponseReader, UserMeeting> {
  /**
   * Holds no state and can be shared.
   */
  public override fun invoke(reader: ResponseReader): UserMeeting = UserMeeting.invoke(reader)
}
