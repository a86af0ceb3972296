/*
 * Converts one GraphQL result of scanning a code between Apollo's reader/writer and Kotlin data
 * classes, and carries the fragment text the query is built from. Reading enters through
 * invoke(reader), which reads __typename and then tries four type-conditioned branch entries, so
 * each branch class is filled only when its condition fits. Every class keeps a private
 * RESPONSE_FIELDS array that invoke reads by index and marshaller writes in the same order.
 * Person, Me and User put their own fields into a nested Fragments holder that delegates to
 * BasicEventPersonInfo, SelfUser or PublicUser. Mapper wraps invoke wherever Apollo expects a
 * ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.Core_ScanCodeError
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds the shared type name plus one nullable field per concrete result type; the reader fills
 * the branches independently rather than choosing one in Kotlin code. The default __typename only
 * applies when an instance is built by hand, since invoke always passes the value it read.
 */
data class ScanCodeResult(
  val __typename: String = "Core_ScanCodeResult",
  val asCore_ScanCodeEventPerson: AsCore_ScanCodeEventPerson?,
  val asCore_ScanCodeFailure: AsCore_ScanCodeFailure?,
  val asCore_ScanCodeMe: AsCore_ScanCodeMe?,
  val asCore_ScanCodeUser: AsCore_ScanCodeUser?
) {
  /**
   * Writes __typename first, then each branch. A null branch is still passed to it.writeFragment, so the
   * writer receives all four entries every time.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeFragment((this.asCore_ScanCodeEventPerson?.marshaller()))
      it.writeFragment((this.asCore_ScanCodeFailure?.marshaller()))
      it.writeFragment((this.asCore_ScanCodeMe?.marshaller()))
      it.writeFragment((this.asCore_ScanCodeUser?.marshaller()))
    }
  }

  companion object {
    /**
     * trimMargin strips each line's leading blanks up to and including the '|' margin, so the
     * nested indentation after the bar survives. BasicEventPersonInfo, SelfUser and PublicUser
     * appear here only as spreads, and their bodies are not part of this string.
     */
    val FRAGMENT_DEFINITION: String = """fragment ScanCodeResult on Core_ScanCodeResult {
          |  __typename
          |  ... on Core_ScanCodeEventPerson {
          |    isNewConnection
          |    person {
          |      __typename
          |      ...BasicEventPersonInfo
          |    }
          |  }
          |  ... on Core_ScanCodeFailure {
          |    errorRedirectUrl
          |    errorCode
          |  }
          |  ... on Core_ScanCodeMe {
          |    me {
          |      __typename
          |      ...SelfUser
          |    }
          |  }
          |  ... on Core_ScanCodeUser {
          |    isNewConnection
          |    user {
          |      __typename
          |      ...PublicUser
          |    }
          |  }
          |}""".trimMargin()

    /**
     * Order is part of the contract: index 0 is the non-nullable __typename string (the false
     * argument), and indexes 1 to 4 match the four branches that invoke reads in that order.
     * Reordering entries here without changing invoke would send a branch to the wrong condition.
     * The fragment entries all use "__typename" as their key because they are selected by type
     * rather than by a named field.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ScanCodeEventPerson")))),
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ScanCodeFailure")))),
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ScanCodeMe")))),
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ScanCodeUser"))))
    )

    /**
     * A missing __typename makes the !! throw before any branch is read. Example: with __typename
     * "Core_ScanCodeFailure", only the entry at index 2 carries a matching type condition, so
     * asCore_ScanCodeFailure is built and the other three branches come back null.
     */
    operator fun invoke(reader: ResponseReader): ScanCodeResult = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // The lambda parameter shadows the outer reader; it is the reader that readFragment supplies
      // for the fragment, and the branch's invoke consumes it.
      val asCore_ScanCodeEventPerson = readFragment(RESPONSE_FIELDS[1]) { reader ->
        AsCore_ScanCodeEventPerson(reader)
      }

      val asCore_ScanCodeFailure = readFragment(RESPONSE_FIELDS[2]) { reader ->
        AsCore_ScanCodeFailure(reader)
      }

      val asCore_ScanCodeMe = readFragment(RESPONSE_FIELDS[3]) { reader ->
        AsCore_ScanCodeMe(reader)
      }

      val asCore_ScanCodeUser = readFragment(RESPONSE_FIELDS[4]) { reader ->
        AsCore_ScanCodeUser(reader)
      }

      ScanCodeResult(
        __typename = __typename,
        asCore_ScanCodeEventPerson = asCore_ScanCodeEventPerson,
        asCore_ScanCodeFailure = asCore_ScanCodeFailure,
        asCore_ScanCodeMe = asCore_ScanCodeMe,
        asCore_ScanCodeUser = asCore_ScanCodeUser
      )
    }

    /**
     * Each call returns a new mapper that simply forwards to invoke, so the reading behaviour
     * lives in invoke alone.
     */
    fun Mapper(): ResponseFieldMapper<ScanCodeResult> = ResponseFieldMapper { reader ->
      ScanCodeResult.invoke(reader)
    }
  }

  /**
   * Branch for event-person results; all three fields are required, and a missing one fails in
   * invoke rather than yielding a partial object.
   */
  data class AsCore_ScanCodeEventPerson(
    val __typename: String = "Core_ScanCodeEventPerson",
    val isNewConnection: Boolean,
    val person: Person
  ) : ScanCodeResultCore_ScanCodeResult {
    /**
     * Writes in the same index order that invoke reads, and person goes out as a nested object
     * through Person's own marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeBoolean(RESPONSE_FIELDS[1], isNewConnection)
        it.writeObject(RESPONSE_FIELDS[2], person.marshaller())
      }
    }

    companion object {
      /**
       * This array belongs to this companion; inside this class, RESPONSE_FIELDS resolves here and
       * not to the outer class's array.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isNewConnection", "isNewConnection", null, false, null),
        ResponseField.forObject("person", "person", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_ScanCodeEventPerson = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null or absent isNewConnection throws at the !! instead of defaulting to false.
        val isNewConnection = readBoolean(RESPONSE_FIELDS[1])!!
        // The object is read through readObject and then forced non-null, which matches the false
        // nullability flag on the "person" entry.
        val person = readObject(RESPONSE_FIELDS[2]) { reader ->
          Person(reader)
        }!!

        AsCore_ScanCodeEventPerson(
          __typename = __typename,
          isNewConnection = isNewConnection,
          person = person
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_ScanCodeEventPerson> = ResponseFieldMapper { reader
          ->
        AsCore_ScanCodeEventPerson.invoke(reader)
      }
    }
  }

  /**
   * Failure branch: only errorRedirectUrl may be null, matching the true nullability flag on its
   * entry, while errorCode is required.
   */
  data class AsCore_ScanCodeFailure(
    val __typename: String = "Core_ScanCodeFailure",
    val errorRedirectUrl: String?,
    val errorCode: Core_ScanCodeError
  ) : ScanCodeResultCore_ScanCodeResult {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        // A null errorRedirectUrl is passed through as is, which the nullable entry at index 1
        // allows.
        it.writeString(RESPONSE_FIELDS[1], errorRedirectUrl)
        // The enum is written as its rawValue string, the same form invoke reads back.
        it.writeString(RESPONSE_FIELDS[2], errorCode.rawValue)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("errorRedirectUrl", "errorRedirectUrl", null, true, null),
        ResponseField.forEnum("errorCode", "errorCode", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_ScanCodeFailure = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val errorRedirectUrl = readString(RESPONSE_FIELDS[1])
        // The !! throws on a null errorCode before the string reaches
        // Core_ScanCodeError.safeValueOf for conversion.
        val errorCode = Core_ScanCodeError.safeValueOf(readString(RESPONSE_FIELDS[2])!!)

        AsCore_ScanCodeFailure(
          __typename = __typename,
          errorRedirectUrl = errorRedirectUrl,
          errorCode = errorCode
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_ScanCodeFailure> = ResponseFieldMapper { reader ->
        AsCore_ScanCodeFailure.invoke(reader)
      }
    }
  }

  /**
   * Branch for a scan that resolves to the current user; its only payload is the required me
   * object.
   */
  data class AsCore_ScanCodeMe(
    val __typename: String = "Core_ScanCodeMe",
    val me: Me
  ) : ScanCodeResultCore_ScanCodeResult {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeObject(RESPONSE_FIELDS[1], me.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("me", "me", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_ScanCodeMe = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The !! turns an absent me object into an exception rather than a null field.
        val me = readObject(RESPONSE_FIELDS[1]) { reader ->
          Me(reader)
        }!!

        AsCore_ScanCodeMe(
          __typename = __typename,
          me = me
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_ScanCodeMe> = ResponseFieldMapper { reader ->
        AsCore_ScanCodeMe.invoke(reader)
      }
    }
  }

  /**
   * Same shape as the event-person branch, with user in place of person and the same required
   * isNewConnection flag.
   */
  data class AsCore_ScanCodeUser(
    val __typename: String = "Core_ScanCodeUser",
    val isNewConnection: Boolean,
    val user: User
  ) : ScanCodeResultCore_ScanCodeResult {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeBoolean(RESPONSE_FIELDS[1], isNewConnection)
        it.writeObject(RESPONSE_FIELDS[2], user.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isNewConnection", "isNewConnection", null, false, null),
        ResponseField.forObject("user", "user", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_ScanCodeUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isNewConnection = readBoolean(RESPONSE_FIELDS[1])!!
        val user = readObject(RESPONSE_FIELDS[2]) { reader ->
          User(reader)
        }!!

        AsCore_ScanCodeUser(
          __typename = __typename,
          isNewConnection = isNewConnection,
          user = user
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_ScanCodeUser> = ResponseFieldMapper { reader ->
        AsCore_ScanCodeUser.invoke(reader)
      }
    }
  }

  /**
   * Wraps a __typename and a Fragments holder instead of plain fields.
   */
  data class Person(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragments writes into this same writer, so the fragment's fields end up at the same
        // level as __typename rather than in a nested object.
        fragments.marshaller().marshal(it)
      }
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeFragment(basicEventPersonInfo.marshaller())
        }
      }

      companion object {
        /**
         * This fragment entry has no type condition, unlike the branch entries, so the reader
         * applies it whatever the type name is.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a null fragment result throw, so a Person always carries
          // basicEventPersonInfo; the return inside let exits invoke directly.
          reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            BasicEventPersonInfo(reader)
          }!!.let {
            return Fragments(
              basicEventPersonInfo = it
            )
          }
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The same reader is passed on to Fragments, which is why fragment fields are read from the
       * object that holds __typename.
       */
      operator fun invoke(reader: ResponseReader): Person = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        Person(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Person> = ResponseFieldMapper { reader ->
        Person.invoke(reader)
      }
    }
  }

  /**
   * Same pattern as Person, with the SelfUser fragment required and the default type name set to
   * "Core_SelfUser".
   */
  data class Me(
    val __typename: String = "Core_SelfUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
      }
    }

    data class Fragments(
      val selfUser: SelfUser
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeFragment(selfUser.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // As in Person, a null SelfUser result throws at the !! rather than leaving selfUser
          // empty.
          reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            SelfUser(reader)
          }!!.let {
            return Fragments(
              selfUser = it
            )
          }
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Me = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        Me(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Me> = ResponseFieldMapper { reader ->
        Me.invoke(reader)
      }
    }
  }

  /**
   * Unlike Person and Me, the fragment inside this holder may be absent, so users of it must
   * handle a null publicUser.
   */
  data class User(
    val __typename: String = "Core_PublicUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
      }
    }

    data class Fragments(
      val publicUser: PublicUser?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          // A null publicUser is still handed to it.writeFragment, which keeps the write shape the same as the
          // non-null case.
          it.writeFragment((publicUser?.marshaller()))
        }
      }

      companion object {
        /**
         * The fragment is read only when the object's __typename is one of these nine names.
         * Example: "Core_SelfAttendee" is in the list and gets a PublicUser, while a type name
         * outside it leaves publicUser null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser",
              "Core_ConnectionUser", "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee",
              "Core_PublicSpeakerUser", "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // No !! here, so a type that fails the condition produces a User whose
          // fragments.publicUser is null instead of an exception.
          val publicUser = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            PublicUser(reader)
          }

          return Fragments(
            publicUser = publicUser
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        User(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { reader ->
        User.invoke(reader)
      }
    }
  }

  /**
   * Common type for the four branch classes, exposing only marshaller. ScanCodeResult itself does
   * not implement it, and its fields stay typed as the concrete branch classes.
   */
  interface ScanCodeResultCore_ScanCodeResult {
    fun marshaller(): ResponseFieldMarshaller
  }
}
