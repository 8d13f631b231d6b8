// Stand-in for Play Billing's bundled preconditions (internal zzx; billing needs the Play Store's billing service): zzc is a null check with a message.
package com.google.android.gms.internal.play_billing;

public final class zzx {
    public static Object zzc(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
