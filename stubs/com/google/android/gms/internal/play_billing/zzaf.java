// Stand-in for Play Billing's bundled immutable list (internal zzaf; billing needs the Play Store's billing service): zzj copies a collection into an unmodifiable list.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class zzaf {
    public static List zzj(Collection collection) {
        return Collections.unmodifiableList(new ArrayList<>(collection));
    }
}
