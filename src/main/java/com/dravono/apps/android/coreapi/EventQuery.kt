package com.dravono.apps.android.coreapi

import c3.j_2
import c3.m_2
import c3.n_2
import c3.o
import c3.p_2
import c3.q_2
import c3.s_2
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
import preconditions.f_2
import preconditions.h_2
import preconditions.k_2
import okio.i_2
import java.io.IOException

data class EventQuery(
    val id: j_2<String> = j_2.c.a(),
    val slug: j_2<String> = j_2.c.a()
) : o<EventQuery.Data, EventQuery.Data, m_2.c_2> {
    @Transient
    private val variables: m_2.c_2 = object : m_2.c_2() {
        override fun marshaller(): f_2 {
            return f_2 { writer ->
                if(this@EventQuery.id.b) {
                    // id is written through the ID custom type, matching the `ID` declaration of
                    // $id in the query, while slug is a plain String.
                    writer.h("id", CustomType.ID, this@EventQuery.id.a)
                }
                if(this@EventQuery.slug.b) {
                    writer.e("slug", this@EventQuery.slug.a)
                }
            }
        }

        // Follows the same `b` rule as the marshaller; LinkedHashMap keeps id before slug in
        // iteration order.
        override fun valueMap(): Map<String, Any?> {
            val result = LinkedHashMap<String, Any?>()
            if(this@EventQuery.id.b) {
                result["id"] = this@EventQuery.id.a
            }
            if(this@EventQuery.slug.b) {
                result["slug"] = this@EventQuery.slug.a
            }
            return result
        }
    }

    override fun name(): n_2 {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): m_2.c_2 {
        return variables
    }

    override fun responseFieldMapper(): e3.m_2<Data> {
        return e3.m_2 { reader -> Data.invoke(reader) }
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Composes request body byte string
     *
     * @param scalarTypeAdapters scalar type adapters to be used for variables serialization
     * @return request body byte string
     */
    fun composeRequestBody(scalarTypeAdapters: s_2): i_2 {
        // Defaults to sending the query document without automatic persisted queries; the overload
        // below lets the caller choose both flags.
        return h_2.a(this, false, true, scalarTypeAdapters)
    }

    /**
     * Composes request body byte string using the default scalar type adapters
     *
     * @return request body byte string
     */
    fun composeRequestBody(): i_2 {
        // Uses the default scalar adapters in s_2.d_4, so CustomType.ID and CORE_DATETIME values
        // are encoded with whatever those defaults map them to.
        return h_2.a(this, false, true, s_2.d_4)
    }

    /**
     * Composes request body byte string
     *
     * @return request body byte string
     */
    override fun composeRequestBody(
        sendQueryDocument: Boolean,
        autoPersistQueries: Boolean,
        scalarTypeAdapters: s_2
    ): i_2 {
        return h_2.a(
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
    fun parse(source: gf.h_2, scalarTypeAdapters: s_2): p_2<Data>  {
      // Throws IOException when the source cannot be read; the response is mapped through
      // responseFieldMapper into Data.
      return e3.q_2.a(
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
    fun parse(source: gf.h_2): p_2<Data> {
        return parse(source, s_2.d_4)
    }

    /**
     * Parses [byteString] containing the response body associated with the current query
     *
     * @param scalarTypeAdapters specifies how to map custom scalar types to classes
     * @return response model
     */
    @Throws(IOException::class)
    fun parse(byteString: i_2, scalarTypeAdapters: s_2): p_2<Data> {
        // Wraps the byte string in a fresh buffer so it can share the streaming parse path.
        return parse(gf.f_2().x0(byteString), scalarTypeAdapters)
    }

    /**
     * Parses [byteString] containing the response body associated with the current query using
     * the default scalar type adapters
     *
     * @param byteString bytes of the response
     * @return response model
     */
    @Throws(IOException::class)
    fun parse(byteString: i_2): p_2<Data> {
        return parse(byteString, s_2.d_4)
    }

    data class View(
        val __typename: String = "Core_EventView",
        val fragments: Fragments
    ) {
        fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Both entries are "__typename": index 0 is read as the string field, and Fragments
             * reads its conditions from the same object. Only index 0 is used here.
             */
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i(
                    "__typename", "__typename", null, false, null), q_2.g.i("__typename", "__typename", null, false, null))

            fun Mapper(): e3.m_2<View> = e3.m_2 { reader -> View.invoke(reader) }

            operator fun invoke(reader: e3.o): View {
                return View(reader.c(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }
        }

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
            fun marshaller(): e3.n_2 {
                return e3.n_2 { writer ->
                    writer.a(eventView?.marshaller())
                    writer.a(badgeEventView?.marshaller())
                    writer.a(chatroomEventView?.marshaller())
                    writer.a(bravanoEventView?.marshaller())
                    writer.a(pellatroEventView?.marshaller())
                    writer.a(myVisitEventView?.marshaller())
                    writer.a(peopleListEventView?.marshaller())
                    writer.a(programEventView?.marshaller())
                    writer.a(redirectEventView?.marshaller())
                    writer.a(productsEventView?.marshaller())
                    writer.a(mapsEventView?.marshaller())
                }
            }

            companion object {
                /**
                 * Entry 0 matches any of the listed view typenames and fills EventView; every
                 * later entry matches one typename. A view can therefore fill EventView plus one
                 * specific fragment, and the index order must stay aligned with the Fragments
                 * constructor arguments below.
                 */
                private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.e("__typename",
                        "__typename", listOf(q_2.c_2.a.b(arrayOf("Core_EventRedirectUrlView", "Core_EventChatroomView",
                        "Core_EventPellatroView", "Core_EventMapsView", "Core_EventBadgeView",
                        "Core_EventPeopleListView", "Core_EventExhibitorListView", "Core_EventPlanningListView", "Core_EventProductListView", "Core_EventMyVisitView", "Core_EventProductListViewV2")))),
                        q_2.g.e("__typename", "__typename", listOf(q_2.c_2.a.b(arrayOf(
                        "Core_EventBadgeView")))),
                        q_2.g.e("__typename", "__typename", listOf(q_2.c_2.a.b(arrayOf(
                        "Core_EventChatroomView")))),
                        q_2.g.e("__typename", "__typename", listOf(q_2.c_2.a.b(arrayOf(
                        "Core_EventExhibitorListView")))),
                        q_2.g.e("__typename", "__typename", listOf(q_2.c_2.a.b(arrayOf(
                        "Core_EventPellatroView")))),
                        q_2.g.e("__typename", "__typename", listOf(q_2.c_2.a.b(arrayOf(
                        "Core_EventMyVisitView")))),
                        q_2.g.e("__typename", "__typename", listOf(q_2.c_2.a.b(arrayOf(
                        "Core_EventPeopleListView")))),
                        q_2.g.e("__typename", "__typename", listOf(q_2.c_2.a.b(arrayOf(
                        "Core_EventPlanningListView")))),
                        q_2.g.e("__typename", "__typename", listOf(q_2.c_2.a.b(arrayOf(
                        "Core_EventRedirectUrlView")))),
                        q_2.g.e("__typename", "__typename", listOf(q_2.c_2.a.b(arrayOf(
                        "Core_EventProductListView")))),
                        q_2.g.e("__typename", "__typename", listOf(q_2.c_2.a.b(arrayOf(
                        "Core_EventMapsView")))))

                fun Mapper(): e3.m_2<Fragments> = e3.m_2 { reader -> Fragments.invoke(reader) }

                operator fun invoke(reader: e3.o): Fragments {
                    // Each fragment is read only when the object's typename meets its condition;
                    // the others stay null, which is why every field of this class is nullable.
                    return Fragments(reader.b<EventView>(RESPONSE_FIELDS[0]) {
                            reader -> EventView.invoke(reader)
                    }, reader.b<BadgeEventView>(RESPONSE_FIELDS[1]) { reader ->
                            BadgeEventView.invoke(reader)
                    }, reader.b<ChatroomEventView>(RESPONSE_FIELDS[2]) {  reader ->
                            ChatroomEventView.invoke(reader)
                    }, reader.b<BravanoEventView>(RESPONSE_FIELDS[3]) { reader ->
                        BravanoEventView.invoke(reader)
                    }, reader.b<PellatroEventView>(RESPONSE_FIELDS[4]) { reader ->
                        PellatroEventView.invoke(reader)
                    }, reader.b<MyVisitEventView>(RESPONSE_FIELDS[5]) { reader ->
                            MyVisitEventView.invoke(reader)
                    }, reader.b<PeopleListEventView>(RESPONSE_FIELDS[6]) { reader ->
                            PeopleListEventView.invoke(reader)
                    }, reader.b<ProgramEventView>(RESPONSE_FIELDS[7]) { reader ->
                            ProgramEventView.invoke(reader)
                    }, reader.b<RedirectEventView>(RESPONSE_FIELDS[8]) { reader ->
                            RedirectEventView.invoke(reader)
                    }, reader.b<ProductsEventView>(RESPONSE_FIELDS[9]) { reader ->
                        ProductsEventView.invoke(reader)
                    }, reader.b<MapsEventView>(RESPONSE_FIELDS[10]) { reader ->
                        MapsEventView.invoke(reader)
                    })
                }
            }
        }
    }

    data class Contents(
        val __typename: String = "Core_EventContents",
        val viewsLayout: Core_EventViewsLayout,
        val views: List<View>
    ) {
        fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                writer.e(RESPONSE_FIELDS[1], viewsLayout.rawValue)
                // Each view is written with its own marshaller; views are never null here because
                // invoke rejects null elements.
                writer.c(RESPONSE_FIELDS[2], views) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.b(value.marshaller())
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename",
                    "__typename", null, false, null), q_2.g.d("viewsLayout",
                    "viewsLayout", null, false, null), q_2.g.g("views", "views",
                    null, false, null))

            fun Mapper(): e3.m_2<Contents> = e3.m_2 { reader -> Contents.invoke(reader) }

            /**
             * An unknown viewsLayout string goes through safeValueOf rather than failing; a null
             * views list or a null element fails at `!!`.
             */
            operator fun invoke(reader: e3.o): Contents {
                return Contents(reader.c(RESPONSE_FIELDS[0])!!,
                    Core_EventViewsLayout.safeValueOf(reader.c(RESPONSE_FIELDS[1])!!),
                    reader.e<View>(RESPONSE_FIELDS[2]) { reader ->
                        reader.d<View> { fieldReader ->
                            View.invoke(
                                fieldReader
                            )
                        } }!!.map { it!! })
            }
        }
    }

    data class Sponsor(
        val __typename: String = "Core_SponsorUnion",
        val fragments: Fragments
    ) {
        fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename",
                    "__typename", null, false, null), q_2.g.i("__typename", "__typename", null, false, null))

            fun Mapper(): e3.m_2<Sponsor> = e3.m_2 { reader -> Sponsor.invoke(reader) }

            operator fun invoke(reader: e3.o): Sponsor {
                // The typename is required; which sponsor fragment is filled depends only on
                // whether the typename is "Core_SponsorExhibitor" or "Core_Sponsor".
                return Sponsor(reader.c(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }
        }

        data class Fragments(
            val exhibitorSponsor: ExhibitorSponsor?,
            val urlSponsor: UrlSponsor?
        ) {
            fun marshaller(): e3.n_2 {
                return e3.n_2 { writer ->
                    writer.a(exhibitorSponsor?.marshaller())
                    writer.a(urlSponsor?.marshaller())
                }
            }

            companion object {
                /**
                 * An object with neither typename leaves both fragments null, and the Sponsor is
                 * still built.
                 */
                private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.e("__typename",
                        "__typename", listOf(q_2.c_2.a.b(arrayOf("Core_SponsorExhibitor")))),
                        q_2.g.e("__typename", "__typename", listOf(q_2.c_2.a.b(arrayOf(
                        "Core_Sponsor")))))

                fun Mapper(): e3.m_2<Fragments> = e3.m_2 { reader -> Fragments.invoke(reader) }

                operator fun invoke(reader: e3.o): Fragments {
                    return Fragments(reader.b<ExhibitorSponsor>(RESPONSE_FIELDS[0])
                        { reader ->
                            ExhibitorSponsor.invoke(
                                reader
                            )
                        }, reader.b<UrlSponsor>(RESPONSE_FIELDS[1]) { reader ->
                        UrlSponsor.invoke(reader)
                    })
                }
            }
        }
    }

    data class SponsorsByCategory(
        val __typename: String = "Core_SponsorCategory",
        val name: String,
        val sponsors: List<Sponsor?>
    ) {
        fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                writer.e(RESPONSE_FIELDS[1], name)
                writer.c(RESPONSE_FIELDS[2], sponsors) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.b(value?.marshaller())
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename",
                    "__typename", null, false, null), q_2.g.i("name",
                    "name", null, false, null), q_2.g.g("sponsors", "sponsors",
                    null, false, null))

            fun Mapper(): e3.m_2<SponsorsByCategory> = e3.m_2 { reader -> SponsorsByCategory.invoke(reader) }

            operator fun invoke(reader: e3.o): SponsorsByCategory {
                // The sponsors list itself must not be null, but its elements may be, matching
                // List<Sponsor?>.
                return SponsorsByCategory(reader.c(RESPONSE_FIELDS[0])!!,
                        reader.c(RESPONSE_FIELDS[1])!!, reader.e<Sponsor>(RESPONSE_FIELDS[2]) { reader ->
                        reader.d<Sponsor> { fieldReader ->
                            Sponsor.invoke(
                                fieldReader
                            )
                        } }!!)
            }
        }
    }

    data class UserStatus(
        val __typename: String = "Core_UserStatus",
        val isAdmin: Boolean,
        val isAttending: Boolean
    ) {
        fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                writer.g(RESPONSE_FIELDS[1], isAdmin)
                writer.g(RESPONSE_FIELDS[2], isAttending)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename",
                    "__typename", null, false, null), q_2.g.a("isAdmin",
                    "isAdmin", null, false, null), q_2.g.a("isAttending",
                    "isAttending", null, false, null))

            fun Mapper(): e3.m_2<UserStatus> = e3.m_2 { reader -> UserStatus.invoke(reader) }

            operator fun invoke(reader: e3.o): UserStatus {
                // Both flags are required; a null isAdmin or isAttending fails at `!!`.
                return UserStatus(reader.c(RESPONSE_FIELDS[0])!!,
                    reader.g(RESPONSE_FIELDS[1])!!, reader.g(RESPONSE_FIELDS[2])!!)
            }
        }
    }

    data class Address(
        val __typename: String = "Core_Address",
        val fragments: Fragments
    ) {
        fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename",
                    "__typename", null, false, null), q_2.g.i("__typename", "__typename", null, false, null))

            fun Mapper(): e3.m_2<Address> = e3.m_2 { reader -> Address.invoke(reader) }

            operator fun invoke(reader: e3.o): Address {
                return Address(reader.c(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }
        }

        data class Fragments(
            val address: com.dravono.apps.android.coreapi.fragment.Address
        ) {
            fun marshaller(): e3.n_2 {
                return e3.n_2 { writer ->
                    writer.a(address.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.e("__typename",
                        "__typename", null))

                fun Mapper(): e3.m_2<Fragments> = e3.m_2 { reader -> Fragments.invoke(reader) }

                operator fun invoke(reader: e3.o): Fragments {
                    // The condition is null, so this fragment is read for every Address and is
                    // treated as required.
                    return Fragments(reader.b<com.dravono.apps.android.coreapi.fragment.Address>(RESPONSE_FIELDS[0]) { reader ->
                        com.dravono.apps.android.coreapi.fragment.Address.invoke(reader)
                    }!!)
                }
            }
        }
    }

    data class Configuration(
        val __typename: String = "Core_EventConfiguration",
        val primaryColor: String,
        val buttonsColor: String,
        val textColor: String
    ) {
        fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                writer.e(RESPONSE_FIELDS[1], primaryColor)
                writer.e(RESPONSE_FIELDS[2], buttonsColor)
                writer.e(RESPONSE_FIELDS[3], textColor)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename",
                    "__typename", null, false, null), q_2.g.i("primaryColor",
                    "primaryColor", null, false, null), q_2.g.i("buttonsColor",
                    "buttonsColor", null, false, null), q_2.g.i("textColor",
                    "textColor", null, false, null))

            fun Mapper(): e3.m_2<Configuration> = e3.m_2 { reader -> Configuration.invoke(reader) }

            operator fun invoke(reader: e3.o): Configuration {
                // All three colors are required strings; the values are passed through as sent.
                return Configuration(reader.c(RESPONSE_FIELDS[0])!!, reader.c(RESPONSE_FIELDS[1])!!,
                    reader.c(RESPONSE_FIELDS[2])!!, reader.c(RESPONSE_FIELDS[3])!!)
            }
        }
    }

    interface AdvertisementCore_AdvertisementUnion {
        fun marshaller(): e3.n_2
    }

    data class Exhibitor(
        val __typename: String = "Core_Exhibitor",
        val fragments: Fragments
    ) {
        fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i(
                    "__typename", "__typename", null, false, null), q_2.g.i("__typename", "__typename", null, false, null))

            fun Mapper(): e3.m_2<Exhibitor> = e3.m_2 { reader -> Exhibitor.invoke(reader) }

            operator fun invoke(reader: e3.o): Exhibitor {
                return Exhibitor(reader.c(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }
        }

        data class Fragments(
            val basicExhibitorInfo: BasicExhibitorInfo
        ) {
            fun marshaller(): e3.n_2 {
                return e3.n_2 { writer ->
                    writer.a(basicExhibitorInfo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.e("__typename",
                        "__typename", null))

                fun Mapper(): e3.m_2<Fragments> = e3.m_2 { reader -> Fragments.invoke(reader) }

                operator fun invoke(reader: e3.o): Fragments {
                    // Required for every exhibitor: a null BasicExhibitorInfo fails at `!!`.
                    return Fragments(reader.b<BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
                        BasicExhibitorInfo.invoke(reader)
                    }!!)
                }
            }
        }
    }

    data class AsCore_ExhibitorAdvertisement(
        val __typename: String = "Core_ExhibitorAdvertisement",
        val id: String,
        val imageUrl: String,
        val exhibitor: Exhibitor
    ): AdvertisementCore_AdvertisementUnion {
        override fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                // id is declared as a CustomType.ID field, so it has to go through the
                // custom-scalar writer, hence the cast to q_2.d_2.
                writer.h(RESPONSE_FIELDS[1] as q_2.d_2, id)
                writer.e(RESPONSE_FIELDS[2], imageUrl)
                writer.b(RESPONSE_FIELDS[3], exhibitor.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i(
                "__typename", "__typename", null, false, null), q_2.g.b(
                "id", "id", null, false, CustomType.ID, null),
                q_2.g.i("imageUrl", "imageUrl", null, false, null),
                q_2.g.h("exhibitor", "exhibitor", null, false, null))

            fun Mapper(): e3.m_2<AsCore_ExhibitorAdvertisement> = e3.m_2 { reader -> AsCore_ExhibitorAdvertisement.invoke(reader) }

            operator fun invoke(reader: e3.o): AsCore_ExhibitorAdvertisement {
                // The exhibitor object is required for this union member; a missing one fails at
                // `!!`.
                return AsCore_ExhibitorAdvertisement(reader.c(RESPONSE_FIELDS[0])!!,
                    reader.j<String>(RESPONSE_FIELDS[1] as q_2.d_2)!!,
                        reader.c(RESPONSE_FIELDS[2])!!, reader.d<Exhibitor>(RESPONSE_FIELDS[3]) { reader ->
                        Exhibitor.invoke(reader)
                    }!!)
            }
        }
    }

    data class AsCore_RedirectUrlAdvertisement(
        val __typename: String = "Core_RedirectUrlAdvertisement",
        val id: String,
        val imageUrl: String,
        val redirectUrl: String
    ): AdvertisementCore_AdvertisementUnion {
        override fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                writer.h(RESPONSE_FIELDS[1] as q_2.d_2, id)
                writer.e(RESPONSE_FIELDS[2], imageUrl)
                writer.e(RESPONSE_FIELDS[3], redirectUrl)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i(
                "__typename", "__typename", null, false, null), q_2.g.b(
                "id", "id", null, false, CustomType.ID, null),
                q_2.g.i("imageUrl", "imageUrl", null, false, null),
                q_2.g.i("redirectUrl", "redirectUrl", null, false, null))

            fun Mapper(): e3.m_2<AsCore_RedirectUrlAdvertisement> = e3.m_2 { reader -> AsCore_RedirectUrlAdvertisement.invoke(reader) }

            operator fun invoke(reader: e3.o): AsCore_RedirectUrlAdvertisement {
                return AsCore_RedirectUrlAdvertisement(reader.c(RESPONSE_FIELDS[0])!!,
                    reader.j<String>(RESPONSE_FIELDS[1] as q_2.d_2)!!,
                        reader.c(RESPONSE_FIELDS[2])!!, reader.c(RESPONSE_FIELDS[3])!!)
            }
        }
    }

    data class Advertisement(
        val __typename: String = "Core_AdvertisementUnion",
        val asCore_ExhibitorAdvertisement: AsCore_ExhibitorAdvertisement?,
        val asCore_RedirectUrlAdvertisement: AsCore_RedirectUrlAdvertisement?
    ) {
        fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                writer.a(asCore_ExhibitorAdvertisement?.marshaller())
                writer.a(asCore_RedirectUrlAdvertisement?.marshaller())
            }
        }

        companion object {
            /**
             * Index 0 is the plain typename; indices 1 and 2 are conditional on the concrete
             * advertisement type, so at most one of the two members is filled for a given
             * typename.
             */
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename",
                    "__typename", null, false, null), q_2.g.e("__typename",
                    "__typename", listOf(q_2.c_2.a.b(arrayOf("Core_ExhibitorAdvertisement")))),
                    q_2.g.e("__typename", "__typename", listOf(q_2.c_2.a.b(arrayOf(
                            "Core_RedirectUrlAdvertisement")))))

            fun Mapper(): e3.m_2<Advertisement> = e3.m_2 { reader -> Advertisement.invoke(reader) }

            operator fun invoke(reader: e3.o): Advertisement {
                // An advertisement of any other typename gives both members null while keeping its
                // typename.
                return Advertisement(reader.c(RESPONSE_FIELDS[0])!!, reader.b<AsCore_ExhibitorAdvertisement>(RESPONSE_FIELDS[1])
                    { reader ->
                        AsCore_ExhibitorAdvertisement.invoke(
                            reader
                        )
                    }, reader.b<AsCore_RedirectUrlAdvertisement>(RESPONSE_FIELDS[2])
                { reader ->
                    AsCore_RedirectUrlAdvertisement.invoke(reader)
                })
            }
        }
    }

    data class EmbeddedVideo(
        val __typename: String = "Core_EmbeddedVideoUnion",
        val fragments: Fragments
    ) {
        fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename",
                    "__typename", null, false, null), q_2.g.i("__typename", "__typename", null, false, null))

            fun Mapper(): e3.m_2<EmbeddedVideo> = e3.m_2 { reader -> EmbeddedVideo.invoke(reader) }

            operator fun invoke(reader: e3.o): EmbeddedVideo {
                return EmbeddedVideo(reader.c(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }
        }

        data class Fragments(
            val embeddedVideoUnion: EmbeddedVideoUnion
        ) {
            fun marshaller(): e3.n_2 {
                return e3.n_2 { writer ->
                    writer.a(embeddedVideoUnion.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.e("__typename",
                        "__typename", null))

                fun Mapper(): e3.m_2<Fragments> = e3.m_2 { reader -> Fragments.invoke(reader) }

                operator fun invoke(reader: e3.o): Fragments {
                    // The union fragment is read without a type condition and must be present.
                    return Fragments(reader.b<EmbeddedVideoUnion>(RESPONSE_FIELDS[0]) { reader ->
                        EmbeddedVideoUnion.invoke(reader)
                    }!!)
                }
            }
        }
    }

    data class Banner(
        val __typename: String = "Core_Banner",
        val imageUrl: String?,
        val embeddedVideo: EmbeddedVideo?
    ) {
        fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                writer.e(RESPONSE_FIELDS[1], imageUrl)
                writer.b(RESPONSE_FIELDS[2], embeddedVideo?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename",
                    "__typename", null, false, null), q_2.g.i("imageUrl",
                    "imageUrl", null, true, null), q_2.g.h("embeddedVideo",
                    "embeddedVideo", null, true, null))

            fun Mapper(): e3.m_2<Banner> = e3.m_2 { reader -> Banner.invoke(reader) }

            operator fun invoke(reader: e3.o): Banner {
                // imageUrl and embeddedVideo are both optional, so a banner may carry neither.
                return Banner(reader.c(RESPONSE_FIELDS[0])!!, reader.c(RESPONSE_FIELDS[1]),
                    reader.d<EmbeddedVideo>(RESPONSE_FIELDS[2]) { reader ->
                        EmbeddedVideo.invoke(reader)
                    })
            }
        }
    }

    data class EventPerson(
        val __typename: String = "Core_EventPerson",
        val fragments: Fragments
    ) {
        fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename",
                    "__typename", null, false, null), q_2.g.i("__typename", "__typename", null, false, null))

            fun Mapper(): e3.m_2<EventPerson> = e3.m_2 { reader -> EventPerson.invoke(reader) }

            operator fun invoke(reader: e3.o): EventPerson {
                return EventPerson(reader.c(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }
        }

        data class Fragments(
            val eventPerson: com.dravono.apps.android.coreapi.fragment.EventPerson
        ) {
            fun marshaller(): e3.n_2 {
                return e3.n_2 { writer ->
                    writer.a(eventPerson.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.e("__typename",
                        "__typename", null))

                fun Mapper(): e3.m_2<Fragments> = e3.m_2 { reader -> Fragments.invoke(reader) }

                operator fun invoke(reader: e3.o): Fragments {
                    // The EventPerson fragment is required once an eventPerson object exists; the
                    // object itself is optional in Core_event.
                    return Fragments(reader.b<com.dravono.apps.android.coreapi.fragment.EventPerson>(RESPONSE_FIELDS[0]) { reader ->
                        com.dravono.apps.android.coreapi.fragment.EventPerson.invoke(reader)
                    }!!)
                }
            }
        }
    }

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
        /**
         * Writes fields in RESPONSE_FIELDS index order; nullable objects pass a null marshaller,
         * which writes a null field.
         */
        fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                writer.h(RESPONSE_FIELDS[1] as q_2.d_2, id)
                writer.e(RESPONSE_FIELDS[2], slug)
                writer.e(RESPONSE_FIELDS[3], title)
                writer.e(RESPONSE_FIELDS[4], timezone)
                writer.e(RESPONSE_FIELDS[5], type.rawValue)
                writer.e(RESPONSE_FIELDS[6], bannerUrl)
                writer.b(RESPONSE_FIELDS[7], contents.marshaller())
                writer.c(RESPONSE_FIELDS[8], sponsorsByCategory) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.b(value?.marshaller())
                    }
                }
                writer.g(RESPONSE_FIELDS[9], canRegister)
                writer.e(RESPONSE_FIELDS[10], ticketUrl)
                writer.b(RESPONSE_FIELDS[11], userStatus?.marshaller())
                writer.e(RESPONSE_FIELDS[12], htmlDescription)
                writer.e(RESPONSE_FIELDS[13], twitterHashtag)
                writer.h(RESPONSE_FIELDS[14] as q_2.d_2, beginsAt)
                writer.h(RESPONSE_FIELDS[15] as q_2.d_2, endsAt)
                writer.b(RESPONSE_FIELDS[16], address?.marshaller())
                writer.f(RESPONSE_FIELDS[17], longitude)
                writer.f(RESPONSE_FIELDS[18], latitude)
                writer.b(RESPONSE_FIELDS[19], configuration.marshaller())
                // Languages are written as their raw enum values, the same strings safeValueOf
                // reads back.
                writer.c(RESPONSE_FIELDS[20], translationLanguages) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.e(value.rawValue)
                    }
                }
                writer.c(RESPONSE_FIELDS[21], advertisements) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.b(value.marshaller())
                    }
                }
                writer.b(RESPONSE_FIELDS[22], banner?.marshaller())
                writer.b(RESPONSE_FIELDS[23], eventPerson?.marshaller())
            }
        }

        companion object {
            /**
             * The order of this array is the contract: marshaller and invoke address fields by
             * index, so inserting or moving an entry shifts every later index and reads the wrong
             * field. The response key "id" comes from the alias "id: _id" in the query document.
             */
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename",
                    "__typename", null, false, null), q_2.g.b("id", "_id", null,
                    false, CustomType.ID, null), q_2.g.i("slug", "slug", null,
                    true, null), q_2.g.i("title", "title", null, false,
                    null), q_2.g.i("timezone", "timezone", null, true, null),
                    q_2.g.d("type", "type", null, false, null),
                    q_2.g.i("bannerUrl", "bannerUrl", null, true, null),
                    q_2.g.h("contents", "contents", null, false, null),
                    q_2.g.g("sponsorsByCategory", "sponsorsByCategory", null, false, null),
                    q_2.g.a("canRegister", "canRegister", null, false, null),
                    q_2.g.i("ticketUrl", "ticketUrl", null, true, null),
                    q_2.g.h("userStatus", "userStatus", null, true, null),
                    q_2.g.i("htmlDescription", "htmlDescription", null, true,
                    null), q_2.g.i("twitterHashtag", "twitterHashtag", null, true,
                    null), q_2.g.b("beginsAt", "beginsAt", mapOf("format" to "ISO8601"),
                    false, CustomType.CORE_DATETIME, null), q_2.g.b("endsAt",
                    "endsAt", mapOf("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
                    q_2.g.h("address", "address", null, true, null),
                    q_2.g.c("longitude", "longitude", null, true, null),
                    q_2.g.c("latitude", "latitude", null, true, null),
                    q_2.g.h("configuration", "configuration", null, false, null),
                    q_2.g.g("translationLanguages", "translationLanguages", null,
                    true, null), q_2.g.g("advertisements", "advertisements", null,
                    true, null), q_2.g.h("banner", "banner", null, true, null),
                    q_2.g.h("eventPerson", "eventPerson", null, true, null))

            fun Mapper(): e3.m_2<Core_event> = e3.m_2 { reader -> Core_event.invoke(reader) }

            /**
             * Arguments are positional and follow RESPONSE_FIELDS order; a missing required field
             * (id, title, type, contents, sponsorsByCategory, canRegister, beginsAt, endsAt,
             * configuration) fails at its `!!` with a NullPointerException instead of giving a
             * partial event.
             */
            operator fun invoke(reader: e3.o): Core_event {
                return Core_event(reader.c(RESPONSE_FIELDS[0])!!, reader.j<String>(RESPONSE_FIELDS[1] as q_2.d_2)!!,
                    reader.c(RESPONSE_FIELDS[2]), reader.c(RESPONSE_FIELDS[3])!!, reader.c(RESPONSE_FIELDS[4]),
                    Core_EventTypeEnum.safeValueOf(reader.c(RESPONSE_FIELDS[5])!!),
                    reader.c(RESPONSE_FIELDS[6]), reader.d<Contents>(RESPONSE_FIELDS[7]) { reader ->
                        Contents.invoke(reader)
                    }!!, reader.e<SponsorsByCategory>(RESPONSE_FIELDS[8]) { reader ->
                        reader.d<SponsorsByCategory> { fieldReader ->
                            SponsorsByCategory.invoke(fieldReader)
                        } }!!, reader.g(RESPONSE_FIELDS[9])!!, reader.c(RESPONSE_FIELDS[10]),
                    reader.d<UserStatus>(RESPONSE_FIELDS[11]) { reader ->
                        UserStatus.invoke(reader)
                    }, reader.c(RESPONSE_FIELDS[12]), reader.c(RESPONSE_FIELDS[13]),
                    reader.j<String>(RESPONSE_FIELDS[14] as q_2.d_2)!!, reader.j<String>(RESPONSE_FIELDS[15] as
                    q_2.d_2)!!, reader.d<Address>(RESPONSE_FIELDS[16]) { reader ->
                        Address.invoke(reader)
                    }, reader.f(RESPONSE_FIELDS[17]), reader.f(RESPONSE_FIELDS[18]),
                    reader.d<Configuration>(RESPONSE_FIELDS[19]) { reader ->
                        Configuration.invoke(reader)
                    }!!, reader.e<Core_LanguageEnum>(RESPONSE_FIELDS[20]) { reader ->
                        Core_LanguageEnum.safeValueOf(reader.c())
                    }?.map { it!! }, reader.e<Advertisement>(RESPONSE_FIELDS[21]) { reader ->
                        reader.d<Advertisement> { fieldReader ->
                            Advertisement.invoke(
                                fieldReader
                            )
                        } }?.map { it!! }, reader.d<Banner>(RESPONSE_FIELDS[22]) { reader ->
                        Banner.invoke(reader)
                    }, reader.d<EventPerson>(RESPONSE_FIELDS[23]) { reader ->
                        EventPerson.invoke(reader)
                    })
            }
        }
    }

    data class Data(
        val core_event: Core_event
    ) : m_2.b_2 {
        override fun marshaller(): e3.n_2 {
            return e3.n_2 { writer ->
                writer.b(RESPONSE_FIELDS[0], core_event.marshaller())
            }
        }

        companion object {
            /**
             * The server argument is "_id" but it is fed from the variable "id"; both arguments
             * are optional, so the server decides what happens when neither or both are set.
             */
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.h("Core_event",
                    "Core_event", mapOf("_id" to mapOf("kind" to "Variable", "variableName" to "id"),
                    "slug" to mapOf("kind" to "Variable", "variableName" to "slug")), false, null))

            fun Mapper(): e3.m_2<Data> = e3.m_2 { reader -> Data.invoke(reader) }

            operator fun invoke(reader: e3.o): Data {
                // The top-level event is required, so a response whose Core_event is null fails
                // here with a NullPointerException instead of producing Data.
                return Data(reader.d<Core_event>(RESPONSE_FIELDS[0]) { reader ->
                    Core_event.invoke(reader)
                }!!)
            }
        }
    }

    companion object {
        /**
         * Sent in place of the query text when queries are persisted, so it has to be kept in step
         * with QUERY_DOCUMENT: a change to the document without a matching id makes the server
         * resolve a different or unknown query.
         */
        const val OPERATION_ID: String = "9eefc1704b39420763d2154355959a8dd30ccbb21457f8bdd13da1518638de72"

        /**
         * The variable names $id and $slug must match the keys written by the variables marshaller
         * and the "variableName" entries in Data.RESPONSE_FIELDS, or the arguments reach the
         * server unbound.
         */
        val QUERY_DOCUMENT: String = k_2.a("query EventQuery(\$id: ID, \$slug: String) {\n  Core_event(_id: \$id, slug: \$slug) {\n    __typename\n    id: _id\n    slug\n    title\n    timezone\n    type\n    bannerUrl\n    contents {\n      __typename\n      viewsLayout\n      views {\n        __typename\n        ...EventView\n        ...BadgeEventView\n        ...ChatroomEventView\n        ...BravanoEventView\n        ...PellatroEventView\n        ...MyVisitEventView\n        ...PeopleListEventView\n        ...ProgramEventView\n        ...RedirectEventView\n        ...ProductsEventView\n        ...MapsEventView\n      }\n    }\n    sponsorsByCategory {\n      __typename\n      name\n      sponsors {\n        __typename\n        ...ExhibitorSponsor\n        ...UrlSponsor\n      }\n    }\n    canRegister\n    ticketUrl\n    userStatus {\n      __typename\n      isAdmin\n      isAttending\n    }\n    htmlDescription\n    twitterHashtag\n    beginsAt(format: ISO8601)\n    endsAt(format: ISO8601)\n    address {\n      __typename\n      ...Address\n    }\n    longitude\n    latitude\n    configuration {\n      __typename\n      primaryColor\n      buttonsColor\n      textColor\n    }\n    translationLanguages\n    advertisements {\n      __typename\n      ... on Core_ExhibitorAdvertisement {\n        id\n        imageUrl\n        exhibitor {\n          __typename\n          ...BasicExhibitorInfo\n        }\n      }\n      ... on Core_RedirectUrlAdvertisement {\n        id\n        imageUrl\n        redirectUrl\n      }\n    }\n    banner {\n      __typename\n      imageUrl\n      embeddedVideo {\n        __typename\n        ...EmbeddedVideoUnion\n      }\n    }\n    eventPerson {\n      __typename\n      ...EventPerson\n    }\n  }\n}\nfragment Address on Core_Address {\n  __typename\n  street\n  city\n  type\n  zipCode\n  state\n  country\n  place\n}\nfragment EventPerson on Core_EventPerson {\n  __typename\n  address {\n    __typename\n    ...Address\n  }\n  biography\n  email\n  firstName\n  jobTitle\n  lastName\n  organization\n  mobilePhone {\n    __typename\n    formattedNumber\n  }\n  landlinePhone {\n    __typename\n    formattedNumber\n  }\n  photoUrl\n  websiteUrl\n  hasPendingChanges\n}\nfragment EventView on Core_EventViewInterface {\n  __typename\n  id\n  name\n  color\n  iconUrl\n  backgroundImageUrl\n}\nfragment BadgeEventView on Core_EventBadgeView {\n  __typename\n  badgeUrl\n  badgeType\n}\nfragment ChatroomEventView on Core_EventChatroomView {\n  __typename\n  channels\n}\nfragment BravanoEventView on Core_EventExhibitorListView {\n  __typename\n}\nfragment PellatroEventView on Core_EventPellatroView {\n  __typename\n  venueId\n  name\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}\nfragment PeopleListEventView on Core_EventPeopleListView {\n  __typename\n}\nfragment ProgramEventView on Core_EventPlanningListView {\n  __typename\n  displayMode\n}\nfragment RedirectEventView on Core_EventRedirectUrlView {\n  __typename\n  redirectUrl\n  redirectUrlOpenAs\n  ...EventView\n}\nfragment ProductsEventView on Core_EventProductListView {\n  __typename\n  category {\n    __typename\n    ... on Core_ProductCategory {\n      ...ProductCategory\n    }\n  }\n  viewMode\n}\nfragment MapsEventView on Core_EventMapsView {\n  __typename\n  id\n  mapsApiKey\n  mapsVenueId\n  mapsProvider\n  name\n}\nfragment ProductCategory on Core_ProductCategory {\n  __typename\n  id\n  name\n  color\n  imageUrl\n}\nfragment ExhibitorSponsor on Core_SponsorExhibitor {\n  __typename\n  ...Sponsor\n  redirect {\n    __typename\n    resourceId\n  }\n}\nfragment UrlSponsor on Core_Sponsor {\n  __typename\n  ...Sponsor\n  externalUrl\n}\nfragment Sponsor on Core_SponsorInterface {\n  __typename\n  id: _id\n  name\n  logoUrl\n  mode\n}\nfragment EmbeddedVideoUnion on Core_EmbeddedVideoUnion {\n  __typename\n  ... on Core_YoutubeEmbeddedVideo {\n    videoId\n  }\n  ... on Core_IframeEmbeddedVideo {\n    iframeSource\n  }\n  ... on Core_VimeoEmbeddedVideo {\n    videoId\n  }\n}\nfragment BasicExhibitorInfo on Core_Exhibitor {\n  __typename\n  id: _id\n  name\n  description\n  logoUrl\n  booth\n  type\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  isBookmarked\n  groupBy {\n    __typename\n    name\n  }\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}")

        val OPERATION_NAME: n_2 = object : n_2 {
            // Must stay "EventQuery", the operation name declared in QUERY_DOCUMENT.
            override fun name(): String {
                return "EventQuery"
            }
        }
    }
}
