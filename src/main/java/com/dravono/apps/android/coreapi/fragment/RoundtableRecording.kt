/*
 * Converts the Core_RoundtableRecording fragment between Apollo's response reader and writer and a
 * data class. RESPONSE_FIELDS is the positional table that both directions index into, so its
 * order must match the constructor and the indexes used below. id and startedAt travel as custom
 * scalars (ID and CORE_DATETIME) but are held as plain String.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField

data class RoundtableRecording(
  val __typename: String = "Core_RoundtableRecording",
  val id: String,
  val publicUrl: String?,
  val startedAt: String,
  val status: String
) {
  /**
   * Indexes 1 and 3 must stay forCustomType entries, because they are cast to CustomTypeField both
   * here and in invoke.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
    writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], publicUrl)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, startedAt)
    writer.writeString(RESPONSE_FIELDS[4], status)
  }
  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("publicUrl", "publicUrl", null, true,
        null),
        ResponseField.forCustomType("startedAt", "startedAt", null, false, CustomType.CORE_DATETIME, null),
        ResponseField.forString("status", "status", null, false, null))
    val FRAGMENT_DEFINITION: String = "fragment RoundtableRecording on Core_RoundtableRecording {\n  __typename\n  id\n  publicUrl\n  startedAt\n  status\n}"
    /**
     * Every field except publicUrl is read with !!, so a response that lacks __typename, id,
     * startedAt or status throws NullPointerException and no object is built.
     */
    operator fun invoke(reader: ResponseReader): RoundtableRecording =
      RoundtableRecording(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, reader.readString(RESPONSE_FIELDS[2]), reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!, reader.readString(RESPONSE_FIELDS[4])!!)
    fun Mapper(): ResponseFieldMapper<RoundtableRecording> = ResponseFieldMapper.invoke {
      reader ->
      invoke(reader)
    }
  }
}
