// Stand-in for the MIDI library the app was built with (jp.kshoji javax.sound.midi port and its
// SoundFont synthesizer, in no registry): InvalidMidiDataException. It extends the JDK's own
// so that midi.ShortMessage may throw it from its javax override.
package jp.kshoji.javax.sound.midi;

public class InvalidMidiDataException extends javax.sound.midi.InvalidMidiDataException {
    public InvalidMidiDataException(String message) {
        super(message);
    }
}
