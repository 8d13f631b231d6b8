package app.canvas;

import android.content.DialogInterface;

import app.monetization.AdManager;

/**
 * Notifies the ad manager with the fragment's activity once the dialog is dismissed.
 */
public final class GpsEndDismissListener implements DialogInterface.OnDismissListener {
	public final CanvasFragment fragment;

	public GpsEndDismissListener(CanvasFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// getActivity() returns null if the fragment has been detached by the time the dialog
		// closes.
		AdManager.getInstance().createNativeAdView(fragment.getActivity(), 2);
	}
}
