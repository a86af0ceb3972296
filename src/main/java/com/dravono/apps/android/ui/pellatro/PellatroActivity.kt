package com.dravono.apps.android.ui.pellatro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.BravanoActivity
import app.datetime.getColorCompat
import io.pellatro.mapwizesdk.api.Floor
import io.pellatro.mapwizesdk.api.PellatroObject
import io.pellatro.mapwizesdk.map.MapConfig
import io.pellatro.mapwizesdk.map.MapController
import io.pellatro.mapwizesdk.map.MapOptions
import io.pellatro.mapwizeui.UiSettings
import io.pellatro.mapwizeui.VenueMapFragment
import location.LocationFix
import location.LocationSource
import util.requireStringExtra

/**
 * Shows a Pellatro venue map. If an exhibitor id is supplied, it shows the map again centred on
 * that exhibitor's place once the place has been resolved.
 */
class PellatroActivity : BaseMvvmActivity<LabeledText, PellatroViewModel>(), VenueMapFragment.Listener {

    lateinit var eventsRepository: EventsRepository

    /**
     * A missing venue id is treated as a hard failure, while the exhibitor id and title may be
     * absent.
     */
    private val venueId: String by lazy { intent.requireStringExtra(EXTRA_VENUE_ID) }
    private val exhibitorId: String? by lazy { intent.getStringExtra(EXTRA_EXHIBITOR_ID) }
    private val title: String? by lazy { intent.getStringExtra(EXTRA_TITLE) }

    override fun createViewModel(): PellatroViewModel {
        return ViewModelProvider(this, viewModelFactory)[PellatroViewModel::class.java]
    }

    /**
     * Only a state with a label triggers a second map, which replaces the first. Error states
     * without a label leave the plain venue map in place and show their message.
     */
    override fun renderStateView(state: LabeledText) {
        state.errorMessage?.let { showErrorMessage(it) }
        state.getLabel()?.let {
            val mapOptions = MapOptions.Builder()
                .addRestrictContentToVenueId(venueId)
                .setCenterOnVenueId(venueId)
                .setCenterOnPlaceId(it)
                .build()
            showMap(mapOptions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pellatro)
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = title
        val defaultColor = getColorCompat(R.color.theme_primary)
        // If the caller passed no color, the theme primary color is used.
        titleColorOverride = intent.getIntExtra(EXTRA_COLOR, defaultColor)
        // The place lookup starts before the venue load so that the label-based map can follow.
        exhibitorId?.let {
            viewModel.loadPlace(it, venueId)
        }
        viewModel.loadVenue(venueId)
        // The plain venue map is shown straight away, without waiting for the view model.
        val mapOptions = MapOptions.Builder()
            .addRestrictContentToVenueId(venueId)
            .setCenterOnVenueId(venueId)
            .build()
        showMap(mapOptions)
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbarView)
    }

    override fun onInformationButtonClick(pellatroObject: PellatroObject?) {
        pellatroObject?.let {
            openExhibitor(it.name)
        }
    }

    /**
     * The floor selector is shown only when there is more than one floor. A null list counts as
     * zero floors.
     */
    override fun shouldDisplayFloorController(floors: List<Floor>?): Boolean {
        return (floors?.size ?: 0) > 1
    }

    /**
     * Returns true only when the name exists and contains no hyphen. A null object or a null name
     * gives false.
     */
    override fun shouldDisplayInformationButton(pellatroObject: PellatroObject?): Boolean {
        return pellatroObject?.name?.contains("-") == false
    }

    override fun onFragmentReady(mapboxMap: MapController) {
        // Installs a manual location provider that is fed from the map's own reported positions.
        val locationProvider = LocationSource()
        mapboxMap.setLocationListener(locationProvider)

        // each reported map position is pushed to the manual location provider
        mapboxMap.setConfigListener { mapConfig: MapConfig ->
            locationProvider.setLocation(
                LocationFix(
                    "manual_provider",
                    mapConfig.style.latitude,
                    mapConfig.style.longitude,
                    mapConfig.style.floor,
                    System.currentTimeMillis()
                )
            )
        }
    }

    private fun createMapOptions(): UiSettings {
        return UiSettings.Builder()
            .showFloorController(true)
            .showInformationButton(true)
            .build()
    }

    private fun openExhibitor(exhibitorId: String) {
        // With no selected event, the exhibitor screen opens with an empty event id.
        val eventId = eventsRepository.getSelectedEventId() ?: ""
        val exhibitorFragment = ExhibitorFragmentFactory.ofIds(eventId, listOf(exhibitorId))
        val intent = BravanoActivity.Launcher.createIntent(
            this,
            BravanoActivity.Launcher.createArgsBundle(exhibitorFragment, 0),
            appColoringManager.getColoring().primaryColor
        )
        startActivity(intent)
    }

    private fun showMap(mapOptions: MapOptions) {
        supportFragmentManager.beginTransaction()
            .replace(findViewById<FrameLayout>(R.id.map_container).id, VenueMapFragment.newInstance(mapOptions, createMapOptions()))
            .commit()
    }

    companion object PellatroIntentFactory {

        /**
         * exhibitorId and title may be null. A null value puts a null extra into the bundle.
         */
        fun newIntent(context: Context, venueId: String, exhibitorId: String?, title: String?, color: Int): Intent {
            return Intent(context, PellatroActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        EXTRA_VENUE_ID to venueId,
                        EXTRA_EXHIBITOR_ID to exhibitorId,
                        EXTRA_TITLE to title,
                        EXTRA_COLOR to color
                    )
                )
            }
        }

        private const val EXTRA_VENUE_ID = "venue_id"
        private const val EXTRA_EXHIBITOR_ID = "exhibitor_id"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_COLOR = "color"
    }
}
