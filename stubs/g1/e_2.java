// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): AdRequest and its Builder (a_2).
package g1;

import n1.h2_2;

public class e_2 {
    public final h2_2 a = new h2_2();

    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
