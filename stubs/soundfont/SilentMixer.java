// Stand-in for a sound card (see SilentMixerProvider): a mixer whose output lines are silent.
package soundfont;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

/**
 * Offers one source-line kind, 16-bit signed little-endian PCM of any rate and channel count, and
 * returns a new SilentLine for each getLine; it has no target lines, controls or sync.
 */
public class SilentMixer implements Mixer {
    static final Mixer.Info INFO = new Mixer.Info("Silent", "stubs", "Output that plays nothing", "1.0") {};
    private static final Line.Info LINE = new DataLine.Info(SourceDataLine.class,
            new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, 16, AudioSystem.NOT_SPECIFIED,
                    AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false));

    @Override public Mixer.Info getMixerInfo() { return INFO; }
    @Override public Line.Info[] getSourceLineInfo() { return new Line.Info[] {LINE}; }
    @Override public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
    @Override public Line.Info[] getSourceLineInfo(Line.Info info) { return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0]; }
    @Override public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }
    @Override public boolean isLineSupported(Line.Info info) { return info.matches(LINE); }

    @Override
    public Line getLine(Line.Info info) {
        if (!isLineSupported(info)) throw new IllegalArgumentException("Not supported: " + info);
        return new SilentLine(info);
    }

    @Override public int getMaxLines(Line.Info info) { return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0; }
    @Override public Line[] getSourceLines() { return new Line[0]; }
    @Override public Line[] getTargetLines() { return new Line[0]; }
    @Override public void synchronize(Line[] lines, boolean maintainSync) { throw new IllegalArgumentException("Synchronization not supported"); }
    @Override public void unsynchronize(Line[] lines) { throw new IllegalArgumentException("Synchronization not supported"); }
    @Override public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }
    @Override public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
    /**
     * Unlike a real mixer, open and close change nothing, isOpen stays true and no line handed out
     * is ever listed.
     */
    @Override public void open() { }
    @Override public void close() { }
    @Override public boolean isOpen() { return true; }
    @Override public Control[] getControls() { return new Control[0]; }
    @Override public boolean isControlSupported(Control.Type control) { return false; }
    @Override public Control getControl(Control.Type control) { throw new IllegalArgumentException("No controls"); }
    @Override public void addLineListener(LineListener listener) { }
    @Override public void removeLineListener(LineListener listener) { }
}
