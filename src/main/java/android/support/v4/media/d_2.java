package android.support.v4.media;

import android.view.View;

/**
 * Small helpers that the staff views share: an offset by a dimension resource, and a builder that
 * starts with a text.
 */
public final class d_2 {
    private d_2() {
    }

    public static float a(View view, int dimenRes, float base) {
        return base + view.getResources().getDimension(dimenRes);
    }

    public static StringBuilder e(String text) {
        return new StringBuilder(text);
    }
}
