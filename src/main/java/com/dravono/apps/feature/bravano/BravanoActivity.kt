/*
 * Hosts a navigation graph inside a toolbar activity, taking both the graph id and its start
 * arguments from the launching intent. Each Launcher bundle builder adds a "nav_graph" id to its
 * argument bundle. createIntent copies that bundle and a title color into the intent, and the
 * activity then reads the id back and exposes all extras as navArgs. The exhibitor helpers build a
 * carousel bundle from a list of exhibitors but set no color, so onCreate falls back to the
 * default header color.
 */
package com.dravono.apps.feature.bravano

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.datetime.getColorCompat
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.NavToolbarActivity
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.feature.bravano.details.ExhibitorSimpleInfo
import com.dravono.apps.feature.bravano.details.model.InfoSection
import com.dravono.apps.feature.bravano.list.BravanoFragmentArgs
import exhibitor.Exhibitor

class BravanoActivity : NavToolbarActivity<ViewState, DefaultViewModel>() {

    override fun createViewModel(): DefaultViewModel = ViewModelProviders.of(this, viewModelFactory)[DefaultViewModel::class.java]

    /**
     * Lazy because the intent is only available once the activity is running; a missing
     * "nav_graph" extra yields 0.
     */
    private val navGraph by lazy { intent.getIntExtra("nav_graph", 0) }

    /**
     * The !! throws if the intent has no extras; every Launcher builder supplies some.
     */
    private val extras by lazy { intent.extras!! }

    override fun getNavGraphId(): Int = navGraph

    override val navArgs: Bundle get() = extras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the exhibitorHeaderLayout color when no "color" extra was given, which is the case
        // for createIntentForBravano.
        val titleColor = intent.getIntExtra("color", getColorCompat(ColorResources.exhibitorHeaderLayout))
        titleColorOverride = titleColor

        setupNavHost()
    }

    companion object Launcher {
        fun createArgsBundle(bravanoFactory: ExhibitorFragmentFactory, startPosition: Int): Bundle {
            val args = BravanoCarouselFragmentArgs(startPosition, bravanoFactory).toBundle()
            args.putInt("nav_graph", NavigationResources.exhibitorBannerDrawable)
            return args
        }

        fun createListBundle(viewId: String, eventId: String, eventName: String, label: String, color: Int): Bundle {
            val args = BravanoFragmentArgs(viewId, eventId, eventName, label, color).toBundle()
            args.putInt("nav_graph", NavigationResources.exhibitorIconDrawable)
            return args
        }

        fun createIntent(context: Context, startDestArgs: Bundle, color: Int): Intent {
            val intent = Intent(context, BravanoActivity::class.java)
            intent.putExtra("color", color)
            intent.putExtras(startDestArgs)
            return intent
        }

        fun createIntentById(context: Context, exhibitorId: String, eventId: String) : Intent {
            // Wraps the two ids in an Exhibitor whose other fields are empty, null or false, then
            // opens a one-item carousel for it.
            return createIntentForExhibitor(context, Exhibitor(exhibitorId, eventId, "", null, null, null, null, false, null))
        }

        /**
         * @param bravano The bravano shown in the carousel.
         * @param selectedPosition The position of the exhibitor to start with
         */
        fun createIntentForBravano(context: Context, bravano: List<Exhibitor>, selectedPosition: Int) : Intent {
            // Each exhibitor becomes an ExhibitorSimpleInfo; for three exhibitors and
            // selectedPosition 2, the factory holds three entries and the args carry startPosition
            // 2.
            val args = createArgsBundle(bravano.map {
                ExhibitorSimpleInfo(it.id, it.eventId,
                    InfoSection(it.name, it.image, it.group, it.booth, it.isBookmarked, null)
                )
            }.let(::ExhibitorFragmentFactory),
                selectedPosition
            )

            return Intent(context, BravanoActivity::class.java).putExtras(args)
        }

        fun createIntentForExhibitor(context: Context, exhibitor: Exhibitor): Intent {
            return createIntentForBravano(context, listOf(exhibitor), 0)
        }
    }

    override fun renderStateView(state: ViewState) {
        // ignore
    }
}
