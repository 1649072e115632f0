// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): OnInitializationCompleteListener under its optimised name.
package initialization;

import java.util.Map;

public interface InitListener {
    /** status: adapter class name to its state. */
    void onInitComplete(Map<String, String> status);
}
