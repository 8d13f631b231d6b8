package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import lb.c_2;
import lb.f;

import nb.b_2;

    /**
     * Properties for entity "Unit".
     */
    public final class Unit_ implements c_2<Unit> {
        public final static String __DB_NAME = "Unit";
        public final static int __ENTITY_ID = 3;
        public final static String __ENTITY_NAME = "Unit";
        public final static Class<Unit> __ENTITY_CLASS = Unit.class;

        public final static nb.a_2<Unit> __CURSOR_FACTORY = new UnitCursor.Factory();

        public final static UnitIdGetter __ID_GETTER = new UnitIdGetter();

        public final static Unit_ __INSTANCE = new Unit_();

        public final static f<Unit> id =
                new f<>(__INSTANCE, long.class, "id", "id");

        public final static f<Unit> unit_id =
                new f<>(__INSTANCE, 1, 10, String.class, "unit_id");

        public final static f<Unit> name =
                new f<>(__INSTANCE, 2, 2, String.class, "name");

        public final static f<Unit> symbol =
                new f<>(__INSTANCE, 3, 3, String.class, "symbol");

        public final static f<Unit> origin =
                new f<>(__INSTANCE, 4, 4, String.class, "origin");

        public final static f<Unit> info =
                new f<>(__INSTANCE, 5, 5, String.class, "info");

        public final static f<Unit> mtr_factor =
                new f<>(__INSTANCE, 6, 6, double.class, "mtr_factor");

        public final static f<Unit> conversion =
                new f<>(__INSTANCE, 7, 7, String.class, "conversion");

        public final static f<Unit> conversion_factor =
                new f<>(__INSTANCE, 8, 11, String.class, "conversion_factor");

        public final static f<Unit> conversion_unit_id =
                new f<>(__INSTANCE, 9, 14, String.class, "conversion_unit_id");

        public final static f<Unit> conversion_unit_name =
                new f<>(__INSTANCE, 10, 13, String.class, "conversion_unit_name");

        public final static f<Unit> type =
                new f<>(__INSTANCE, 11, 8, String.class, "type");

        public final static f<Unit> isVerified =
                new f<>(__INSTANCE, 12, 15, int.class, "isVerified");

        public final static f<Unit>[] __ALL_PROPERTIES = new f[]{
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

        public final static f<Unit> __ID_PROPERTY = id;

        public static final class UnitIdGetter implements b_2<Unit> {
        }

        @Override
        public final b_2<Unit> h() {
            return __ID_GETTER;
        }

        @Override
        public final f<Unit>[] j() {
            return __ALL_PROPERTIES;
        }

        @Override
        public final Class<Unit> o() {
            return __ENTITY_CLASS;
        }

        @Override
        public final String p() {
            return __ENTITY_NAME;
        }

        @Override
        public final nb.a_2<Unit> r() {
            return __CURSOR_FACTORY;
        }
    }
