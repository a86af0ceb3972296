package com.dravono.apps.android.coreapi

import c3.l_2
import c3.m_2
import c3.n_2
import c3.p_2
import c3.s_2
import preconditions.f_2
import preconditions.h_2
import preconditions.k_2
import preconditions.o
import preconditions.q_2
import okio.i_2

/**
 * Single-field GraphQL mutation that exchanges a refresh token for a new access token; the
 * response carries only that token.
 */
data class RefreshAccessTokenMutation(val refreshToken: String) : l_2<RefreshAccessTokenMutation.Data, RefreshAccessTokenMutation.Data, m_2.c_2> {

    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): n_2 = OPERATION_NAME
    override fun variables(): m_2.c_2 = variables

    override fun wrapData(data: Data?) = data

    override fun responseFieldMapper(): e3.m_2<Data> = e3.m_2.a {
        Data.invoke(it)
    }

    /**
     * Transient so serializing the operation skips this anonymous object; it is rebuilt from
     * refreshToken on construction.
     */
    @Transient
    private val variables: m_2.c_2 = object: m_2.c_2 {
        // A fresh map is built on every call, so callers may mutate the result without affecting
        // the operation.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["refreshToken"] = refreshToken
        }

        override fun marshaller(): f_2 = f_2.a {
            it.f("refreshToken", refreshToken)
        }
    }



    data class Data(
        val accessToken: String
    ) : m_2.b_2 {

        override fun marshaller(): e3.n_2 = e3.n_2.a {
            it.e(RESPONSE_FIELDS[0], accessToken)
        }

        companion object {
            /**
             * The response key is the alias "accessToken" while the schema field is
             * Auth_refreshAccessToken; reading must use the alias, matching QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
                c3.q_2.g.i(
                    "accessToken", "Auth_refreshAccessToken",
                    mapOf(
                        "refreshToken" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "refreshToken"
                    )),
                    false, null)
            )

            operator fun invoke(reader: o): Data {
                // The field is declared non-null, so a missing or null accessToken throws here
                // instead of yielding Data with an empty token.
                return Data(reader.c(RESPONSE_FIELDS[0])!!)
            }

            fun Mapper(): e3.m_2<Data> {
                return e3.m_2.a {
                    invoke(it)
                }
            }
        }
    }

    companion object {

        val QUERY_DOCUMENT = k_2.a("""
            |mutation RefreshAccessTokenMutation(${'$'}refreshToken: String!) {
            |  accessToken: Auth_refreshAccessToken(refreshToken: ${'$'}refreshToken)
            |}
            """.trimMargin())

        /**
         * Must change whenever QUERY_DOCUMENT changes, since persisted-query lookups by this id
         * would otherwise run a different document.
         */
        const val OPERATION_ID = "4bdacf9a76f29ae9e928961e0d75cb3b1ab6450dad38413bb57ac1c7df51dde7"

        val OPERATION_NAME = object: n_2 {
            override fun name(): String = "RefreshAccessTokenMutation"
        }
    }

    /**
     * Defaults to sending the full query document without auto-persisting, using the default
     * scalar adapters.
     */
    fun composeRequestBody(): i_2 = h_2.a(this, false, true, s_2.d_4)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: s_2): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    fun composeRequestBody(scalarTypeAdapters: s_2): i_2 = h_2.a(this, false, true, scalarTypeAdapters)

    fun parse(source: gf.h_2): p_2<Data> = parse(source, s_2.d_4)

    fun parse(byteString: i_2): p_2<Data> = parse(byteString, s_2.d_4)

    fun parse(source: gf.h_2, scalarTypeAdapters: s_2): p_2<Data> = q_2.a(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a buffer so both parse paths share the source-based parser.
     */
    fun parse(byteString: i_2, scalarTypeAdapters: s_2): p_2<Data> = parse(gf.f_2().x0(byteString), scalarTypeAdapters)

}
