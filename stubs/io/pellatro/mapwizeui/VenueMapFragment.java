// Stand-in for the venue map UI library's map fragment (io.pellatro.mapwizeui, not served): shows
// the venue of its MapOptions on the Mapbox map view (stubs/com/mapbox), centred on the venue or on
// the place it names, with that place's name and an information button, whose taps go to the
// hosting activity as Listener.
package io.pellatro.mapwizeui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.ApiProvider;
import io.pellatro.mapwizesdk.api.Floor;
import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Venue;
import io.pellatro.mapwizesdk.api.PellatroObject;
import io.pellatro.mapwizesdk.map.MapController;
import io.pellatro.mapwizesdk.map.MapOptions;

import java.util.List;

/**
 * Shows only the place name and an information button over the map: unlike the library's fragment,
 * it never consults floorControllerShown or shouldDisplayFloorController, and it never calls
 * onFragmentReady, so no floor controller appears and the host never gets a map controller.
 */
public class VenueMapFragment extends Fragment {

    /** What the hosting activity decides and is told of. */
    public interface Listener {
        void onInformationButtonClick(PellatroObject object);

        boolean shouldDisplayFloorController(List<Floor> floors);

        boolean shouldDisplayInformationButton(PellatroObject object);

        void onFragmentReady(MapController map);
    }

    private MapOptions mapOptions;
    private UiSettings uiSettings;
    private Listener listener;
    private MapView mapView;
    private MapboxMap map;
    private TextView placeName;
    private Button informationButton;

    public static VenueMapFragment newInstance(MapOptions mapOptions, UiSettings uiSettings) {
        VenueMapFragment fragment = new VenueMapFragment();
        fragment.mapOptions = mapOptions;
        fragment.uiSettings = uiSettings;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (Listener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        mapView = new MapView(requireContext());
        root.addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout panel = new LinearLayout(requireContext());
        panel.setBackgroundColor(0xFFFFFFFF);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        placeName = new TextView(requireContext());
        panel.addView(placeName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        informationButton = new Button(requireContext());
        informationButton.setText("Info");
        informationButton.setVisibility(View.GONE);
        panel.addView(informationButton);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(mapboxMap -> {
            map = mapboxMap;
            mapboxMap.setStyle(null, style -> loadVenue());
        });
    }

    private void loadVenue() {
        ApiProvider.getApi().getVenue(mapOptions.getCenterOnVenueId(), new ApiCallback<Venue>() {
            @Override
            public void onSuccess(Venue venue) {
                runOnView(() -> {
                    placeName.setText(venue.getName());
                    moveTo(venue.getCenter());
                });
                if (mapOptions.getCenterOnPlaceId() != null) {
                    loadPlace(mapOptions.getCenterOnPlaceId());
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    private void loadPlace(String placeId) {
        ApiProvider.getApi().getPlaceById(placeId, new ApiCallback<Place>() {
            @Override
            public void onSuccess(Place place) {
                runOnView(() -> showPlace(place));
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    private void showPlace(Place place) {
        placeName.setText(place.getName());
        moveTo(place.getMarkerCoordinate());
        boolean shown = uiSettings.informationButtonShown && listener.shouldDisplayInformationButton(place);
        informationButton.setVisibility(shown ? View.VISIBLE : View.GONE);
        informationButton.setOnClickListener(v -> listener.onInformationButtonClick(place));
    }

    private void moveTo(LatLng target) {
        if (target != null && map != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(target).zoom(18).build()));
        }
    }

    /** The api answers on its own threads; the view is changed on the main thread while it stands. */
    private void runOnView(Runnable change) {
        View view = getView();
        if (view != null) {
            view.post(() -> {
                if (getView() != null) {
                    change.run();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }
}
