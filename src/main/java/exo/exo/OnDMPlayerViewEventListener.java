package exo.exo;

import com.google.android.exoplayer2.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnDMPlayerViewEventListener {

    /**
     * 点击整个view
     * 一般是需要响应头部，底部等UI的显示和隐藏
     */
    void onMainClicked();

    /**
     * 播放状态的回调
     * @see Player
     *
     * @param playbackState 播放状态
     */
    void onPlayStateChanged(int playbackState);

    /**
     * 控制条显示隐藏回调
     *
     * @param show 状态
     */
    void onControlsChanged(boolean show);

    /**
     * 播放进度回调
     *
     * @param percent 进度
     * @param positionMs 当前位置
     * @param durationMs 总时长
     */
    void onProgressChanged(int percent, long positionMs, long durationMs);

    /**
     * 全屏状态改变回调
     *
     * @param fullScreen 状态
     */
    void onFullScreenChanged(boolean fullScreen);

    /**
     * 播放暂停按钮点击
     *
     * @param isPlaying 播放状态
     */
    void onPlayClicked(boolean isPlaying);

    /**
     * 设置字幕按钮点击
     *
     * @param view 播放器控件
     * @param player 播放器
     * @param isWindowFullScreen 窗口是否全屏了
     */
    void onSubtitleViewClicked(@NotNull IExoPlayer view, @NotNull Player player, boolean isWindowFullScreen);

    /**
     * 全屏按钮点击
     *
     * @param isFullScreen 全屏状态
     */
    void onFullScreenClicked(boolean isFullScreen);

    /**
     * 返回按钮的回调
     *
     */
    void onBackClicked();

    /**
     * 设置视频大小
     *
     * @param width 宽度
     * @param height 高度
     */
    void onVideoSizeChanged(int width, int height);

    /**
     * 视频出错回调
     *
     * @param error 描述
     */
    void onVideoError(@Nullable String error);

    /**
     * 清晰度按钮点击
     *
     * @param view 播放器控件
     * @param player 播放器
     * @param isWindowFullScreen 窗口是否全屏了
     */
    void onDefinitionViewClicked(@NotNull IExoPlayer view, @NotNull Player player, boolean isWindowFullScreen);

    /**
     * 静音按钮点击回调
     *
     * @param muted 是否静音
     */
    void onMuteClicked(boolean muted);

}
