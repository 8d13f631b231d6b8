/*
 * Gson factory that writes any enum as the lowercase form of its toString value and reads such
 * strings back to the matching constant. create builds one lookup map per enum type and returns an
 * adapter that holds that map. Non-enum types get null, so Gson goes on to its other factories.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.customs;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LowercaseEnumTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (!rawType.isEnum()) {
            return null;
        }

        // Keys use Locale.US so they don't depend on the device locale; for example, a constant
        // whose toString is "SQUARE_METER" is found under "square_meter".
        final Map<String, T> lowercaseToConstant = new HashMap<>();
        for (Object constant : rawType.getEnumConstants()) {
            lowercaseToConstant.put(constant.toString().toLowerCase(Locale.US), (T) constant);
        }

        return new TypeAdapter<T>() {
            @Override
            public final void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(value.toString().toLowerCase(Locale.US));
                }
            }

            @Override
            public final T read(JsonReader reader) throws IOException {
                // A null value is consumed and read as null
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                // The lookup is exact, so a string that isn't already lowercase, or names no
                // constant, gives null and no exception.
                return lowercaseToConstant.get(reader.nextString());
            }
        };
    }
}
