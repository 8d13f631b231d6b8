/*
 * Wraps another Api listener so that a POI image response is parsed, saved to shared preferences
 * and PoiImagesManager.box, and copied into the shared PoiImagesManager.instance before the
 * wrapped listener hears of it. Errors are printed and passed on unchanged.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import java.util.List;

import network.Api;

import u2.v_2;

    class PoiImagesResponseListener implements Api.Listener {
        public final Api.Listener responseListener;

        @Override
        public void onError(v_2 error) {
            error.printStackTrace();
            if (this.responseListener != null) {
                this.responseListener.onError(error);
            }
        }

        @Override
        public void onSuccess(String responseData) {
            // Bodies without the "pois" text are not parsed, and the wrapped listener is still
            // notified below.
            if (responseData != null && responseData.contains("pois")) {
                PoiImagesManager manager = (PoiImagesManager) Api.json.fromJson(PoiImagesManager.class, responseData);
                // An empty or missing list leaves the existing cache and instance as they were.
                if (manager.pois != null && manager.pois.size() > 0) {
                    PoiImagesManager.box.l();
                    MyApplication.editor.putString("poi_images_json", responseData);
                    MyApplication.editor.commit();
                    PoiImagesManager.box.g(manager.pois);
                    // Creating the instance here first keeps the assignment below from
                    // dereferencing null.
                    if (PoiImagesManager.instance == null) {
                        List<PoiImage> pois = PoiImagesManager.box.c();
                        if (pois.size() > 0) {
                            PoiImagesManager.instance = new PoiImagesManager();
                            PoiImagesManager.instance.pois = pois;
                        } else {
                            Api.json.reset(PoiImagesManager.instance);
                            // The JSON saved a few lines above is read back, so the empty default
                            // is not used on this path.
                            PoiImagesManager.instance = (PoiImagesManager) Api.json.fromJson(PoiImagesManager.class, MyApplication.preferences.getString("poi_images_json", "{\"pois\":[]}"));
                        }
                    }
                    PoiImagesManager.instance.pois = manager.pois;
                }
            }
            // Runs on every success, whether or not anything was cached.
            if (this.responseListener != null) {
                this.responseListener.onSuccess(responseData);
            }
        }

        public PoiImagesResponseListener(MainActivity.PoiImagesListener listener) {
            this.responseListener = listener;
        }
    }
