// Stand-in for FishBun's picker configuration (Fishton) under its R8 name ia.b_2 (FishBun is not served): the settings MainActivity sets before it starts AlbumActivity.
package ia;

import h6.a_2;

import java.util.List;

public final class b_2 {
    public static a_2 b;
    public static int d;
    public static int i;
    public static int j;
    public static int k;
    public static int r = Integer.MAX_VALUE;
    public static boolean l;
    public static boolean m;
    public static boolean q;
    public static boolean x;
    public static List<c_2> f;
    public static String s = "";
    public static String t = "";
    public static String u = "";
    public static String v = "";

    public static void a() {
        r = Integer.MAX_VALUE;
        s = "";
        t = "";
        u = "";
        v = "";
    }
}
