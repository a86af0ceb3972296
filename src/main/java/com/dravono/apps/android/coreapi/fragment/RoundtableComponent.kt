/*
 * Converts the Core_RoundtableComponent fragment between Apollo's response reader and writer and
 * an immutable data class. The companion's RESPONSE_FIELDS array sets each field's response name,
 * its nullability and, for the two datetime fields, the custom scalar type. The marshaller and the
 * reader-based factory both pick fields from that array by position, so the array order, the
 * constructor order and each property's index must stay in step. Mapper wraps the factory where
 * Apollo expects a ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField

data class RoundtableComponent(
  val __typename: String = "Core_RoundtableComponent",
  val availableAt: String?,
  val availableUntil: String?,
  val canJoin: Boolean?,
  val audioOnly: Boolean,
  val canModerate: Boolean?,
  val moderatedStage: Boolean,
  val videoBackgroundImageUrl: String?
) {
  /**
   * Writes each property under the field at the same index. availableAt and availableUntil go
   * through writeCustom, and their cast to CustomTypeField holds only while indexes 1 and 2 are
   * built with forCustomType.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
    writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, availableAt)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, availableUntil)
    writer.writeBoolean(RESPONSE_FIELDS[3], canJoin)
    writer.writeBoolean(RESPONSE_FIELDS[4], audioOnly)
    writer.writeBoolean(RESPONSE_FIELDS[5], canModerate)
    writer.writeBoolean(RESPONSE_FIELDS[6], moderatedStage)
    writer.writeString(RESPONSE_FIELDS[7], videoBackgroundImageUrl)
  }
  companion object {
    /**
     * The entries marked non-nullable (false) are __typename, audioOnly and moderatedStage, which
     * match the non-null constructor parameters that the factory reads with !!.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null),
        ResponseField.forCustomType("availableAt", "availableAt", null,
        true, CustomType.CORE_DATETIME, null),
        ResponseField.forCustomType("availableUntil", "availableUntil",
        null, true, CustomType.CORE_DATETIME, null),
        ResponseField.forBoolean("canJoin", "canJoin", null, true,
        null),
        ResponseField.forBoolean("audioOnly", "audioOnly", null, false, null), ResponseField.forBoolean("canModerate",
            "canModerate", null, true, null),
        ResponseField.forBoolean("moderatedStage", "moderatedStage", null, false, null),
        ResponseField.forString("videoBackgroundImageUrl", "videoBackgroundImageUrl", null, true, null))
    val FRAGMENT_DEFINITION: String = "fragment RoundtableComponent on Core_RoundtableComponent {\n  __typename\n  availableAt\n  availableUntil\n  canJoin\n  audioOnly\n  canModerate\n  moderatedStage\n  videoBackgroundImageUrl\n}"
    /**
     * Passes the values to the constructor by position. A missing audioOnly or moderatedStage
     * throws NullPointerException at !!, while null for canJoin, canModerate, the datetimes or the
     * image URL is kept as null.
     */
    operator fun invoke(reader: ResponseReader): RoundtableComponent =
      RoundtableComponent(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField), reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField), reader.readBoolean(RESPONSE_FIELDS[3]), reader.readBoolean(RESPONSE_FIELDS[4])!!, reader.readBoolean(RESPONSE_FIELDS[5]), reader.readBoolean(RESPONSE_FIELDS[6])!!, reader.readString(RESPONSE_FIELDS[7]))
    fun Mapper(): ResponseFieldMapper<RoundtableComponent> = ResponseFieldMapper.invoke {
      reader ->
      invoke(reader)
    }
  }
}
