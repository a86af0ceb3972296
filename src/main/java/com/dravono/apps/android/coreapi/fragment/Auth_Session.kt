/*
 * Holds the Auth_Session GraphQL fragment as nested immutable data classes and converts it both
 * ways with Apollo's response reader and writer. Reading starts at the outer companion invoke. It
 * reads the session's own fields, then hands the user object to UserReader, whose User invoke
 * reads each email through EmailListItemReader and EmailReader. Writing runs the reverse path:
 * each marshaller writes its own fields and nests the child's marshaller, with EmailListWriter
 * handling the email list. Each class keeps a private RESPONSE_FIELDS array whose index order its
 * reader and marshaller share, so an array and both methods must change together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

data class Auth_Session (
    val __typename: String = "Auth_Session",
    val id: String,
    val user: User
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Auth_Session.__typename)
        // id is declared as a custom type field mapped to CustomType.ID, so it goes through
        // writeCustom; the cast throws if the entry at index 1 stops being a custom type field.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Auth_Session.id)
        writer.writeObject(RESPONSE_FIELDS[2], this@Auth_Session.user.marshaller())
    }

    data class User (
        val __typename: String = "Auth_User",
        val id: String,
        val hasPassword: Boolean,
        val emails: List<Email>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@User.id)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@User.hasPassword)
            // EmailListWriter writes each Email as a nested object through that Email's own
            // marshaller.
            writer.writeList(RESPONSE_FIELDS[3], this@User.emails,
                    EmailListWriter
            )
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forBoolean("hasPassword", "hasPassword", null, false, null),
                    ResponseField.forList("emails", "emails", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<User> {
                return ResponseFieldMapper { responseReader -> invoke(responseReader) }
            }

            /**
             * Every field is declared non-null, so each read ends in !!, which throws
             * NullPointerException when the response lacks the value; for emails, both a missing
             * list and any null element throw.
             */
            operator fun invoke(`reader`: ResponseReader): User {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val hasPassword = reader.readBoolean(RESPONSE_FIELDS[2])!!
                val emails = reader.readList(RESPONSE_FIELDS[3],
                        EmailListItemReader
                )!!.map { it!! }
                return User(__typename, id, hasPassword, emails)
            }
        }
    }

    data class Email (
        val __typename: String = "Auth_Email",
        val address: String,
        val isPrimary: Boolean
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Email.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Email.address)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@Email.isPrimary)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("address", "address", null, false, null),
                    ResponseField.forBoolean("isPrimary", "isPrimary", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Email> {
                return ResponseFieldMapper { responseReader -> invoke(responseReader) }
            }

            /**
             * Reads the three fields in array order; a null in any of them throws at its !! before
             * an Email is built.
             */
            operator fun invoke(`reader`: ResponseReader): Email {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val address = reader.readString(RESPONSE_FIELDS[1])!!
                val isPrimary = reader.readBoolean(RESPONSE_FIELDS[2])!!
                return Email(__typename, address, isPrimary)
            }
        }
    }

    companion object {
        /**
         * Fragment text selecting exactly the fields, at the same nesting, that the three
         * RESPONSE_FIELDS arrays read and write; changing one without the other leaves the mappers
         * expecting fields the fragment does not select.
         */
        val FRAGMENT_DEFINITION: String =
                "fragment Auth_Session on Auth_Session {\n" +
                "  __typename\n" +
                "  id\n" +
                "  user {\n" +
                "    __typename\n" +
                "    id\n" +
                "    hasPassword\n" +
                "    emails {\n" +
                "      __typename\n" +
                "      address\n" +
                "      isPrimary\n" +
                "    }\n" +
                "  }\n" +
                "}"

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forObject("user", "user", null, false, null)
        )

        fun Mapper(): ResponseFieldMapper<Auth_Session> {
            return ResponseFieldMapper { responseReader -> invoke(responseReader) }
        }

        /**
         * __typename is taken as read rather than from the default, so the instance keeps the
         * response's value; a missing user object throws at the !!.
         */
        operator fun invoke(`reader`: ResponseReader): Auth_Session {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val user = reader.readObject(RESPONSE_FIELDS[2],
                    UserReader
            )!!
            return Auth_Session(__typename, id, user)
        }
    }
}
