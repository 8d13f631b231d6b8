/*
 * Opens the app's ObjectBox store with the application context, so it outlives any activity; init
 * must run before boxStore is read.
 */
package storage;

import android.content.Context;

import io.objectbox.BoxStore;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.MyObjectBox;

public final class ObjectBoxStore {
    public static BoxStore boxStore;

    public static void init(Context context) {
        boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
    }
}
