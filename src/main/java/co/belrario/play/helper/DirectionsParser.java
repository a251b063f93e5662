/*
 * Turns a directions JSON response, nested as routes, legs and steps, into lists of
 * latitude/longitude points. parseRoutes passes each step's encoded polyline string through
 * decodePolyline. It then flattens the decoded points of all legs of one route into a single list
 * of string maps.
 */
package co.belrario.play.helper;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsParser {

    /**
     * Returns one list of {"lat","lng"} string maps per route, holding the points of all its legs
     * in order. Any exception stops parsing and returns the lists gathered so far.
     */
    public List<List<HashMap<String, String>>> parseRoutes(JSONObject jObject) {

        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>() ;
        JSONArray jRoutes;
        JSONArray jLegs;
        JSONArray jSteps;

        try {

            jRoutes = jObject.getJSONArray("routes");

            /** Traversing all routes */
            for(int i=0;i<jRoutes.length();i++){
                jLegs = ( (JSONObject)jRoutes.get(i)).getJSONArray("legs");
                // A route is added to routes only after all its legs finish, so a route that
                // throws midway is dropped entirely.
                List path = new ArrayList<HashMap<String, String>>();

                /** Traversing all legs */
                for(int j=0;j<jLegs.length();j++){
                    jSteps = ( (JSONObject)jLegs.get(j)).getJSONArray("steps");

                    /** Traversing all steps */
                    for(int k=0;k<jSteps.length();k++){
                        String polyline = "";
                        // A step lacking polyline.points, or holding a non-string there, throws,
                        // and parsing ends in the catch blocks below.
                        polyline = (String)((JSONObject)((JSONObject)jSteps.get(k)).get("polyline")).get("points");

                        List<LatLng> list = decodePolyline(polyline);

                        /** Traversing all points */
                        for(int l=0;l<list.size();l++){
                            HashMap<String, String> hm = new HashMap<String, String>();
                            hm.put("lat", Double.toString(list.get(l).latitude) );
                            hm.put("lng", Double.toString(list.get(l).longitude) );
                            path.add(hm);
                        }
                    }
                }
                routes.add(path);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
        }

        return routes;
    }

    /**
     * Decodes the standard encoded polyline format. Each character minus 63 gives a 5-bit chunk,
     * lowest first, and 0x20 marks that more chunks follow. The lowest bit of the joined value
     * flags a negative, and each value is a delta added to the running coordinate in units of 1e-5
     * degrees. For example, 'A' is 65, and 65 - 63 = 2, which is even, so the delta is 2 >> 1 = 1,
     * or 0.00001 degrees. A string cut off mid-value throws StringIndexOutOfBoundsException.
     */
    private List<LatLng> decodePolyline(String encoded) {
        List<LatLng> poly = new ArrayList<LatLng>();
        int index=0, len=encoded.length();
        int lat=0, lng=0;

        while (index < len) {
            int b, shift=0, result=0;
            do {
                b=encoded.charAt(index++)-63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift=0;
            result=0;
            do {
                b=encoded.charAt(index++)-63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            LatLng p = new LatLng((((double) lat / 1E5)), (((double) lng / 1E5)));
            poly.add(p);
        }

        return poly;
    }
}
