package app.dialogs;

public final class GpxImportDoneTask implements Runnable {
    public final PricingPlansCallback callback;

    public GpxImportDoneTask(PricingPlansCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Once the plan list is shown, both product types are queried, so each plan can receive
        // its details.
        PricingDialog dialog = callback.dialog;
        dialog.plansAdapter.notifyDataSetChanged();
        PricingDialog.queryProductDetails(dialog, "inapp");
        PricingDialog.queryProductDetails(dialog, "subs");
    }
}
