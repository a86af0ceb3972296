/*
 * Converts one received connection request between a GraphQL response and an immutable Kotlin
 * value, in both directions. Reading starts at the top-level companion invoke, which reads eight
 * fields in RESPONSE_FIELDS order and passes the nested user and eventPerson objects to User and
 * EventPerson. Each of those reads its __typename and then hands the same reader to its Fragments
 * class, which builds the BasicUserInfo or BasicEventPersonInfo fragment. Writing goes the other
 * way through the marshaller methods, using the same indices in the same order.
 * FRAGMENT_DEFINITION holds the query text that these field descriptors describe.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.Core_RequestStatus
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Properties with non-null types are required, and invoke reads them with !!, so a null in the
 * response for any of them throws NullPointerException.
 */
data class ConnectionRequest(
  val __typename: String = "Core_ConnectionRequestReceived",
  val id: String,
  val user: User,
  val eventPerson: EventPerson?,
  val message: String?,
  val date: String,
  val seen: Boolean,
  val status: Core_RequestStatus
) {
  /**
   * Each index here must name the same property as in invoke and in RESPONSE_FIELDS, so reordering
   * the array breaks both reading and writing.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because the array's element type is the base ResponseField, and entry 1
    // was built with forCustomType.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeObject(RESPONSE_FIELDS[2], user.marshaller())
    // A null eventPerson gives a null marshaller, which is allowed because entry 3 is declared
    // optional.
    writer.writeObject(RESPONSE_FIELDS[3], eventPerson?.marshaller())
    writer.writeString(RESPONSE_FIELDS[4], message)
    writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, date)
    writer.writeBoolean(RESPONSE_FIELDS[6], seen)
    // The enum is written as its raw string and read back in invoke through
    // Core_RequestStatus.safeValueOf.
    writer.writeString(RESPONSE_FIELDS[7], status.rawValue)
  }

  data class User(
    val __typename: String = "Core_PublicUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields go into the same writer right after __typename, at the same level, rather
      // than into a nested object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { responseReader ->
        User.invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): User {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the fragment's fields come from the same user
        // object as __typename.
        val fragments = Fragments.invoke(reader)
        return User(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val basicUserInfo: BasicUserInfo?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicUserInfo?.marshaller())
      }

      companion object {
        /**
         * The single fragment field has a type condition listing nine user typenames, and invoke
         * leaves a null result as null in basicUserInfo instead of applying !!.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            "__typename",
            "__typename",
            
            listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser", "Core_ConnectionUser", "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser") )
            )
            
          )
        )

        /**
         * Wraps invoke for APIs that expect a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments.invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          val basicUserInfo = reader.readFragment<BasicUserInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicUserInfo.invoke(reader)
          }
          return Fragments(
            basicUserInfo = basicUserInfo
          )
        }
      }
    }
  }

  data class EventPerson(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<EventPerson> =
          ResponseFieldMapper { responseReader ->
        EventPerson.invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): EventPerson {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads the fragment from the same eventPerson object as __typename.
        val fragments = Fragments.invoke(reader)
        return EventPerson(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicEventPersonInfo.marshaller())
      }

      companion object {
        /**
         * This fragment field has no type conditions, unlike the one in User.Fragments.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments.invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          val basicEventPersonInfo = reader.readFragment<BasicEventPersonInfo>(RESPONSE_FIELDS[0]) {
              reader ->
            BasicEventPersonInfo.invoke(reader)
          }
          // A null BasicEventPersonInfo from readFragment throws NullPointerException here,
          // because the property is non-null.
          return Fragments(
            basicEventPersonInfo = basicEventPersonInfo!!
          )
        }
      }
    }
  }

  companion object {
    /**
     * trimIndent removes the common leading whitespace. The alias date: sentAt(format: ISO8601) is
     * why entry 5 has response name date, field name sentAt and a format argument.
     */
    val FRAGMENT_DEFINITION: String = """      fragment ConnectionRequest on Core_ConnectionRequestReceived {
        __typename
        id
        user {
          __typename
          ...BasicUserInfo
        }
        eventPerson {
          __typename
          ...BasicEventPersonInfo
        }
        message
        date: sentAt(format: ISO8601)
        seen
        status
      }""".trimIndent()

    fun Mapper(): ResponseFieldMapper<ConnectionRequest> = ResponseFieldMapper { responseReader ->
      ConnectionRequest.invoke(responseReader)
    }

    /**
     * The fourth argument marks a field optional. Only eventPerson and message pass true, which
     * matches the nullable constructor parameters.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString(
        "__typename",
        "__typename",
        null,
        false,
        null
      ),
      ResponseField.forCustomType(
        "id",
        "id",
        null,
        false,
        CustomType.ID,
        null
      ),
      ResponseField.forObject(
        "user",
        "user",
        null,
        false,
        null
      ),
      ResponseField.forObject(
        "eventPerson",
        "eventPerson",
        null,
        true,
        null
      ),
      ResponseField.forString(
        "message",
        "message",
        null,
        true,
        null
      ),
      ResponseField.forCustomType(
        "date",
        "sentAt",
        mapOf<String, Any>("format" to "ISO8601"),
        false,
        CustomType.CORE_DATETIME,
        null
      ),
      ResponseField.forBoolean(
        "seen",
        "seen",
        null,
        false,
        null
      ),
      ResponseField.forEnum(
        "status",
        "status",
        null,
        false,
        null
      )
    )

    operator fun invoke(reader: ResponseReader): ConnectionRequest {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The ID custom type is read as a String, and a missing id throws.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // The nested reader passed to User.invoke is scoped to the user object, and !! enforces the
      // field's required flag.
      val user = reader.readObject<User>(RESPONSE_FIELDS[2]) { reader ->
        User.invoke(reader)
      }!!
      // No !! here, so an absent or null eventPerson becomes null.
      val eventPerson = reader.readObject<EventPerson>(RESPONSE_FIELDS[3]) { reader ->
        EventPerson.invoke(reader)
      }
      val message = reader.readString(RESPONSE_FIELDS[4])
      // The date holds whatever string the server returns for sentAt in ISO8601 format; it is not
      // parsed here.
      val date = reader.readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
      val seen = reader.readBoolean(RESPONSE_FIELDS[6])!!
      // A missing status throws at !! before safeValueOf is called.
      val status = Core_RequestStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[7])!!)
      return ConnectionRequest(
        __typename = __typename,
        id = id,
        user = user,
        eventPerson = eventPerson,
        message = message,
        date = date,
        seen = seen,
        status = status
      )
    }
  }
}
