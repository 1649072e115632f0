// Stand-in for the MIDI library the app was built with (jp.kshoji javax.sound.midi port and its
// SoundFont synthesizer, in no registry): MidiUnavailableException.
package jp.kshoji.javax.sound.midi;

public class MidiUnavailableException extends javax.sound.midi.MidiUnavailableException {
    public MidiUnavailableException(String message) {
        super(message);
    }
}
