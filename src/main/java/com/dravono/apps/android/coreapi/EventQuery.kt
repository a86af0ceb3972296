/*
 * Defines a GraphQL query operation that fetches one event by an optional id and an optional slug,
 * plus a tree of model classes for the response. A caller builds EventQuery with Input values, and
 * the variables object turns the defined ones into request variables for
 * OperationRequestBodyComposer. Parsing goes through SimpleOperationResponseParser, which reaches
 * Data.invoke through responseFieldMapper; Data.invoke then descends into Core_event and the
 * nested models. Each nested data class reads itself in its companion invoke and writes itself
 * back in marshaller, and both use one private RESPONSE_FIELDS array. The position of each entry
 * in that array must match the order of the reads and writes.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.coreapi.fragment.BadgeEventView
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.ChatroomEventView
import com.dravono.apps.android.coreapi.fragment.EmbeddedVideoUnion
import com.dravono.apps.android.coreapi.fragment.EventView
import com.dravono.apps.android.coreapi.fragment.ExhibitorSponsor
import com.dravono.apps.android.coreapi.fragment.BravanoEventView
import com.dravono.apps.android.coreapi.fragment.MapsEventView
import com.dravono.apps.android.coreapi.fragment.PellatroEventView
import com.dravono.apps.android.coreapi.fragment.MyVisitEventView
import com.dravono.apps.android.coreapi.fragment.PeopleListEventView
import com.dravono.apps.android.coreapi.fragment.ProductsEventView
import com.dravono.apps.android.coreapi.fragment.ProgramEventView
import com.dravono.apps.android.coreapi.fragment.RedirectEventView
import com.dravono.apps.android.coreapi.fragment.UrlSponsor
import com.dravono.apps.android.coreapi.type.Core_EventTypeEnum
import com.dravono.apps.android.coreapi.type.Core_EventViewsLayout
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import okio.ByteString
import java.io.IOException

/**
 * Both inputs default to Input.absent(), so EventQuery() sends no variables at all; the generated
 * equals, hashCode and copy cover only id and slug, not the variables field declared in the body.
 */
data class EventQuery(
    val id: Input<String> = Input.absent(),
    val slug: Input<String> = Input.absent()
) : Query<EventQuery.Data, EventQuery.Data, Operation.Variables> {
    /**
     * The anonymous Variables object does not copy id and slug: it reads them through
     * this@EventQuery each time it is asked, so the marshaller and valueMap always match this
     * instance's constructor values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes only the inputs whose defined flag is set. An absent Input is left out of the
        // request, while a defined Input whose value is null is still written.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                if(this@EventQuery.id.defined) {
                    // id goes through writeCustom with CustomType.ID so the scalar adapters in use
                    // decide how it is encoded; slug is written as a plain string. For example,
                    // with id absent and slug defined as "summit", only the slug entry is written.
                    writer.writeCustom("id", CustomType.ID, this@EventQuery.id.value)
                }
                if(this@EventQuery.slug.defined) {
                    writer.writeString("slug", this@EventQuery.slug.value)
                }
            }
        }

        // Follows the same defined checks as the marshaller, so both views of the variables always
        // agree on which keys exist.
        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order, so id always comes before slug when both are
            // present; with both inputs absent the result is an empty map.
            val result = LinkedHashMap<String, Any?>()
            if(this@EventQuery.id.defined) {
                // Stores the raw value without running a scalar adapter, unlike the marshaller,
                // which sends id through writeCustom.
                result["id"] = this@EventQuery.id.value
            }
            if(this@EventQuery.slug.defined) {
                result["slug"] = this@EventQuery.slug.value
            }
            return result
        }
    }

    /**
     * Returns the shared OPERATION_NAME instance from the companion, so every EventQuery reports
     * the same name.
     */
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * The id does not depend on the variables: two queries with different id or slug inputs return
     * the same string.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Returns the document minified once when the companion initialises, not rebuilt for each
     * call.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Hands back the single variables object created with this instance, not a fresh one for each
     * call.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Parsing enters the model tree here: each call wraps Data.invoke in a new mapper, and
     * Data.invoke descends through Core_event into every nested type.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader -> Data.invoke(reader) }
    }

    /**
     * The raw and wrapped data types are both Data, so no conversion is needed and a null input
     * stays null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Composes request body byte string
     *
     * @param scalarTypeAdapters scalar type adapters to be used for variables serialization
     * @return request body byte string
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Going by the parameter names of the three-argument overload, this passes
        // sendQueryDocument = false and autoPersistQueries = true, so the body carries no document
        // text and relies on persisted-query handling.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    /**
     * Composes request body byte string using the default scalar type adapters
     *
     * @return request body byte string
     */
    override fun composeRequestBody(): ByteString {
        // Uses the default scalar adapters in ScalarTypeAdapters.DEFAULT, so CustomType.ID and CORE_DATETIME values
        // are encoded with whatever those defaults map them to.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Composes request body byte string
     *
     * @return request body byte string
     */
    override fun composeRequestBody(
        sendQueryDocument: Boolean,
        autoPersistQueries: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Passes the caller's flags through unchanged, so the request can include the full query
        // document or not.
        return OperationRequestBodyComposer.compose(
            this@EventQuery,
            sendQueryDocument,
            autoPersistQueries,
            scalarTypeAdapters
        )
    }

    /**
     * Parses the response read from [source]
     *
     * @param source source of the response
     * @return response model
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>  {
      // All four parse overloads end here; this operation is passed in so the parser can use its
      // responseFieldMapper and wrapData to build the Data model.
      return SimpleOperationResponseParser.parse(
          source,
          this@EventQuery,
          scalarTypeAdapters
      )
    }

    /**
     * Parses the response read from [source] using the default scalar type adapters
     *
     * @param source source of the response
     * @return response model
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Same as the two-argument form, but custom scalars are read with
        // ScalarTypeAdapters.DEFAULT.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Parses [byteString] containing the response body associated with the current query
     *
     * @param scalarTypeAdapters specifies how to map custom scalar types to classes
     * @return response model
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into a new okio Buffer so the BufferedSource overload can read them;
        // the caller's ByteString is not consumed.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Parses [byteString] containing the response body associated with the current query using
     * the default scalar type adapters
     *
     * @param byteString bytes of the response
     * @return response model
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        // Chains through three steps: default adapters, then the Buffer wrapper, then the shared
        // parser.
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * One entry of contents.views. Only the typename is stored directly; every other field the
     * server sent is reached through the fragment models in fragments, which are filled according
     * to that typename.
     */
    data class View(
        val __typename: String = "Core_EventView",
        val fragments: Fragments
    ) {
        /**
         * Writes the typename and then lets the fragments write into the same writer, so the
         * fragment fields share the view's object and are not nested one level deeper.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Index 0 describes the required __typename string that both invoke and marshaller
             * use.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                    "__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Wraps invoke for callers that need a ResponseFieldMapper object instead of a direct
             * call.
             */
            fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper { reader -> View.invoke(reader) }

            operator fun invoke(reader: ResponseReader): View {
                // The !! makes __typename mandatory: a null value throws NullPointerException
                // before any fragment is read. Fragments.invoke reads from the same reader, so the
                // fragments see the same JSON object as the typename.
                return View(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }
        }

        /**
         * Holds eleven nullable fragment models, and more than one can be set for a single view.
         * For example, a Core_EventBadgeView entry matches the condition list for eventView and
         * also the one for badgeEventView, so both are set and the other nine stay null.
         */
        data class Fragments(
            val eventView: EventView?,
            val badgeEventView: BadgeEventView?,
            val chatroomEventView: ChatroomEventView?,
            val bravanoEventView: BravanoEventView?,
            val pellatroEventView: PellatroEventView?,
            val myVisitEventView: MyVisitEventView?,
            val peopleListEventView: PeopleListEventView?,
            val programEventView: ProgramEventView?,
            val redirectEventView: RedirectEventView?,
            val productsEventView: ProductsEventView?,
            val mapsEventView: MapsEventView?
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                // Writes the fragments in constructor order; a fragment that was not read passes a
                // null marshaller to writeFragment.
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(eventView?.marshaller())
                    writer.writeFragment(badgeEventView?.marshaller())
                    writer.writeFragment(chatroomEventView?.marshaller())
                    // bravanoEventView belongs to the Core_EventExhibitorListView condition at
                    // index 3, as the BravanoEventView fragment in the query document declares.
                    writer.writeFragment(bravanoEventView?.marshaller())
                    writer.writeFragment(pellatroEventView?.marshaller())
                    writer.writeFragment(myVisitEventView?.marshaller())
                    writer.writeFragment(peopleListEventView?.marshaller())
                    // programEventView belongs to Core_EventPlanningListView, the condition at
                    // index 7.
                    writer.writeFragment(programEventView?.marshaller())
                    writer.writeFragment(redirectEventView?.marshaller())
                    writer.writeFragment(productsEventView?.marshaller())
                    writer.writeFragment(mapsEventView?.marshaller())
                }
            }

            companion object {
                /**
                 * Entry i goes with constructor argument i of Fragments. Each entry is a fragment
                 * field keyed on __typename whose type condition lists the typenames for which it
                 * is read. Index 0, for EventView, lists eleven view typenames because that
                 * fragment targets the shared view interface; each later entry lists a single
                 * concrete type.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
                        "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_EventRedirectUrlView", "Core_EventChatroomView",
                        "Core_EventPellatroView", "Core_EventMapsView", "Core_EventBadgeView",
                        "Core_EventPeopleListView", "Core_EventExhibitorListView", "Core_EventPlanningListView", "Core_EventProductListView", "Core_EventMyVisitView", "Core_EventProductListViewV2")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                        "Core_EventBadgeView")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                        "Core_EventChatroomView")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                        "Core_EventExhibitorListView")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                        "Core_EventPellatroView")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                        "Core_EventMyVisitView")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                        "Core_EventPeopleListView")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                        "Core_EventPlanningListView")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                        "Core_EventRedirectUrlView")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                        "Core_EventProductListView")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                        "Core_EventMapsView")))))

                /**
                 * Same as invoke, but as a ResponseFieldMapper for callers that need one.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments.invoke(reader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Reads the entries in index order 0 to 10, matching the constructor
                    // parameters. Reordering the array without reordering these calls would check
                    // a fragment against another type's condition. For example, a
                    // Core_EventMapsView entry sets eventView and mapsEventView.
                    return Fragments(reader.readFragment<EventView>(RESPONSE_FIELDS[0]) {
                            reader -> EventView.invoke(reader)
                    }, reader.readFragment<BadgeEventView>(RESPONSE_FIELDS[1]) { reader ->
                            BadgeEventView.invoke(reader)
                    }, reader.readFragment<ChatroomEventView>(RESPONSE_FIELDS[2]) {  reader ->
                            ChatroomEventView.invoke(reader)
                    }, reader.readFragment<BravanoEventView>(RESPONSE_FIELDS[3]) { reader ->
                        BravanoEventView.invoke(reader)
                    }, reader.readFragment<PellatroEventView>(RESPONSE_FIELDS[4]) { reader ->
                        PellatroEventView.invoke(reader)
                    }, reader.readFragment<MyVisitEventView>(RESPONSE_FIELDS[5]) { reader ->
                            MyVisitEventView.invoke(reader)
                    }, reader.readFragment<PeopleListEventView>(RESPONSE_FIELDS[6]) { reader ->
                            PeopleListEventView.invoke(reader)
                    }, reader.readFragment<ProgramEventView>(RESPONSE_FIELDS[7]) { reader ->
                            ProgramEventView.invoke(reader)
                    }, reader.readFragment<RedirectEventView>(RESPONSE_FIELDS[8]) { reader ->
                            RedirectEventView.invoke(reader)
                    }, reader.readFragment<ProductsEventView>(RESPONSE_FIELDS[9]) { reader ->
                        ProductsEventView.invoke(reader)
                    }, reader.readFragment<MapsEventView>(RESPONSE_FIELDS[10]) { reader ->
                        MapsEventView.invoke(reader)
                    })
                }
            }
        }
    }

    /**
     * Holds the event's view layout and its views in response order.
     */
    data class Contents(
        val __typename: String = "Core_EventContents",
        val viewsLayout: Core_EventViewsLayout,
        val views: List<View>
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes typename, layout and views in the same index order that invoke reads them.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The enum goes out as its rawValue string, the reverse of the safeValueOf call in
                // invoke.
                writer.writeString(RESPONSE_FIELDS[1], viewsLayout.rawValue)
                // Each view is written as a nested object through its own marshaller; value?. only
                // skips iteration when the lambda gets a null list.
                writer.writeList(RESPONSE_FIELDS[2], views) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * The three entries are all marked non-optional (false) and match the three
             * constructor parameters by position.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forEnum("viewsLayout",
                    "viewsLayout", null, false, null), ResponseField.forList("views", "views",
                    null, false, null))

            /**
             * Same as invoke, but as a ResponseFieldMapper for callers that need one.
             */
            fun Mapper(): ResponseFieldMapper<Contents> = ResponseFieldMapper { reader -> Contents.invoke(reader) }

            operator fun invoke(reader: ResponseReader): Contents {
                // The layout string is required and is converted with
                // Core_EventViewsLayout.safeValueOf. views uses !! on the list and then map { it!!
                // }, so a null list or any null element throws NullPointerException, while an
                // empty array gives an empty list.
                return Contents(reader.readString(RESPONSE_FIELDS[0])!!,
                    Core_EventViewsLayout.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
                    reader.readList<View>(RESPONSE_FIELDS[2]) { reader ->
                        reader.readObject<View> { fieldReader ->
                            View.invoke(
                                fieldReader
                            )
                        } }!!.map { it!! })
            }
        }
    }

    /**
     * One sponsor entry from the sponsor union. Its concrete kind shows in which of the two
     * fragments is filled, because each fragment is read only when __typename matches that
     * fragment's condition.
     */
    data class Sponsor(
        val __typename: String = "Core_SponsorUnion",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written into the sponsor's own object after the typename,
                // with no nesting.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<Sponsor> = ResponseFieldMapper { reader -> Sponsor.invoke(reader) }

            operator fun invoke(reader: ResponseReader): Sponsor {
                // The typename is required; a null value throws before the fragments are read.
                return Sponsor(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }
        }

        /**
         * exhibitorSponsor is read for Core_SponsorExhibitor and urlSponsor for Core_Sponsor. A
         * typename that matches neither condition leaves both fields null.
         */
        data class Fragments(
            val exhibitorSponsor: ExhibitorSponsor?,
            val urlSponsor: UrlSponsor?
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(exhibitorSponsor?.marshaller())
                    writer.writeFragment(urlSponsor?.marshaller())
                }
            }

            companion object {
                /**
                 * Index 0 goes with exhibitorSponsor and index 1 with urlSponsor, the same order
                 * used by invoke and by the constructor.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
                        "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SponsorExhibitor")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                        "Core_Sponsor")))))

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments.invoke(reader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Reads the exhibitor condition first, then the URL condition, so the
                    // constructor arguments line up with the fields by position.
                    return Fragments(reader.readFragment<ExhibitorSponsor>(RESPONSE_FIELDS[0])
                        { reader ->
                            ExhibitorSponsor.invoke(
                                reader
                            )
                        }, reader.readFragment<UrlSponsor>(RESPONSE_FIELDS[1]) { reader ->
                        UrlSponsor.invoke(reader)
                    })
                }
            }
        }
    }

    /**
     * A named group of sponsors. Unlike Contents.views, the list type allows null entries, so an
     * entry the server returns as null stays null.
     */
    data class SponsorsByCategory(
        val __typename: String = "Core_SponsorCategory",
        val name: String,
        val sponsors: List<Sponsor?>
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], name)
                // value?.marshaller() turns a null sponsor entry into a null object write; any
                // other entry writes its own fields.
                writer.writeList(RESPONSE_FIELDS[2], sponsors) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Typename, category name and the sponsor list are all marked non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forString("name",
                    "name", null, false, null), ResponseField.forList("sponsors", "sponsors",
                    null, false, null))

            /**
             * Same as invoke, but as a ResponseFieldMapper for callers that need one.
             */
            fun Mapper(): ResponseFieldMapper<SponsorsByCategory> = ResponseFieldMapper { reader -> SponsorsByCategory.invoke(reader) }

            operator fun invoke(reader: ResponseReader): SponsorsByCategory {
                // Only the list itself is unwrapped with !!, so a null list throws but its
                // elements are kept as read, null entries included; this matches the
                // List<Sponsor?> type.
                return SponsorsByCategory(reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])!!, reader.readList<Sponsor>(RESPONSE_FIELDS[2]) { reader ->
                        reader.readObject<Sponsor> { fieldReader ->
                            Sponsor.invoke(
                                fieldReader
                            )
                        } }!!)
            }
        }
    }

    /**
     * The current user's two flags for the event; the object as a whole is optional in Core_event,
     * but once present both flags are required.
     */
    data class UserStatus(
        val __typename: String = "Core_UserStatus",
        val isAdmin: Boolean,
        val isAttending: Boolean
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes the flags at indexes 1 and 2, after the typename.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], isAdmin)
                writer.writeBoolean(RESPONSE_FIELDS[2], isAttending)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forBoolean("isAdmin",
                    "isAdmin", null, false, null), ResponseField.forBoolean("isAttending",
                    "isAttending", null, false, null))

            fun Mapper(): ResponseFieldMapper<UserStatus> = ResponseFieldMapper { reader -> UserStatus.invoke(reader) }

            operator fun invoke(reader: ResponseReader): UserStatus {
                // Both booleans are unwrapped with !!, so a null isAdmin or isAttending throws
                // NullPointerException instead of becoming false.
                return UserStatus(reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readBoolean(RESPONSE_FIELDS[1])!!, reader.readBoolean(RESPONSE_FIELDS[2])!!)
            }
        }
    }

    /**
     * Wraps the shared Address fragment under its own __typename. The fragment type is written out
     * in full because this nested class already takes the simple name Address.
     */
    data class Address(
        val __typename: String = "Core_Address",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment writes its fields into this object after the typename.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper { reader -> Address.invoke(reader) }

            operator fun invoke(reader: ResponseReader): Address {
                // The typename is required; the fragment is then read from the same reader.
                return Address(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }
        }

        /**
         * The single field is non-null, so an address object without the fragment's data cannot be
         * built.
         */
        data class Fragments(
            val address: com.dravono.apps.android.coreapi.fragment.Address
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(address.marshaller())
                }
            }

            companion object {
                /**
                 * The fragment field has no type condition (null), so it is read whatever the
                 * typename is.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
                        "__typename", null))

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments.invoke(reader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! turns a null fragment result into NullPointerException and keeps the
                    // non-null field type.
                    return Fragments(reader.readFragment<com.dravono.apps.android.coreapi.fragment.Address>(RESPONSE_FIELDS[0]) { reader ->
                        com.dravono.apps.android.coreapi.fragment.Address.invoke(reader)
                    }!!)
                }
            }
        }
    }

    /**
     * Three colour strings for the event's theme, each required.
     */
    data class Configuration(
        val __typename: String = "Core_EventConfiguration",
        val primaryColor: String,
        val buttonsColor: String,
        val textColor: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes the colours in the same index order used by invoke: primaryColor,
            // buttonsColor, textColor.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], primaryColor)
                writer.writeString(RESPONSE_FIELDS[2], buttonsColor)
                writer.writeString(RESPONSE_FIELDS[3], textColor)
            }
        }

        companion object {
            /**
             * All four entries are marked non-optional, which matches the !! on each read.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forString("primaryColor",
                    "primaryColor", null, false, null), ResponseField.forString("buttonsColor",
                    "buttonsColor", null, false, null), ResponseField.forString("textColor",
                    "textColor", null, false, null))

            /**
             * Same as invoke, but as a ResponseFieldMapper for callers that need one.
             */
            fun Mapper(): ResponseFieldMapper<Configuration> = ResponseFieldMapper { reader -> Configuration.invoke(reader) }

            operator fun invoke(reader: ResponseReader): Configuration {
                // Arguments are positional, so the order of the reads must match the constructor's
                // order; any null colour throws NullPointerException.
                return Configuration(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readString(RESPONSE_FIELDS[2])!!, reader.readString(RESPONSE_FIELDS[3])!!)
            }
        }
    }

    /**
     * Common type for the two concrete advertisement models, so code can write either one through
     * the same marshaller method. Advertisement keeps each kind in its own nullable field, not in
     * a field of this type.
     */
    interface AdvertisementCore_AdvertisementUnion {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * The exhibitor behind an exhibitor advertisement, carried entirely by the BasicExhibitorInfo
     * fragment.
     */
    data class Exhibitor(
        val __typename: String = "Core_Exhibitor",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes the fragment's fields into this object after the typename.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                    "__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<Exhibitor> = ResponseFieldMapper { reader -> Exhibitor.invoke(reader) }

            operator fun invoke(reader: ResponseReader): Exhibitor {
                // The typename is required; the fragment is then read from the same reader.
                return Exhibitor(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }
        }

        /**
         * basicExhibitorInfo is non-null; invoke enforces that with !!.
         */
        data class Fragments(
            val basicExhibitorInfo: BasicExhibitorInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(basicExhibitorInfo.marshaller())
                }
            }

            companion object {
                /**
                 * The fragment field has no type condition, so it is read whatever the exhibitor's
                 * typename is.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
                        "__typename", null))

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments.invoke(reader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // A null fragment result throws NullPointerException here.
                    return Fragments(reader.readFragment<BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
                        BasicExhibitorInfo.invoke(reader)
                    }!!)
                }
            }
        }
    }

    /**
     * Fields of an advertisement whose typename is Core_ExhibitorAdvertisement: id, image and the
     * exhibitor object. Advertisement.invoke builds it only when its type condition matches.
     */
    data class AsCore_ExhibitorAdvertisement(
        val __typename: String = "Core_ExhibitorAdvertisement",
        val id: String,
        val imageUrl: String,
        val exhibitor: Exhibitor
    ): AdvertisementCore_AdvertisementUnion {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // id is declared as a CustomType.ID field, so it has to go through the
                // custom-scalar writer, hence the cast to ResponseField.CustomTypeField.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], imageUrl)
                // The exhibitor is written as a nested object through its own marshaller, not
                // inline.
                writer.writeObject(RESPONSE_FIELDS[3], exhibitor.marshaller())
            }
        }

        companion object {
            /**
             * id is declared with forCustomType and CustomType.ID, so reading and writing it go
             * through scalar adapters; the other fields are plain strings or an object.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                "__typename", "__typename", null, false, null), ResponseField.forCustomType(
                "id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("imageUrl", "imageUrl", null, false, null),
                ResponseField.forObject("exhibitor", "exhibitor", null, false, null))

            /**
             * Same as invoke, but as a ResponseFieldMapper for callers that need one.
             */
            fun Mapper(): ResponseFieldMapper<AsCore_ExhibitorAdvertisement> = ResponseFieldMapper { reader -> AsCore_ExhibitorAdvertisement.invoke(reader) }

            operator fun invoke(reader: ResponseReader): AsCore_ExhibitorAdvertisement {
                // The cast to CustomTypeField is needed because readCustomType accepts only that
                // subtype; every field is required, and a null in any of them throws
                // NullPointerException.
                return AsCore_ExhibitorAdvertisement(reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        reader.readString(RESPONSE_FIELDS[2])!!, reader.readObject<Exhibitor>(RESPONSE_FIELDS[3]) { reader ->
                        Exhibitor.invoke(reader)
                    }!!)
            }
        }
    }

    /**
     * Fields of an advertisement whose typename is Core_RedirectUrlAdvertisement; it carries a
     * redirectUrl string instead of an exhibitor object.
     */
    data class AsCore_RedirectUrlAdvertisement(
        val __typename: String = "Core_RedirectUrlAdvertisement",
        val id: String,
        val imageUrl: String,
        val redirectUrl: String
    ): AdvertisementCore_AdvertisementUnion {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // id is an ID custom scalar here too, so it uses the cast and writeCustom.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], imageUrl)
                writer.writeString(RESPONSE_FIELDS[3], redirectUrl)
            }
        }

        companion object {
            /**
             * Same layout as the exhibitor advertisement, except that index 3 is a required string
             * and not an object.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                "__typename", "__typename", null, false, null), ResponseField.forCustomType(
                "id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("imageUrl", "imageUrl", null, false, null),
                ResponseField.forString("redirectUrl", "redirectUrl", null, false, null))

            /**
             * Same as invoke, but as a ResponseFieldMapper for callers that need one.
             */
            fun Mapper(): ResponseFieldMapper<AsCore_RedirectUrlAdvertisement> = ResponseFieldMapper { reader -> AsCore_RedirectUrlAdvertisement.invoke(reader) }

            operator fun invoke(reader: ResponseReader): AsCore_RedirectUrlAdvertisement {
                // Every field is unwrapped with !!, so a missing id, imageUrl or redirectUrl
                // throws NullPointerException.
                return AsCore_RedirectUrlAdvertisement(reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        reader.readString(RESPONSE_FIELDS[2])!!, reader.readString(RESPONSE_FIELDS[3])!!)
            }
        }
    }

    /**
     * One element of the advertisements list. The concrete kind shows in which of the two nullable
     * fields is filled: at most one, since their type conditions name different typenames.
     */
    data class Advertisement(
        val __typename: String = "Core_AdvertisementUnion",
        val asCore_ExhibitorAdvertisement: AsCore_ExhibitorAdvertisement?,
        val asCore_RedirectUrlAdvertisement: AsCore_RedirectUrlAdvertisement?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes the typename and then each inline fragment, so the fields of the matching
            // kind land in this same object.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeFragment(asCore_ExhibitorAdvertisement?.marshaller())
                writer.writeFragment(asCore_RedirectUrlAdvertisement?.marshaller())
            }
        }

        companion object {
            /**
             * Index 0 is the typename, and indexes 1 and 2 are inline fragments for the exhibitor
             * and the redirect advertisement types.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forFragment("__typename",
                    "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ExhibitorAdvertisement")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                            "Core_RedirectUrlAdvertisement")))))

            /**
             * Same as invoke, but as a ResponseFieldMapper for callers that need one.
             */
            fun Mapper(): ResponseFieldMapper<Advertisement> = ResponseFieldMapper { reader -> Advertisement.invoke(reader) }

            operator fun invoke(reader: ResponseReader): Advertisement {
                // The typename is required; the two fragment reads are not unwrapped. For example,
                // a Core_RedirectUrlAdvertisement entry gives a null asCore_ExhibitorAdvertisement
                // and a filled asCore_RedirectUrlAdvertisement.
                return Advertisement(reader.readString(RESPONSE_FIELDS[0])!!, reader.readFragment<AsCore_ExhibitorAdvertisement>(RESPONSE_FIELDS[1])
                    { reader ->
                        AsCore_ExhibitorAdvertisement.invoke(
                            reader
                        )
                    }, reader.readFragment<AsCore_RedirectUrlAdvertisement>(RESPONSE_FIELDS[2])
                { reader ->
                    AsCore_RedirectUrlAdvertisement.invoke(reader)
                })
            }
        }
    }

    /**
     * A banner's embedded video, carried entirely by the EmbeddedVideoUnion fragment.
     */
    data class EmbeddedVideo(
        val __typename: String = "Core_EmbeddedVideoUnion",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes the fragment's fields into this object after the typename.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<EmbeddedVideo> = ResponseFieldMapper { reader -> EmbeddedVideo.invoke(reader) }

            operator fun invoke(reader: ResponseReader): EmbeddedVideo {
                // The typename is required; the fragment is then read from the same reader.
                return EmbeddedVideo(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }
        }

        /**
         * embeddedVideoUnion is non-null; invoke enforces that with !!.
         */
        data class Fragments(
            val embeddedVideoUnion: EmbeddedVideoUnion
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(embeddedVideoUnion.marshaller())
                }
            }

            companion object {
                /**
                 * No type condition, so the union fragment is read for any video typename.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
                        "__typename", null))

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments.invoke(reader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // A null fragment result throws NullPointerException here.
                    return Fragments(reader.readFragment<EmbeddedVideoUnion>(RESPONSE_FIELDS[0]) { reader ->
                        EmbeddedVideoUnion.invoke(reader)
                    }!!)
                }
            }
        }
    }

    /**
     * The event banner, where both imageUrl and embeddedVideo may be absent.
     */
    data class Banner(
        val __typename: String = "Core_Banner",
        val imageUrl: String?,
        val embeddedVideo: EmbeddedVideo?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], imageUrl)
                // embeddedVideo?.marshaller() passes null to writeObject when the event has no
                // video.
                writer.writeObject(RESPONSE_FIELDS[2], embeddedVideo?.marshaller())
            }
        }

        companion object {
            /**
             * imageUrl and embeddedVideo are marked optional (true), which matches the missing !!
             * in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forString("imageUrl",
                    "imageUrl", null, true, null), ResponseField.forObject("embeddedVideo",
                    "embeddedVideo", null, true, null))

            fun Mapper(): ResponseFieldMapper<Banner> = ResponseFieldMapper { reader -> Banner.invoke(reader) }

            operator fun invoke(reader: ResponseReader): Banner {
                // Only the typename is unwrapped; a null image or video is kept as null.
                return Banner(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]),
                    reader.readObject<EmbeddedVideo>(RESPONSE_FIELDS[2]) { reader ->
                        EmbeddedVideo.invoke(reader)
                    })
            }
        }
    }

    /**
     * Person details attached to the event, carried by the EventPerson fragment.
     */
    data class EventPerson(
        val __typename: String = "Core_EventPerson",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes the fragment's fields into this object after the typename.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<EventPerson> = ResponseFieldMapper { reader -> EventPerson.invoke(reader) }

            operator fun invoke(reader: ResponseReader): EventPerson {
                // The typename is required; the fragment is then read from the same reader.
                return EventPerson(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }
        }

        /**
         * The fragment type is written out in full because the nested class EventQuery.EventPerson
         * shadows its simple name.
         */
        data class Fragments(
            val eventPerson: com.dravono.apps.android.coreapi.fragment.EventPerson
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(eventPerson.marshaller())
                }
            }

            companion object {
                /**
                 * No type condition, so the fragment is read for any person typename.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
                        "__typename", null))

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments.invoke(reader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // A null fragment result throws NullPointerException here.
                    return Fragments(reader.readFragment<com.dravono.apps.android.coreapi.fragment.EventPerson>(RESPONSE_FIELDS[0]) { reader ->
                        com.dravono.apps.android.coreapi.fragment.EventPerson.invoke(reader)
                    }!!)
                }
            }
        }
    }

    /**
     * The requested event. Each nullable property matches an entry marked optional in
     * RESPONSE_FIELDS, and each non-null property matches a read ending in !!, so a missing
     * required field fails parsing with NullPointerException.
     */
    data class Core_event(
        val __typename: String = "Core_Event",
        val id: String,
        val slug: String?,
        val title: String,
        val timezone: String?,
        val type: Core_EventTypeEnum,
        val bannerUrl: String?,
        val contents: Contents,
        val sponsorsByCategory: List<SponsorsByCategory?>,
        val canRegister: Boolean,
        val ticketUrl: String?,
        val userStatus: UserStatus?,
        val htmlDescription: String?,
        val twitterHashtag: String?,
        val beginsAt: String,
        val endsAt: String,
        val address: Address?,
        val longitude: Double?,
        val latitude: Double?,
        val configuration: Configuration,
        val translationLanguages: List<Core_LanguageEnum>?,
        val advertisements: List<Advertisement>?,
        val banner: Banner?,
        val eventPerson: EventPerson?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes all 24 fields in index order 0 to 23, the same order used by RESPONSE_FIELDS
            // and by invoke.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // RESPONSE_FIELDS gives this entry the response name "id" and the field name
                // "_id", matching the alias id: _id in the query document.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], slug)
                writer.writeString(RESPONSE_FIELDS[3], title)
                writer.writeString(RESPONSE_FIELDS[4], timezone)
                // The enum is written as its rawValue, the reverse of
                // Core_EventTypeEnum.safeValueOf in invoke.
                writer.writeString(RESPONSE_FIELDS[5], type.rawValue)
                writer.writeString(RESPONSE_FIELDS[6], bannerUrl)
                writer.writeObject(RESPONSE_FIELDS[7], contents.marshaller())
                // value?.marshaller() lets a null category entry become a null object write, as
                // the List<SponsorsByCategory?> type allows.
                writer.writeList(RESPONSE_FIELDS[8], sponsorsByCategory) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
                writer.writeBoolean(RESPONSE_FIELDS[9], canRegister)
                writer.writeString(RESPONSE_FIELDS[10], ticketUrl)
                // The optional userStatus passes null to writeObject when absent.
                writer.writeObject(RESPONSE_FIELDS[11], userStatus?.marshaller())
                writer.writeString(RESPONSE_FIELDS[12], htmlDescription)
                writer.writeString(RESPONSE_FIELDS[13], twitterHashtag)
                // beginsAt and endsAt are CORE_DATETIME custom scalars requested with format
                // ISO8601, but they are kept as String values, so any date handling happens
                // outside these models.
                writer.writeCustom(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField, beginsAt)
                writer.writeCustom(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField, endsAt)
                writer.writeObject(RESPONSE_FIELDS[16], address?.marshaller())
                // Coordinates are nullable Doubles and pass through writeDouble as they are, with
                // no range check.
                writer.writeDouble(RESPONSE_FIELDS[17], longitude)
                writer.writeDouble(RESPONSE_FIELDS[18], latitude)
                writer.writeObject(RESPONSE_FIELDS[19], configuration.marshaller())
                // Each language is written as its rawValue string; a null list skips the loop.
                writer.writeList(RESPONSE_FIELDS[20], translationLanguages) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeString(value.rawValue)
                    }
                }
                // Elements are non-null here, so they are written with no null check.
                writer.writeList(RESPONSE_FIELDS[21], advertisements) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value.marshaller())
                    }
                }
                writer.writeObject(RESPONSE_FIELDS[22], banner?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[23], eventPerson?.marshaller())
            }
        }

        companion object {
            /**
             * There are 24 entries, indexes 0 to 23. In each factory the first two arguments are
             * the response name and the field name, and the fourth is the optional flag: true
             * means the value may be null, which matches the Kotlin property types. beginsAt and
             * endsAt also carry the argument map format = ISO8601.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forCustomType("id", "_id", null,
                    false, CustomType.ID, null), ResponseField.forString("slug", "slug", null,
                    true, null), ResponseField.forString("title", "title", null, false,
                    null), ResponseField.forString("timezone", "timezone", null, true, null),
                    ResponseField.forEnum("type", "type", null, false, null),
                    ResponseField.forString("bannerUrl", "bannerUrl", null, true, null),
                    ResponseField.forObject("contents", "contents", null, false, null),
                    ResponseField.forList("sponsorsByCategory", "sponsorsByCategory", null, false, null),
                    ResponseField.forBoolean("canRegister", "canRegister", null, false, null),
                    ResponseField.forString("ticketUrl", "ticketUrl", null, true, null),
                    ResponseField.forObject("userStatus", "userStatus", null, true, null),
                    ResponseField.forString("htmlDescription", "htmlDescription", null, true,
                    null), ResponseField.forString("twitterHashtag", "twitterHashtag", null, true,
                    null), ResponseField.forCustomType("beginsAt", "beginsAt", mapOf("format" to "ISO8601"),
                    false, CustomType.CORE_DATETIME, null), ResponseField.forCustomType("endsAt",
                    "endsAt", mapOf("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
                    ResponseField.forObject("address", "address", null, true, null),
                    ResponseField.forDouble("longitude", "longitude", null, true, null),
                    ResponseField.forDouble("latitude", "latitude", null, true, null),
                    ResponseField.forObject("configuration", "configuration", null, false, null),
                    ResponseField.forList("translationLanguages", "translationLanguages", null,
                    true, null), ResponseField.forList("advertisements", "advertisements", null,
                    true, null), ResponseField.forObject("banner", "banner", null, true, null),
                    ResponseField.forObject("eventPerson", "eventPerson", null, true, null))

            /**
             * Same as invoke, but as a ResponseFieldMapper for callers that need one.
             */
            fun Mapper(): ResponseFieldMapper<Core_event> = ResponseFieldMapper { reader -> Core_event.invoke(reader) }

            operator fun invoke(reader: ResponseReader): Core_event {
                // Arguments are positional and follow the index order. Required scalars and
                // objects end in !!. translationLanguages and advertisements use ?.map { it!! },
                // so a null list stays null but a null element throws; for example, advertisements
                // [null] fails while advertisements null does not. sponsorsByCategory unwraps only
                // the list and keeps null entries.
                return Core_event(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readString(RESPONSE_FIELDS[2]), reader.readString(RESPONSE_FIELDS[3])!!, reader.readString(RESPONSE_FIELDS[4]),
                    Core_EventTypeEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[5])!!),
                    reader.readString(RESPONSE_FIELDS[6]), reader.readObject<Contents>(RESPONSE_FIELDS[7]) { reader ->
                        Contents.invoke(reader)
                    }!!, reader.readList<SponsorsByCategory>(RESPONSE_FIELDS[8]) { reader ->
                        reader.readObject<SponsorsByCategory> { fieldReader ->
                            SponsorsByCategory.invoke(fieldReader)
                        } }!!, reader.readBoolean(RESPONSE_FIELDS[9])!!, reader.readString(RESPONSE_FIELDS[10]),
                    reader.readObject<UserStatus>(RESPONSE_FIELDS[11]) { reader ->
                        UserStatus.invoke(reader)
                    }, reader.readString(RESPONSE_FIELDS[12]), reader.readString(RESPONSE_FIELDS[13]),
                    reader.readCustomType<String>(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField)!!, reader.readCustomType<String>(RESPONSE_FIELDS[15] as
                    ResponseField.CustomTypeField)!!, reader.readObject<Address>(RESPONSE_FIELDS[16]) { reader ->
                        Address.invoke(reader)
                    }, reader.readDouble(RESPONSE_FIELDS[17]), reader.readDouble(RESPONSE_FIELDS[18]),
                    reader.readObject<Configuration>(RESPONSE_FIELDS[19]) { reader ->
                        Configuration.invoke(reader)
                    }!!, reader.readList<Core_LanguageEnum>(RESPONSE_FIELDS[20]) { reader ->
                        Core_LanguageEnum.safeValueOf(reader.readString())
                    }?.map { it!! }, reader.readList<Advertisement>(RESPONSE_FIELDS[21]) { reader ->
                        reader.readObject<Advertisement> { fieldReader ->
                            Advertisement.invoke(
                                fieldReader
                            )
                        } }?.map { it!! }, reader.readObject<Banner>(RESPONSE_FIELDS[22]) { reader ->
                        Banner.invoke(reader)
                    }, reader.readObject<EventPerson>(RESPONSE_FIELDS[23]) { reader ->
                        EventPerson.invoke(reader)
                    })
            }
        }
    }

    /**
     * Root of the response; its only field is the event, read under the response name Core_event.
     */
    data class Data(
        val core_event: Core_event
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes the event as the single top-level object.
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], core_event.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map links the field's _id argument to the variable id and its slug
             * argument to the variable slug, the same keys that valueMap produces.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("Core_event",
                    "Core_event", mapOf("_id" to mapOf("kind" to "Variable", "variableName" to "id"),
                    "slug" to mapOf("kind" to "Variable", "variableName" to "slug")), false, null))

            /**
             * Same as invoke, but as a ResponseFieldMapper for callers that need one.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.invoke(reader) }

            operator fun invoke(reader: ResponseReader): Data {
                // The event is required: if Core_event comes back null, parsing throws
                // NullPointerException instead of producing Data with no event.
                return Data(reader.readObject<Core_event>(RESPONSE_FIELDS[0]) { reader ->
                    Core_event.invoke(reader)
                }!!)
            }
        }
    }

    companion object {
        /**
         * A fixed string returned by operationId(); it does not depend on the variables.
         */
        const val OPERATION_ID: String = "9eefc1704b39420763d2154355959a8dd30ccbb21457f8bdd13da1518638de72"

        /**
         * Minified once when the companion initialises. The document declares $id: ID and $slug:
         * String, both optional, and appends every fragment the selections use. The fields it
         * selects, and their aliases, must stay in step with the RESPONSE_FIELDS arrays and the
         * invoke readers above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query EventQuery(\$id: ID, \$slug: String) {\n  Core_event(_id: \$id, slug: \$slug) {\n    __typename\n    id: _id\n    slug\n    title\n    timezone\n    type\n    bannerUrl\n    contents {\n      __typename\n      viewsLayout\n      views {\n        __typename\n        ...EventView\n        ...BadgeEventView\n        ...ChatroomEventView\n        ...BravanoEventView\n        ...PellatroEventView\n        ...MyVisitEventView\n        ...PeopleListEventView\n        ...ProgramEventView\n        ...RedirectEventView\n        ...ProductsEventView\n        ...MapsEventView\n      }\n    }\n    sponsorsByCategory {\n      __typename\n      name\n      sponsors {\n        __typename\n        ...ExhibitorSponsor\n        ...UrlSponsor\n      }\n    }\n    canRegister\n    ticketUrl\n    userStatus {\n      __typename\n      isAdmin\n      isAttending\n    }\n    htmlDescription\n    twitterHashtag\n    beginsAt(format: ISO8601)\n    endsAt(format: ISO8601)\n    address {\n      __typename\n      ...Address\n    }\n    longitude\n    latitude\n    configuration {\n      __typename\n      primaryColor\n      buttonsColor\n      textColor\n    }\n    translationLanguages\n    advertisements {\n      __typename\n      ... on Core_ExhibitorAdvertisement {\n        id\n        imageUrl\n        exhibitor {\n          __typename\n          ...BasicExhibitorInfo\n        }\n      }\n      ... on Core_RedirectUrlAdvertisement {\n        id\n        imageUrl\n        redirectUrl\n      }\n    }\n    banner {\n      __typename\n      imageUrl\n      embeddedVideo {\n        __typename\n        ...EmbeddedVideoUnion\n      }\n    }\n    eventPerson {\n      __typename\n      ...EventPerson\n    }\n  }\n}\nfragment Address on Core_Address {\n  __typename\n  street\n  city\n  type\n  zipCode\n  state\n  country\n  place\n}\nfragment EventPerson on Core_EventPerson {\n  __typename\n  address {\n    __typename\n    ...Address\n  }\n  biography\n  email\n  firstName\n  jobTitle\n  lastName\n  organization\n  mobilePhone {\n    __typename\n    formattedNumber\n  }\n  landlinePhone {\n    __typename\n    formattedNumber\n  }\n  photoUrl\n  websiteUrl\n  hasPendingChanges\n}\nfragment EventView on Core_EventViewInterface {\n  __typename\n  id\n  name\n  color\n  iconUrl\n  backgroundImageUrl\n}\nfragment BadgeEventView on Core_EventBadgeView {\n  __typename\n  badgeUrl\n  badgeType\n}\nfragment ChatroomEventView on Core_EventChatroomView {\n  __typename\n  channels\n}\nfragment BravanoEventView on Core_EventExhibitorListView {\n  __typename\n}\nfragment PellatroEventView on Core_EventPellatroView {\n  __typename\n  venueId\n  name\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}\nfragment PeopleListEventView on Core_EventPeopleListView {\n  __typename\n}\nfragment ProgramEventView on Core_EventPlanningListView {\n  __typename\n  displayMode\n}\nfragment RedirectEventView on Core_EventRedirectUrlView {\n  __typename\n  redirectUrl\n  redirectUrlOpenAs\n  ...EventView\n}\nfragment ProductsEventView on Core_EventProductListView {\n  __typename\n  category {\n    __typename\n    ... on Core_ProductCategory {\n      ...ProductCategory\n    }\n  }\n  viewMode\n}\nfragment MapsEventView on Core_EventMapsView {\n  __typename\n  id\n  mapsApiKey\n  mapsVenueId\n  mapsProvider\n  name\n}\nfragment ProductCategory on Core_ProductCategory {\n  __typename\n  id\n  name\n  color\n  imageUrl\n}\nfragment ExhibitorSponsor on Core_SponsorExhibitor {\n  __typename\n  ...Sponsor\n  redirect {\n    __typename\n    resourceId\n  }\n}\nfragment UrlSponsor on Core_Sponsor {\n  __typename\n  ...Sponsor\n  externalUrl\n}\nfragment Sponsor on Core_SponsorInterface {\n  __typename\n  id: _id\n  name\n  logoUrl\n  mode\n}\nfragment EmbeddedVideoUnion on Core_EmbeddedVideoUnion {\n  __typename\n  ... on Core_YoutubeEmbeddedVideo {\n    videoId\n  }\n  ... on Core_IframeEmbeddedVideo {\n    iframeSource\n  }\n  ... on Core_VimeoEmbeddedVideo {\n    videoId\n  }\n}\nfragment BasicExhibitorInfo on Core_Exhibitor {\n  __typename\n  id: _id\n  name\n  description\n  logoUrl\n  booth\n  type\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  isBookmarked\n  groupBy {\n    __typename\n    name\n  }\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}")

        /**
         * A single anonymous OperationName shared by all instances through name().
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "EventQuery"
            }
        }
    }
}
