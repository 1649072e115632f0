package traininjector;

/** Cast target in Hilt_CustomTrainActivity.inject(). */
public interface CustomTrainComponent {
    void injectCustomTrainActivity();
}
