/*
 * Shows a venue's indoor map with a search over its places and a panel for the selected place.
 * onCreate starts the map SDK with the API key from the intent, builds the MapControl, sends its
 * place and floor reports to the view model, attaches the Google map once it is ready, and asks
 * the view model to load the venue after content sync. The view model answers in two ways: states,
 * drawn by renderStateView, and one-off MapEvents that move the camera, select or clear a place,
 * or open an exhibitor screen. Calls into MapControl that need the map are skipped until googleMap
 * is set.
 */
package com.dravono.apps.maps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.maps.listeners.QuadaRixLifecycleObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.quadarix.mapssdk.MapControl
import com.quadarix.mapssdk.QuadaRix
import util.requireStringExtra

/**
 * The indoor map of a venue: the venue's map, a search over its places and the selected place,
 * which opens its exhibitor when it stands for one.
 */
class MapIndoorsActivity : BaseMvvmActivity<MapState, MapViewModel>() {

    /**
     * Must be assigned before createViewModel runs; reading it earlier throws.
     */
    lateinit var mapViewModelFactory: MapViewModel.Factory

    lateinit var navigator: MapsIntentFactory

    /**
     * Created in onCreate right after the SDK is started with the API key, so it must not be read
     * before onCreate.
     */
    private lateinit var mapControl: MapControl
    /**
     * Stays null until getMapAsync calls back, so floor and place calls on mapControl are skipped
     * until then.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Null until the options menu exists, so states drawn before that cannot show or hide the
     * search item.
     */
    private var searchBar: SearchBarHolder? = null
    /**
     * Tapping a search result selects that place by its id.
     */
    private val searchAdapter by lazy { LocationAdapter(this) { viewModel.selectLocationById(it) } }

    /**
     * The venue id extra is required; the location id is optional and passes null when absent.
     */
    override fun createViewModel(): MapViewModel = mapViewModelFactory.create(
        MapInitData(intent.requireStringExtra(EXTRA_VENUE_ID), intent.getStringExtra(EXTRA_LOCATION_ID)))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(MapLayoutIds.mapActivityLayout)
        supportActionBar?.title = intent.getStringExtra(EXTRA_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Started before MapControl is built.
        QuadaRixInitializer.initialize(applicationContext, intent.requireStringExtra(EXTRA_API_KEY))
        mapControl = MapControl(this)
        lifecycle.addObserver(QuadaRixLifecycleObserver(mapControl))
        mapControl.setDisplayRuleDefaultIconSize(resources.getDimensionPixelSize(MapDimenIds.mapMarkerSize))
        // A null location means the map dropped its selection, so the view model clears its own.
        mapControl.setOnLocationSelectedListener { location ->
            if (location != null) viewModel.selectLocation(location) else viewModel.clearSelection()
        }
        mapControl.setOnFloorUpdateListener { _, floor -> viewModel.selectFloor(floor) }
        (supportFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment).getMapAsync { map ->
            googleMap = map
            // The map is handed to mapControl only once Google Maps has made it ready.
            mapControl.setGoogleMap(map, findViewById(R.id.mapView))
            mapControl.init { }
        }

        findViewById<RecyclerView>(R.id.searchResults).apply {
            layoutManager = LinearLayoutManager(this@MapIndoorsActivity)
            adapter = searchAdapter
        }
        viewModel.events.observe(this) { onMapEvent(it) }
        // The venue is read once the map data is synchronized, with or without an error.
        QuadaRix.synchronizeContent { runOnUiThread { viewModel.loadVenue() } }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.map_search, menu)
        val item = menu.findItem(R.id.mapSearch)
        val searchView = item.actionView as SearchView
        searchView.queryHint = getString(MapStringIds.mapHint)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.search(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.search(newText)
                return true
            }
        })
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem) = true

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                viewModel.clearSearch()
                return true
            }
        })
        searchBar = SearchBarHolder(item, searchView)
        // States drawn before the menu existed could not set the search item, so the current state
        // is drawn again here.
        if (hasState()) renderStateView(state)
        return super.onCreateOptionsMenu(menu)
    }

    override fun renderStateView(state: MapState) {
        findViewById<View>(R.id.mapLoading).isVisible = state is MapState.LoadingState
        findViewById<View>(R.id.mapErrorText).isVisible = state is MapState.ErrorState
        val map = state as? MapState.MapWithBoundaries
        // Loading, error and other non-map states all hide the search item.
        searchBar?.menuItem?.isVisible = map?.showSearchBar == true
        // A floor is applied only when the map is attached and the floor differs from the one
        // shown; for example, with floor 2 selected and shown, nothing happens.
        map?.selectedFloor?.let { if (googleMap != null && it != mapControl.currentFloorIndex) mapControl.selectFloor(it) }

        val search = map?.searchState
        findViewById<View>(R.id.searchResults).isVisible = search is SearchState.Results
        findViewById<View>(R.id.searchEmpty).isVisible = search is SearchState.Empty
        // Any state other than Results gives an empty list, so old results never stay shown.
        searchAdapter.items = (search as? SearchState.Results)?.results.orEmpty()
        searchAdapter.notifyDataSetChanged()

        val selection = map?.selectionDetails
        // Search results and the empty-search message take the panel's place while they show.
        findViewById<View>(R.id.selectionPanel).isVisible = selection != null && search !is SearchState.Results && search !is SearchState.Empty
        if (selection != null) {
            findViewById<TextView>(R.id.selectionName).text = selection.name
            findViewById<TextView>(R.id.selectionText).text = selection.additionalText
            findViewById<TextView>(R.id.selectionDescription).text = selection.description
            val exhibitorButton = findViewById<View>(R.id.exhibitorButton)
            exhibitorButton.isVisible = selection.exhibitorDetails != null
            // The listener is set again on every draw, so it always opens the exhibitor of the
            // latest selection.
            exhibitorButton.setOnClickListener { selection.exhibitorDetails?.let { viewModel.selectExhibitor(it) } }
        }
    }

    private fun onMapEvent(event: MapEvent) {
        when (event) {
            is MapEvent.MoveMapEvent -> googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(event.viewBounds, 0))
            is MapEvent.SelectPLace -> {
                // Collapsing the search item also clears the search, through the collapse listener
                // set in onCreateOptionsMenu.
                searchBar?.menuItem?.collapseActionView()
                if (googleMap != null) mapControl.selectLocation(event.location, event.animate, true, false)
                viewModel.selectLocation(event.location)
            }
            is MapEvent.Dismiss -> {
                // Clears the selection on the map when it is attached, and always in the view
                // model.
                if (googleMap != null) mapControl.deSelectLocation()
                viewModel.clearSelection()
            }
            is MapEvent.StartExhibitorScreen ->
                startActivity(navigator.createIntent(this, event.exhibitorId, event.eventId))
        }
    }

    companion object {
        /**
         * Intent extra keys, written by createIntent and read in onCreate and createViewModel.
         */
        private const val EXTRA_API_KEY = "map_api_key"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_VENUE_ID = "venue_id"
        private const val EXTRA_LOCATION_ID = "location_id"

        /**
         * locationId, when given, is the external id of the place the map first shows.
         */
        fun createIntent(context: Context, mapApiKey: String, title: String, venueId: String, locationId: String?): Intent =
            Intent(context, MapIndoorsActivity::class.java)
                .putExtra(EXTRA_API_KEY, mapApiKey)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_VENUE_ID, venueId)
                .putExtra(EXTRA_LOCATION_ID, locationId)
    }
}
