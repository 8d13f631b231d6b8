// Stand-in for Google's native-ads TemplateView (not published on Maven; shows AdMob native ads, which never fill here): an empty FrameLayout.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad; the real template fills its views from it.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
