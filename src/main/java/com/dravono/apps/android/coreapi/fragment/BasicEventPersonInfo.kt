/*
 * Maps one GraphQL fragment about an event person between Apollo's response reader and writer and
 * an immutable Kotlin value. Each class keeps a private RESPONSE_FIELDS array whose positions are
 * shared by its companion invoke, which reads a response, and its marshaller, which writes the
 * same fields back in the same index order. The outer invoke reads scalar fields directly and
 * hands the event, userInfo and type sub-objects to the nested classes' invoke. Event and UserInfo
 * read their own __typename and then let a Fragments holder parse the rest of that same object
 * through a separately defined fragment.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * The __typename default applies only when an instance is built by hand, because invoke passes the
 * value read from the response. The nullable properties are the ones marked optional in
 * RESPONSE_FIELDS.
 */
data class BasicEventPersonInfo(
    val __typename: String = "Core_EventPerson",
    val id: String,
    val userId: String?,
    val firstName: String,
    val lastName: String,
    val jobTitle: String?,
    val organization: String?,
    val event: Event,
    val photoUrl: String?,
    val userInfo: UserInfo?,
    val type: Type?
) {
    /**
     * Fields are written in the same index order that invoke reads them. A new property needs a
     * RESPONSE_FIELDS entry and matching changes to both this method and invoke, all at the same
     * index.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast holds only while indices 1 and 2 are built with forCustomType. Putting
            // another kind of field in those slots would throw ClassCastException here and in
            // invoke.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@BasicEventPersonInfo.id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@BasicEventPersonInfo.userId)
            writer.writeString(RESPONSE_FIELDS[3], this@BasicEventPersonInfo.firstName)
            writer.writeString(RESPONSE_FIELDS[4], this@BasicEventPersonInfo.lastName)
            writer.writeString(RESPONSE_FIELDS[5], this@BasicEventPersonInfo.jobTitle)
            writer.writeString(RESPONSE_FIELDS[6], this@BasicEventPersonInfo.organization)
            // event is non-null, so its marshaller is always called. For userInfo and type below,
            // a null value passes a null marshaller to writeObject.
            writer.writeObject(RESPONSE_FIELDS[7], event.marshaller())
            writer.writeString(RESPONSE_FIELDS[8], this@BasicEventPersonInfo.photoUrl)
            writer.writeObject(RESPONSE_FIELDS[9], userInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[10], type?.marshaller())
        }
    }

    /**
     * Holds the nested type object, where value is the only field selected besides __typename.
     */
    data class Type(
        val __typename: String = "Core_EventPersonType",
        val value: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], this@Type.value)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("value", "value", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Type> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }

            /**
             * Both fields are required, so !! throws NullPointerException if the reader returns
             * null for either one.
             */
            operator fun invoke(reader: ResponseReader): Type {
                return Type(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1])!!)
            }
        }
    }

    data class UserInfo(
        val __typename: String = "Core_UserInfo",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's fields go into this same writer rather than into a nested object.
                // This mirrors how Fragments.invoke reads them from the same reader.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Wraps the separately defined UserInfo fragment read from the userInfo object. The fully
         * qualified type name is needed because the enclosing class is also named UserInfo.
         */
        data class Fragments(
            val userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer -> writer.writeFragment(userInfo.marshaller()) }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader ->
                        invoke(reader)
                    }
                }

                /**
                 * readFragment is keyed on the __typename entry, and its lambda builds the
                 * fragment type from that same reader. The trailing !! makes a null result throw.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            com.dravono.apps.android.coreapi.fragment.UserInfo.invoke(reader)
                        }!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<UserInfo> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }

            /**
             * Reads __typename at index 0 first. It then passes the same reader to
             * Fragments.invoke, so the UserInfo fragment fields come from this one object.
             */
            operator fun invoke(reader: ResponseReader): UserInfo {
                return UserInfo(reader.readString(RESPONSE_FIELDS[0])!!, BasicEventPersonInfo.UserInfo.Fragments.invoke(reader))
            }
        }
    }

    /**
     * Holds the required event object. Apart from __typename, its fields come from the
     * EventBasicInfo fragment.
     */
    data class Event(
        val __typename: String = "Core_Event",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val eventBasicInfo: EventBasicInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer -> writer.writeFragment(eventBasicInfo.marshaller()) }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader ->
                        invoke(reader)
                    }
                }

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            EventBasicInfo.invoke(reader)
                        }!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Event> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }

            operator fun invoke(reader: ResponseReader): Event {
                // Follows the same order as UserInfo.invoke: first __typename, then the
                // EventBasicInfo fragment parsed from the same reader.
                return Event(reader.readString(RESPONSE_FIELDS[0])!!, BasicEventPersonInfo.Event.Fragments.invoke(reader))
            }
        }
    }

    companion object {
        /**
         * These positions are the indices that marshaller and invoke use. The boolean argument
         * marks a field optional. For example, index 7 (event) is false, so invoke applies !!.
         * Index 9 (userInfo) is true, so it may stay null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, null),
            ResponseField.forString("firstName", "firstName", null, false, null),
            ResponseField.forString("lastName", "lastName", null, false, null),
            ResponseField.forString("jobTitle", "jobTitle", null, true, null),
            ResponseField.forString("organization", "organization", null, true, null),
            ResponseField.forObject("event", "event", null, false, null),
            ResponseField.forString("photoUrl", "photoUrl", null, true, null),
            ResponseField.forObject("userInfo", "userInfo", null, true, null),
            ResponseField.forObject("type", "type", null, true, null)
        )

        /**
         * Query text for this fragment. Its selections follow the same order as RESPONSE_FIELDS.
         * The EventBasicInfo and UserInfo spreads need those fragment definitions in the same
         * GraphQL document.
         */
        val FRAGMENT_DEFINITION: String = """
            fragment BasicEventPersonInfo on Core_EventPerson {
              __typename
              id
              userId
              firstName
              lastName
              jobTitle
              organization
              event {
                __typename
                ...EventBasicInfo
              }
              photoUrl
              userInfo {
                __typename
                ...UserInfo
              }
              type {
                __typename
                value
              }
            }
        """.trimIndent()

        /**
         * Adapts invoke to Apollo's ResponseFieldMapper interface, so the fragment can be parsed
         * wherever a mapper is expected.
         */
        fun Mapper(): ResponseFieldMapper<BasicEventPersonInfo> {
            return ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }

        /**
         * Arguments follow the constructor's order, and each one reads RESPONSE_FIELDS at the
         * matching index. Required values end in !! and throw NullPointerException when absent,
         * while optional ones keep null. For example, an absent type gives null at index 10, which
         * marshaller later writes back as a null object. id and userId are ID custom scalars read
         * as String.
         */
        operator fun invoke(reader: ResponseReader): BasicEventPersonInfo {
            return BasicEventPersonInfo(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                reader.readString(RESPONSE_FIELDS[3])!!,
                reader.readString(RESPONSE_FIELDS[4])!!,
                reader.readString(RESPONSE_FIELDS[5]),
                reader.readString(RESPONSE_FIELDS[6]),
                reader.readObject(RESPONSE_FIELDS[7]) { reader -> Event.invoke(reader) }!!,
                reader.readString(RESPONSE_FIELDS[8]),
                reader.readObject(RESPONSE_FIELDS[9]) { reader -> UserInfo.invoke(reader) },
                reader.readObject(RESPONSE_FIELDS[10]) { reader -> Type.invoke(reader) }
            )
        }
    }
}
