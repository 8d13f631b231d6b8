/*
 * Writes Unit objects into the ObjectBox store through a native cursor handle. Factory lets the
 * store create a UnitCursor for a transaction, and the property ids cached from Unit_ tell the
 * native side which stored property each value fills. put sends all twelve non-key properties in
 * three batched collect calls and copies the resulting key back into the entity.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

    /**
     * {@link Cursor} implementation for {@link Unit}.
     */
    public final class UnitCursor extends Cursor<Unit> {
        /**
         * Referenced by Unit_.__CURSOR_FACTORY; it wraps the transaction, the native handle and
         * the store in a new UnitCursor.
         */
        public static final class Factory implements CursorFactory<Unit> {
            @Override
            public final Cursor<Unit> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
                return new UnitCursor(tx, cursor, boxStore);
            }
        }

        private final static Unit_.UnitIdGetter ID_GETTER = Unit_.__ID_GETTER;

        /**
         * Property ids copied from Unit_ once, when the class loads. put passes them so each value
         * lands in the right stored property.
         */
        private final static int __ID_unit_id = Unit_.unit_id.id;
        private final static int __ID_name = Unit_.name.id;
        private final static int __ID_symbol = Unit_.symbol.id;
        private final static int __ID_origin = Unit_.origin.id;
        private final static int __ID_info = Unit_.info.id;
        private final static int __ID_mtr_factor = Unit_.mtr_factor.id;
        private final static int __ID_conversion = Unit_.conversion.id;
        private final static int __ID_conversion_factor = Unit_.conversion_factor.id;
        private final static int __ID_conversion_unit_id = Unit_.conversion_unit_id.id;
        private final static int __ID_conversion_unit_name = Unit_.conversion_unit_name.id;
        private final static int __ID_type = Unit_.type.id;
        private final static int __ID_isVerified = Unit_.isVerified.id;

        public UnitCursor(Transaction tx, long cursor, BoxStore boxStore) {
            super(tx, cursor, Unit_.__INSTANCE, boxStore);
        }

        @Override
        public final long getId(Unit entity) {
            return entity.id;
        }

        /**
         * Puts an object into its database table and fills its ID on completion. Returns the ID (primary key) of the object.
         */
        @Override
        public final long put(Unit entity) {
            // A null value is sent with property id 0 instead of its real id, so the native side
            // skips that slot rather than storing a null string.
            String unitId = entity.getUnitId();
            int __id10 = unitId != null ? __ID_unit_id : 0;
            String name = entity.getName();
            int __id2 = name != null ? __ID_name : 0;
            String symbol = entity.getSymbol();
            int __id3 = symbol != null ? __ID_symbol : 0;
            String origin = entity.getOrigin();
            int __id4 = origin != null ? __ID_origin : 0;
            // The first batch carries PUT_FLAG_FIRST and key 0, the middle batch carries no flag,
            // and only the last call carries PUT_FLAG_COMPLETE and the real key. The three calls
            // must stay in this order.
            Cursor.collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                    __id10, unitId, __id2, name, __id3, symbol, __id4, origin);

            String info = entity.getInfo();
            int __id5 = info != null ? __ID_info : 0;
            String conversion = entity.getConversion();
            int __id7 = conversion != null ? __ID_conversion : 0;
            String conversionFactor = entity.getConversionFactor();
            int __id8 = conversionFactor != null ? __ID_conversion_factor : 0;
            String conversionUnitId = entity.getConversionUnitId();
            int __id9 = conversionUnitId != null ? __ID_conversion_unit_id : 0;
            Cursor.collect400000(cursor, 0, 0,
                    __id5, info, __id7, conversion, __id8, conversionFactor, __id9, conversionUnitId);

            String conversionUnitName = entity.getConversionUnitName();
            int __id13 = conversionUnitName != null ? __ID_conversion_unit_name : 0;
            String type = entity.getType();
            int __id11 = type != null ? __ID_type : 0;
            // Fills three string slots, the third unused. One byte-array slot is unused. Of the
            // three long slots, only isVerified is used. The three int slots and the one float
            // slot are unused, and the double slot takes mtr_factor. An entity.id of 0 asks the
            // store for a new key, while a non-zero id overwrites that record.
            long id = collect313311(cursor, entity.id, Cursor.PUT_FLAG_COMPLETE,
                    __id13, conversionUnitName, __id11, type, 0, null, 0, null,
                    __ID_isVerified, entity.getIsVerified(), 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0,
                    __ID_mtr_factor, entity.getMtrFactor());
            // Writing the key back lets later puts of the same object update its record instead of
            // inserting a new one.
            entity.id = id;
            return id;
        }
    }
