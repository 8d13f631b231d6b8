/*
 * Map snapshot callback that composes the captured map image through CanvasFragment. It then
 * shares the image with a message naming the fragment's current area and a link built from that
 * area's data id.
 */
package app.canvas;

import android.graphics.Bitmap;

import app.geo.AreaUtils;
import com.google.android.gms.maps.GoogleMap;

/**
 * Shares the map image once the screenshot capture completes.
 */
public final class ShareBitmapCallback implements GoogleMap.SnapshotReadyCallback {
	public final CanvasFragment fragment;

	public ShareBitmapCallback(CanvasFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSnapshotReady(Bitmap bitmap) {
		Bitmap imageToShare = CanvasFragment.composeMapImage(this.fragment, bitmap);
		// currentArea is read when the snapshot arrives, not when the callback is created, so it
		// must be non-null at that moment.
		AreaUtils.shareImage(this.fragment.getContext(), imageToShare,
				new StringBuilder("Check this Area Calculated using VeltaRex App! : \n").append("Name: ").append(this.fragment.currentArea.name)
						.append("\n").append("https://share.example/veltarex/global/openMap?d=").append(this.fragment.currentArea.data_id).toString());
	}
}
