/*
 * Maps the ConnectionActivity GraphQL fragment between Apollo response readers and writers and
 * three nested Kotlin data classes: the activity, its request object, and that request's fragment
 * holder. Reading starts at the companion invoke, which reads __typename and then descends into
 * request through Request.invoke. Request.invoke in turn hands the same reader to Fragments.invoke
 * for the RequestInterface spread. Writing follows the same path through the marshaller methods.
 * Each level keeps its own RESPONSE_FIELDS array, and reads and writes pick entries by index, so
 * the array order and the indices used must stay in step.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_ConnectionRequestActivityKind

data class ConnectionActivity(
  val __typename: String = "Core_ConnectionRequestActivity",
  val request: Request,
  val connectionKind: Core_ConnectionRequestActivityKind
) {
  /**
   * Writes fields in the same index order the companion reads them; the enum goes out as its
   * rawValue string, the inverse of the safeValueOf mapping applied on read.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeObject(RESPONSE_FIELDS[1], this.request.marshaller())
    writer.writeString(RESPONSE_FIELDS[2], this.connectionKind.rawValue)
  }

  data class Request(
    val __typename: String = "Core_ConnectionRequest",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Fragment fields sit on the same response object as the request's __typename, so they are
      // written into this same writer rather than as a nested object.
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val requestInterface: RequestInterface?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this.requestInterface?.marshaller())
      }

      companion object {
        /**
         * The type condition lets Apollo read the RequestInterface spread only when the request's
         * __typename is one of these four types; for any other type, requestInterface comes back
         * null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = listOf(
              ResponseField.Condition.typeCondition(
                arrayOf(
                  "Core_ConnectionRequestReceived", "Core_ConnectionRequestSent",
                  "Core_MeetingRequestReceived", "Core_MeetingRequestSent"
                )
              )
            )
          )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          val requestInterface = reader.readFragment<RequestInterface>(RESPONSE_FIELDS[0]) { reader ->
            RequestInterface.invoke(reader)
          }
          return Fragments(
            requestInterface = requestInterface
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename", fieldName = "__typename", arguments = null,
          optional = false, conditions = null
        ),
        ResponseField.forString(
          responseName = "__typename", fieldName = "__typename", arguments = null,
          optional = false, conditions = null
        )
      )

      fun Mapper(): ResponseFieldMapper<Request> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Request {
        // This field is non-optional, so a missing value fails here with a NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Request(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    val FRAGMENT_DEFINITION: String =
      """fragment ConnectionActivity on Core_ConnectionRequestActivity {
      |  __typename
      |  request {
      |    __typename
      |    ...RequestInterface
      |  }
      |  connectionKind: kind
      |}""".trimMargin()

    /**
     * The response name connectionKind is an alias for the schema field kind, matching the alias
     * in FRAGMENT_DEFINITION.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString(
        responseName = "__typename", fieldName = "__typename", arguments = null,
        optional = false, conditions = null
      ),
      ResponseField.forObject(
        responseName = "request", fieldName = "request", arguments = null,
        optional = false, conditions = null
      ),
      ResponseField.forEnum(
        responseName = "connectionKind", fieldName = "kind", arguments = null,
        optional = false, conditions = null
      )
    )

    fun Mapper(): ResponseFieldMapper<ConnectionActivity> = ResponseFieldMapper { responseReader ->
      invoke(responseReader)
    }

    operator fun invoke(reader: ResponseReader): ConnectionActivity {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The request field is required as well; its nested reader goes to Request.invoke, which
      // reads both __typename and the fragment fields from that one object.
      val request = reader.readObject<Request>(RESPONSE_FIELDS[1]) { reader ->
        Request.invoke(reader)
      }!!
      val connectionKind = reader.readString(RESPONSE_FIELDS[2])!!.let { Core_ConnectionRequestActivityKind.safeValueOf(it) }
      return ConnectionActivity(
        __typename = __typename,
        request = request,
        connectionKind = connectionKind
      )
    }
  }
}
