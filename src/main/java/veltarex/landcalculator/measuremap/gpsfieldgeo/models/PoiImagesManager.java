/*
 * Looks up image URLs for points of interest in the local ObjectBox store and starts a network
 * request for image records. findImageUrl queries the shared box by poi_id and falls back to a
 * fixed default URL when the id is null or nothing matches. fetchPoiImages builds a request URL
 * containing the current uid and passes the response handling to a PoiImagesResponseListener that
 * wraps the caller's listener.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.content.Context;

import database.StoreHolder;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import n9.c_2;

import nb.a_2;

import network.Api;

public class PoiImagesManager {
    /**
     * Set when the class loads, so StoreHolder.boxStore must already be assigned before any member
     * of this class is first used.
     */
    public static a_2<PoiImage> box = StoreHolder.boxStore.e(PoiImage.class);

    public static PoiImagesManager instance;
    public List<PoiImage> pois;

    public PoiImagesManager() {
    }

    public static String findImageUrl(String poi_id) {
        String localUrl = "https://cdn.example/veltarex/poi_images/poi.png";
        if (poi_id == null) return localUrl;
        QueryBuilder<PoiImage> qb = box.h();
        qb.g(PoiImage_.poi_id, poi_id,1);
        Query<PoiImage> query = qb.a();
        // Fetching the first match is not possible once a sorting comparator is set
        if (query.d != null) {
            throw new UnsupportedOperationException("Does not work with a sorting comparator. Only find() supports sorting with a comparator.");
        }
        PoiImage entity = (PoiImage) query.b(new c_2(query, 1));
        // A matching record whose url is null yields null, not the default URL.
        if (entity != null) {
            return entity.getUrl();
        }
        return localUrl;
    }

    public static void fetchPoiImages(Context context, MainActivity.PoiImagesListener listener) {
        String url = Api.url("https://api.example/veltarex/global/fetchPoiImages?Type=&Offset=0&Count=1000&uid=" + MyApplication.getUid() + "&Search=");
        Api.get(context, url, new PoiImagesResponseListener(listener));
    }

}
