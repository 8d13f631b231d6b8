/*
 * Describes the AreaData entity to ObjectBox: its database and entity names, entity id 2, and one
 * Property per stored field with ordinal, model id, Java type and name. The store reads these
 * through the EntityInfo getters on __INSTANCE. Through the same getters it also gets the factory
 * that builds AreaDataCursor and the getter that reads iid. AreaDataCursor copies each Property's
 * model id into its own constants to tag the values it writes, so both classes must agree on the
 * set of fields.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AreaData".
 */
public final class AreaData_ implements EntityInfo<AreaData> {

    public static final String __DB_NAME = "AreaData";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "AreaData";

    public static final Class<AreaData> __ENTITY_CLASS = AreaData.class;

    /**
     * Created before __INSTANCE. Every cursor the store opens for AreaData comes from this
     * factory.
     */
    public static final CursorFactory<AreaData> __CURSOR_FACTORY = new AreaDataCursor.Factory();

    public static final AreaDataIdGetter __ID_GETTER = new AreaDataIdGetter();

    /**
     * Declared ahead of every Property because static fields initialize in textual order; placed
     * after them, each Property would be built with a null entity reference.
     */
    public final static AreaData_ __INSTANCE = new AreaData_();

    /**
     * Arguments are entity, ordinal, model id, type and name. For iid the extra true flags it as
     * the id property, with "iid" as its database name.
     */
    public final static Property<AreaData> iid =
        new Property<>(__INSTANCE, 0, 1, long.class, "iid", true, "iid");

    public final static Property<AreaData> name =
        new Property<>(__INSTANCE, 1, 2, String.class, "name");

    /**
     * The model id (22) need not follow the ordinal (2); the cursor sends values under the model
     * id, so the two must not be confused when editing.
     */
    public final static Property<AreaData> description =
        new Property<>(__INSTANCE, 2, 22, String.class, "description");

    public final static Property<AreaData> data_id =
        new Property<>(__INSTANCE, 3, 11, String.class, "data_id");

    public final static Property<AreaData> Uid =
        new Property<>(__INSTANCE, 4, 21, String.class, "Uid");

    public final static Property<AreaData> bitmap_url =
        new Property<>(__INSTANCE, 5, 12, String.class, "bitmap_url");

    public final static Property<AreaData> drawing_mode =
        new Property<>(__INSTANCE, 6, 7, String.class, "drawing_mode");

    public final static Property<AreaData> image_path =
        new Property<>(__INSTANCE, 7, 3, String.class, "image_path");

    public final static Property<AreaData> area_unit =
        new Property<>(__INSTANCE, 8, 13, String.class, "area_unit");

    public final static Property<AreaData> distance_unit =
        new Property<>(__INSTANCE, 9, 14, String.class, "distance_unit");

    /**
     * Primitive double, so latitude always holds a value, unlike the boxed Double bounds north to
     * east, which may be null.
     */
    public final static Property<AreaData> latitude =
        new Property<>(__INSTANCE, 10, 8, double.class, "latitude");

    public final static Property<AreaData> device_id =
        new Property<>(__INSTANCE, 11, 15, String.class, "device_id");

    public final static Property<AreaData> longitude =
        new Property<>(__INSTANCE, 12, 9, double.class, "longitude");

    public final static Property<AreaData> map_zoom =
        new Property<>(__INSTANCE, 13, 10, float.class, "map_zoom");

    /**
     * The cursor writes synced and fixed as 1 or 0.
     */
    public final static Property<AreaData> synced =
        new Property<>(__INSTANCE, 14, 24, boolean.class, "synced");

    public final static Property<AreaData> timestamp =
        new Property<>(__INSTANCE, 15, 23, String.class, "timestamp");

    public final static Property<AreaData> self_json =
        new Property<>(__INSTANCE, 16, 4, String.class, "self_json");

    public final static Property<AreaData> SCALE =
        new Property<>(__INSTANCE, 17, 6, float.class, "SCALE");

    public final static Property<AreaData> north =
        new Property<>(__INSTANCE, 18, 16, Double.class, "north");

    public final static Property<AreaData> west =
        new Property<>(__INSTANCE, 19, 17, Double.class, "west");

    public final static Property<AreaData> south =
        new Property<>(__INSTANCE, 20, 18, Double.class, "south");

    public final static Property<AreaData> east =
        new Property<>(__INSTANCE, 21, 19, Double.class, "east");

    public final static Property<AreaData> fixed =
        new Property<>(__INSTANCE, 22, 20, boolean.class, "fixed");

    /**
     * Listed in ordinal order from 0 to 22, so each property's position in this array equals its
     * ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AreaData>[] __ALL_PROPERTIES = new Property[]{
            iid,
            name,
            description,
            data_id,
            Uid,
            bitmap_url,
            drawing_mode,
            image_path,
            area_unit,
            distance_unit,
            latitude,
            device_id,
            longitude,
            map_zoom,
            synced,
            timestamp,
            self_json,
            SCALE,
            north,
            west,
            south,
            east,
            fixed
    };

    /**
     * Same object as iid, the only property built with the id flag.
     */
    public final static Property<AreaData> __ID_PROPERTY = iid;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<AreaData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<AreaData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<AreaData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public CursorFactory<AreaData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<AreaData> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads iid straight from the object, just as AreaDataCursor.getId does for an untyped entity.
     */
    public static final class AreaDataIdGetter implements IdGetter<AreaData> {
        @Override
        public long getId(AreaData object) {
            return object.iid;
        }
    }

}
