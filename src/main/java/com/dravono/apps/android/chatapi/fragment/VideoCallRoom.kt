/*
 * Maps one video call room object from a GraphQL response into Kotlin values and writes it back
 * out. Each nested type pairs a companion invoke, which pulls fields from a ResponseReader in the
 * order of its RESPONSE_FIELDS array, with a marshaller that writes them to a writer in that same
 * order. The array indices are what keep reading and writing in step. VideoCallRoom.invoke drives
 * the read down into Participant and User, into JoinVideoCall with its two typed branches, and
 * into CreatedBy with User1; both user types hand their remaining fields to UserFragment through a
 * Fragments wrapper. Fields declared non-nullable are asserted with !!, so a null in any one of
 * them aborts the whole read with a NullPointerException.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.chatapi.type.CustomType
import org.threeten.bp.ZonedDateTime as DateTimeValue
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Immutable snapshot of the fragment. url, joinVideoCall and createdBy are the only nullable
 * properties, matching the true nullability flags in RESPONSE_FIELDS; participants is a non-null
 * list whose elements are also non-null.
 */
data class VideoCallRoom(
  val __typename: String = "VideoCallRoom",
  val id: String,
  val url: String?,
  val participants: List<Participant>,
  val joinVideoCall: JoinVideoCall?,
  val hasEnded: Boolean,
  val createdAt: DateTimeValue,
  val createdBy: CreatedBy?,
  val isParticipant: Boolean
) {
    /**
     * Returns a marshaller that writes each property under the RESPONSE_FIELDS entry at the same
     * index that invoke reads it from, so adding or reordering a field means changing the array,
     * invoke and this body together.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(VideoCallRoom.RESPONSE_FIELDS[0], this.__typename)

            // id and createdAt go through writeCustom because their descriptors are custom scalars
            // (UUID and DATETIME). The cast only holds because those two entries were built with
            // forCustomType.
            writer.writeCustom(VideoCallRoom.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)


            writer.writeString(VideoCallRoom.RESPONSE_FIELDS[2], this.url)


            // Each participant is written as a nested object through its own marshaller, keeping
            // the list order.
            writer.writeList(VideoCallRoom.RESPONSE_FIELDS[3], this.participants) { value, listItemWriter ->
                if (value != null) {
                    for (listItemValue in value) {

                        listItemWriter.writeObject(listItemValue.marshaller())
                    }
                }
            }

            // The ?. call passes null rather than a marshaller when the room has no join data;
            // createdBy below is handled the same way.
            writer.writeObject(VideoCallRoom.RESPONSE_FIELDS[4], this.joinVideoCall?.marshaller())


            writer.writeBoolean(VideoCallRoom.RESPONSE_FIELDS[5], this.hasEnded)

            writer.writeCustom(VideoCallRoom.RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this.createdAt)


            writer.writeObject(VideoCallRoom.RESPONSE_FIELDS[7], this.createdBy?.marshaller())


            writer.writeBoolean(VideoCallRoom.RESPONSE_FIELDS[8], this.isParticipant)

        }
    }

  companion object {
    /**
     * GraphQL text of the selection this class maps, with top-level fields in the same order as
     * RESPONSE_FIELDS. It spreads UserFragment twice but does not define it, so any operation that
     * includes this text must also carry that fragment's definition.
     */
    val FRAGMENT_DEFINITION: String = "fragment VideoCallRoom on VideoCallRoom {\n" +
      "  __typename\n" +
      "  id\n" +
      "  url\n" +
      "  participants {\n" +
      "    __typename\n" +
      "    user {\n" +
      "      __typename\n" +
      "      ...UserFragment\n" +
      "    }\n" +
      "  }\n" +
      "  joinVideoCall {\n" +
      "    __typename\n" +
      "    ... on VideoCallJoinDataVonage {\n" +
      "      sessionId\n" +
      "      token\n" +
      "      apiKey\n" +
      "    }\n" +
      "    ... on VideoCallJoinDataWhereBy {\n" +
      "      url\n" +
      "    }\n" +
      "  }\n" +
      "  hasEnded\n" +
      "  createdAt\n" +
      "  createdBy {\n" +
      "    __typename\n" +
      "    userId\n" +
      "    user {\n" +
      "      __typename\n" +
      "      ...UserFragment\n" +
      "    }\n" +
      "  }\n" +
      "  isParticipant\n" +
      "}"

    /**
     * Field descriptors indexed by position, running from __typename at index 0 to isParticipant
     * at index 8. invoke and marshaller both depend on this order, and the fourth argument of each
     * entry marks whether null is allowed.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
      ResponseField.forString("url", "url", null, true, null),
      ResponseField.forList("participants", "participants", null, false, null),
      ResponseField.forObject("joinVideoCall", "joinVideoCall", null, true, null),
      ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null),
      ResponseField.forObject("createdBy", "createdBy", null, true, null),
      ResponseField.forBoolean("isParticipant", "isParticipant", null, false, null)
    )

    /**
     * Builds a room by reading the nine fields in array order inside reader.run, so the read calls
     * resolve on the reader. Example: a response with hasEnded false, joinVideoCall null and two
     * participants yields a room with a two-entry participants list and a null joinVideoCall. A
     * null hasEnded instead throws at its !!.
     */
    operator fun invoke(reader: ResponseReader): VideoCallRoom = reader.run {

        // participants is read object by object through Participant.invoke, and then both the list
        // and each element are asserted non-null, so a single null participant fails the entire
        // room.
        VideoCallRoom(
          readString(RESPONSE_FIELDS[0])!!,
          readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          readString(RESPONSE_FIELDS[2]),
          readList(RESPONSE_FIELDS[3]) { reader ->
                reader.readObject { reader ->
                    Participant.invoke(reader)
                  }
            }!!.map { it!! },
          readObject(RESPONSE_FIELDS[4]) { reader ->
                JoinVideoCall.invoke(reader)
            },
          readBoolean(RESPONSE_FIELDS[5])!!,
          readCustomType<DateTimeValue>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!,
          readObject(RESPONSE_FIELDS[7]) { reader ->
                CreatedBy.invoke(reader)
            },
          readBoolean(RESPONSE_FIELDS[8])!!
        )
      }

    /**
     * Wraps invoke as a ResponseFieldMapper for callers that take one; every nested data class
     * offers the same wrapper.
     */
    fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }


  }

  /**
   * One entry of participants, holding only the __typename and a required user whose fields come
   * from UserFragment.
   */
  data class Participant(
    val __typename: String = "ChannelUser",
    val user: User
  ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(VideoCallRoom.Participant.RESPONSE_FIELDS[0], this.__typename)

                writer.writeObject(VideoCallRoom.Participant.RESPONSE_FIELDS[1], this.user.marshaller())

            }
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, false, null)
      )

      /**
       * The user object is required, so a null user in the response throws at the !! and aborts
       * the Participant and therefore the room.
       */
      operator fun invoke(reader: ResponseReader): VideoCallRoom.Participant  = reader.run {

          VideoCallRoom.Participant(
            readString(RESPONSE_FIELDS[0])!!,
            readObject(RESPONSE_FIELDS[1]) { reader ->
                  VideoCallRoom.User.invoke(reader)
              }!!
          )
        }

      fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }

    }
  }

  /**
   * User under a participant; apart from __typename it carries only the UserFragment data, held in
   * fragments.
   */
  data class User(
    val __typename: String = "User",
    val fragments: Fragments
  ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(VideoCallRoom.User.RESPONSE_FIELDS[0], this.__typename)


                // The fragment data is marshalled onto this same writer rather than into a nested
                // object, so UserFragment's fields sit beside __typename in one user object,
                // mirroring how invoke reads them.
                this.fragments.marshaller().marshal(writer)
            }
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then passes the same reader to Fragments so that UserFragment parses
       * from the current user object.
       */
      operator fun invoke(reader: ResponseReader): VideoCallRoom.User  = reader.run {

          VideoCallRoom.User(
            readString(RESPONSE_FIELDS[0])!!,
            Fragments.invoke(reader)
          )
        }

      fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }

    }

    /**
     * Holds the parsed UserFragment. Its descriptor carries no type condition, and the result is
     * asserted non-null.
     */
    data class Fragments(
      val userFragment: UserFragment
    ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->

                    writer.writeFragment(this.userFragment.marshaller())
                }
            }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        // The fragment spread is read from the same response object as its parent.
        operator fun invoke(reader: ResponseReader): VideoCallRoom.User.Fragments  = reader.run {

            // A null result from readFragment would throw at the !!, failing the enclosing user.
            VideoCallRoom.User.Fragments(
              readFragment(RESPONSE_FIELDS[0]) { reader ->
                    UserFragment.invoke(reader)
                }!!
            )
          }

        fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }

      }
    }
  }

  /**
   * Shared contract of the two typed join-data branches, so a caller can marshal either branch
   * without knowing which one it holds.
   */
  interface JoinVideoCallVideoCallJoinDatum {
        fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Join data for the room, where the response type decides which branch is filled. Example:
   * __typename VideoCallJoinDataWhereBy fills asVideoCallJoinDataWhereBy with its url and leaves
   * asVideoCallJoinDataVonage null, while a type matching neither leaves both null.
   */
  data class JoinVideoCall(
    val __typename: String = "VideoCallJoinData",

    val asVideoCallJoinDataVonage: AsVideoCallJoinDataVonage?,

    val asVideoCallJoinDataWhereBy: AsVideoCallJoinDataWhereBy?
  ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(VideoCallRoom.JoinVideoCall.RESPONSE_FIELDS[0], this.__typename)
                // Each branch marshals its own __typename and fields onto this writer, so only the
                // filled branch adds content and the other passes null.
                writer.writeFragment(this.asVideoCallJoinDataVonage?.marshaller())
                writer.writeFragment(this.asVideoCallJoinDataWhereBy?.marshaller())

            }
        }

        companion object {
            // Each inline fragment is only read when __typename matches its type condition.
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("VideoCallJoinDataVonage")))
                ),
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("VideoCallJoinDataWhereBy")))
                )
            )

            /**
             * Neither branch read uses !!, since at most one of the two type conditions can match
             * a given __typename.
             */
            operator fun invoke(reader: ResponseReader): VideoCallRoom.JoinVideoCall = reader.run {
                VideoCallRoom.JoinVideoCall(
                    readString(RESPONSE_FIELDS[0])!!,
                    readFragment(RESPONSE_FIELDS[1]) { reader ->
                        VideoCallRoom.AsVideoCallJoinDataVonage.invoke(reader)
                    },
                    readFragment(RESPONSE_FIELDS[2]) { reader ->
                        VideoCallRoom.AsVideoCallJoinDataWhereBy.invoke(reader)
                    }
                )
            }

            fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

  /**
   * Same shape as User but used only under CreatedBy; it reads UserFragment the same way.
   */
  data class User1(
    val __typename: String = "User",
    val fragments: Fragments
  ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(VideoCallRoom.User1.RESPONSE_FIELDS[0], this.__typename)


                this.fragments.marshaller().marshal(writer)
            }
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): VideoCallRoom.User1  = reader.run {

          VideoCallRoom.User1(
            readString(RESPONSE_FIELDS[0])!!,
            Fragments.invoke(reader)
          )
        }

      fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }

    }

    data class Fragments(
      val userFragment: UserFragment
    ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->

                    writer.writeFragment(this.userFragment.marshaller())
                }
            }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * As in User.Fragments, the UserFragment is parsed from the reader of the enclosing user
         * object and must be present.
         */
        operator fun invoke(reader: ResponseReader): VideoCallRoom.User1.Fragments  = reader.run {

            VideoCallRoom.User1.Fragments(
              readFragment(RESPONSE_FIELDS[0]) { reader ->
                    UserFragment.invoke(reader)
                }!!
            )
          }

        fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }

      }
    }
  }

  /**
   * Creator of the room. createdBy itself may be null in VideoCallRoom, but once it is present
   * both userId and user are required.
   */
  data class CreatedBy(
    val __typename: String = "ChannelUser",
    val userId: String,
    val user: User1
  ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(VideoCallRoom.CreatedBy.RESPONSE_FIELDS[0], this.__typename)

                // userId is written as a plain string, unlike the room id, which is a UUID custom
                // scalar.
                writer.writeString(VideoCallRoom.CreatedBy.RESPONSE_FIELDS[1], this.userId)

                writer.writeObject(VideoCallRoom.CreatedBy.RESPONSE_FIELDS[2], this.user.marshaller())

            }
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("userId", "userId", null, false, null),
        ResponseField.forObject("user", "user", null, false, null)
      )

      /**
       * A missing userId or user throws at its !!, so a partly filled creator fails the room read
       * instead of producing a CreatedBy.
       */
      operator fun invoke(reader: ResponseReader): VideoCallRoom.CreatedBy  = reader.run {

          VideoCallRoom.CreatedBy(
            readString(RESPONSE_FIELDS[0])!!,
            readString(RESPONSE_FIELDS[1])!!,
            readObject(RESPONSE_FIELDS[2]) { reader ->
                  VideoCallRoom.User1.invoke(reader)
              }!!
          )
        }

      fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }

    }
  }

  /**
   * Branch filled when __typename is VideoCallJoinDataWhereBy. It carries only a required url,
   * separate from the room's own nullable url.
   */
  data class AsVideoCallJoinDataWhereBy(
    val __typename: String = "VideoCallJoinDataWhereBy",

    val url: String
  ) : VideoCallRoom.JoinVideoCallVideoCallJoinDatum {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(VideoCallRoom.AsVideoCallJoinDataWhereBy.RESPONSE_FIELDS[0], this.__typename)

                writer.writeString(VideoCallRoom.AsVideoCallJoinDataWhereBy.RESPONSE_FIELDS[1], this.url)

            }
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, false, null)
      )

      /**
       * A null url throws at its !!, failing the JoinVideoCall read and the room with it.
       */
      operator fun invoke(reader: ResponseReader): VideoCallRoom.AsVideoCallJoinDataWhereBy  = reader.run {

          VideoCallRoom.AsVideoCallJoinDataWhereBy(
            readString(RESPONSE_FIELDS[0])!!,
            readString(RESPONSE_FIELDS[1])!!
          )
        }

      fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }

    }
  }

  /**
   * Branch filled when __typename is VideoCallJoinDataVonage; sessionId, token and apiKey are all
   * required strings.
   */
  data class AsVideoCallJoinDataVonage(
    val __typename: String = "VideoCallJoinDataVonage",

    val sessionId: String,

    val token: String,

    val apiKey: String
  ) : VideoCallRoom.JoinVideoCallVideoCallJoinDatum {
        /**
         * Writes the four fields in RESPONSE_FIELDS order, and these positions must stay aligned
         * with invoke below.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(VideoCallRoom.AsVideoCallJoinDataVonage.RESPONSE_FIELDS[0], this.__typename)

                writer.writeString(VideoCallRoom.AsVideoCallJoinDataVonage.RESPONSE_FIELDS[1], this.sessionId)

                writer.writeString(VideoCallRoom.AsVideoCallJoinDataVonage.RESPONSE_FIELDS[2], this.token)

                writer.writeString(VideoCallRoom.AsVideoCallJoinDataVonage.RESPONSE_FIELDS[3], this.apiKey)

            }
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("sessionId", "sessionId", null, false, null),
        ResponseField.forString("token", "token", null, false, null),
        ResponseField.forString("apiKey", "apiKey", null, false, null)
      )

      /**
       * Each of the four strings is asserted non-null, so a response missing any one of them fails
       * this branch and the enclosing room.
       */
      operator fun invoke(reader: ResponseReader): VideoCallRoom.AsVideoCallJoinDataVonage  = reader.run {

          VideoCallRoom.AsVideoCallJoinDataVonage(
            readString(RESPONSE_FIELDS[0])!!,
            readString(RESPONSE_FIELDS[1])!!,
            readString(RESPONSE_FIELDS[2])!!,
            readString(RESPONSE_FIELDS[3])!!
          )
        }

      fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }

    }
  }
}
