/*
 * Serves as an AreaListAdapter.UnitSelectionListener carrying a kind code and two untyped
 * references, which it only stores from its constructor.
 */
package listeners;

import app.adapters.AreaListAdapter;

public final class UnitsListListener implements AreaListAdapter.UnitSelectionListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public UnitsListListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
