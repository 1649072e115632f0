package traininjector;

/** Cast target in Hilt_ClefActivity.inject(). */
public interface ClefComponent {
    void injectClefActivity();
}
