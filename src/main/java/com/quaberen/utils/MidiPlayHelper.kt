/*
 * Loads a SoundFont from the app's assets into a software synthesizer when the object is built,
 * then turns note calls into MIDI note-on and note-off short messages sent to that synthesizer's
 * receiver. noteOn and noteOff make sound only after the constructor finished every step. destroy
 * closes both objects but leaves the fields set.
 */
package com.quaberen.utils

import android.content.Context

import midi.MidiReceiver
import midi.ShortMessage

import java.io.IOException

import jp.kshoji.javax.sound.midi.InvalidMidiDataException
import jp.kshoji.javax.sound.midi.MidiUnavailableException

import soundfont.SoundFontFile
import soundfont.Synthesizer

/**
 * Any IOException or MidiUnavailableException here is only printed, and recv stays null unless
 * every step succeeds; notes then sound nothing.
 */
class MidiPlayHelper(context: Context) {

    private var recv: MidiReceiver? = null
    /**
     * synth can be non-null while recv is null, for example when loading the soundbank throws.
     */
    private var synth: Synthesizer? = null

    init {
        try {
            //读取 assets 中的 sf2 文件
            val ins = context.assets.open("yamaha_p_45_soundbank.sf2")
            val sf2 = SoundFontFile(ins)
            //创建合成器
            synth = Synthesizer()
            synth!!.open()
            //加载sf2文件
            synth!!.loadSoundbank(sf2)
            //设置音色
            synth!!.channels[0].programChange(0)
            synth!!.channels[1].programChange(1)
            //获取接收器
            recv = synth!!.receiver
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: MidiUnavailableException) {
            e.printStackTrace()
        }
    }

    fun destroy() {
        // Either field may be null after a partial init, so the null-aware calls skip whichever
        // was never created.
        synth?.close()
        recv?.close()
    }

    //note为音符，velocity为力度
    fun noteOn(note: Int, velocity: Int = 127) {
        try {
            val msg = ShortMessage()
            // 第一个参数为midi消息类型（144：音符开）
            msg.setMessage(ShortMessage.NOTE_ON, note, velocity)
            // When recv is null, the message is built but dropped without any error.
            recv?.send(msg)
        } catch (e: InvalidMidiDataException) {
            e.printStackTrace()
        }
    }

    /**
     * Here velocity is the MIDI release velocity, 127 by default.
     */
    fun noteOff(note: Int, velocity: Int = 127) {
        try {
            val msg = ShortMessage()
            // 128：音符关
            msg.setMessage(ShortMessage.NOTE_OFF, note, velocity)
            recv?.send(msg)
        } catch (e: InvalidMidiDataException) {
            e.printStackTrace()
        }
    }
}
