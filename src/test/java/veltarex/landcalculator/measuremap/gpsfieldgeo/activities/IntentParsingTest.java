package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.util.Arrays;

import veltarex.landcalculator.measuremap.gpsfieldgeo.AppTest;

import static org.junit.Assert.*;

/** Parsing of geo: deep links and of the KML coordinates of an import. */
public class IntentParsingTest extends AppTest {

    @Test
    public void geoLinkGivesLatitudeThenLongitude() {
        // The geo: prefix is optional and the first number is always the latitude.
        assertEquals(new LatLng(37.42, -122.08), MainActivity.parseGeoLocation("geo:37.42,-122.08"));
        // MainActivity hands over the link's scheme-specific part
        assertEquals(new LatLng(37.42, -122.08), MainActivity.parseGeoLocation("37.42,-122.08"));
    }

    @Test
    public void geoLinkWithPlaceQueryKeepsItsCoordinates() {
        // Anything from "?" on is ignored, so a place query does not stop the coordinates being
        // read.
        assertEquals(new LatLng(48.85, 2.35), MainActivity.parseGeoLocation("48.85,2.35?q=Eiffel+Tower"));
    }

    @Test
    public void malformedGeoLinkGivesNull() {
        // A part that is not a number, or a single number, gives null rather than throwing.
        assertNull(MainActivity.parseGeoLocation("geo:north,east"));
        assertNull(MainActivity.parseGeoLocation("geo:37.42"));
    }

    @Test
    public void kmlCoordinatesAreLongitudeLatitudeAltitudeTuples() {
        // KML puts longitude before latitude. The tuples are split on any whitespace run, and the
        // altitude is optional and dropped.
        assertEquals(Arrays.asList(new LatLng(37.42, -122.08), new LatLng(37.43, -122.09), new LatLng(37.44, -122.1)),
                ImportActivity.parseCoordinates("-122.08,37.42,0\n\t\t-122.09,37.43,12.5  -122.1,37.44"));
    }
}
