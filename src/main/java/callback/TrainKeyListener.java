package callback;

import com.quaberen.pages.train.TrainActivity;
import com.quaberen.view.PianoView;

/**
 * Holds the TrainActivity whose keyboard it listens to; PianoView hands its key clicks to that
 * activity.
 */
public final class TrainKeyListener implements PianoView.PianoKeyListener {
    public final TrainActivity activity;

    public TrainKeyListener(TrainActivity activity) {
        this.activity = activity;
    }
}
