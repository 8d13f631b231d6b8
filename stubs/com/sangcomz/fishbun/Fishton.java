// Stand-in for FishBun's picker configuration Fishton (FishBun is not served): the settings MainActivity sets before it starts AlbumActivity.
package com.sangcomz.fishbun;

import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

import java.util.List;

public final class Fishton {
    public static GlideAdapter imageAdapter;
    public static int maxCount;
    public static int photoSpanCount;
    public static int albumPortraitSpanCount;
    public static int albumLandscapeSpanCount;
    public static int albumThumbnailSize = Integer.MAX_VALUE;
    public static boolean isAutomaticClose;
    public static boolean hasButtonInAlbumActivity;
    public static boolean hasCameraInPickerPage;
    public static boolean isStatusBarLight;
    public static List<MimeType> exceptMimeTypeList;
    public static String messageNothingSelected = "";
    public static String messageLimitReached = "";
    public static String titleAlbumAllView = "";
    public static String titleActionBar = "";

    public static void refresh() {
        albumThumbnailSize = Integer.MAX_VALUE;
        messageNothingSelected = "";
        messageLimitReached = "";
        titleAlbumAllView = "";
        titleActionBar = "";
    }
}
