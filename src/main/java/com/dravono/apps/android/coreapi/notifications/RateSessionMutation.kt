package com.dravono.apps.android.coreapi.notifications

import c3.j_2
import c3.l_2
import c3.m_2
import c3.n_2
import c3.p_2
import c3.s_2
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.f_2
import preconditions.h_2
import preconditions.k_2
import preconditions.o
import preconditions.q_2
import okio.i_2
import java.io.IOException

/**
 * grade and comment default to the undefined state, so a mutation built with only a session id
 * sends just that id.
 */
data class RateSessionMutation(
        val sessionId: String,
        val grade: j_2<Double> = j_2.a(),
        val comment: j_2<String> = j_2.a()
) : l_2<RateSessionMutation.Data, RateSessionMutation.Data, m_2.c_2> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): n_2 = OPERATION_NAME

    override fun responseFieldMapper(): e3.m_2<Data> = e3.m_2.invoke { Data(it) }

    /**
     * By default the body carries the full query document and not the persisted-query flag.
     */
    override fun composeRequestBody(scalarTypeAdapters: s_2): i_2 = h_2.a(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): i_2 = h_2.a(this, false, true, s_2.d_4)

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: s_2
    ): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun variables(): m_2.c_2 = variables

    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: gf.h_2, scalarTypeAdapters: s_2): p_2<Data> = q_2.a(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: gf.h_2): p_2<Data> = parse(source, s_2.d_4)

    /**
     * Byte input is copied into a buffer source and parsed by the same path as streamed input.
     */
    @Throws(IOException::class)
    override fun parse(byteString: i_2, scalarTypeAdapters: s_2): p_2<Data> = parse(gf.f_2().x0(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: i_2): p_2<Data> = parse(byteString, s_2.d_4)

    // Optional inputs are only sent when they were defined.
    @Transient
    private val variables: m_2.c_2 = object : m_2.c_2() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["sessionId"] = sessionId
            // A defined-but-null grade is still put into the map as null, while an absent one is
            // left out entirely, so the server can tell "clear" apart from "not given".
            if (grade.b) {
                result["grade"] = grade.a
            }
            if (comment.b) {
                result["comment"] = comment.a
            }
            return result
        }

        // Field order and the same defined checks must stay in step with valueMap so both views of
        // the variables agree.
        override fun marshaller(): f_2 = f_2.invoke { writer ->
            writer.b("sessionId", CustomType.ID, sessionId)
            if (grade.b) {
                writer.d("grade", grade.a)
            }
            if (comment.b) {
                writer.f("comment", comment.a)
            }
        }
    }

    data class Data(
            val session: Session
    ) : m_2.b_2 {
        override fun marshaller(): e3.n_2 = e3.n_2.invoke { writer ->
            writer.b(RESPONSE_FIELDS[0], session.marshaller())
        }

        companion object {
            /**
             * Argument names here must match the variable names in QUERY_DOCUMENT; the alias
             * "session" is the key read from the response.
             */
            private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
                    c3.q_2.h("session", "Core_ratePlanning", mapOf(
                            "_id" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "sessionId"
                            ),
                            "comment" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "comment"
                            ),
                            "grade" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "grade"
                            )
                    ), false, null)
            )

            operator fun invoke(reader: o): Data {
                // The response field is declared non-null, so a missing or null session makes this
                // assertion throw instead of producing Data.
                val session = reader.d<Session>(RESPONSE_FIELDS[0]) { Session(it) }!!
                return Data(
                        session = session
                )
            }

            fun Mapper(): e3.m_2<Data> = e3.m_2.invoke { Data(it) }
        }
    }

    data class Session(
            val __typename: String = "Core_Planning",
            val fragments: Fragments
    ) {
        /**
         * The type name is written before the fragment fields, mirroring the read order in invoke.
         */
        fun marshaller(): e3.n_2 = e3.n_2.invoke { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Both entries describe the same __typename field; only the first is read here, and
             * the second index is never used by the code shown.
             */
            private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
                    c3.q_2.i("__typename", "__typename", null, false, null),
                    c3.q_2.i("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: o): Session {
                // The first entry reads the concrete type name; fragment fields are then read from
                // the same reader object by Fragments.invoke, so this must come first.
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Session(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            fun Mapper(): e3.m_2<Session> = e3.m_2.invoke { Session(it) }
        }

        data class Fragments(
                val programBasicInfo: ProgramBasicInfo
        ) {
            fun marshaller(): e3.n_2 = e3.n_2.invoke { writer ->
                writer.a(programBasicInfo.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
                        c3.q_2.e("__typename", "__typename", null)
                )

                operator fun invoke(reader: o): Fragments {
                    // The fragment is resolved against the __typename entry, and the non-null
                    // assertion throws if the response object does not match the fragment type.
                    val programBasicInfo = reader.b<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { ProgramBasicInfo.invoke(it) }!!
                    return Fragments(
                            programBasicInfo = programBasicInfo
                    )
                }

                fun Mapper(): e3.m_2<Fragments> = e3.m_2.invoke { Fragments(it) }
            }
        }
    }

    companion object {
        /**
         * This id must change whenever QUERY_DOCUMENT changes, because a server that matches
         * operations by id would otherwise run a different document.
         */
        const val OPERATION_ID: String = "051103841d1a1005f1507b65294370f7ae00185ad38c3fa7ae37c1462e7903b9"

        /**
         * The declared variable types fix the contract: sessionId is required, while grade and
         * comment are optional and may be left out.
         */
        val QUERY_DOCUMENT: String = k_2.a("" +
                "mutation RateSessionMutation(\$sessionId: ID!, \$grade: Float, \$comment: String) {\n" +
                "  session: Core_ratePlanning(_id: \$sessionId, comment: \$comment, grade: \$grade) {\n" +
                "    __typename\n" +
                "    ...ProgramBasicInfo\n" +
                "  }\n" +
                "}\n" +
                "fragment ProgramBasicInfo on Core_Planning {\n" +
                "  __typename\n" +
                "  id: _id\n" +
                "  title\n" +
                "  beginsAt(format: ISO8601)\n" +
                "  endsAt(format: ISO8601)\n" +
                "  isBookmarked\n" +
                "  htmlDescription\n" +
                "  categories {\n" +
                "    __typename\n" +
                "    value\n" +
                "    color\n" +
                "  }\n" +
                "  configuration {\n" +
                "    __typename\n" +
                "    maxSeats\n" +
                "  }\n" +
                "  attendees {\n" +
                "    __typename\n" +
                "    pageInfo {\n" +
                "      __typename\n" +
                "      ...PageInfo\n" +
                "    }\n" +
                "  }\n" +
                "  placeName: place\n" +
                "  type\n" +
                "  speakerList {\n" +
                "    __typename\n" +
                "    ... on Core_PublicPersonInterface {\n" +
                "      firstName\n" +
                "      lastName\n" +
                "      organization\n" +
                "    }\n" +
                "  }\n" +
                "  evaluation {\n" +
                "    __typename\n" +
                "    grade\n" +
                "    comment\n" +
                "  }\n" +
                "  exhibitorList {\n" +
                "    __typename\n" +
                "    _id\n" +
                "    name\n" +
                "    logoUrl\n" +
                "    event {\n" +
                "      __typename\n" +
                "      id: _id\n" +
                "    }\n" +
                "  }\n" +
                "  event {\n" +
                "    __typename\n" +
                "    id: _id\n" +
                "    configuration {\n" +
                "      __typename\n" +
                "      allowPlanningChange\n" +
                "    }\n" +
                "  }\n" +
                "  groupBy {\n" +
                "    __typename\n" +
                "    name\n" +
                "  }\n" +
                "  canBookmark\n" +
                "  bannerUrl\n" +
                "  aggregation {\n" +
                "    __typename\n" +
                "    ... Aggregation\n" +
                "  }\n" +
                "  roundtable {\n" +
                "    __typename\n" +
                "    ...RoundtableComponent\n" +
                "  }\n" +
                "  liveStream {\n" +
                "    __typename\n" +
                "    isPublic\n" +
                "  }\n" +
                "  onDemand {\n" +
                "    __typename\n" +
                "    isPublic\n" +
                "  }\n" +
                "  preRecorded {\n" +
                "    __typename\n" +
                "    isPublic\n" +
                "  }\n" +
                "  format\n" +
                "}\n" +
                "fragment Aggregation on Core_Aggregation {\n" +
                "  __typename\n" +
                "  aggregationId\n" +
                "  size\n" +
                "  value {\n" +
                "    __typename\n" +
                "    ... on Core_AggregationDateValue {\n" +
                "      date\n" +
                "    }\n" +
                "    ... on Core_AggregationTextValue {\n" +
                "      text\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment RoundtableComponent on Core_RoundtableComponent {\n" +
                "  __typename\n" +
                "  availableAt\n" +
                "  availableUntil\n" +
                "  canJoin\n" +
                "  audioOnly\n" +
                "  canModerate\n" +
                "  moderatedStage\n" +
                "  videoBackgroundImageUrl\n" +
                "}\n" +
                "fragment PageInfo on Core_PageInfoType {\n" +
                "  __typename\n" +
                "  totalEdges\n" +
                "  nextCursor\n" +
                "  hasNextPage\n" +
                "  hasPreviousPage\n" +
                "}")

        val OPERATION_NAME: n_2 = object : n_2 {
            override fun name(): String = "RateSessionMutation"
        }
    }
}
