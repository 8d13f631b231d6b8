/*
 * Serves as a PlanAdapter.PlanListener that stores two untyped references from its constructor.
 */
package util;

import app.adapters.PlanAdapter;

public final class TaggedPair implements PlanAdapter.PlanListener {
    public final Object first;
    public final Object second;

    public TaggedPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
