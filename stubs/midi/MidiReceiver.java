// Stand-in for the MIDI library the app was built with (jp.kshoji javax.sound.midi port and its
// SoundFont synthesizer, in no registry): the synthesizer's receiver; hands each message on
// to the JDK synthesizer's javax.sound.midi.Receiver at once.
package midi;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;

public class MidiReceiver {
    private final Receiver receiver;

    public MidiReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public void send(MidiMessage message) {
        receiver.send(message, -1);
    }

    public void close() {
        receiver.close();
    }
}
