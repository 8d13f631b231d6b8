/*
 * Describes the Unit entity to ObjectBox. It gives the entity's id and name, one Property per
 * stored field, which field is the key, how to read that key and which cursor factory writes
 * objects. The static fields are built in textual order, so __INSTANCE exists before each Property
 * receives it as its owner. The EntityInfo getters return these constants, and UnitCursor reads
 * its property ids from here when it loads.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

    /**
     * Properties for entity "Unit".
     */
    public final class Unit_ implements EntityInfo<Unit> {
        public final static String __DB_NAME = "Unit";
        /**
         * Returned by getEntityId to identify Unit within the store's model.
         */
        public final static int __ENTITY_ID = 3;
        public final static String __ENTITY_NAME = "Unit";
        public final static Class<Unit> __ENTITY_CLASS = Unit.class;

        /**
         * A Factory instance, which creates a UnitCursor for each transaction it is given.
         */
        public final static CursorFactory<Unit> __CURSOR_FACTORY = new UnitCursor.Factory();

        public final static UnitIdGetter __ID_GETTER = new UnitIdGetter();

        /**
         * Must be created before the Property fields that follow, since each passes it as its
         * owner. Moved below them, it would still be null when they are built.
         */
        public final static Unit_ __INSTANCE = new Unit_();

        /**
         * The arguments are the owner, the position in __ALL_PROPERTIES, the property id, the Java
         * type and the name; the extra true and "id" mark this as the key property. Position and
         * id differ for several fields: conversion_factor sits at position 8 but has id 11, and
         * UnitCursor uses the id.
         */
        public final static Property<Unit> id =
                new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

        public final static Property<Unit> unit_id =
                new Property<>(__INSTANCE, 1, 10, String.class, "unit_id");

        public final static Property<Unit> name =
                new Property<>(__INSTANCE, 2, 2, String.class, "name");

        public final static Property<Unit> symbol =
                new Property<>(__INSTANCE, 3, 3, String.class, "symbol");

        public final static Property<Unit> origin =
                new Property<>(__INSTANCE, 4, 4, String.class, "origin");

        public final static Property<Unit> info =
                new Property<>(__INSTANCE, 5, 5, String.class, "info");

        public final static Property<Unit> mtr_factor =
                new Property<>(__INSTANCE, 6, 6, double.class, "mtr_factor");

        public final static Property<Unit> conversion =
                new Property<>(__INSTANCE, 7, 7, String.class, "conversion");

        public final static Property<Unit> conversion_factor =
                new Property<>(__INSTANCE, 8, 11, String.class, "conversion_factor");

        public final static Property<Unit> conversion_unit_id =
                new Property<>(__INSTANCE, 9, 14, String.class, "conversion_unit_id");

        public final static Property<Unit> conversion_unit_name =
                new Property<>(__INSTANCE, 10, 13, String.class, "conversion_unit_name");

        public final static Property<Unit> type =
                new Property<>(__INSTANCE, 11, 8, String.class, "type");

        /**
         * Has the highest property id, 15. No property here uses ids 9 or 12.
         */
        public final static Property<Unit> isVerified =
                new Property<>(__INSTANCE, 12, 15, int.class, "isVerified");

        /**
         * The entries follow the positions 0 to 12 given to each Property, and getAllProperties
         * returns this array.
         */
        public final static Property<Unit>[] __ALL_PROPERTIES = new Property[]{
                id,
                unit_id,
                name,
                symbol,
                origin,
                info,
                mtr_factor,
                conversion,
                conversion_factor,
                conversion_unit_id,
                conversion_unit_name,
                type,
                isVerified
        };

        /**
         * Key property reported by getIdProperty, the same object as id.
         */
        public final static Property<Unit> __ID_PROPERTY = id;

        /**
         * Reads the key from the public id field, the same value UnitCursor.getId returns.
         */
        public static final class UnitIdGetter implements IdGetter<Unit> {
            @Override
            public long getId(Unit object) {
                return object.id;
            }
        }

        @Override
        public final IdGetter<Unit> getIdGetter() {
            return __ID_GETTER;
        }

        @Override
        public final Property<Unit>[] getAllProperties() {
            return __ALL_PROPERTIES;
        }

        @Override
        public final Class<Unit> getEntityClass() {
            return __ENTITY_CLASS;
        }

        @Override
        public final String getEntityName() {
            return __ENTITY_NAME;
        }

        @Override
        public final CursorFactory<Unit> getCursorFactory() {
            return __CURSOR_FACTORY;
        }

        @Override
        public final String getDbName() {
            return __DB_NAME;
        }

        @Override
        public final int getEntityId() {
            return __ENTITY_ID;
        }

        @Override
        public final Property<Unit> getIdProperty() {
            return __ID_PROPERTY;
        }
    }
