/*
 * Maps one on-demand component between a GraphQL response and an immutable value, using Apollo's
 * reader and marshaller interfaces. The companion's invoke reads the top-level fields in
 * RESPONSE_FIELDS index order, and Video.invoke takes over for the nested object. Video then hands
 * the same reader to Fragments, which fills in the embedded video union. Each marshaller writes
 * the same fields back in the same index order. The indexes in every RESPONSE_FIELDS array
 * therefore have to stay aligned with both the readers and the writers.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class OnDemandComponent(
  val __typename: String = "Core_OnDemandComponent",
  val availableAt: String?,
  val availableUntil: String?,
  val isPublic: Boolean,
  val video: Video
) {
  /**
   * The nullable datetime strings are passed to writeCustom unchanged, so a null availableAt or
   * availableUntil is written as null. The video object gets its content from its own marshaller.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], this.__typename)
    it.writeCustom(
        RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
        this.availableAt
    )
    it.writeCustom(
        RESPONSE_FIELDS[2] as ResponseField.CustomTypeField,
        this.availableUntil
    )
    it.writeBoolean(RESPONSE_FIELDS[3], this.isPublic)
    it.writeObject(RESPONSE_FIELDS[4], this.video.marshaller())
  }

  data class Video(
    val __typename: String = "Core_EmbeddedVideoUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Fragments writes into the same writer as Video, so the union's fields land inside the
      // video object beside __typename rather than in a further nested object.
      this.fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val embeddedVideoUnion: EmbeddedVideoUnion
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(this.embeddedVideoUnion.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
              "__typename",
              "__typename",
              null
          )
        )

        /**
         * The reader passed in is the one already positioned on the video object. The !! makes a
         * null result from readFragment throw instead of building Fragments.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val embeddedVideoUnion = reader.readFragment<EmbeddedVideoUnion>(RESPONSE_FIELDS[0]) { reader ->
            EmbeddedVideoUnion.invoke(reader)
          }!!
          return Fragments(
              embeddedVideoUnion = embeddedVideoUnion
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments.invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Video {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // No field is read here to reach the fragment: Fragments.invoke continues on the same
        // video reader right after __typename.
        val fragments = Fragments.invoke(reader)
        return Video(
            __typename = __typename,
            fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Video> = ResponseFieldMapper {
        Video.invoke(it)
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("availableAt", "availableAt", null, true,
          CustomType.CORE_DATETIME, null),
      ResponseField.forCustomType("availableUntil", "availableUntil", null, true,
          CustomType.CORE_DATETIME, null),
      ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
      ResponseField.forObject("video", "video", null, false, null)
    )

    /**
     * This is the GraphQL text for the fragment. Its selections match the order of RESPONSE_FIELDS
     * above, and its ...EmbeddedVideoUnion spread is the part that Video.Fragments reads.
     */
    val FRAGMENT_DEFINITION: String = "fragment OnDemandComponent on Core_OnDemandComponent {\n" +
        "  __typename\n" +
        "  availableAt\n" +
        "  availableUntil\n" +
        "  isPublic\n" +
        "  video {\n" +
        "    __typename\n" +
        "    ...EmbeddedVideoUnion\n" +
        "  }\n" +
        "}"

    operator fun invoke(reader: ResponseReader): OnDemandComponent {
      // Fields declared non-null in RESPONSE_FIELDS are unwrapped with !!, so a missing
      // __typename, isPublic or video throws NullPointerException here. The two datetime fields
      // are nullable and pass null through.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // These two entries are built with a custom scalar type, so the cast to ResponseField.CustomTypeField only holds
      // while they stay at indexes 1 and 2.
      val availableAt = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
      val availableUntil = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      val isPublic = reader.readBoolean(RESPONSE_FIELDS[3])!!
      // The lambda's reader is scoped to the video object, so Video.invoke cannot see the
      // component's top-level fields.
      val video = reader.readObject<Video>(RESPONSE_FIELDS[4]) { reader ->
        Video.invoke(reader)
      }!!
      return OnDemandComponent(
          __typename = __typename,
          availableAt = availableAt,
          availableUntil = availableUntil,
          isPublic = isPublic,
          video = video
      )
    }

    /**
     * Wraps invoke for Apollo callers that expect a ResponseFieldMapper. Each call returns a new
     * mapper.
     */
    fun Mapper(): ResponseFieldMapper<OnDemandComponent> = ResponseFieldMapper {
      OnDemandComponent.invoke(it)
    }
  }
}
