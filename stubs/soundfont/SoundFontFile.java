// Stand-in for the MIDI library the app was built with (jp.kshoji javax.sound.midi port and its
// SoundFont synthesizer, in no registry): a SoundFont read from a stream, as the JDK's
// javax.sound.midi.Soundbank.
package soundfont;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Soundbank;

public class SoundFontFile {
    final Soundbank soundbank;

    public SoundFontFile(InputStream in) throws IOException {
        try {
            soundbank = MidiSystem.getSoundbank(new BufferedInputStream(in));
        } catch (InvalidMidiDataException e) {
            throw new IOException("Not a SoundFont: " + e.getMessage(), e);
        }
    }
}
