package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.fragment.LiveStreamComponent
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.fragment.RoundtableComponent
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Takes no arguments: variables() always returns the shared empty set, so every instance produces
 * the same request.
 */
class ProgramQuery : Query<ProgramQuery.Data, ProgramQuery.Data, Operation.Variables> {

  private val __variables: Operation.Variables = Operation.EMPTY_VARIABLES

  override fun variables(): Operation.Variables = __variables

  /**
   * The default type name is used only when building by hand; reading a response always takes the
   * value from the payload.
   */
  data class LinkedPlanning(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(LinkedPlanning.RESPONSE_FIELDS[0], this@LinkedPlanning.__typename)
          // The fragment writes into the same writer with no nesting, so its fields sit beside the
          // type name in one object; writing the type name first keeps the order the reader
          // expects.
          this@LinkedPlanning.fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      /**
       * Writes nothing of its own and hands the writer straight to the fragment's marshaller.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.programBasicInfo.marshaller())
          }
        }
      }

      companion object {
        /**
         * One fragment entry keyed on "__typename"; the reader decides from that type name whether
         * the fragment applies, and a null result makes the !! below throw instead of yielding an
         * empty Fragments.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * This mapper is used to map a [ResponseReader] (JSON) response to an instance of 
         * [Fragments]
         */
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            programBasicInfo = reader.readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              ProgramBasicInfo(reader)
            }!!
          )
        
        /**
         * Wraps invoke so a parent reader can take this type as a field mapper; each call returns
         * a new mapper.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
        
      }
    }


    companion object {
      /**
       * Index 0 feeds the type name, and the fragment readers read from the same object, so the
       * second entry is never read here; both are declared non-null (false), so a missing type
       * name ends in the !! failure below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * This mapper is used to map a [ResponseReader] (JSON) response to an instance of 
       * [LinkedPlanning]
       */
      @Suppress("UNCHECKED_CAST")
      operator fun invoke(reader: ResponseReader): LinkedPlanning = LinkedPlanning(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      
      /**
       * Mapper form of invoke, for use when this type is read as a nested field of a parent.
       */
      fun Mapper(): ResponseFieldMapper<LinkedPlanning> {
        return ResponseFieldMapper { invoke(it) }
      }
      
    }
  }


  /**
   * Same layout as LinkedPlanning: a type name plus one fragment read from the same object.
   */
  data class Roundtable(
    val __typename: String = "Core_RoundtableComponent",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // Reuses index 0 of the outer fields, the same entry the reader reads the type name
          // from.
          writer.writeString(Roundtable.RESPONSE_FIELDS[0], this@Roundtable.__typename)
          this@Roundtable.fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(
      val roundtableComponent: RoundtableComponent
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.roundtableComponent.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * This mapper is used to map a [ResponseReader] (JSON) response to an instance of 
         * [Fragments]
         */
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            roundtableComponent = reader.readFragment<RoundtableComponent>(RESPONSE_FIELDS[0]) { reader ->
              RoundtableComponent(reader)
            }!!
          )
        
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
        
      }
    }


    companion object {
      /**
       * Same two entries as in LinkedPlanning; only index 0 is read or written here.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * This mapper is used to map a [ResponseReader] (JSON) response to an instance of 
       * [Roundtable]
       */
      @Suppress("UNCHECKED_CAST")
      operator fun invoke(reader: ResponseReader): Roundtable = Roundtable(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      
      fun Mapper(): ResponseFieldMapper<Roundtable> {
        return ResponseFieldMapper { invoke(it) }
      }
      
    }
  }


  /**
   * Same layout as LinkedPlanning, with the live stream fragment as the only part.
   */
  data class LiveStream(
    val __typename: String = "Core_LiveStreamComponent",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(LiveStream.RESPONSE_FIELDS[0], this@LiveStream.__typename)
          this@LiveStream.fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(
      val liveStreamComponent: LiveStreamComponent
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.liveStreamComponent.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * This mapper is used to map a [ResponseReader] (JSON) response to an instance of 
         * [Fragments]
         */
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            liveStreamComponent = reader.readFragment<LiveStreamComponent>(RESPONSE_FIELDS[0]) { reader ->
              LiveStreamComponent(reader)
            }!!
          )
        
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
        
      }
    }


    companion object {
      /**
       * Only index 0 is used; a missing or null type name throws on the !! in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * This mapper is used to map a [ResponseReader] (JSON) response to an instance of 
       * [LiveStream]
       */
      @Suppress("UNCHECKED_CAST")
      operator fun invoke(reader: ResponseReader): LiveStream = LiveStream(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      
      fun Mapper(): ResponseFieldMapper<LiveStream> {
        return ResponseFieldMapper { invoke(it) }
      }
      
    }
  }

}
