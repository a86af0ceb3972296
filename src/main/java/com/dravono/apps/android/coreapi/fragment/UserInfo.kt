/*
 * Converts a Core_UserInfo response object between the Apollo reader/writer API and UserInfo; the
 * object holds five required connection and identity flags plus an optional presence status. The
 * companion's invoke reads each field by its index in RESPONSE_FIELDS, and Mapper wraps invoke for
 * callers that need a ResponseFieldMapper. marshaller writes the same fields back in the same
 * order. On the wire the presence status is a string: it becomes a Core_UserPresenceStatusEnum on
 * read and its rawValue on write.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum

data class UserInfo(
  val __typename: String = "Core_UserInfo",
  val hasReceivedRequest: Boolean,
  val hasSentRequest: Boolean,
  val isConnected: Boolean,
  val isSelf: Boolean,
  val isUser: Boolean,
  val presenceStatus: Core_UserPresenceStatusEnum?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeBoolean(RESPONSE_FIELDS[1], hasReceivedRequest)
    writer.writeBoolean(RESPONSE_FIELDS[2], hasSentRequest)
    writer.writeBoolean(RESPONSE_FIELDS[3], isConnected)
    writer.writeBoolean(RESPONSE_FIELDS[4], isSelf)
    writer.writeBoolean(RESPONSE_FIELDS[5], isUser)
    // A null status is written as a null string, which matches its optional entry in
    // RESPONSE_FIELDS.
    writer.writeString(RESPONSE_FIELDS[6], presenceStatus?.rawValue)
  }

  companion object {
    /**
     * The order of this array sets the indices that marshaller and invoke both use, so adding a
     * field in the middle means renumbering both. The fourth argument marks presenceStatus as the
     * only optional field.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forBoolean("hasReceivedRequest", "hasReceivedRequest", null, false, null),
      ResponseField.forBoolean("hasSentRequest", "hasSentRequest", null, false, null),
      ResponseField.forBoolean("isConnected", "isConnected", null, false, null),
      ResponseField.forBoolean("isSelf", "isSelf", null, false, null),
      ResponseField.forBoolean("isUser", "isUser", null, false, null),
      ResponseField.forEnum("presenceStatus", "presenceStatus", null, true, null)
    )

    val FRAGMENT_DEFINITION: String =
        "fragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}"

    fun Mapper(): ResponseFieldMapper<UserInfo> = ResponseFieldMapper {
      this(it)
    }

    operator fun invoke(reader: ResponseReader): UserInfo {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // Each flag is declared non-null, so each !! throws if the reader returns null for it; a
      // missing flag is never read as false.
      val hasReceivedRequest = reader.readBoolean(RESPONSE_FIELDS[1])!!
      val hasSentRequest = reader.readBoolean(RESPONSE_FIELDS[2])!!
      val isConnected = reader.readBoolean(RESPONSE_FIELDS[3])!!
      val isSelf = reader.readBoolean(RESPONSE_FIELDS[4])!!
      val isUser = reader.readBoolean(RESPONSE_FIELDS[5])!!
      // A null string stays null and skips safeValueOf; a present string is passed to safeValueOf
      // for conversion.
      val presenceStatus: Core_UserPresenceStatusEnum? = reader.readString(RESPONSE_FIELDS[6])?.let{Core_UserPresenceStatusEnum.safeValueOf(it)}
      return UserInfo(
        __typename = __typename,
        hasReceivedRequest = hasReceivedRequest,
        hasSentRequest = hasSentRequest,
        isConnected = isConnected,
        isSelf = isSelf,
        isUser = isUser,
        presenceStatus = presenceStatus
      )
    }
  }
}
