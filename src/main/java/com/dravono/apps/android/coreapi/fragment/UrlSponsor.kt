/*
 * Converts a Core_Sponsor response object, holding its type name, an optional external URL and an
 * embedded Sponsor fragment, to and from UrlSponsor. The companion's invoke reads the fields by
 * index from RESPONSE_FIELDS. It then hands the same reader to Fragments, whose own field entry
 * restricts the Sponsor fragment to the Core_Sponsor or Core_SponsorExhibitor types. marshaller
 * mirrors this: it writes the fields and then delegates to the fragments' marshaller.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class UrlSponsor(
  val __typename: String = "Core_Sponsor",
  val externalUrl: String?,
  val fragments: Fragments
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], externalUrl)
    // The fragment data is written after the two fields through the same writer, so the Sponsor's
    // fields go into the same response object.
    fragments.marshaller().marshal(writer)
  }

  data class Fragments(
    val sponsor: Sponsor?
  ) {
    /**
     * When sponsor is null, the safe call passes null to writeFragment.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeFragment(sponsor?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_Sponsor", "Core_SponsorExhibitor"))))
      )

      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
        this(it)
      }

      operator fun invoke(reader: ResponseReader): Fragments {
        // This uses the reader it was given, which is the parent object's reader, so Sponsor is
        // built from the same response object; the result is nullable, and the marshaller handles
        // a null sponsor.
        val sponsor = reader.readFragment<Sponsor>(RESPONSE_FIELDS[0]) { reader ->
          Sponsor(reader)
        }
        return Fragments(
          sponsor = sponsor
        )
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("externalUrl", "externalUrl", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    val FRAGMENT_DEFINITION: String =
        "fragment UrlSponsor on Core_Sponsor {\n  __typename\n  ...Sponsor\n  externalUrl\n}"

    fun Mapper(): ResponseFieldMapper<UrlSponsor> = ResponseFieldMapper {
      this(it)
    }

    operator fun invoke(reader: ResponseReader): UrlSponsor {
      // Because of the !!, a missing __typename throws a NullPointerException instead of producing
      // a UrlSponsor.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val externalUrl: String? = reader.readString(RESPONSE_FIELDS[1])
      val fragments = Fragments(reader)
      return UrlSponsor(
        __typename = __typename,
        externalUrl = externalUrl,
        fragments = fragments
      )
    }
  }
}
