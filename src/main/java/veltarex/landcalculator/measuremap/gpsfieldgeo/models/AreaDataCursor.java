/*
 * Writes AreaData entities into an ObjectBox store and reads their ids. The nested factory builds
 * one cursor for each transaction and native cursor handle. The static property ids, copied from
 * AreaData_, tag every value that put sends. put pushes the fields in five collect batches on the
 * same native cursor: the first opens the record, the last carries the entity's iid and completes
 * it, and the id the store returns is written back onto the entity.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for "AreaData".
 */
public final class AreaDataCursor extends Cursor {
    /**
     * Handed out as AreaData_.__CURSOR_FACTORY, so the store obtains AreaData cursors through it
     * rather than through the constructor.
     */
    public static final class Factory implements CursorFactory<AreaData> {
        @Override
        public final Cursor<AreaData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AreaDataCursor(tx, cursor, boxStore);
        }
    }

    private static final AreaData_.AreaDataIdGetter ID_GETTER = AreaData_.__ID_GETTER;

    /**
     * Cached from AreaData_ as each Property's model id, not its ordinal; for example name gives 2
     * and description gives 22.
     */
    private static final int __ID_name = AreaData_.name.id;
    private static final int __ID_description = AreaData_.description.id;
    private static final int __ID_data_id = AreaData_.data_id.id;
    private static final int __ID_Uid = AreaData_.Uid.id;
    private static final int __ID_bitmap_url = AreaData_.bitmap_url.id;
    private static final int __ID_drawing_mode = AreaData_.drawing_mode.id;
    private static final int __ID_image_path = AreaData_.image_path.id;
    private static final int __ID_area_unit = AreaData_.area_unit.id;
    private static final int __ID_distance_unit = AreaData_.distance_unit.id;
    private static final int __ID_latitude = AreaData_.latitude.id;
    private static final int __ID_device_id = AreaData_.device_id.id;
    private static final int __ID_longitude = AreaData_.longitude.id;
    private static final int __ID_map_zoom = AreaData_.map_zoom.id;
    private static final int __ID_synced = AreaData_.synced.id;
    private static final int __ID_timestamp = AreaData_.timestamp.id;
    private static final int __ID_self_json = AreaData_.self_json.id;
    private static final int __ID_SCALE = AreaData_.SCALE.id;
    private static final int __ID_north = AreaData_.north.id;
    private static final int __ID_west = AreaData_.west.id;
    private static final int __ID_south = AreaData_.south.id;
    private static final int __ID_east = AreaData_.east.id;
    private static final int __ID_fixed = AreaData_.fixed.id;
    
    public AreaDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AreaData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Object entity) {
        return ((AreaData) entity).iid;
    }

    @Override
    public final long put(Object entityObj) {
        AreaData entity = (AreaData) entityObj;
        String name = entity.name;
        // A null string gets id 0 instead of its property id, so that slot is skipped and the
        // property is left out of the record.
        int __id2 = name != null ? __ID_name : 0;
        String description = entity.description;
        int __id3 = description != null ? __ID_description : 0;
        String data_id = entity.data_id;
        int __id4 = data_id != null ? __ID_data_id : 0;
        String Uid = entity.Uid;
        int __id5 = Uid != null ? __ID_Uid : 0;
        // First batch of four strings. PUT_FLAG_FIRST opens the record, and key 0 is passed
        // because the id is only supplied with the final batch.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, name, __id3, description, __id4, data_id, __id5, Uid);
        String bitmap_url = entity.bitmap_url;
        int __id6 = bitmap_url != null ? __ID_bitmap_url : 0;
        String drawing_mode = entity.drawing_mode;
        int __id7 = drawing_mode != null ? __ID_drawing_mode : 0;
        String image_path = entity.image_path;
        int __id8 = image_path != null ? __ID_image_path : 0;
        String area_unit = entity.area_unit;
        int __id9 = area_unit != null ? __ID_area_unit : 0;
        // Middle batches pass flags 0 and keep adding to the record the first call opened, so they
        // must run between that call and the completing one.
        collect400000(cursor, 0, 0,
                __id6, bitmap_url, __id7, drawing_mode, __id8, image_path, __id9, area_unit);
        String distance_unit = entity.distance_unit;
        int __id10 = distance_unit != null ? __ID_distance_unit : 0;
        String device_id = entity.device_id;
        int __id11 = device_id != null ? __ID_device_id : 0;
        String timestamp = entity.timestamp;
        int __id12 = timestamp != null ? __ID_timestamp : 0;
        String self_json = entity.self_json;
        int __id13 = self_json != null ? __ID_self_json : 0;
        collect400000(cursor, 0, 0,
                __id10, distance_unit, __id11, device_id, __id12, timestamp, __id13, self_json);
        Double north = entity.north;
        // The boxed bounds north, west, south and east may be null; id 0 with value 0 leaves such
        // a bound out, while primitive latitude and longitude are always written.
        int __id16 = north != null ? __ID_north : 0;
        // Booleans go in as 1 or 0, and the 0, 0 pair fills a slot that has no property. SCALE
        // comes from getScale(), not from a field read.
        collect002033(cursor, 0, 0,
                __ID_synced, entity.synced ? 1 : 0, __ID_fixed, entity.fixed ? 1 : 0, __ID_map_zoom, entity.map_zoom, __ID_SCALE, entity.getScale(), 0, 0, __ID_latitude, entity.latitude, __ID_longitude, entity.longitude, __id16, __id16 != 0 ? north.doubleValue() : 0);
        Double west = entity.west;
        int __id17 = west != null ? __ID_west : 0;
        Double south = entity.south;
        int __id18 = south != null ? __ID_south : 0;
        Double east = entity.east;
        int __id19 = east != null ? __ID_east : 0;
        // The ten leading zeros leave every non-double slot empty, so this batch writes only west,
        // south and east. It passes entity.iid and PUT_FLAG_COMPLETE to finish the record; in
        // ObjectBox an iid of 0 asks the store to assign a new id.
        long __assignedId = collect002033(cursor, entity.iid, PUT_FLAG_COMPLETE,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __id17, __id17 != 0 ? west.doubleValue() : 0, __id18, __id18 != 0 ? south.doubleValue() : 0, __id19, __id19 != 0 ? east.doubleValue() : 0);
        // Writing the assigned id back makes a later put of this same object update its record
        // instead of inserting another.
        entity.iid = __assignedId;

        return __assignedId;
    }
}
