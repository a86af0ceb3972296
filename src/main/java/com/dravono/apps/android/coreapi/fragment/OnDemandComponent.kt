package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.m_2
import preconditions.n_2
import preconditions.o

data class OnDemandComponent(
  val __typename: String = "Core_OnDemandComponent",
  val availableAt: String?,
  val availableUntil: String?,
  val isPublic: Boolean,
  val video: Video
) {
  fun marshaller(): n_2 = n_2 {
    it.e(RESPONSE_FIELDS[0], this.__typename)
    it.h(
        RESPONSE_FIELDS[1] as q_2.d_2,
        this.availableAt
    )
    it.h(
        RESPONSE_FIELDS[2] as q_2.d_2,
        this.availableUntil
    )
    it.g(RESPONSE_FIELDS[3], this.isPublic)
    it.b(RESPONSE_FIELDS[4], this.video.marshaller())
  }

  data class Video(
    val __typename: String = "Core_EmbeddedVideoUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): n_2 = n_2 {
      it.e(RESPONSE_FIELDS[0], this.__typename)
      // The fragment writes into the same writer, so its fields land beside __typename and not
      // under a nested key.
      this.fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val embeddedVideoUnion: EmbeddedVideoUnion
    ) {
      fun marshaller(): n_2 = n_2 {
        it.a(this.embeddedVideoUnion.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.g.e(
              "__typename",
              "__typename",
              null
          )
        )

        /**
         * The spread is read from the current reader through a field keyed by __typename. It must
         * resolve, or the !! throws.
         */
        operator fun invoke(reader: o): Fragments {
          val embeddedVideoUnion = reader.b<EmbeddedVideoUnion>(RESPONSE_FIELDS[0]) { reader ->
            EmbeddedVideoUnion.invoke(reader)
          }!!
          return Fragments(
              embeddedVideoUnion = embeddedVideoUnion
          )
        }

        fun Mapper(): m_2<Fragments> = m_2 {
          Fragments.invoke(it)
        }
      }
    }

    companion object {
      /**
       * Both entries carry the same name. Only index 0 is read or written here.
       */
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.g.i("__typename", "__typename", null, false, null),
        q_2.g.i("__typename", "__typename", null, false, null)
      )

      /**
       * The fragment fields are read from the same reader right after __typename. They are not
       * read from a nested object, because the spread shares the video object's fields.
       */
      operator fun invoke(reader: o): Video {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Video(
            __typename = __typename,
            fragments = fragments
        )
      }

      fun Mapper(): m_2<Video> = m_2 {
        Video.invoke(it)
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
      q_2.g.i("__typename", "__typename", null, false, null),
      q_2.g.b("availableAt", "availableAt", null, true,
          CustomType.CORE_DATETIME, null),
      q_2.g.b("availableUntil", "availableUntil", null, true,
          CustomType.CORE_DATETIME, null),
      q_2.g.a("isPublic", "isPublic", null, false, null),
      q_2.g.h("video", "video", null, false, null)
    )

    /**
     * This text must list the same fields as RESPONSE_FIELDS, or parsing and marshalling drift
     * from the query sent.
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

    /**
     * Reads happen strictly in RESPONSE_FIELDS order. The non-null fields __typename, isPublic and
     * video are asserted with !!, so a response missing any of them throws here. availableAt and
     * availableUntil may come back null.
     */
    operator fun invoke(reader: o): OnDemandComponent {
      val __typename = reader.c(RESPONSE_FIELDS[0])!!
      // These two entries are built with a custom scalar type, so the cast to q_2.d_2 only holds
      // while they stay at indexes 1 and 2.
      val availableAt = reader.j<String>(RESPONSE_FIELDS[1] as q_2.d_2)
      val availableUntil = reader.j<String>(RESPONSE_FIELDS[2] as q_2.d_2)
      val isPublic = reader.g(RESPONSE_FIELDS[3])!!
      val video = reader.d<Video>(RESPONSE_FIELDS[4]) { reader ->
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

    fun Mapper(): m_2<OnDemandComponent> = m_2 {
      OnDemandComponent.invoke(it)
    }
  }
}
