// Stand-in for a sound card: this JVM host has no audio device, so the JDK synthesizer behind
// soundfont.Synthesizer could not open an output line. This Java Sound provider (registered through
// META-INF/services/javax.sound.sampled.spi.MixerProvider) offers one silent mixer.
package soundfont;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixerProvider extends MixerProvider {
    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {SilentMixer.INFO};
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        if (info != null && info != SilentMixer.INFO) throw new IllegalArgumentException("Not this provider's mixer: " + info);
        return new SilentMixer();
    }
}
