// Stand-in for Play services' LocationRequest (the real fused provider needs Google Play services to locate): the update interval handed on to LocationManager's GPS provider.
package com.google.android.gms.location;

public final class LocationRequest {
    private final long intervalMillis;

    private LocationRequest(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public static final class Builder {
        private final long intervalMillis;

        public Builder(int priority, long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public LocationRequest build() {
            return new LocationRequest(intervalMillis);
        }
    }
}
