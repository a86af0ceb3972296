package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import com.dravono.apps.android.coreapi.type.Core_DocumentTypeEnum
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.m_2
import preconditions.n_2
import preconditions.o

/**
 * Holds the Core_Document fields in the order the fragment selects them; only description may be
 * null.
 */
data class Document(
  val __typename: String = "Core_Document",
  val id: String,
  val name: String,
  val url: String,
  val description: String?,
  val type: Core_DocumentTypeEnum
) {
  fun marshaller(): n_2 = n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      // The id is declared with the ID custom type, so it goes through the custom-typed writer
      // rather than the plain string one.
      writer.h(RESPONSE_FIELDS[1] as q_2.d_2, id)
      writer.e(RESPONSE_FIELDS[2], name)
      writer.e(RESPONSE_FIELDS[3], url)
      writer.e(RESPONSE_FIELDS[4], description)
      // The enum is written as its raw string so the reader can turn it back through safeValueOf.
      writer.e(RESPONSE_FIELDS[5], type.rawValue)
    }

  companion object {
    // Field order is shared by the marshaller and the reader below.
    private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.g.i("__typename", "__typename", null, false, null),
        q_2.g.b("id", "id", null, false,
            CustomType.ID, null),
        q_2.g.i("name", "name", null, false, null),
        q_2.g.i("url", "url", null, false, null),
        q_2.g.i("description", "description", null, true, null),
        q_2.g.d("type", "type", null, false, null)
        )

    /**
     * Must list the same fields as RESPONSE_FIELDS, or reads by index pick up the wrong values.
     */
    val FRAGMENT_DEFINITION: String = """
        fragment Document on Core_Document {
          __typename
          id
          name
          url
          description
          type
        }
        """.trimIndent()

    fun Mapper(): m_2<Document> = m_2.invoke { reader ->
        Document.invoke(reader)
        }

    /**
     * A null in any non-nullable field throws here, from the !! checks.
     */
    operator fun invoke(reader: o): Document = reader.run {
      Document(
        __typename = c(RESPONSE_FIELDS[0])!!,
        id = j(RESPONSE_FIELDS[1] as q_2.d_2)!! as String,
        name = c(RESPONSE_FIELDS[2])!!,
        url = c(RESPONSE_FIELDS[3])!!,
        description = c(RESPONSE_FIELDS[4]),
        type = Core_DocumentTypeEnum.safeValueOf(c(RESPONSE_FIELDS[5])!!)
      )
    }
  }
}
