package veltarex.landcalculator.measuremap.gpsfieldgeo.customs;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.s_2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LowercaseEnumTypeAdapterFactory implements s_2 {

    @Override
    public final <T> TypeAdapter<T> a(Gson gson, fa.a_2<T> type) {
        Class<? super T> rawType = type.a;
        if (!rawType.isEnum()) {
            return null;
        }

        final Map<String, T> lowercaseToConstant = new HashMap<>();
        for (Object constant : rawType.getEnumConstants()) {
            lowercaseToConstant.put(constant.toString().toLowerCase(Locale.US), (T) constant);
        }

        return new TypeAdapter<T>() {
            @Override
            public final void c(ga.b_2 out, T value) {
                if (value == null) {
                    out.s();
                } else {
                    out.D(value.toString().toLowerCase(Locale.US));
                }
            }

            @Override
            public final T b(ga.a_2 reader) {
                // A null value is consumed and read as null
                if (reader.S() == 9) {
                    reader.N();
                    return null;
                }
                return lowercaseToConstant.get(reader.P());
            }
        };
    }
}
