package di;

/** Cast target in Hilt_TestActivity.inject(). */
public interface TestActivityComponent {
    void injectActivity();
}
