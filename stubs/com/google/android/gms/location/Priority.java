// Stand-in for Play services' location Priority (the real fused provider needs Google Play services to locate).
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
}
