// Stand-in for AdMob's FullScreenContentCallback under its R8 name o4.j (play-services-ads needs Google Play services): a dismissed, b failed to show, c shown.
package o4;

public abstract class j {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
