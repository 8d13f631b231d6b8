// Stand-in for Play Billing's bundled iterable helper (internal zzak; billing needs the Play Store's billing service): zza is the first element or the default.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzak {
    public static Object zza(Iterable iterable, Object defaultValue) {
        Iterator iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }
}
