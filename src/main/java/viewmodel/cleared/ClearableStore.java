/*
 * Contract for objects that let callers add and remove callbacks run when the object is cleared,
 * with both calls marked for the main thread.
 */
package viewmodel.cleared;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * 可注册清理监听器的结构
 */
public interface ClearableStore {

    @MainThread
    void addOnClearedListener(@NonNull OnClearedListener listener);

    @MainThread
    void removeOnClearedListener(@NonNull OnClearedListener listener);

    /**
     * 监听清理通知
     */
    interface OnClearedListener {
        /**
         * Takes no arguments, so a listener learns nothing about what was cleared.
         */
        void onCleared();
    }
}
