// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the client API that builds ad managers.
package n1;

public class n_2 {
}
