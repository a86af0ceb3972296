/*
 * Converts the File fragment of a GraphQL response to and from a Kotlin value through Apollo's
 * reader and writer interfaces. Both marshaller and invoke address fields by index in the shared
 * RESPONSE_FIELDS table, so its order must stay in step with both. FRAGMENT_DEFINITION holds the
 * matching query text.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.chatapi.type.CustomType

data class FileFragment(
  val __typename: String = "File",
  val id: String,
  val name: String,
  val contentType: String,
  val downloadUrl: String
) {
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(RESPONSE_FIELDS[0], this@FileFragment.__typename)
      // Index 1 is the only custom-type entry, so this cast holds only while id stays at that
      // position.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@FileFragment.id)
      writer.writeString(RESPONSE_FIELDS[2], this@FileFragment.name)
      writer.writeString(RESPONSE_FIELDS[3], this@FileFragment.contentType)
      writer.writeString(RESPONSE_FIELDS[4], this@FileFragment.downloadUrl)
    }
  }

  companion object {
    val FRAGMENT_DEFINITION: String = "fragment FileFragment on File {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  contentType\n" +
        "  downloadUrl\n" +
        "}"

    /**
     * The false argument marks every field as non-optional, and each entry's index is what
     * marshaller and invoke rely on.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false,
        CustomType.OBJECTID, null), ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("contentType", "contentType", null, false, null),
        ResponseField.forString("downloadUrl", "downloadUrl", null, false, null))

    operator fun invoke(reader: ResponseReader): FileFragment {
      // A null for any of the five fields throws NullPointerException through !!.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = reader.readString(RESPONSE_FIELDS[2])!!
      val contentType = reader.readString(RESPONSE_FIELDS[3])!!
      val downloadUrl = reader.readString(RESPONSE_FIELDS[4])!!
      return FileFragment(
          __typename = __typename,
          id = id as String,
          name = name,
          contentType = contentType,
          downloadUrl = downloadUrl
      )
    }

    fun Mapper(): ResponseFieldMapper<FileFragment> = object : ResponseFieldMapper<FileFragment> {
      // Delegates to invoke, so both entry points build the fragment the same way.
      override fun map(responseReader: ResponseReader): FileFragment = invoke(responseReader)
    }
  }
}
