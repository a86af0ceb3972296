/*
 * Converts one GraphQL fragment result between Apollo's response reader and writer and immutable
 * data objects, with a nested Section for the optional section object. Each companion's
 * RESPONSE_FIELDS array is the shared contract: invoke reads by index and marshaller writes by the
 * same index, so the array order and both methods must change together. Mapper wraps invoke so the
 * library can parse the fragment, and FRAGMENT_DEFINITION holds the matching query text.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class FieldInterface(
  val __typename: String = "Core_FieldInterface",
  val id: String,
  val name: String,
  val isEditable: Boolean,
  val section: Section?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast holds only because index 1 is built with ResponseField.forCustomType and CustomType.ID; reordering
    // RESPONSE_FIELDS breaks it.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], name)
    writer.writeBoolean(RESPONSE_FIELDS[3], isEditable)
    // When section is null, null is written as the object, so Section's marshaller is never
    // called.
    writer.writeObject(RESPONSE_FIELDS[4], section?.marshaller())
  }

  companion object {
    /**
     * Only index 4 passes true as its optional flag, which matches section being the one nullable
     * property.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forBoolean("isEditable", "isEditable", null, false, null),
        ResponseField.forObject("section", "section", null, true, null)
    )

    /**
     * This selection text must request the same fields as both RESPONSE_FIELDS arrays, or reads
     * against them will miss data.
     */
    val FRAGMENT_DEFINITION: String = "fragment FieldInterface on Core_FieldInterface {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  isEditable\n" +
        "  section {\n" +
        "    __typename\n" +
        "    name\n" +
        "  }\n" +
        "}"

    fun Mapper(): ResponseFieldMapper<FieldInterface> = ResponseFieldMapper { responseReader ->
      invoke(responseReader)
    }

    operator fun invoke(reader: ResponseReader): FieldInterface {
      // Each !! throws a NullPointerException if a required field is absent, instead of building a
      // partial object.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = reader.readString(RESPONSE_FIELDS[2])!!
      val isEditable = reader.readBoolean(RESPONSE_FIELDS[3])!!
      // If the response holds null here, the lambda is skipped and section stays null.
      val section = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
        Section(reader)
      }
      // The constructor call passes the __typename read from the response, so the default value is
      // used only when code builds the object directly.
      return FieldInterface(
            __typename,
            id,
            name, isEditable, section)
    }
  }

  data class Section(
    val __typename: String = "Core_FieldDefinitionSection",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
    }

    companion object {
      /**
       * This array is separate from the outer one, so index 1 here means name and not id.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Section> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Section {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])!!
        return Section(__typename,
              name)
      }
    }
  }
}
