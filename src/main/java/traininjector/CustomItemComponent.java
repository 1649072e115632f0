package traininjector;

/** Cast target in Hilt_CustomItemActivity.inject(). */
public interface CustomItemComponent {
    void injectCustomItemActivity();
}
