/*
 * Adds nothing to InAppQueryListener; it passes both arguments up and handles query results the
 * same way.
 */
package listeners;

import app.monetization.BillingManager;
import billing.InAppQueryListener;

public final class CompletionListener extends InAppQueryListener {
    public CompletionListener(BillingManager billingManager, int kind) {
        super(billingManager, kind);
    }
}
