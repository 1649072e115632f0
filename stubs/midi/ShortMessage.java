// Stand-in for the MIDI library the app was built with (jp.kshoji javax.sound.midi port and its
// SoundFont synthesizer, in no registry): ShortMessage: the JDK's javax.sound.midi.ShortMessage,
// reporting bad data with the library's exception.
package midi;

import jp.kshoji.javax.sound.midi.InvalidMidiDataException;

public class ShortMessage extends javax.sound.midi.ShortMessage {
    @Override
    public void setMessage(int command, int data1, int data2) throws InvalidMidiDataException {
        try {
            super.setMessage(command, data1, data2);
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw new InvalidMidiDataException(e.getMessage());
        }
    }
}
