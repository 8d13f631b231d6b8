/*
 * Describes the PoiImage entity to ObjectBox. A single shared instance exposes the property list,
 * database name, entity class, cursor factory and id getter through the interface methods. The
 * static block builds these in a fixed order, and PoiImageCursor then reads its property ids from
 * the descriptors created here.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import nb.c_2;
import nb.f_2;

import pb.a_2;
import pb.b_2;

public final class PoiImage_ implements c_2<PoiImage> {
   public static final f_2<PoiImage> id;
   public static final f_2<PoiImage> poi_id;
   public static final f_2<PoiImage> name;
   public static final f_2<PoiImage> type;
   public static final f_2<PoiImage> url;

   public static final f_2<PoiImage>[] __ALL_PROPERTIES;
   public static final f_2<PoiImage> __ID_PROPERTY;
   public static final String __DB_NAME = "PoiImage";
   public static final String __ENTITY_NAME = "PoiImage";
   public static final Class<PoiImage> __ENTITY_CLASS;
   public static final int __ENTITY_ID = 4;
   public static final a_2<PoiImage> __CURSOR_FACTORY;
   public static final PoiImage_.PoiImageIdGetter __ID_GETTER;
   public static final PoiImage_ __INSTANCE;

   @Override
   public f_2<PoiImage>[] r() {
      return __ALL_PROPERTIES;
   }

   @Override
   public String w() {
      return __DB_NAME;
   }

   @Override
   public Class<PoiImage> s() {
      return __ENTITY_CLASS;
   }

   @Override
   public a_2<PoiImage> y() {
      return __CURSOR_FACTORY;
   }

   @Override
   public b_2<PoiImage> g() {
      return __ID_GETTER;
   }

   static {
      // Must be assigned before the properties, since each property descriptor is constructed with
      // it as its owner.
      __INSTANCE = new PoiImage_();
      id = new f_2<>(__INSTANCE, long.class, "id", "id");
      poi_id = new f_2<>(__INSTANCE, 1, 2, String.class, "poi_id");
      name = new f_2<>(__INSTANCE, 2, 3, String.class, "name");
      type = new f_2<>(__INSTANCE, 3, 5, String.class, "type");
      url = new f_2<>(__INSTANCE, 4, 4, String.class, "url");
      // r() returns the properties in this order; id comes first and also serves as __ID_PROPERTY.
      __ALL_PROPERTIES = new f_2[]{id, poi_id, name, type, url};
      __ID_PROPERTY = id;
      __ENTITY_CLASS = PoiImage.class;
      __CURSOR_FACTORY = new PoiImageCursor.Factory();
      __ID_GETTER = new PoiImage_.PoiImageIdGetter();
   }

   /**
    * Has no body of its own; g() returns it, and the cursor's ID_GETTER reads it.
    */
   public static final class PoiImageIdGetter implements b_2<PoiImage> {
   }
}
