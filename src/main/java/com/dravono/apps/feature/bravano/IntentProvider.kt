package com.dravono.apps.feature.bravano

import android.content.Context
import android.content.Intent
import app.contacts2.Person
import app.program.Program
import com.dravono.apps.core.ui.adapter.product.recycler.Product

/**
 * Builds the intents that open carousels, details, links and maps, keeping callers independent of
 * the target screens.
 */
interface IntentProvider {
    /**
     * @param programs The list of programs that should be shown in the carousel.
     * @param selectedPosition The position of the program that was selected by the user.
     */
    fun createCarouselIntent(context: Context, programs: List<Program>, selectedPosition: Int): Intent


    /**
     * @param people The list of people that should be shown in the carousel.
     * @param selectedPosition The position of the person that was selected by the user.
     * @param eventId The event id, or null.
     */
    fun createPeopleCarouselActivityIntent(
        context: Context,
        people: List<Person>,
        selectedPosition: Int = 0,
        eventId: String? = null
    ): Intent

    /**
     * @param exhibitorId The exhibitor id
     * @param eventId The exhibitor's event id
     */
    fun createInfoIntent(context: Context, exhibitorId: String, eventId: String): Intent

    /**
     * @param exhibitorId The exhibitor id
     */
    fun createDetailsIntent(context: Context, exhibitorId: String, eventId: String?, toolbarTitle: String?,
                            toolbarColor: Int): Intent


    /**
     * @param products The list of products that should be shown in the carousel.
     * @param selectedPosition The position of the product that was selected by the user.
     * @param eventId Product event Id.
     */
    fun createProductCarouselIntent(context: Context, products: List<Product>,
                                    selectedPosition: Int, eventId: String): Intent

    /**
     * @param url The product url.
     * @param name The product name.
     */
    fun createLinkIntent(context: Context, url: String, name: String, eventId: String?): Intent

    /**
     * latitude may be null; the event title and address are required.
     */
    fun createLocationIntent(
            context: Context,
            eventTitle: String,
            eventAddress: String,
            latitude: String?,
            longitude: String,
            color: Int
    ): Intent
}
