/*
 * Holds one stored unit record: its ids, name, symbol, descriptive text, a numeric mtr_factor,
 * conversion fields and a verified flag. Plain getters and setters carry the values. UnitCursor
 * reads them when writing the object to ObjectBox, and equals, hashCode and toString each cover
 * every field. formatArea is the only method with logic: it scales a raw area by mtr_factor and
 * renders it as text with an optional symbol.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import io.objectbox.annotation.Entity;

import java.text.DecimalFormat;

@Entity
public class Unit {

    /**
     * Primary key of the stored record. UnitCursor.put writes the key it gets back into this
     * field, so a new Unit keeps the default 0 only until its first put.
     */
    public long id;
    /**
     * Fields that start as an empty string are written as empty text by put. Name, symbol,
     * conversion_factor and type start null, and put leaves them out until they are set, because
     * it sends property id 0 for null values.
     */
    private String unit_id="";
    private String name;
    private String symbol;
    private String origin="";
    private String info="";
    /**
     * Multiplier applied by formatArea. It defaults to 0.0, so a Unit whose factor was never set
     * formats every area as 0.
     */
    private double mtr_factor;
    private String conversion="";
    /**
     * Kept as text, unlike mtr_factor, so it takes no part in formatArea's arithmetic.
     */
    private String conversion_factor;
    private String conversion_unit_id="";
    private String conversion_unit_name="";
    private String type;
    /**
     * This class gives it a getter but no setter. Put stores it through the long slot of its final
     * collect call.
     */
    private int isVerified;



    public final String getConversionUnitId() {
        return conversion_unit_id;
    }

    public final void setConversionUnitId(String conversion_unit_id) {
        this.conversion_unit_id = conversion_unit_id;
    }
    public final String getOrigin() {
        return origin;
    }

    public final void setOrigin(String origin) {
        this.origin = origin;
    }

    public final String getInfo() {
        return info;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final String getConversion() {
        return conversion;
    }

    public final void setConversion(String conversion) {
        this.conversion = conversion;
    }


    public final String getConversionUnitName() {
        return conversion_unit_name;
    }

    public final void setConversionUnitName(String conversion_unit_name) {
        this.conversion_unit_name = conversion_unit_name;
    }


    public final String getUnitId() {
        return unit_id;
    }

    public final void setUnitId(String unit_id) {
        this.unit_id = unit_id;
    }



    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final int getIsVerified() {
        return isVerified;
    }

    public final double getMtrFactor() {
        return mtr_factor;
    }

    public final void setMtrFactor(double mtr_factor) {
        this.mtr_factor = mtr_factor;
    }

    public final String getConversionFactor() {
        return conversion_factor;
    }

    public final void setConversionFactor(String conversion_factor) {
        this.conversion_factor = conversion_factor;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }
    /**
     * Multiplies area by mtr_factor and formats the result with at most two fraction digits, using
     * the default locale's number symbols. For example, area 1000 with mtr_factor 0.0247 gives
     * "24.7", then a space, then the symbol. When showSymbol is false the space is still appended,
     * so the result ends in a space.
     */
    public final String formatArea(double area, boolean showSymbol){
        return new DecimalFormat("##.##").format(area*mtr_factor)+" "+(showSymbol?symbol:"");
    }

    @Override
    public final String toString() {
        return "Unit(id=" + this.id + ", unit_id=" + this.unit_id + ", name=" + this.name + ", symbol=" + this.symbol + ", origin=" + this.origin + ", info=" + this.info + ", mtr_factor=" + this.mtr_factor + ", conversion=" + this.conversion + ", conversion_factor=" +this.conversion_factor+ ", conversion_unit_id=" + this.conversion_unit_id + ", conversion_unit_name=" + this.conversion_unit_name + ", type=" + this.type + ", isVerified=" + this.isVerified + ")";
    }

    public Unit() {
    }

    /**
     * Compares every field including id, so an unsaved Unit (id 0) never equals the same data
     * after put assigns a key. Double.compare treats NaN as equal to NaN and 0.0 as different from
     * -0.0, which matches the bit-based hashing of mtr_factor.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Unit)) return false;
        final Unit other = (Unit) o;
        if (this.id != other.id) return false;
        if (this.unit_id == null ? other.unit_id != null : !this.unit_id.equals(other.unit_id)) return false;
        if (this.name == null ? other.name != null : !this.name.equals(other.name)) return false;
        if (this.symbol == null ? other.symbol != null : !this.symbol.equals(other.symbol)) return false;
        if (this.origin == null ? other.origin != null : !this.origin.equals(other.origin)) return false;
        if (this.info == null ? other.info != null : !this.info.equals(other.info)) return false;
        if (Double.compare(this.mtr_factor, other.mtr_factor) != 0) return false;
        if (this.conversion == null ? other.conversion != null : !this.conversion.equals(other.conversion)) return false;
        if (this.conversion_factor == null ? other.conversion_factor != null : !this.conversion_factor.equals(other.conversion_factor)) return false;
        if (this.conversion_unit_id == null ? other.conversion_unit_id != null : !this.conversion_unit_id.equals(other.conversion_unit_id)) return false;
        if (this.conversion_unit_name == null ? other.conversion_unit_name != null : !this.conversion_unit_name.equals(other.conversion_unit_name)) return false;
        if (this.type == null ? other.type != null : !this.type.equals(other.type)) return false;
        if (this.isVerified != other.isVerified) return false;
        return true;
    }

    /**
     * Combines the same fields as equals with multiplier 59, using 43 for nulls and folding each
     * 64-bit value by XOR of its high and low halves. Every field is mutable and put changes id,
     * so a Unit held in a hash-based collection must not be modified or put while it is there.
     */
    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long idValue = this.id;
        result = result * PRIME + (int)(idValue >>> 32 ^ idValue);
        result = result * PRIME + (this.unit_id == null ? 43 : this.unit_id.hashCode());
        result = result * PRIME + (this.name == null ? 43 : this.name.hashCode());
        result = result * PRIME + (this.symbol == null ? 43 : this.symbol.hashCode());
        result = result * PRIME + (this.origin == null ? 43 : this.origin.hashCode());
        result = result * PRIME + (this.info == null ? 43 : this.info.hashCode());
        final long mtrFactorBits = Double.doubleToLongBits(this.mtr_factor);
        result = result * PRIME + (int)(mtrFactorBits >>> 32 ^ mtrFactorBits);
        result = result * PRIME + (this.conversion == null ? 43 : this.conversion.hashCode());
        result = result * PRIME + (this.conversion_factor == null ? 43 : this.conversion_factor.hashCode());
        result = result * PRIME + (this.conversion_unit_id == null ? 43 : this.conversion_unit_id.hashCode());
        result = result * PRIME + (this.conversion_unit_name == null ? 43 : this.conversion_unit_name.hashCode());
        result = result * PRIME + (this.type == null ? 43 : this.type.hashCode());
        result = result * PRIME + this.isVerified;
        return result;
    }
}
