// Stand-in for AdMob's AdRequest (+Builder a_2) under its R8 name o4.f (play-services-ads needs Google Play services and the ad network).
package o4;

public final class f {
    public f(a_2 builder) {
    }

    public static final class a_2 {
    }
}
