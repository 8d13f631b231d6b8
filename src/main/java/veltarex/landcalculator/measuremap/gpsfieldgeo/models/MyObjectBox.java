/*
 * Describes the ObjectBox schema for the AreaData and Unit entities and returns a BoxStoreBuilder
 * preloaded with that model. getModel runs each entity builder against one ModelBuilder and
 * serializes the result into the byte array the store builder takes; builder then registers the
 * matching entity info objects. Each entity, each property and each last-id entry pairs a small
 * sequential id with a fixed uid. ObjectBox matches stored data to the model by these ids, so
 * editing them changes which stored values a field maps to.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    /**
     * Returns the builder before it is built; the two entity registrations must correspond to the
     * entities declared in getModel.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(AreaData_.__INSTANCE);
        builder.entity(Unit_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id and uid repeat those given to Unit, the highest entity id declared
        // below; no indexes or relations are defined, hence the zeros.
        modelBuilder.lastEntityId(3, 3213672806955107832L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityAreaData(modelBuilder);
        buildEntityUnit(modelBuilder);
        // build serializes everything added above, so both entities must be added before this
        // call.
        return modelBuilder.build();
    }

    private static void buildEntityAreaData(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("AreaData");
        // lastPropertyId repeats the id and uid of synced, the highest property here; ids skip 5,
        // so property ids need not be contiguous.
        entityBuilder.id(2, 7653507098585928485L).lastPropertyId(24, 3905404853373036133L);
        // Entities are created through their no-argument constructor and then filled field by
        // field.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("iid", PropertyType.Long).id(1, 7559671235719589202L).flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 3471902816696921513L);
        entityBuilder.property("image_path", PropertyType.String).id(3, 7083885102923041804L);
        entityBuilder.property("self_json", PropertyType.String).id(4, 3501630693605827405L);
        // NOT_NULL marks properties backed by primitive fields, which always hold a value.
        entityBuilder.property("SCALE", PropertyType.Float).id(6, 258092847045414605L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("drawing_mode", PropertyType.String).id(7, 6565640547167649506L);
        entityBuilder.property("latitude", PropertyType.Double).id(8, 2906351219169253942L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("longitude", PropertyType.Double).id(9, 5581407794407684823L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("map_zoom", PropertyType.Float).id(10, 8073436077787560320L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("data_id", PropertyType.String).id(11, 3854352684560854801L);
        entityBuilder.property("bitmap_url", PropertyType.String).id(12, 7007145164057095462L);
        entityBuilder.property("area_unit", PropertyType.String).id(13, 6398369571487776706L);
        entityBuilder.property("distance_unit", PropertyType.String).id(14, 876448854689784673L);
        entityBuilder.property("device_id", PropertyType.String).id(15, 1250839691789098209L);
        // The four bound coordinates are flagged as non-primitive, so their fields are boxed
        // Doubles that may be null, unlike latitude and longitude.
        entityBuilder.property("north", PropertyType.Double).id(16, 1972082665712176084L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("west", PropertyType.Double).id(17, 130674546162070198L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("south", PropertyType.Double).id(18, 2865670983550582840L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("east", PropertyType.Double).id(19, 7708922436063776538L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("fixed", PropertyType.Bool).id(20, 3794891758723939577L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("Uid", PropertyType.String).id(21, 7646942363919820996L);
        entityBuilder.property("description", PropertyType.String).id(22, 4363862597268821456L);
        entityBuilder.property("timestamp", PropertyType.String).id(23, 6418204861421624996L);
        entityBuilder.property("synced", PropertyType.Bool).id(24, 3905404853373036133L).flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    private static void buildEntityUnit(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Unit");
        // As with AreaData, lastPropertyId points at the highest property, isVerified at id 15;
        // ids 9 and 12 are not used.
        entityBuilder.id(3, 3213672806955107832L).lastPropertyId(15, 2109951776492342013L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 7993788405184598860L).flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 614361481081019148L);
        entityBuilder.property("symbol", PropertyType.String).id(3, 6990707648131396650L);
        entityBuilder.property("origin", PropertyType.String).id(4, 2483923017438247284L);
        entityBuilder.property("info", PropertyType.String).id(5, 2672024171614735723L);
        // mtr_factor is a primitive double, while conversion_factor below is stored as a string.
        entityBuilder.property("mtr_factor", PropertyType.Double).id(6, 2207259781948904799L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("conversion", PropertyType.String).id(7, 1493478119729560025L);
        entityBuilder.property("type", PropertyType.String).id(8, 4053534150356888952L);
        entityBuilder.property("unit_id", PropertyType.String).id(10, 606061546871245222L);
        entityBuilder.property("conversion_factor", PropertyType.String).id(11, 8076412956960638048L);
        entityBuilder.property("conversion_unit_name", PropertyType.String).id(13, 7955813800802551563L);
        entityBuilder.property("conversion_unit_id", PropertyType.String).id(14, 378890086618821674L);
        entityBuilder.property("isVerified", PropertyType.Int).id(15, 2109951776492342013L).flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }
}
