package traininjector;

/** Cast target in Hilt_TrainActivity.inject(). */
public interface TrainComponent {
    void injectTrainActivity();
}
