package android.support.v4.media;

import android.view.View;

/**
 * Small helpers that the staff views share: an offset by a dimension resource, and a builder that
 * starts with a text.
 */
public final class StaffViewHelper {
    private StaffViewHelper() {
    }

    public static float plusDimension(View view, int dimenRes, float base) {
        return base + view.getResources().getDimension(dimenRes);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
