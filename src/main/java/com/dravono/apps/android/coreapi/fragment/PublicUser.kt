/*
 * Converts the PublicUser GraphQL fragment between Apollo's response reader and writer and
 * immutable Kotlin data classes, in both directions. Parsing starts at the companion
 * invoke(reader). It reads the entries of RESPONSE_FIELDS by position and hands nested lists and
 * objects to the invoke of the matching nested class. Each Fragments class reads its spread
 * fragment from the same reader as its parent object. marshaller() walks the same tree the other
 * way, using the same descriptors in the same order, then lets the Fragments marshaller write the
 * spread into the parent's writer. The RESPONSE_FIELDS arrays are the shared state both directions
 * index into, and FRAGMENT_DEFINITION holds the query text these descriptors mirror.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * Parsed form of one object matching the fragment. The non-null properties are __typename, id,
 * pendingRequests and fragments, and invoke forces the first three with !!. The __typename default
 * only applies when an instance is built by hand, because invoke always passes the value read from
 * the response.
 */
data class PublicUser(
    val __typename: String = "Core_PublicUserInterface",
    val id: String,
    val biography: String?,
    val labels: List<String?>?,
    val socialNetworks: List<SocialNetwork?>?,
    val exhibitorList: List<ExhibitorList?>?,
    val pendingRequests: List<PendingRequest>,
    val commonConnections: CommonConnections?,
    val fragments: Fragments
) {
    /**
     * Writes the fields in the same index order that invoke reads them, so descriptor positions
     * stay aligned in both directions. In each list lambda, values?.forEach tolerates a null list,
     * and null elements in labels, socialNetworks and exhibitorList reach the item writer as null
     * values or null marshallers.
     */
    fun marshaller() = object: ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(RESPONSE_FIELDS[0], this@PublicUser.__typename)
            // Descriptor [1] has response name id but field name _id, matching the alias id: _id
            // in FRAGMENT_DEFINITION. The cast is needed because the array's element type is the
            // plain ResponseField supertype.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,this@PublicUser.id
            )
            writer.writeString(RESPONSE_FIELDS[2], this@PublicUser.biography)
            writer.writeList(RESPONSE_FIELDS[3], this@PublicUser.labels) { values, listItemWriter ->
                values?.forEach { value ->
                    listItemWriter.writeString(value)
                }
            }
            writer.writeList(RESPONSE_FIELDS[4], this@PublicUser.socialNetworks) { values, listItemWriter ->
                values?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
            writer.writeList(RESPONSE_FIELDS[5], this@PublicUser.exhibitorList) { values, listItemWriter ->
                values?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
            // pendingRequests elements are non-null by type, so value.marshaller() is called
            // without the safe call used for the two lists above.
            writer.writeList(RESPONSE_FIELDS[6], this@PublicUser.pendingRequests) { values, listItemWriter ->
                values?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller())
                }
            }
            // commonConnections is optional, so the safe call hands writeObject a null marshaller
            // when it is absent.
            writer.writeObject(RESPONSE_FIELDS[7], this@PublicUser.commonConnections?.marshaller())
            // The PublicPerson spread is written last and into this same writer, not into a nested
            // object, because fragment fields sit on the same response object as the fields
            // written above.
            this@PublicUser.fragments.marshaller().marshal(writer)
        }
    }

    /**
     * One element of socialNetworks, pairing its own __typename with the fields of the
     * SocialNetwork fragment held in fragments.
     */
    data class SocialNetwork(
        val __typename: String = "Core_SocialNetwork",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then lets the fragment write its fields into the same writer,
         * mirroring the order in invoke.
         */
        fun marshaller() = object: ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@SocialNetwork.__typename)
                this@SocialNetwork.fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Inside PublicUser, the nested class name SocialNetwork shadows the top-level fragment
         * class of the same name. That is why the fragment type is spelled with its full package
         * path here and in invoke.
         */
        data class Fragments(
            val socialNetwork: com.dravono.apps.android.coreapi.fragment.SocialNetwork
        ) {
            fun marshaller() = object: ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(this@Fragments.socialNetwork.marshaller())
                }
            }

            companion object {
                /**
                 * A fragment descriptor with no conditions, so the fragment is read whatever the
                 * object's __typename is.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename", null
                    )
                )
                /**
                 * Adapter for APIs that take a ResponseFieldMapper; it only delegates to invoke.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object: ResponseFieldMapper<Fragments> {
                        override fun map(reader: ResponseReader): Fragments {
                            return Fragments.invoke(reader)
                        }
                    }
                }

                /**
                 * Reads the fragment from the enclosing object's reader. The !! makes a missing
                 * fragment throw NullPointerException instead of producing a Fragments with a null
                 * field.
                 */
                operator fun invoke (reader: ResponseReader): Fragments {
                    val socialNetwork = reader.readFragment<com.dravono.apps.android.coreapi.fragment.SocialNetwork>(
                        RESPONSE_FIELDS[0]
                    ) { fragmentReader ->
                        com.dravono.apps.android.coreapi.fragment.SocialNetwork.invoke(fragmentReader)
                    }!!
                    return Fragments(
                        socialNetwork
                    )
                }
            }
        }

        companion object {
            /**
             * Entry [0] describes __typename as a required string, which invoke enforces with !!.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename", null, false, null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename", null, false, null
                )
            )
            fun Mapper(): ResponseFieldMapper<SocialNetwork> {
                return object: ResponseFieldMapper<SocialNetwork> {
                    override fun map(reader: ResponseReader): SocialNetwork {
                        return SocialNetwork.invoke(reader)
                    }
                }
            }

            /**
             * Reads __typename and then the fragment from one reader, so both come from the same
             * response object. A missing __typename throws NullPointerException.
             */
            operator fun invoke (reader: ResponseReader): SocialNetwork {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return SocialNetwork(
                    __typename,
                    fragments
                )
            }
        }
    }

    /**
     * One element of exhibitorList, pairing __typename with the BasicExhibitorInfo fragment. It
     * uses the same read and write order as SocialNetwork.
     */
    data class ExhibitorList(
        val __typename: String = "Core_Exhibitor",
        val fragments: Fragments
    ) {
        /**
         * Same order as invoke: __typename first, then the fragment's fields into the same writer.
         */
        fun marshaller() = object: ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@ExhibitorList.__typename)
                this@ExhibitorList.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val basicExhibitorInfo: BasicExhibitorInfo
        ) {
            /**
             * basicExhibitorInfo is non-null, so its marshaller is passed to writeFragment without
             * a safe call.
             */
            fun marshaller() = object: ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(this@Fragments.basicExhibitorInfo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename", null
                    )
                )
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object: ResponseFieldMapper<Fragments> {
                        override fun map(reader: ResponseReader): Fragments {
                            return Fragments.invoke(reader)
                        }
                    }
                }

                operator fun invoke (reader: ResponseReader): Fragments {
                    // The descriptor has no condition and the result is forced with !!, so an
                    // exhibitor entry without this fragment's data throws NullPointerException.
                    val basicExhibitorInfo = reader.readFragment<BasicExhibitorInfo>(
                        RESPONSE_FIELDS[0]
                    ) { fragmentReader ->
                        BasicExhibitorInfo.invoke(fragmentReader)
                    }!!
                    return Fragments(
                        basicExhibitorInfo
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename", null, false, null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename", null, false, null
                )
            )
            fun Mapper(): ResponseFieldMapper<ExhibitorList> {
                return object: ResponseFieldMapper<ExhibitorList> {
                    override fun map(reader: ResponseReader): ExhibitorList {
                        return ExhibitorList.invoke(reader)
                    }
                }
            }

            operator fun invoke (reader: ResponseReader): ExhibitorList {
                // A required __typename, forced with !! before the fragment is read from the same
                // reader.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return ExhibitorList(
                    __typename,
                    fragments
                )
            }
        }
    }

    /**
     * One element of pendingRequests, pairing __typename with the Request fragment.
     * PublicUser.invoke rejects null items, which is why the list is typed List<PendingRequest>.
     */
    data class PendingRequest(
        val __typename: String = "Core_Request",
        val fragments: Fragments
    ) {
        fun marshaller() = object: ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@PendingRequest.__typename)
                this@PendingRequest.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val request: Request
        ) {
            /**
             * request is non-null, so its marshaller is handed to writeFragment directly.
             */
            fun marshaller() = object: ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(this@Fragments.request.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename", null
                    )
                )
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object: ResponseFieldMapper<Fragments> {
                        override fun map(reader: ResponseReader): Fragments {
                            return Fragments.invoke(reader)
                        }
                    }
                }

                /**
                 * Same pattern as the other single-fragment wrappers: an unconditional descriptor,
                 * with the result forced with !!.
                 */
                operator fun invoke (reader: ResponseReader): Fragments {
                    val request = reader.readFragment<Request>(
                        RESPONSE_FIELDS[0]
                    ) { fragmentReader ->
                        Request.invoke(fragmentReader)
                    }!!
                    return Fragments(
                        request
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename", null, false, null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename", null, false, null
                )
            )
            fun Mapper(): ResponseFieldMapper<PendingRequest> {
                return object: ResponseFieldMapper<PendingRequest> {
                    override fun map(reader: ResponseReader): PendingRequest {
                        return PendingRequest.invoke(reader)
                    }
                }
            }

            /**
             * __typename first, then the Request fragment from the same reader; either one missing
             * throws NullPointerException.
             */
            operator fun invoke (reader: ResponseReader): PendingRequest {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return PendingRequest(
                    __typename,
                    fragments
                )
            }
        }
    }

    /**
     * Holds the PublicPerson fragment spread directly on PublicUser. Unlike the nested wrappers it
     * is nullable, because its descriptor limits the spread to a fixed set of concrete types.
     */
    data class Fragments(
        val publicPerson: PublicPerson?
    ) {
        /**
         * A null publicPerson passes a null marshaller to writeFragment.
         */
        fun marshaller() = object: ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeFragment(this@Fragments.publicPerson?.marshaller())
            }
        }

        companion object {
            /**
             * The type condition lists twelve concrete types. When the object's __typename is not
             * among them, the reader skips the fragment and publicPerson stays null. For example,
             * an object typed Core_Contact gets a PublicPerson, while a type missing from this
             * list gets null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(
                            arrayOf(
                                "Core_SelfUser",
                                "Core_PublicUser",
                                "Core_ConnectionUser",
                                "Core_PublicAttendee",
                                "Core_SelfAttendee",
                                "Core_ConnectionAttendee",
                                "Core_PublicSpeakerUser",
                                "Core_SpeakerContact",
                                "Core_SelfSpeakerUser",
                                "Core_ConnectionSpeakerUser",
                                "Core_ConnectionContact",
                                "Core_Contact"
                            )
                        )
                    )
                )
            )
            fun Mapper(): ResponseFieldMapper<Fragments> {
                return object: ResponseFieldMapper<Fragments> {
                    override fun map(reader: ResponseReader): Fragments {
                        return Fragments.invoke(reader)
                    }
                }
            }

            operator fun invoke (reader: ResponseReader): Fragments {
                // There is no !! here, because a null result is the expected outcome when the type
                // condition does not match.
                val publicPerson = reader.readFragment<PublicPerson>(
                    RESPONSE_FIELDS[0]
                ) { fragmentReader ->
                    PublicPerson.invoke(fragmentReader)
                }
                return Fragments(
                    publicPerson
                )
            }
        }
    }

    /**
     * One element of commonConnections.nodes. It always carries __typename, and carries
     * BasicUserInfo only for the types named in its condition.
     */
    data class Node(
        val __typename: String = "Core_ConnectionUnion",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then the optional fragment, into the same writer.
         */
        fun marshaller() = object: ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
                this@Node.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val basicUserInfo: BasicUserInfo?
        ) {
            fun marshaller() = object: ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(this@Fragments.basicUserInfo?.marshaller())
                }
            }

            companion object {
                /**
                 * This condition lists nine types, a subset of the twelve in the PublicPerson
                 * condition. Core_SpeakerContact, Core_ConnectionContact and Core_Contact are
                 * absent, so a node of one of those types ends up with basicUserInfo null.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(
                            ResponseField.Condition.typeCondition(
                                arrayOf(
                                    "Core_SelfUser",
                                    "Core_PublicUser",
                                    "Core_ConnectionUser",
                                    "Core_PublicAttendee",
                                    "Core_SelfAttendee",
                                    "Core_ConnectionAttendee",
                                    "Core_PublicSpeakerUser",
                                    "Core_SelfSpeakerUser",
                                    "Core_ConnectionSpeakerUser"
                                )
                            )
                        )
                    )
                )
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object: ResponseFieldMapper<Fragments> {
                        override fun map(reader: ResponseReader): Fragments {
                            return Fragments.invoke(reader)
                        }
                    }
                }

                operator fun invoke (reader: ResponseReader): Fragments {
                    // Nullable for the same reason as publicPerson: the reader skips the fragment
                    // when the node's __typename is outside the condition.
                    val basicUserInfo = reader.readFragment<BasicUserInfo>(
                        RESPONSE_FIELDS[0]
                    ) { fragmentReader ->
                        BasicUserInfo.invoke(fragmentReader)
                    }
                    return Fragments(
                        basicUserInfo
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename", null, false, null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename", null, false, null
                )
            )
            fun Mapper(): ResponseFieldMapper<Node> {
                return object: ResponseFieldMapper<Node> {
                    override fun map(reader: ResponseReader): Node {
                        return Node.invoke(reader)
                    }
                }
            }

            /**
             * __typename is required, while fragments.basicUserInfo may come back null depending
             * on that type name.
             */
            operator fun invoke (reader: ResponseReader): Node {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Node(
                    __typename,
                    fragments
                )
            }
        }
    }

    /**
     * The pageInfo object of commonConnections, wrapping the top-level PageInfo fragment. This
     * nested name shadows that fragment class, hence the fully qualified references in Fragments.
     */
    data class PageInfo(
        val __typename: String = "Core_PageInfoType",
        val fragments: Fragments
    ) {
        fun marshaller() = object: ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
                this@PageInfo.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
        ) {
            fun marshaller() = object: ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(this@Fragments.pageInfo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename", null
                    )
                )
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object: ResponseFieldMapper<Fragments> {
                        override fun map(reader: ResponseReader): Fragments {
                            return Fragments.invoke(reader)
                        }
                    }
                }

                operator fun invoke (reader: ResponseReader): Fragments {
                    // Forced non-null, so a pageInfo object that lacks the fragment's fields
                    // throws NullPointerException.
                    val pageInfo = reader.readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(
                        RESPONSE_FIELDS[0]
                    ) { fragmentReader ->
                        com.dravono.apps.android.coreapi.fragment.PageInfo.invoke(fragmentReader)
                    }!!
                    return Fragments(
                        pageInfo
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename", null, false, null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename", null, false, null
                )
            )
            fun Mapper(): ResponseFieldMapper<PageInfo> {
                return object: ResponseFieldMapper<PageInfo> {
                    override fun map(reader: ResponseReader): PageInfo {
                        return PageInfo.invoke(reader)
                    }
                }
            }

            /**
             * Same order as marshaller: __typename, then the fragment's fields from the same
             * reader.
             */
            operator fun invoke (reader: ResponseReader): PageInfo {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return PageInfo(
                    __typename,
                    fragments
                )
            }
        }
    }

    /**
     * The commonConnections connection: its own __typename, an optional list of optional nodes,
     * and optional paging info. It has no Fragments part, so nodes and pageInfo are read as
     * ordinary nested list and object fields.
     */
    data class CommonConnections(
        val __typename: String = "Core_EdgeListConnectionUnion",
        val nodes: List<Node?>?,
        val pageInfo: PageInfo?
    ) {
        /**
         * Writes descriptors [0] to [2] in the order invoke reads them. Null nodes and a null
         * pageInfo reach the writer as null marshallers.
         */
        fun marshaller() = object: ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@CommonConnections.__typename)
                writer.writeList(RESPONSE_FIELDS[1], this@CommonConnections.nodes) { values, listItemWriter ->
                    values?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
                writer.writeObject(RESPONSE_FIELDS[2], this@CommonConnections.pageInfo?.marshaller())
            }
        }

        companion object {
            /**
             * nodes and pageInfo are marked optional by their true flag, while __typename is
             * required.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename", null, false, null
                ),
                ResponseField.forList(
                    "nodes",
                    "nodes", null, true, null
                ),
                ResponseField.forObject(
                    "pageInfo",
                    "pageInfo", null, true, null
                )
            )
            fun Mapper(): ResponseFieldMapper<CommonConnections> {
                return object: ResponseFieldMapper<CommonConnections> {
                    override fun map(reader: ResponseReader): CommonConnections {
                        return CommonConnections.invoke(reader)
                    }
                }
            }

            /**
             * Builds the result inline. Kotlin evaluates the constructor arguments left to right,
             * so reads happen in descriptor order: __typename, then nodes, each mapped by
             * Node.invoke on its own object reader, then pageInfo.
             */
            operator fun invoke (reader: ResponseReader): CommonConnections {
                return CommonConnections(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject<Node> { objectReader ->
                            Node.invoke(objectReader)
                        }
                    },
                    reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { objectReader ->
                        PageInfo.invoke(objectReader)
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Entries are read and written by position, so inserting or reordering one means updating
         * both invoke and marshaller. The boolean flag marks a field optional: __typename, id and
         * pendingRequests are required, and the rest are optional. The commonConnections entry
         * carries the argument first = 5, matching commonConnections(first: 5) in
         * FRAGMENT_DEFINITION.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString(
                "__typename",
                "__typename", null, false, null
            ),
            ResponseField.forCustomType(
                "id",
                "_id", null, false, CustomType.ID, null
            ),
            ResponseField.forString(
                "biography",
                "biography", null, true, null
            ),
            ResponseField.forList(
                "labels",
                "labels", null, true, null
            ),
            ResponseField.forList(
                "socialNetworks",
                "socialNetworks", null, true, null
            ),
            ResponseField.forList(
                "exhibitorList",
                "exhibitorList", null, true, null
            ),
            ResponseField.forList(
                "pendingRequests",
                "pendingRequests", null, false, null
            ),
            ResponseField.forObject(
                "commonConnections",
                "commonConnections",
                mapOf(
                    "first" to "5"
                ),
                true,
                null
            ),
            ResponseField.forString(
                "__typename",
                "__typename", null, false, null
            )
        )
        /**
         * GraphQL text of this fragment. It selects the same fields as RESPONSE_FIELDS, including
         * the id: _id alias and the first: 5 argument. It only names the fragments it spreads
         * (SocialNetwork, BasicExhibitorInfo, Request, BasicUserInfo, PageInfo, PublicPerson) and
         * does not contain their definitions.
         */
        val FRAGMENT_DEFINITION = "fragment PublicUser on Core_PublicUserInterface {\n  __typename\n  id: _id\n  biography\n  labels\n  socialNetworks {\n    __typename\n    ...SocialNetwork\n  }\n  exhibitorList {\n    __typename\n    ...BasicExhibitorInfo\n  }\n  pendingRequests {\n    __typename\n    ...Request\n  }\n  commonConnections(first: 5) {\n    __typename\n    nodes {\n      __typename\n      ...BasicUserInfo\n    }\n    pageInfo {\n      __typename\n      ...PageInfo\n    }\n  }\n  ...PublicPerson\n}"
        /**
         * Adapter for APIs that take a ResponseFieldMapper; it delegates to invoke.
         */
        fun Mapper(): ResponseFieldMapper<PublicUser> {
            return object: ResponseFieldMapper<PublicUser> {
                override fun map(reader: ResponseReader): PublicUser {
                    return PublicUser.invoke(reader)
                }
            }
        }

        /**
         * Reads the top-level fields by position, then the PublicPerson spread from the same
         * reader. Required fields are forced with !!, so a response missing __typename, id or
         * pendingRequests throws NullPointerException rather than yielding a partly filled object.
         */
        operator fun invoke (reader: ResponseReader): PublicUser {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            // Read through the custom-type descriptor for CustomType.ID and typed as String here;
            // the cast matches the one in marshaller.
            val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val biography = reader.readString(RESPONSE_FIELDS[2])
            // labels may be null as a whole and may hold null strings, matching List<String?>?.
            val labels = reader.readList<String>(RESPONSE_FIELDS[3]) { listItemReader ->
                listItemReader.readString()
            }
            // Each element is parsed by SocialNetwork.invoke on its own object reader; both the
            // list and its items may be null.
            val socialNetworks = reader.readList<SocialNetwork>(RESPONSE_FIELDS[4]) { listItemReader ->
                listItemReader.readObject<SocialNetwork> { objectReader ->
                    SocialNetwork.invoke(objectReader)
                }
            }
            val exhibitorList = reader.readList<ExhibitorList>(RESPONSE_FIELDS[5]) { listItemReader ->
                listItemReader.readObject<ExhibitorList> { objectReader ->
                    ExhibitorList.invoke(objectReader)
                }
            }
            // The list and every item are required. The !! rejects a missing list, and map { it!!
            // } turns List<PendingRequest?> into List<PendingRequest>, throwing on the first null
            // item. For example, [req, null] throws, while an empty list gives an empty
            // pendingRequests.
            val pendingRequests = reader.readList<PendingRequest>(RESPONSE_FIELDS[6]) { listItemReader ->
                listItemReader.readObject<PendingRequest> { objectReader ->
                    PendingRequest.invoke(objectReader)
                }
            }!!.map {
                it!!
            }
            // commonConnections is optional; when present it is parsed by CommonConnections.invoke
            // with its own object reader.
            val commonConnections = reader.readObject<CommonConnections>(RESPONSE_FIELDS[7]) { objectReader ->
                CommonConnections.invoke(objectReader)
            }
            // Fragments reads from this same reader rather than a nested object, because
            // PublicPerson's fields sit beside the ones read above.
            val fragments = Fragments.invoke(reader)
            return PublicUser(
                __typename,
                id,
                biography,
                labels,
                socialNetworks,
                exhibitorList,
                pendingRequests,
                commonConnections,
                fragments
            )
        }
    }
}
