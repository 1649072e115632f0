package di;

/** Cast target in Hilt_SplashActivity.inject(). */
public interface SplashActivityInjector {
    void injectSplashActivity();
}
