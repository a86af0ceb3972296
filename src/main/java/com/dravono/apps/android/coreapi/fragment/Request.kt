/*
 * Converts a GraphQL fragment over Core_Request responses into Kotlin values, and writes those
 * values back out. Reading starts at the companion invoke, which reads __typename and then tries
 * one inline fragment for each concrete request type. Each matching holder reads, from the same
 * reader, its own __typename, an optional meeting child object and a nested Fragments holder.
 * Writing follows the same path in reverse: each marshaller writes its __typename and fields in
 * the order its reader reads them, then hands the same writer to nested marshallers. Every reader
 * and marshaller finds its fields by index into a private RESPONSE_FIELDS array, so array order
 * and index use must stay in step.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Each of the four as-fields is non-null only when the response's concrete type matched that
 * inline fragment's type condition. The conditions name distinct types, so a response carrying a
 * single __typename can fill only one of them.
 */
data class Request(
  val __typename: String = "Core_Request",
  val asCore_ConnectionRequestReceived: AsCore_ConnectionRequestReceived?,
  val asCore_ConnectionRequestSent: AsCore_ConnectionRequestSent?,
  val asCore_MeetingRequestReceived: AsCore_MeetingRequestReceived?,
  val asCore_MeetingRequestSent: AsCore_MeetingRequestSent?
) {
  /**
   * Implemented by the four concrete holders, so any of them can be marshalled without knowing
   * which branch it is.
   */
  interface RequestCore_Request {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Writes __typename first, then each inline fragment through writeFragment on the same writer,
   * so fragment fields land in this object rather than in a nested one.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The ?. operator yields a null marshaller for an absent holder, so marshaller is never
      // invoked on a missing branch.
      writer.writeFragment(asCore_ConnectionRequestReceived?.marshaller())
      writer.writeFragment(asCore_ConnectionRequestSent?.marshaller())
      writer.writeFragment(asCore_MeetingRequestReceived?.marshaller())
      writer.writeFragment(asCore_MeetingRequestSent?.marshaller())
    }
  }

  companion object {
    /**
     * The spreads ...RequestInterface and ...Meeting name other fragments, and GraphQL rejects
     * spreads of undefined fragments, so their definitions must be sent along with this text. Only
     * the two meeting-request branches select meeting, which matches the holders that read a
     * meeting field.
     */
    val FRAGMENT_DEFINITION: String = ("fragment Request on Core_Request {\n"
             + "  __typename\n"
             + "  ... on Core_ConnectionRequestReceived {\n"
             + "    ...RequestInterface\n"
             + "  }\n"
             + "  ... on Core_ConnectionRequestSent {\n"
             + "    ...RequestInterface\n"
             + "  }\n"
             + "  ... on Core_MeetingRequestReceived {\n"
             + "    ...RequestInterface\n"
             + "    meeting {\n"
             + "      __typename\n"
             + "      ...Meeting\n"
             + "    }\n"
             + "  }\n"
             + "  ... on Core_MeetingRequestSent {\n"
             + "    ...RequestInterface\n"
             + "    meeting {\n"
             + "      __typename\n"
             + "      ...Meeting\n"
             + "    }\n"
             + "  }\n"
             + "}")

    // Each type-conditioned entry selects the inline fragment for one concrete request type.
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestReceived")))),
      
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestSent")))),
      
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_MeetingRequestReceived")))),
      
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_MeetingRequestSent"))))
    )

    /**
     * Wraps invoke in the library's mapper interface, so this fragment can be parsed wherever a
     * ResponseFieldMapper is required.
     */
    fun Mapper(): ResponseFieldMapper<Request> {
      return ResponseFieldMapper { reader -> invoke(reader) }
    }

    /**
     * Reads in a fixed order: __typename, then indices 1 to 4, passing the same reader to each
     * holder's own invoke. Example: for a response whose __typename is
     * "Core_MeetingRequestReceived", only index 3's condition matches, so
     * asCore_MeetingRequestReceived is built and the other three stay null.
     */
    operator fun invoke(reader: ResponseReader): Request  {
      
      // RESPONSE_FIELDS[0] declares __typename non-optional, and the !! turns a missing value into
      // a NullPointerException instead of a Request with no type name.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val asCore_ConnectionRequestReceived = reader.readFragment<AsCore_ConnectionRequestReceived>(RESPONSE_FIELDS[1]) { reader ->
         AsCore_ConnectionRequestReceived(reader)
      }
      val asCore_ConnectionRequestSent = reader.readFragment<AsCore_ConnectionRequestSent>(RESPONSE_FIELDS[2]) { reader ->
         AsCore_ConnectionRequestSent(reader)
      }
      val asCore_MeetingRequestReceived = reader.readFragment<AsCore_MeetingRequestReceived>(RESPONSE_FIELDS[3]) { reader ->
         AsCore_MeetingRequestReceived(reader)
      }
      val asCore_MeetingRequestSent = reader.readFragment<AsCore_MeetingRequestSent>(RESPONSE_FIELDS[4]) { reader ->
         AsCore_MeetingRequestSent(reader)
      }
      // The value read from the response replaces the constructor default, so marshalling a parsed
      // Request writes back the type name that was read.
      return Request(
		__typename = __typename,
        asCore_ConnectionRequestReceived = asCore_ConnectionRequestReceived,
        asCore_ConnectionRequestSent = asCore_ConnectionRequestSent,
        asCore_MeetingRequestReceived = asCore_MeetingRequestReceived,
        asCore_MeetingRequestSent = asCore_MeetingRequestSent
      )
    }
  }

  /**
   * Holder for the Core_ConnectionRequestReceived branch; it carries only its type name and the
   * RequestInterface spread, with no fields of its own.
   */
  data class AsCore_ConnectionRequestReceived(
    val __typename: String = "Core_ConnectionRequestReceived",
    val fragments: Fragments
  ) : RequestCore_Request {
    /**
     * Writes __typename at index 0, then lets the Fragments marshaller write into the same writer,
     * matching the read order in invoke.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Wraps the RequestInterface spread. The field is nullable because the spread is read under a
     * type condition and comes back absent when that condition does not match.
     */
    data class Fragments(
      val requestInterface: RequestInterface?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(requestInterface?.marshaller())
        }
      }

      companion object {
        /**
         * The single entry's condition lists all four request types, so the spread applies
         * whichever concrete type this holder was read from.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestReceived", "Core_ConnectionRequestSent", "Core_MeetingRequestReceived", "Core_MeetingRequestSent"))))
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader -> invoke(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          
          val requestInterface = reader.readFragment<RequestInterface>(RESPONSE_FIELDS[0]) { reader ->
             RequestInterface(reader)
          }
          return Fragments(
            requestInterface = requestInterface
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsCore_ConnectionRequestReceived> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): AsCore_ConnectionRequestReceived  {
        
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this object's own reader, not from a child, because a fragment
        // spread adds fields to the enclosing selection.
        val fragments = Fragments(reader)
        return AsCore_ConnectionRequestReceived(
			__typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Same layout and the same read and write order as AsCore_ConnectionRequestReceived, for the
   * Core_ConnectionRequestSent branch.
   */
  data class AsCore_ConnectionRequestSent(
    val __typename: String = "Core_ConnectionRequestSent",
    val fragments: Fragments
  ) : RequestCore_Request {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val requestInterface: RequestInterface?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(requestInterface?.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestReceived", "Core_ConnectionRequestSent", "Core_MeetingRequestReceived", "Core_MeetingRequestSent"))))
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader -> invoke(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          
          val requestInterface = reader.readFragment<RequestInterface>(RESPONSE_FIELDS[0]) { reader ->
             RequestInterface(reader)
          }
          return Fragments(
            requestInterface = requestInterface
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsCore_ConnectionRequestSent> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }

      /**
       * A null __typename throws at the !! below, before Fragments is read.
       */
      operator fun invoke(reader: ResponseReader): AsCore_ConnectionRequestSent  {
        
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsCore_ConnectionRequestSent(
			__typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Holder for the meeting selected under Core_MeetingRequestReceived. Inside Request the simple
   * name Meeting resolves to this nested class, so the top-level Meeting fragment type has to be
   * written with its full package name.
   */
  data class Meeting(
    val __typename: String = "Core_Meeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Unlike the request spreads, the Meeting spread is non-null: its entry carries no condition,
     * and the reader's result is asserted with !!.
     */
    data class Fragments(
      val meeting: com.dravono.apps.android.coreapi.fragment.Meeting
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(meeting.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader -> invoke(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          
          // A null result throws NullPointerException here, so every meeting object read through
          // this class must carry the Meeting spread.
          val meeting = reader.readFragment<com.dravono.apps.android.coreapi.fragment.Meeting>(RESPONSE_FIELDS[0]) { reader ->
             com.dravono.apps.android.coreapi.fragment.Meeting(reader)
          }!!
          return Fragments(
            meeting = meeting
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Meeting> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): Meeting  {
        
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Meeting(
			__typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Holder for the Core_MeetingRequestReceived branch. Besides the RequestInterface spread it
   * holds a required meeting, which is read as a child object rather than from the same level.
   */
  data class AsCore_MeetingRequestReceived(
    val __typename: String = "Core_MeetingRequestReceived",
    val meeting: Meeting,
    val fragments: Fragments
  ) : RequestCore_Request {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Unlike the spread below, meeting is written with writeObject under the "meeting" field,
        // so its fields become a child object of this one.
        writer.writeObject(RESPONSE_FIELDS[1], meeting.marshaller())
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val requestInterface: RequestInterface?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(requestInterface?.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestReceived", "Core_ConnectionRequestSent", "Core_MeetingRequestReceived", "Core_MeetingRequestSent"))))
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader -> invoke(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          
          val requestInterface = reader.readFragment<RequestInterface>(RESPONSE_FIELDS[0]) { reader ->
             RequestInterface(reader)
          }
          return Fragments(
            requestInterface = requestInterface
          )
        }
      }
    }

    companion object {
      /**
       * Index 1 is the non-optional meeting object. Both marshaller and invoke depend on index 0
       * being __typename and index 1 being meeting.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        
        ResponseField.forObject("meeting", "meeting", null, false, null),
        
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsCore_MeetingRequestReceived> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): AsCore_MeetingRequestReceived  {
        
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The lambda's reader is scoped to the meeting child, so Meeting(reader) reads that
        // child's __typename and Meeting spread. The !! rejects a response whose meeting is null.
        val meeting = reader.readObject<Meeting>(RESPONSE_FIELDS[1]) { reader ->
           Meeting(reader)
        }!!
        // Read after meeting, but from the outer reader, so the RequestInterface spread comes from
        // the request object itself and not from the meeting.
        val fragments = Fragments(reader)
        return AsCore_MeetingRequestReceived(
			__typename = __typename,
          meeting = meeting,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Same fields and read order as Meeting, but a distinct type used for the meeting under
   * Core_MeetingRequestSent; a Meeting cannot be passed where a Meeting1 is expected.
   */
  data class Meeting1(
    val __typename: String = "Core_Meeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val meeting: com.dravono.apps.android.coreapi.fragment.Meeting
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(meeting.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader -> invoke(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          
          val meeting = reader.readFragment<com.dravono.apps.android.coreapi.fragment.Meeting>(RESPONSE_FIELDS[0]) { reader ->
             com.dravono.apps.android.coreapi.fragment.Meeting(reader)
          }!!
          return Fragments(
            meeting = meeting
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Meeting1> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): Meeting1  {
        
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Meeting1(
			__typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Mirrors AsCore_MeetingRequestReceived for the Core_MeetingRequestSent branch, with meeting
   * typed as Meeting1.
   */
  data class AsCore_MeetingRequestSent(
    val __typename: String = "Core_MeetingRequestSent",
    val meeting: Meeting1,
    val fragments: Fragments
  ) : RequestCore_Request {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The write order here (__typename, then meeting, then the spread) matches the read order
        // in invoke below.
        writer.writeObject(RESPONSE_FIELDS[1], meeting.marshaller())
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val requestInterface: RequestInterface?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(requestInterface?.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestReceived", "Core_ConnectionRequestSent", "Core_MeetingRequestReceived", "Core_MeetingRequestSent"))))
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader -> invoke(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          
          val requestInterface = reader.readFragment<RequestInterface>(RESPONSE_FIELDS[0]) { reader ->
             RequestInterface(reader)
          }
          return Fragments(
            requestInterface = requestInterface
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        
        ResponseField.forObject("meeting", "meeting", null, false, null),
        
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsCore_MeetingRequestSent> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): AsCore_MeetingRequestSent  {
        
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Parses the meeting child with Meeting1; a null meeting throws here before the
        // RequestInterface spread is read.
        val meeting = reader.readObject<Meeting1>(RESPONSE_FIELDS[1]) { reader ->
           Meeting1(reader)
        }!!
        // Reads from the request-level reader, the same level as __typename, not from inside the
        // meeting object.
        val fragments = Fragments(reader)
        return AsCore_MeetingRequestSent(
			__typename = __typename,
          meeting = meeting,
          fragments = fragments
        )
      }
    }
  }
}
