// Stand-in for FishBun's GlideAdapter under its R8 name h6.a_2 (FishBun is not served; the stand-in AlbumActivity shows no thumbnails).
package h6;

public final class a_2 {
}
