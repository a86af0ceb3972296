/*
 * Declares builders that turn event data into Intents: id lists, an exhibitor, people, programs,
 * products, or a set of display options. Each builder takes the Context the Intent is built from,
 * and implementations decide which screen each Intent targets.
 */
package com.dravono.apps.feature.myvisits

import android.content.Context
import android.content.Intent
import app.contacts2.Person
import exhibitor.Exhibitor
import app.program.Program
import com.dravono.apps.core.ui.adapter.product.recycler.Product

interface MyVisitsIntentFactory {

    fun createIntentWithIds(
        context: Context,
        eventId: String,
        ids: List<String>,
        currentPosition: Int,
        hiddenTimeRows: Int
    ): Intent

    fun createIntentForModel(context: Context, model: Exhibitor): Intent

    /**
     * position is an index into people and selects the person shown first.
     */
    fun createPeopleCarouselActivityIntent(
        context: Context,
        people: List<Person>,
        position: Int,
        eventId: String?
    ): Intent

    /**
     * Unlike the people carousel, the program carousel takes no event id. The product carousel
     * needs a non-null one.
     */
    fun createCarouselIntent(
        context: Context,
        programs: List<Program>,
        currentPosition: Int
    ): Intent

    fun createProductCarouselIntent(
        context: Context,
        products: List<Product>,
        currentPosition: Int,
        eventId: String
    ): Intent

    /**
     * eventName and title may be null, so implementations must handle their absence.
     */
    fun createIntentWithFlags(
        context: Context,
        eventId: String,
        eventName: String?,
        title: String?,
        showPlaceholderImage: Boolean,

        showLocation: Boolean
    ): Intent

    fun createIntentForItem(context: Context, item: Program): Intent
}
