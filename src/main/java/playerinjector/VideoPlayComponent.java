package playerinjector;

/** Cast target in Hilt_VideoPlayActivity.inject(). */
public interface VideoPlayComponent {
    void injectVideoPlayActivity();
}
