// Stand-in for a sound card's output line (see SilentMixerProvider): takes the audio written to it at
// the pace a sound card would play it, and discards it.
package soundfont;

import java.util.concurrent.TimeUnit;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.SourceDataLine;

public class SilentLine implements SourceDataLine {
    private final Line.Info info;
    private AudioFormat format;
    private int bufferSize;
    private boolean open;
    private boolean running;
    private long frames;
    private long playedAt;

    SilentLine(Line.Info info) {
        this.info = info;
    }

    @Override
    public void open(AudioFormat format, int bufferSize) {
        this.format = format;
        this.bufferSize = bufferSize;
        playedAt = System.nanoTime();
        open = true;
    }

    @Override public void open(AudioFormat format) { open(format, format.getFrameSize() * (int) (format.getFrameRate() / 10)); }
    @Override public void open() { throw new IllegalStateException("Needs an audio format"); }

    @Override
    public int write(byte[] b, int off, int len) {
        long count = len / format.getFrameSize();
        frames += count;
        long now = System.nanoTime();
        playedAt = Math.max(playedAt, now) + (long) (count * 1e9 / format.getFrameRate());
        try {
            TimeUnit.NANOSECONDS.sleep(playedAt - now);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return len;
    }

    @Override public void drain() { }
    @Override public void flush() { }
    @Override public void start() { running = true; }
    @Override public void stop() { running = false; }
    @Override public boolean isRunning() { return running; }
    @Override public boolean isActive() { return running; }
    @Override public AudioFormat getFormat() { return format; }
    @Override public int getBufferSize() { return bufferSize; }
    @Override public int available() { return bufferSize; }
    @Override public int getFramePosition() { return (int) frames; }
    @Override public long getLongFramePosition() { return frames; }
    @Override public long getMicrosecondPosition() { return (long) (frames * 1000000 / format.getFrameRate()); }
    @Override public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
    @Override public Line.Info getLineInfo() { return info; }
    @Override public void close() { open = false; running = false; }
    @Override public boolean isOpen() { return open; }
    @Override public Control[] getControls() { return new Control[0]; }
    @Override public boolean isControlSupported(Control.Type control) { return false; }
    @Override public Control getControl(Control.Type control) { throw new IllegalArgumentException("No controls"); }
    @Override public void addLineListener(LineListener listener) { }
    @Override public void removeLineListener(LineListener listener) { }
}
