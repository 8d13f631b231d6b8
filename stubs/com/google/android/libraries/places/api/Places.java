// Stand-in for the Places SDK's Places (not served; the real one needs Google's servers).
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    public static void initialize(Context context, String apiKey) {
    }
}
