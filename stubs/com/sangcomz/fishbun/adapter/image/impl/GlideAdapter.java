// Stand-in for FishBun's GlideAdapter (FishBun is not served; the stand-in AlbumActivity shows no thumbnails).
package com.sangcomz.fishbun.adapter.image.impl;

public final class GlideAdapter {
}
