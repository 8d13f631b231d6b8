package app.canvas;

import android.graphics.Bitmap;

import app.geo.AreaUtils;
import app.maps.MapProjection;
import app.strings.StringBuilders;

/**
 * Shares the map image once the screenshot capture completes.
 */
public final class ShareBitmapCallback implements MapProjection.BitmapCallback {
	public final CanvasFragment fragment;

	public ShareBitmapCallback(CanvasFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onBitmapReady(Bitmap bitmap) {
		Bitmap imageToShare = CanvasFragment.composeMapImage(this.fragment, bitmap);
		AreaUtils.shareImage(this.fragment.getContext(), imageToShare,
				StringBuilders.create("Check this Area Calculated using VeltaRex App! : \n").append("Name: ").append(this.fragment.currentArea.name)
						.append("\n").append("https://share.example/veltarex/global/openMap?d=").append(this.fragment.currentArea.data_id).toString());
	}
}
