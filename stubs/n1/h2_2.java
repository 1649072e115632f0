// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the internal form of an ad request.
package n1;

public class h2_2 {
}
