/*
 * Maps a GraphQL union of embedded videos between Apollo response readers and Kotlin data classes,
 * in both directions. Reading starts at the outer companion's invoke, which reads __typename and
 * then passes the reader to three fragment reads, each building one concrete variant through that
 * variant's own companion invoke. Writing runs the other way: the outer marshaller writes
 * __typename and then delegates to each variant's marshaller. Every class indexes its private
 * RESPONSE_FIELDS array by position, so array order and the indices used in invoke and marshaller
 * must stay in step.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds one slot per concrete union member; for a given response only the slot matching __typename
 * is filled and the others are null.
 */
data class EmbeddedVideoUnion(
  val __typename: String = "Core_EmbeddedVideoUnion",
  val asCore_YoutubeEmbeddedVideo: AsCore_YoutubeEmbeddedVideo?,
  val asCore_IframeEmbeddedVideo: AsCore_IframeEmbeddedVideo?,
  val asCore_VimeoEmbeddedVideo: AsCore_VimeoEmbeddedVideo?
) {
  /**
   * Write order mirrors RESPONSE_FIELDS: index 0 is the plain __typename string, then the three
   * fragments in the same Youtube, Iframe, Vimeo order used when reading.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The safe call passes a null marshaller for an absent variant instead of calling into a
      // null object.
      writer.writeFragment(asCore_YoutubeEmbeddedVideo?.marshaller())
      writer.writeFragment(asCore_IframeEmbeddedVideo?.marshaller())
      writer.writeFragment(asCore_VimeoEmbeddedVideo?.marshaller())
    }
  }

  /**
   * Common type for the three variants, so each is written back through the same marshaller()
   * call.
   */
  interface EmbeddedVideoUnionCore_EmbeddedVideoUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class AsCore_YoutubeEmbeddedVideo(
    val __typename: String = "Core_YoutubeEmbeddedVideo",
    val videoId: String
  ) : EmbeddedVideoUnionCore_EmbeddedVideoUnion {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // videoId is declared as the custom ID scalar, so it goes through writeCustom, and that
        // overload needs the cast to CustomTypeField.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, videoId)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val g = ResponseField.Companion
        arrayOf<ResponseField>(
          g.forString("__typename", "__typename", null, false, null),
          g.forCustomType("videoId", "videoId", null, false, CustomType.ID, null)
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_YoutubeEmbeddedVideo> {
        return object : ResponseFieldMapper<AsCore_YoutubeEmbeddedVideo> {
          override fun map(reader: ResponseReader): AsCore_YoutubeEmbeddedVideo {
            return invoke(reader)
          }
        }
      }

      /**
       * Both fields are declared non-nullable (the false argument above), so !! throws
       * NullPointerException on a missing value rather than building a partial object.
       */
      operator fun invoke(reader: ResponseReader): AsCore_YoutubeEmbeddedVideo {
        return AsCore_YoutubeEmbeddedVideo(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        )
      }
    }
  }

  data class AsCore_IframeEmbeddedVideo(
    val __typename: String = "Core_IframeEmbeddedVideo",
    val iframeSource: String
  ) : EmbeddedVideoUnionCore_EmbeddedVideoUnion {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], iframeSource)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val g = ResponseField.Companion
        arrayOf<ResponseField>(
          g.forString("__typename", "__typename", null, false, null),
          g.forString("iframeSource", "iframeSource", null, false, null)
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_IframeEmbeddedVideo> {
        return object : ResponseFieldMapper<AsCore_IframeEmbeddedVideo> {
          override fun map(reader: ResponseReader): AsCore_IframeEmbeddedVideo {
            return invoke(reader)
          }
        }
      }

      /**
       * Unlike the other two variants, iframeSource is a plain String field and is read with
       * readString, not readCustomType.
       */
      operator fun invoke(reader: ResponseReader): AsCore_IframeEmbeddedVideo {
        return AsCore_IframeEmbeddedVideo(reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1])!!)
      }
    }
  }

  data class AsCore_VimeoEmbeddedVideo(
    val __typename: String = "Core_VimeoEmbeddedVideo",
    val videoId: String
  ) : EmbeddedVideoUnionCore_EmbeddedVideoUnion {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, videoId)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val g = ResponseField.Companion
        arrayOf<ResponseField>(
          g.forString("__typename", "__typename", null, false, null),
          g.forCustomType("videoId", "videoId", null, false, CustomType.ID, null)
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_VimeoEmbeddedVideo> {
        return object : ResponseFieldMapper<AsCore_VimeoEmbeddedVideo> {
          override fun map(reader: ResponseReader): AsCore_VimeoEmbeddedVideo {
            return invoke(reader)
          }
        }
      }

      operator fun invoke(reader: ResponseReader): AsCore_VimeoEmbeddedVideo {
        return AsCore_VimeoEmbeddedVideo(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        )
      }
    }
  }

  companion object {
    /**
     * Query text sent for this fragment; its selections describe the same shape as the
     * RESPONSE_FIELDS arrays, so changing one means changing the other.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment EmbeddedVideoUnion on Core_EmbeddedVideoUnion {\n  __typename\n  ... on Core_YoutubeEmbeddedVideo {\n    videoId\n  }\n  ... on Core_IframeEmbeddedVideo {\n    iframeSource\n  }\n  ... on Core_VimeoEmbeddedVideo {\n    videoId\n  }\n}"

    /**
     * Entries 1 to 3 all key on __typename and differ only in their type condition; in Apollo a
     * fragment whose condition names another type reads as null, so a Core_VimeoEmbeddedVideo
     * object fills only index 3.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = run {
      val g = ResponseField.Companion
      val a1 = ResponseField.Condition

      arrayOf<ResponseField>(
        g.forString("__typename", "__typename", null, false, null),
        g.forFragment("__typename", "__typename", listOf(a1.typeCondition(arrayOf("Core_YoutubeEmbeddedVideo")))),
        g.forFragment("__typename", "__typename", listOf(a1.typeCondition(arrayOf("Core_IframeEmbeddedVideo")))),
        g.forFragment("__typename", "__typename", listOf(a1.typeCondition(arrayOf("Core_VimeoEmbeddedVideo"))))
      )
    }

    /**
     * Wraps invoke for callers that need a ResponseFieldMapper; each variant's Mapper does the
     * same for its own invoke.
     */
    fun Mapper(): ResponseFieldMapper<EmbeddedVideoUnion> {
      return object : ResponseFieldMapper<EmbeddedVideoUnion> {
        override fun map(reader: ResponseReader): EmbeddedVideoUnion {
          return invoke(reader)
        }
      }
    }

    /**
     * Each lambda receives the reader Apollo supplies for that fragment, and the variant's invoke
     * reads its own __typename and field from it.
     */
    operator fun invoke(reader: ResponseReader): EmbeddedVideoUnion {
      return EmbeddedVideoUnion(reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
        AsCore_YoutubeEmbeddedVideo(reader)
      }, reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
        AsCore_IframeEmbeddedVideo(reader)
      }, reader.readFragment(RESPONSE_FIELDS[3]) { reader ->
        AsCore_VimeoEmbeddedVideo(reader)
      })
    }
  }
}
