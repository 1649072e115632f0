// Stand-in for the MIDI library the app was built with (jp.kshoji javax.sound.midi port and its
// SoundFont synthesizer, in no registry): the SoundFont synthesizer: hands on to the JDK's
// javax.sound.midi synthesizer (MidiSystem.getSynthesizer()), which plays the notes it is sent.
package soundfont;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import jp.kshoji.javax.sound.midi.MidiUnavailableException;
import midi.MidiReceiver;

public class Synthesizer {
    private final javax.sound.midi.Synthesizer synth;

    public Synthesizer() throws MidiUnavailableException {
        try {
            synth = MidiSystem.getSynthesizer();
        } catch (javax.sound.midi.MidiUnavailableException e) {
            throw unavailable(e);
        }
    }

    public void open() throws MidiUnavailableException {
        try {
            synth.open();
        } catch (javax.sound.midi.MidiUnavailableException e) {
            throw unavailable(e);
        }
    }

    public void loadSoundbank(SoundFontFile file) {
        synth.loadAllInstruments(file.soundbank);
    }

    public MidiChannel[] getChannels() {
        return synth.getChannels();
    }

    public MidiReceiver getReceiver() throws MidiUnavailableException {
        try {
            return new MidiReceiver(synth.getReceiver());
        } catch (javax.sound.midi.MidiUnavailableException e) {
            throw unavailable(e);
        }
    }

    public void close() {
        synth.close();
    }

    private static MidiUnavailableException unavailable(Exception cause) {
        MidiUnavailableException e = new MidiUnavailableException(cause.getMessage());
        e.initCause(cause);
        return e;
    }
}
