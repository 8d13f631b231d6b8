// Stand-in for AdMob's AdError (play-services-ads needs Google Play services and the ad network): the message of a failed ad.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
