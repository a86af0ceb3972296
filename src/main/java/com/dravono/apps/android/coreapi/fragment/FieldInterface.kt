package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.m_2
import preconditions.n_2
import preconditions.o

data class FieldInterface(
  val __typename: String = "Core_FieldInterface",
  val id: String,
  val name: String,
  val isEditable: Boolean,
  val section: Section?
) {
  fun marshaller(): n_2 = n_2 { writer ->
    writer.e(RESPONSE_FIELDS[0], __typename)
    // The cast holds only because index 1 is built with q_2.b and CustomType.ID; reordering
    // RESPONSE_FIELDS breaks it.
    writer.h(RESPONSE_FIELDS[1] as q_2.d_2, id)
    writer.e(RESPONSE_FIELDS[2], name)
    writer.g(RESPONSE_FIELDS[3], isEditable)
    // Section is nullable in the fragment, so a missing section writes null rather than a nested
    // object.
    writer.b(RESPONSE_FIELDS[4], section?.marshaller())
  }

  companion object {
    /**
     * Order must match both marshaller() and invoke(), which address fields by index, and the
     * selection in FRAGMENT_DEFINITION.
     */
    private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.i("__typename", "__typename", null, false, null),
        q_2.b("id", "id", null, false, CustomType.ID, null),
        q_2.i("name", "name", null, false, null),
        q_2.a("isEditable", "isEditable", null, false, null),
        q_2.h("section", "section", null, true, null)
    )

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

    fun Mapper(): m_2<FieldInterface> = m_2 { responseReader ->
      invoke(responseReader)
    }

    operator fun invoke(reader: o): FieldInterface {
      // Fields declared non-null in RESPONSE_FIELDS throw here if the response omits them; only
      // section may be absent.
      val __typename = reader.c(RESPONSE_FIELDS[0])!!
      val id = reader.j<String>(RESPONSE_FIELDS[1] as q_2.d_2)!!
      val name = reader.c(RESPONSE_FIELDS[2])!!
      val isEditable = reader.g(RESPONSE_FIELDS[3])!!
      // Reads the nested object with Section's own field list, so its indices are independent of
      // the outer array.
      val section = reader.d(RESPONSE_FIELDS[4]) { reader ->
        Section(reader)
      }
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
    fun marshaller(): n_2 = n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.e(RESPONSE_FIELDS[1], name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.i("__typename", "__typename", null, false, null),
          q_2.i("name", "name", null, false, null)
      )

      fun Mapper(): m_2<Section> = m_2 { responseReader ->
        invoke(responseReader)
      }

      operator fun invoke(reader: o): Section {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        val name = reader.c(RESPONSE_FIELDS[1])!!
        return Section(__typename,
              name)
      }
    }
  }
}
