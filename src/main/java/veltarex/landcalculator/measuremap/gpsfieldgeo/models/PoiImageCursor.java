/*
 * Writes PoiImage objects to ObjectBox. The property ids are read once from the PoiImage_
 * descriptors into static fields. e() hands the four strings to the native collect call and writes
 * the returned id back onto the object. The nested Factory lets the entity metadata create a
 * cursor for a transaction.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import pb.a_2;

public final class PoiImageCursor extends Cursor {
    private static final PoiImage_.PoiImageIdGetter ID_GETTER = PoiImage_.__ID_GETTER;
    private static final int __ID_poi_id = PoiImage_.poi_id.b;
    private static final int __ID_name = PoiImage_.name.b;
    private static final int __ID_type = PoiImage_.type.b;
    private static final int __ID_url = PoiImage_.url.b;

    public PoiImageCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, PoiImage_.__INSTANCE, boxStore);
    }

    @Override
    public final long e(Object obj) {
        PoiImage poiImage = (PoiImage) obj;
        String poiId = poiImage.getPoiId();
        // A null string is passed with property id 0 instead of its real id; the same rule is
        // applied inline for url.
        int poiIdPropertyId = poiId != null ? __ID_poi_id : 0;
        String name = poiImage.getName();
        int namePropertyId = name != null ? __ID_name : 0;
        String type = poiImage.getType();
        int typePropertyId = type != null ? __ID_type : 0;
        String url = poiImage.getUrl();
        long id1 = collect400000(this.cursor, poiImage.id, 3, poiIdPropertyId, poiId, namePropertyId, name, typePropertyId, type, url != null ? __ID_url : 0, url);
        // Copies the stored id back, so the caller's object carries the id it was saved under.
        poiImage.id = id1;
        return id1;
    }

    @Override
    public long b(Object entity) {
        // Reads the public id field directly; anything other than a PoiImage fails at the cast.
        return (long) ((PoiImage) entity).id;
    }

    public static final class Factory implements a_2<PoiImage> {
        @Override
        public Cursor<PoiImage> a(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new PoiImageCursor(tx, cursorHandle, boxStore);
        }
    }
}
