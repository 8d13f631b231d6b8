/*
 * Image record tied to a point of interest and stored as an ObjectBox entity. It uses value
 * equality over id and all four strings, with a matching hash so equal objects land in the same
 * hash bucket.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import io.objectbox.annotation.Entity;

@Entity
public class PoiImage {
    /**
     * Entity id, which PoiImageCursor overwrites with the id returned by the store after each put.
     */
    public long id;

    private String name;
    private String poi_id;
    private String type;
    private String url;

    /**
     * poi_id starts as an empty string rather than null, so the cursor passes its real property id
     * for it; name, type and url start null.
     */
    public PoiImage() {
        this.poi_id = "";
    }

    /**
     * Compares id first, then each string null-safely: two nulls match, while null against a value
     * does not.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PoiImage)) return false;
        PoiImage other = (PoiImage) o;
        if (this.id != other.id) return false;
        Object this$poi_id = this.poi_id;
        Object other$poi_id = other.poi_id;
        if (this$poi_id == null ? other$poi_id != null : !this$poi_id.equals(other$poi_id)) return false;
        Object this$name = this.name;
        Object other$name = other.name;
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        Object this$type = this.type;
        Object other$type = other.type;
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        Object this$url = this.url;
        Object other$url = other.url;
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        long $id = this.id;
        // Folds the 64-bit id into 32 bits by XORing its high half into the low half; for example,
        // id 1 gives 1 and id 2^32 also gives 1.
        result = result * 59 + (int)($id >>> 32 ^ $id);
        Object $poi_id = this.poi_id;
        // A null field adds 43 instead of its hash, and each step multiplies the running result by
        // 59 before adding, so field order affects the hash.
        result = result * 59 + ($poi_id == null ? 43 : $poi_id.hashCode());
        Object $name = this.name;
        result = result * 59 + ($name == null ? 43 : $name.hashCode());
        Object $type = this.type;
        result = result * 59 + ($type == null ? 43 : $type.hashCode());
        Object $url = this.url;
        result = result * 59 + ($url == null ? 43 : $url.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "PoiImage(id=" + this.id + ", poi_id=" + this.poi_id + ", name=" + this.name + ", type=" + this.type + ", url=" + this.url + ")";
    }


    public final String getName() {
        return this.name;
    }

    public final String getPoiId() {
        return this.poi_id;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }
}
