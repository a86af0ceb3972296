/*
 * Models the ExhibitorSponsor GraphQL fragment, which holds a __typename, an optional nested
 * redirect object and an embedded Sponsor fragment. The companion's invoke reads __typename first,
 * then the redirect through Redirect.invoke, then the Sponsor fragment through Fragments.invoke on
 * the same reader. marshaller writes them back in that same order. Each class indexes its own
 * RESPONSE_FIELDS array by position, so reordering an array changes which field every read and
 * write targets.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ExhibitorSponsor(
  val __typename: String = "Core_SponsorExhibitor",
  val redirect: Redirect?,
  val fragments: Fragments
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null redirect is written as a null object, which the field allows because forObject
      // declares it nullable.
      writer.writeObject(RESPONSE_FIELDS[1], redirect?.marshaller())
      // Fragment fields go straight into the same writer rather than under a nested key. This
      // matches how Fragments.invoke reads them from the parent reader.
      fragments.marshaller().marshal(writer)
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("redirect", "redirect", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = "fragment ExhibitorSponsor on Core_SponsorExhibitor {\n" +
        "  __typename\n" +
        "  ...Sponsor\n" +
        "  redirect {\n" +
        "    __typename\n" +
        "    resourceId\n" +
        "  }\n" +
        "}"

    fun Mapper(): ResponseFieldMapper<ExhibitorSponsor> {
      return ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }

    operator fun invoke(reader: ResponseReader): ExhibitorSponsor {
      val __typename = reader.readString(RESPONSE_FIELDS[0])

      val redirect = reader.readObject<Redirect>(RESPONSE_FIELDS[1]) { reader_ ->
        Redirect.invoke(reader_)
      }

      // Fragments reads from the parent reader itself, so the Sponsor fields come from the same
      // response object as __typename.
      val fragments = Fragments.invoke(reader)
      return ExhibitorSponsor(
        __typename!!,
        redirect,
        fragments
      )
    }
  }

  data class Redirect(
    val __typename: String = "Core_Redirect",
    val resourceId: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], resourceId)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("resourceId", "resourceId", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Redirect> {
        return ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }

      /**
       * Only __typename is forced with !!, so a missing typename throws, while a missing
       * resourceId stays null.
       */
      operator fun invoke(reader: ResponseReader): Redirect {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val resourceId = reader.readString(RESPONSE_FIELDS[1])
        return Redirect(
          __typename!!,
          resourceId
        )
      }
    }
  }

  data class Fragments(
    val sponsor: Sponsor?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeFragment(sponsor?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("Core_Sponsor",
          "Core_SponsorExhibitor")))
          )
      )

      fun Mapper(): ResponseFieldMapper<Fragments> {
        return ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }

      operator fun invoke(reader: ResponseReader): Fragments {
        // Sponsor.invoke receives the reader for the fragment and builds the nested fragment model
        // from the same response fields.
        val sponsor = reader.readFragment<Sponsor>(RESPONSE_FIELDS[0]) { reader_ ->
          Sponsor.invoke(reader_)
        }

        return Fragments(
          sponsor
        )
      }
    }
  }
}
