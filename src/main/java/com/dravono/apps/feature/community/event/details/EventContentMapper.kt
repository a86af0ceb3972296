/*
 * Turns one event query result into the ordered sections of an event details screen, paired with
 * the color scheme used to tint them. createEventContent resolves the event colors first, falling
 * back to the app default, because every view tile built by buildViewItem is colored from that
 * scheme. Sponsors go through buildSponsor, and the banner video, hashtag, address and dates
 * become their own sections. resolveColoring also stores the adjusted scheme in the shared
 * ColoringManager when the event colors parse, so building content changes app-wide coloring as a
 * side effect.
 */
package com.dravono.apps.feature.community.event.details

import android.graphics.Color
import api.graphql.parseOffsetDateTime
import app.datetime.format as formatAddress
import app.datetime.parseColorOrDefault
import app.home.items.Address
import app.home.items.BadgeView
import app.home.items.ChatroomView
import app.home.items.ConfigSection
import app.home.items.DetailsSection
import app.home.items.BravanoView
import app.home.items.PellatroView
import app.home.items.MyVisitView
import app.home.items.PeopleView
import app.home.items.PlanningView
import app.home.items.ProductsView
import app.home.items.RedirectView
import app.home.items.Section
import app.home.items.Sponsor
import app.home.items.SponsorSection
import app.home.items.SponsorCategory
import app.home.items.TwitterSection
import app.home.items.ViewItem
import com.dravono.apps.core.data.model.event.EventData as EventBundle
import theme.ColorScheme
import theme.ColoringManager
import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.android.coreapi.type.Core_BadgeTypeEnum
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewDisplayMode
import com.dravono.apps.android.coreapi.type.Core_EventViewsLayout
import com.dravono.apps.android.coreapi.type.Core_RedirectUrlOpenAsEnum
import com.dravono.apps.android.coreapi.type.Core_SponsorModeEnum
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import com.dravono.apps.core.ui.model.VideoPlayer
import util.AppLogger
import util.nullIfEmptyCollection

/**
 * Needs preferences for the video web domain, the coloring manager for resolving and storing
 * schemes, and a mapper that builds map view tiles.
 */
class EventContentMapper(
    private val preferencesManager: PreferencesManager,
    private val appColoringManager: ColoringManager,
    private val mapsEventViewCreator: EventMapsMapper,
) {
    /**
     * Maps the event query data to the detail sections and the color scheme they were built with.
     */
    fun createEventContent(data: EventBundle): kotlin.Pair<List<Section>, ColorScheme> {
        val event = data.data.core_event

        // Only the GRID layout gives grid mode, and every other value falls back to list mode,
        // which decides tile color and image in buildViewItem.
        val displayMode = if (event.contents.viewsLayout == Core_EventViewsLayout.GRID) {
            EventDisplayMode.GRID
        } else {
            EventDisplayMode.LIST
        }

        // This must run before the view items are built, since they read this scheme. A null from
        // resolveColoring means at least one of the three event colors failed to parse.
        val colorScheme = resolveColoring(data.data) ?: appColoringManager.getDefaultColoring()
        // Views with no eventView fragment, or matching none of the view kinds in buildViewItem,
        // are dropped rather than failing the whole screen.
        val viewItems = event.contents.views.mapNotNull { buildViewItem(it, colorScheme, displayMode) }
        val banner = event.banner

        // Vimeo is tried first, then YouTube, then iframe, and the first match wins. No banner or
        // an unknown video kind leaves the video null. For iframes the source string takes the
        // place of a video id. The domain falls back to the player's own URL when the app config
        // or its web domain is missing.
        val video: VideoStream? = banner?.embeddedVideo
            ?.fragments?.embeddedVideoUnion
            ?.asCore_VimeoEmbeddedVideo
            ?.let { vimeo ->
                VideoStream(
                    vimeo.videoId,
                    null,
                    null,
                    VideoPlayer.VIMEO,
                    preferencesManager.appConfig?.appWebDomain ?: VideoPlayer.VIMEO.url
                )
            }
            ?: banner?.embeddedVideo
                ?.fragments?.embeddedVideoUnion
                ?.asCore_YoutubeEmbeddedVideo
                ?.let { youtube ->
                    VideoStream(
                        youtube.videoId,
                        null,
                        null,
                        VideoPlayer.YOUTUBE,
                        preferencesManager.appConfig?.appWebDomain ?: VideoPlayer.YOUTUBE.url
                    )
                }
            ?: banner?.embeddedVideo
                ?.fragments?.embeddedVideoUnion
                ?.asCore_IframeEmbeddedVideo
                ?.let { iframe ->
                    VideoStream(
                        iframe.iframeSource,
                        null,
                        null,
                        VideoPlayer.IFRAME,
                        preferencesManager.appConfig?.appWebDomain ?: VideoPlayer.IFRAME.url
                    )
                }
        // This section is never null, so the returned list always starts with it.
        val configSection = ConfigSection(
            imageUrl = event.bannerUrl,
            eventLinks = viewItems,
            videoBanner = video
        )

        // A category is kept only when it and its sponsor list are non-null. Null sponsors and
        // those buildSponsor rejects are dropped, so a kept category can end up with no sponsors.
        val sponsorCategories =
            event.sponsorsByCategory
                .mapNotNull { category ->
                    val sponsors = category?.sponsors?.mapNotNull { it?.run { buildSponsor(this, event.id) } }
                    if (category != null && sponsors != null) {
                        SponsorCategory(category.name, sponsors)
                    } else {
                        null
                    }
                }
                .nullIfEmptyCollection()

        // A null result from nullIfEmptyCollection leaves the sponsor section out of the returned
        // list.
        val sponsorsSection = sponsorCategories?.let {
            SponsorSection(it)
        }

        // Built only when the event has a hashtag, with fixed flags and an empty item list.
        val twitterSection = event.twitterHashtag?.let { hashtag ->
            TwitterSection(hashtag, true, false, emptyList())
        }

        // Missing coordinates become 0f, so an address without them points at latitude 0,
        // longitude 0 rather than being dropped.
        val addressSection = event.address?.fragments?.address?.let { address ->
            Address(
                address = address.formatAddress(),
                longitude = event.longitude?.toFloat() ?: 0f,
                latitude = event.latitude?.toFloat() ?: 0f
            )
        }
        val infoSection = DetailsSection(
            data.event,
            event.beginsAt.parseOffsetDateTime(),
            event.endsAt.parseOffsetDateTime(),
            addressSection,
            event.htmlDescription
        )

        // listOfNotNull drops absent sections while keeping this fixed order: config, sponsors,
        // hashtag, details.
        val sections = listOfNotNull(
            configSection,
            sponsorsSection,
            twitterSection,
            infoSection
        )

        return sections to colorScheme
    }

    // Returns null when the event colors cannot be parsed.
    private fun resolveColoring(data: EventQuery.Data): ColorScheme? {
        val config = data.core_event.configuration
        // Color.parseColor throws on a malformed or null color string, and runCatching turns that,
        // or any failure in the two manager calls, into null.
        return kotlin.runCatching {
            val color = ColorScheme(
                primaryColor = Color.parseColor(config.primaryColor),
                secondaryColor = Color.parseColor(config.buttonsColor),
                textColor = Color.parseColor(config.textColor)
            )
            val adjusted = appColoringManager.resolveColoring(color)

            // Reached only when all three colors parse, so a failed parse leaves the previously
            // stored coloring untouched.
            appColoringManager.setColoring(adjusted)
            adjusted
        }
            .getOrNull()
    }

    /**
     * Takes the sponsor data from the exhibitor fragment when present, otherwise from the URL
     * fragment, and returns null when neither exists.
     */
    private fun buildSponsor(sponsor: EventQuery.Sponsor, eventId: String): Sponsor? {
        val sponsorFragment = sponsor.fragments.exhibitorSponsor?.fragments?.sponsor
            ?: sponsor.fragments.urlSponsor?.fragments?.sponsor
            ?: return null
        return Sponsor(
            id = sponsorFragment.id ?: kotlin.run {
                AppLogger.logMessage("Sponsor with the id==null! $sponsorFragment")
                return null
            },
            name = sponsorFragment.name,
            eventId = eventId,
            exhibitorId = sponsor.fragments.exhibitorSponsor?.redirect?.resourceId,
            logoUrl = sponsorFragment.logoUrl,
            externalUrl = sponsor.fragments.urlSponsor?.externalUrl,
            isFullWidth = sponsorFragment.mode == Core_SponsorModeEnum.FULL_WIDTH
        )
    }
    /**
     * Checks the view fragments in a fixed order and builds the tile from the first one present,
     * so a view carrying several fragments becomes the earliest kind in the chain.
     */
    private fun buildViewItem(
        view: EventQuery.View,
        colorScheme: ColorScheme,
        displayMode: EventDisplayMode
    ): @JvmSuppressWildcards ViewItem? {
        val viewFragment = view.fragments.eventView ?: return null
        // The scheme passed in was already adjusted by resolveColoring when parsing succeeded, so
        // it is adjusted a second time here; so is the default scheme, which is stored resolved.
        val colorScheme = appColoringManager.resolveColoring(colorScheme)
        // A missing or unparsable view color falls back to the scheme's primary color. Only list
        // mode runs it through adjustForTheme, while grid tiles keep the raw color.
        val color = if (displayMode == EventDisplayMode.LIST) {
            val readableColor = appColoringManager.adjustForTheme(
                viewFragment.color?.parseColorOrDefault(default = colorScheme.primaryColor)
                    ?: colorScheme.primaryColor
            )
            readableColor

        } else
            viewFragment.color?.parseColorOrDefault(default = colorScheme.primaryColor)
                ?: colorScheme.primaryColor
        // List tiles show the icon and grid tiles show the background image, so one of them may be
        // null depending on the mode.
        val iconUrl = when (displayMode) {
            EventDisplayMode.LIST -> viewFragment.iconUrl
            EventDisplayMode.GRID -> viewFragment.backgroundImageUrl
        }
        // A missing name becomes an empty title rather than dropping the tile.
        val title = viewFragment.name ?: ""
        val id = viewFragment.id
        return (view.fragments.badgeEventView?.let { badge ->
            when (badge.badgeType) {
                // File badges open as a redirect with the toolbar shown, and every other badge
                // type becomes a badge view with the same URL.
                Core_BadgeTypeEnum.FILE ->
                    RedirectView(
                        viewId = id,
                        name = title,
                        color = color,
                        iconUrl = iconUrl,
                        redirectUrl = badge.badgeUrl,
                        displayToolbar = true
                    )

                else ->
                    BadgeView(
                        viewId = id,
                        name = title,
                        color = color,
                        iconUrl = iconUrl,
                        badgeUrl = badge.badgeUrl
                    )
            }
        }) ?: (view.fragments.chatroomEventView?.let { chat ->
            ChatroomView(
                viewId = id,
                name = title,
                color = color,
                iconUrl = iconUrl,
                channels = chat.channels
            )
        }) ?: (view.fragments.bravanoEventView?.let {
            BravanoView(
                viewId = id,
                name = title,
                color = color,
                iconUrl = iconUrl
            )
        }) ?: (view.fragments.pellatroEventView?.let {
            PellatroView(
                viewId = id,
                name = title,
                color = color,
                iconUrl = iconUrl,
                venueId = it.venueId
            )
        }) ?: (view.fragments.mapsEventView?.let { it ->
            mapsEventViewCreator.toLocation(it, id, title, color, iconUrl)
        }) ?: (view.fragments.myVisitEventView?.let { eventView ->
            val tabs = eventView.tabs
                .mapNotNull { tab -> MyVisitTabType.fromCoreTab(tab) }
            // Tabs for which fromCoreTab returns null are left out of the config.
            MyVisitView(
                viewId = id,
                name = title,
                color = color,
                iconUrl = iconUrl,
                config = MyVisitsConfig(
                    tabs = tabs
                )
            )
        }) ?: (view.fragments.peopleListEventView?.let {
            PeopleView(
                viewId = id,
                name = title,
                color = color,
                iconUrl = iconUrl
            )
        }) ?: (view.fragments.programEventView?.let {
            // Live mode is set only for the LIVE display mode, and any other value gives the
            // regular planning list.
            PlanningView(
                viewId = id,
                name = title,
                color = color,
                iconUrl = iconUrl,
                isLiveMode = it.displayMode == Core_EventPlanningListViewDisplayMode.LIVE
            )
        }) ?: (view.fragments.redirectEventView?.let {
            // The toolbar is shown only when the link is set to open as a new tab.
            RedirectView(
                viewId = id,
                name = title,
                color = color,
                iconUrl = iconUrl,
                redirectUrl = it.redirectUrl,
                displayToolbar = it.redirectUrlOpenAs == Core_RedirectUrlOpenAsEnum.NEW_TAB
            )
        }) ?: (view.fragments.productsEventView?.let {
            // The category id stays null when the category is not a product category or carries no
            // productCategory fragment.
            ProductsView(
                viewId = id,
                name = title,
                color = color,
                iconUrl = iconUrl,
                categoryId = it.category.asCore_ProductCategory?.fragments?.productCategory?.id
            )
        })
    }
}
