/*
 * Converts a scan activity of the API between Apollo's response reader and writer and Kotlin data
 * classes. Reading starts at the companion invoke. It reads the typename and kind itself and hands
 * the scan object to Scan. Scan in turn hands the user and the optional event person to User and
 * EventPerson, and each of those reads its typename, then its fragment from the same reader. Each
 * marshaller writes the same fields back in the same order. Every class indexes its own
 * RESPONSE_FIELDS array, so the reader and the marshaller of a class must use the same positions.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_ConnectionScanActivityKind
import com.dravono.apps.android.coreapi.type.CustomType

data class ScannedConnectionActivity(
  val __typename: String = "Core_ConnectionScanActivity",
  val scan: Scan,
  val kind: Core_ConnectionScanActivityKind
) {
  /**
   * Writes typename, scan and kind at the positions invoke reads them from. The scan is written as
   * a nested object through its own marshaller, and kind is written as its raw string.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeObject(RESPONSE_FIELDS[1], this.scan.marshaller())
    writer.writeString(RESPONSE_FIELDS[2], this.kind.rawValue)
  }

  /**
   * One badge scan: the scanned user, and the event person when the scan happened at an event.
   */
  data class Scan(
    val __typename: String = "Core_ConnectionScan",
    val user: User,
    val eventPerson: EventPerson?,
    val scannedAt: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this.user.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this.eventPerson?.marshaller())
      // scannedAt stays a String here; the CORE_DATETIME custom type declared at index 3 decides
      // how the scalar adapters write it.
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this.scannedAt)
    }

    companion object {
      /**
       * Index 2 is the only field marked nullable, matching the optional eventPerson. Reading and
       * writing both rely on this order: typename, user, eventPerson, scannedAt.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, false, null),
        ResponseField.forObject("eventPerson", "eventPerson", null, true, null),
        ResponseField.forCustomType("scannedAt", "scannedAt", null, false, CustomType.CORE_DATETIME, null)
      )

      fun Mapper(): ResponseFieldMapper<Scan> = ResponseFieldMapper { invoke(it) }

      /**
       * The non-null assertions make a missing typename, user or scannedAt throw a
       * NullPointerException, while a missing eventPerson is simply left null.
       */
      operator fun invoke(reader: ResponseReader): Scan = Scan(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        user = reader.readObject<User>(RESPONSE_FIELDS[1]) { User.invoke(it) }!!,
        eventPerson = reader.readObject<EventPerson>(RESPONSE_FIELDS[2]) { EventPerson.invoke(it) },
        scannedAt = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      )
    }
  }

  data class User(
    val __typename: String = "Core_PublicUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragments are written into the same writer, so the BasicUserInfo fields sit beside the
      // typename in the user object rather than in a nested one.
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val basicUserInfo: BasicUserInfo?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this.basicUserInfo?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * basicUserInfo is whatever readFragment returns for the fragment entry, null included.
         */
        operator fun invoke(reader: ResponseReader): Fragments =
            Fragments(reader.readFragment<BasicUserInfo>(RESPONSE_FIELDS[0]) { BasicUserInfo.invoke(it) })
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Only index 0 is read here; the fragment is read from the same reader, that is, from the
       * user object itself.
       */
      operator fun invoke(reader: ResponseReader): User =
          User(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
    }
  }

  data class EventPerson(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // As for User, the BasicEventPersonInfo fields are written at the event person's own level.
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this.basicEventPersonInfo?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments =
            Fragments(reader.readFragment<BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { BasicEventPersonInfo.invoke(it) })
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): EventPerson =
          EventPerson(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
    }
  }

  companion object {
    /**
     * The GraphQL text of the fragment; trimMargin strips each line up to its leading bar. Its
     * selections match the RESPONSE_FIELDS arrays of these classes.
     */
    val FRAGMENT_DEFINITION: String =
      """fragment ScannedConnectionActivity on Core_ConnectionScanActivity {
      |  __typename
      |  scan {
      |    __typename
      |    user {
      |      __typename
      |      ...BasicUserInfo
      |    }
      |    eventPerson {
      |      __typename
      |      ...BasicEventPersonInfo
      |    }
      |    scannedAt
      |  }
      |  kind
      |}""".trimMargin()

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("scan", "scan", null, false, null),
      ResponseField.forEnum("kind", "kind", null, false, null)
    )

    fun Mapper(): ResponseFieldMapper<ScannedConnectionActivity> = ResponseFieldMapper { invoke(it) }

    /**
     * scan is required, like the typename. kind is read as a raw string and turned into the enum
     * by safeValueOf.
     */
    operator fun invoke(reader: ResponseReader): ScannedConnectionActivity = ScannedConnectionActivity(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      scan = reader.readObject<Scan>(RESPONSE_FIELDS[1]) { Scan.invoke(it) }!!,
      kind = Core_ConnectionScanActivityKind.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
    )
  }
}
