package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * The query carries the id it was constructed with. Its Data type is used for both the response
 * and the result.
 */
class EventPersonQuery(val id: String) : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {

  /**
   * A social network entry is the __typename plus the shared SocialNetwork fragment. The default
   * __typename only applies when a caller constructs one directly. Values built by the reader
   * always take it from the response.
   */
  data class SocialNetwork(
    val __typename: String = "Core_SocialNetwork",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<SocialNetwork> = ResponseFieldMapper.invoke {
        SocialNetwork(it)
      }

      operator fun invoke(reader: ResponseReader): SocialNetwork {
        // Every reader here reads fields in the RESPONSE_FIELDS index order and forces non-null
        // values. A missing required field throws instead of defaulting.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // The fragment is read from the same reader as __typename, so fragment fields come from
        // this object's level and not from a nested one.
        val fragments = Fragments(reader)

        return SocialNetwork(
          __typename,
          fragments
        )
      }
    }

    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // RESPONSE_FIELDS[0] is written but RESPONSE_FIELDS[1] never is; the fragment marshaller
          // writes its own fields into the same writer, so there is no separate object around it.
          writer.writeString(RESPONSE_FIELDS[0], this@SocialNetwork.__typename)
          this@SocialNetwork.fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(val socialNetwork: com.dravono.apps.android.coreapi.fragment.SocialNetwork) {
      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The result is forced non-null, so a response where this fragment yields null fails
          // here with an exception instead of producing a Fragments without it.
          val socialNetwork = reader.readFragment<com.dravono.apps.android.coreapi.fragment.SocialNetwork>(
              RESPONSE_FIELDS[0]) { fragmentReader ->
            com.dravono.apps.android.coreapi.fragment.SocialNetwork(fragmentReader)
          }!!
          return Fragments(socialNetwork)
        }
      }

      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.socialNetwork.marshaller())
          }
        }
      }
    }
  }

  /**
   * An exhibitor member wraps BasicExhibitorInfo the same way SocialNetwork wraps its fragment.
   */
  data class MemberOnExhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<MemberOnExhibitor> = ResponseFieldMapper.invoke {
        MemberOnExhibitor(it)
      }

      operator fun invoke(reader: ResponseReader): MemberOnExhibitor {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val fragments = Fragments(reader)

        return MemberOnExhibitor(
          __typename,
          fragments
        )
      }
    }

    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@MemberOnExhibitor.__typename)
          this@MemberOnExhibitor.fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(val basicExhibitorInfo: BasicExhibitorInfo) {
      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The result is forced non-null, so a reader that returns no BasicExhibitorInfo throws
          // here instead of leaving the field empty.
          val basicExhibitorInfo = reader.readFragment<BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { fragmentReader ->
            BasicExhibitorInfo(fragmentReader)
          }!!
          return Fragments(basicExhibitorInfo)
        }
      }

      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.basicExhibitorInfo.marshaller())
          }
        }
      }
    }
  }

  /**
   * Both fields are required strings, so an empty value is kept as is while null throws.
   */
  data class Tag(
    val __typename: String = "Core_Tag",
    val value: String
  ) {
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Tag> = ResponseFieldMapper.invoke {
        Tag(it)
      }

      operator fun invoke(reader: ResponseReader): Tag {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val value = reader.readString(RESPONSE_FIELDS[1])!!

        return Tag(
          __typename,
          value
        )
      }
    }

    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Tag.__typename)
          writer.writeString(RESPONSE_FIELDS[1], this@Tag.value)
        }
      }
    }
  }

  data class ConnectedAtEvent(
    val __typename: String = "Core_Event",
    val id: String,
    val title: String
  ) {
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<ConnectedAtEvent> = ResponseFieldMapper.invoke {
        ConnectedAtEvent(it)
      }

      operator fun invoke(reader: ResponseReader): ConnectedAtEvent {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // The cast is required because readCustomType takes a CustomTypeField, and RESPONSE_FIELDS
        // is typed as plain ResponseField. This entry was built with forCustomType, so the cast
        // holds while the array order stays as it is.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!

        val title = reader.readString(RESPONSE_FIELDS[2])!!

        return ConnectedAtEvent(
          __typename,
          id,
          title
        )
      }
    }

    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@ConnectedAtEvent.__typename)
          // This uses the same index and cast as the read side. Reordering RESPONSE_FIELDS would
          // break the cast and the read/write symmetry together.
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ConnectedAtEvent.id)
          writer.writeString(RESPONSE_FIELDS[2], this@ConnectedAtEvent.title)
        }
      }
    }
  }
}
