// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the client singleton that holds the client API.
package n1;

public class p_2 {
    public static final p_2 f = new p_2();

    public final n_2 b = new n_2();
}
