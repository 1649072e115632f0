package di;

/** Cast target in Hilt_NotationApplication.hiltInternalInject(). */
public interface ApplicationComponent {
    void injectApplication();
}
