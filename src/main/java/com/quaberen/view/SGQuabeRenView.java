/*
 * Draws one music staff on an Android View: five lines, a clef, a key signature, and one note head
 * for each pitch, with accidentals, naturals and ledger lines. Callers pass pitches through
 * setMLSPitch, which also takes the clef type from the first pitch and requests a redraw.
 * setToneMark turns a key name into an index string from "0" to "14", and onDraw switches on that
 * string. onDraw works out the staff geometry from the view size, then draws each pitch that has a
 * positive MIDI number. Column offsets that keep close notes and accidentals apart are passed from
 * one note to the next in lastDrawStatus, which is cleared to null when the pass ends.
 */
package com.quaberen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quaberen.R;
import com.quaberen.utils.PianoUtil;
import com.quaberen.view.stu.MLSPitch;

import java.util.ArrayList;
import java.util.List;

/**
 * All configuration and paint fields are public and mutable, and onDraw reads them on each pass. A
 * change takes effect at the next redraw, and only setMLSPitch requests one.
 */
public class SGQuabeRenView extends View {
    /** 谱号符号（默认） */
    public String bassClefSymbol = "1D122";
    /** 谱号符号（副） */
    public String altoClefSymbol = "1D121";
    /** 谱号符号（主） */
    public String trebleClefSymbol = "1D11E";
    /** 音符头部符号 */
    public String noteHeadSymbol = "1D15D";
    /** 调号标识 */
    public String keySignatureIndex = "0";
    /** 谱号类型 */
    public int clefType = 3;
    /** 升降符颜色 */
    public int accidentalColor = 0xFFEB5E5E;
    /** 上一节点绘制状态 */
    public DrawStatus lastDrawStatus;
    /** 音高数据 */
    public List<MLSPitch> pitches = new ArrayList<>();
    
    /**
     * Recomputed at the start of every onDraw. lineSpacing is getHeight() / 16 in integer
     * arithmetic, so the fraction is dropped before it becomes a float. For example, a height of
     * 810 gives a spacing of 50, the top line at 300 and the bottom line at 500.
     */
    public float staffTopY, staffBottomY, lineSpacing;
    /** 谱号画笔 */
    public Paint clefPaint;
    /** 五线谱画笔 */
    public Paint staffPaint;
    /** 音符画笔 */
    public Paint notePaint;
    /** 降号画笔 */
    public Paint accidentalPaint;
    /** 升号画笔 */
    public Paint alteredPaint;
    /** 加线长度 */
    public int ledgerLineLength;
    
    /**
     * Every constructor calls initPaints, so all five paints exist before the first onDraw uses
     * them.
     */
    public SGQuabeRenView(Context context) {
        super(context);
        initPaints();
    }
    
    public SGQuabeRenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }
    
    public SGQuabeRenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
    
    /**
     * The list is stored even when it is null or empty. In that case the method returns without
     * touching clefType and without calling invalidate.
     */
    public void setMLSPitch(List<MLSPitch> pitches) {
        this.pitches = pitches;
        if (this.pitches == null || pitches.size() == 0) {
            return;
        }
        for (MLSPitch mlsPitch : this.pitches) {
            mlsPitch.toString();
        }
        // Only the first pitch's clefType counts; later pitches do not change the clef for the
        // whole staff.
        this.clefType = this.pitches.get(0).clefType;
        invalidate();
    }
    
    /**
     * No invalidate here, so the new clef is drawn only when something else triggers a redraw. A
     * later setMLSPitch with pitches overwrites this value.
     */
    public void setClefType(int clefType) {
        this.clefType = clefType;
    }
    
    /**
     * Matching is exact and case-sensitive. Sharp keys need a leading "#" and flat keys a leading
     * "b". A null mark leaves the current index unchanged, and any other unmatched string resets
     * it to "0". Indices 1–7 mean that many sharps; indices 8–14 mean (index − 7) flats.
     */
    public void setToneMark(String mark) {
        if (mark != null) {
            if (mark.equals("C")) {
                //没有升调也没有降调
                this.keySignatureIndex = "0";
            } else if (mark.equals("G")) {
                //升1个音
                this.keySignatureIndex = "1";
            } else if (mark.equals("D")) {
                //升2个音
                this.keySignatureIndex = "2";
            } else if (mark.equals("A")) {
                //升3个音
                this.keySignatureIndex = "3";
            } else if (mark.equals("E")) {
                //升4个音
                this.keySignatureIndex = "4";
            } else if (mark.equals("B")) {
                //升5个音
                this.keySignatureIndex = "5";
            } else if (mark.equals("#F")) {
                //升6个音
                this.keySignatureIndex = "6";
            } else if (mark.equals("#C")) {
                //升7个音
                this.keySignatureIndex = "7";
            } else if (mark.equals("F")) {
                //降1个音
                this.keySignatureIndex = "8";
            } else if (mark.equals("bB")) {
                //降2个音
                this.keySignatureIndex = "9";
            } else if (mark.equals("bE")) {
                //降3个音
                this.keySignatureIndex = "10";
            } else if (mark.equals("bA")) {
                //降4个音
                this.keySignatureIndex = "11";
            } else if (mark.equals("bD")) {
                //降5个音
                this.keySignatureIndex = "12";
            } else if (mark.equals("bG")) {
                //降6个音
                this.keySignatureIndex = "13";
            } else if (mark.equals("bC")) {
                //降7个音
                this.keySignatureIndex = "14";
            } else {
                //未知调号按C调处理
                this.keySignatureIndex = "0";
            }
        }
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //清屏
        canvas.drawColor(Color.WHITE);
        //线间距
        lineSpacing = getHeight() / 16;
        // The staff takes rows 6 to 10 of the 16 spacing units. This leaves six units above and
        // below for ledger lines and for notes placed outside the staff.
        staffTopY = lineSpacing * 6;
        staffBottomY = lineSpacing * 10;
        // The start inset and the stop inset come from the same dimension, so the lines are
        // centred horizontally.
        float lineStartX = getResources().getDimensionPixelOffset(R.dimen.staff_inset);
        // getDimensionPixelOffset truncates to whole pixels, so ledgerLineLength is an int.
        ledgerLineLength = getResources().getDimensionPixelOffset(R.dimen.clef_key_flat_y_c5);
        float lineStopX = getResources().getDimensionPixelOffset(R.dimen.staff_inset);
        //画五线
        for (int i = 0; i < 5; i++) {
            // Line i sits at lineSpacing × (6 + i). The last one falls exactly on staffBottomY,
            // which the ledger-line checks below depend on.
            canvas.drawLine(lineStartX, lineSpacing * (6 + i), getWidth() - lineStopX, lineSpacing * (6 + i), staffPaint);
        }
        //画音符
        for (MLSPitch mlsPitch : pitches) {
            if (lastDrawStatus != null) {
                lastDrawStatus.toString();
            }
            mlsPitch.toString();
            float drawX;
            // midi serves only as a gate; the vertical position comes from noteStr through
            // PianoUtil.
            int midi = mlsPitch.midiNoteNum();
            //获取升降符id
            int changeSymbolId = mlsPitch.accidental.rawValue();
            //音符字符串
            String noteStr = mlsPitch.step.description() + mlsPitch.octave;
            // A pitch that fails this check draws nothing and leaves lastDrawStatus as it was, so
            // the next note is compared with the last drawn note.
            if (midi > 0) {
                float top_y, current_y;
                top_y = staffTopY;
                // Default column code for this note's accidental. Every path where the note has no
                // accidental replaces it with "-1".
                String tempChangeSymbol = "1";
                //绘制调号
                switch (this.keySignatureIndex) {
                    case "1":
                        drawSharpsWithOffset(6, canvas, lineStartX);
                        break;
                    case "2":
                        drawSharpsWithOffset(5, canvas, lineStartX);
                        break;
                    case "3":
                        drawSharpsWithOffset(4, canvas, lineStartX);
                        break;
                    case "4":
                        drawSharpsWithOffset(3, canvas, lineStartX);
                        break;
                    case "5":
                        drawSharpsWithOffset(2, canvas, lineStartX);
                        break;
                    case "6":
                        drawSharpsWithOffset(1, canvas, lineStartX);
                        break;
                    case "7":
                        drawSharpsWithOffset(0, canvas, lineStartX);
                        break;
                    case "8":
                        drawFlatsWithOffset(6, canvas, lineStartX);
                        break;
                    case "9":
                        drawFlatsWithOffset(5, canvas, lineStartX);
                        break;
                    case "10":
                        drawFlatsWithOffset(4, canvas, lineStartX);
                        break;
                    case "11":
                        drawFlatsWithOffset(3, canvas, lineStartX);
                        break;
                    case "12":
                        drawFlatsWithOffset(2, canvas, lineStartX);
                        break;
                    case "13":
                        drawFlatsWithOffset(1, canvas, lineStartX);
                        break;
                    case "14":
                        drawFlatsWithOffset(0, canvas, lineStartX);
                        break;
                    default:
                        break;
                }
                //绘制谱号
                canvas.drawText(new String(Character.toChars(Integer.parseInt(getClefSymbol(), 16))), lineStartX - getResources().getDimension(R.dimen.staff_clef_dx), getClefOffsetY(), clefPaint);
                notePaint.setColor(Color.BLACK);
                // Notes start at two fifths of the width: a 1000 px view gives 400 before the key
                // offset is added.
                float basePitchX = getWidth() * 2 / 5.0F;
                float keyOffset;
                // Sharp and flat keys with the same number of symbols share one offset, so notes
                // move right as the key signature gets wider. Both an empty index and index "0"
                // fall back to staff_inset.
                if (!TextUtils.isEmpty(this.keySignatureIndex)) {
                    switch (keySignatureIndex) {
                        case "1":
                        case "8":
                            keyOffset = getResources().getDimension(R.dimen.key_offset_1);
                            break;
                        case "2":
                        case "9":
                            keyOffset = getResources().getDimension(R.dimen.key_offset_2);
                            break;
                        case "3":
                        case "10":
                            keyOffset = getResources().getDimension(R.dimen.key_offset_3);
                            break;
                        case "4":
                        case "11":
                            keyOffset = getResources().getDimension(R.dimen.key_offset_4);
                            break;
                        case "5":
                        case "12":
                            keyOffset = getResources().getDimension(R.dimen.key_offset_5);
                            break;
                        case "6":
                        case "13":
                            keyOffset = getResources().getDimension(R.dimen.key_offset_6);
                            break;
                        case "7":
                        case "14":
                            keyOffset = getResources().getDimension(R.dimen.key_offset_7);
                            break;
                        default:
                            keyOffset = getResources().getDimension(R.dimen.staff_inset);
                            break;
                    }
                } else {
                    keyOffset = getResources().getDimension(R.dimen.staff_inset);
                }
                drawX = basePitchX + keyOffset;
                // Half a line spacing, the vertical distance between a line and the next space.
                float spaceUnit = lineSpacing / 2f;
                int clef = this.clefType;
                float basePitchY;
                // This is the y of the pitch whose keyToIndex is 60. With spacing 50, top 300 and
                // bottom 500, clef 3 gives 550 (one spacing below the bottom line), clef 2 gives
                // 400 (the middle line), and any other clef gives 250 (one spacing above the top
                // line).
                if (clef == 3) {
                    basePitchY = staffBottomY + lineSpacing;
                } else if (clef == 2) {
                    basePitchY = (2 * lineSpacing) + staffTopY;
                } else {
                    basePitchY = top_y - lineSpacing;
                }
                PianoUtil util = PianoUtil.INSTANCE;
                // Each unit returned by getOffset moves the note up by half a spacing. With treble
                // base 550, spacing 50 and an offset of 4, the note lands at 550 − 25 × 4 = 450,
                // before staff_note_dy is added.
                current_y = basePitchY - spaceUnit * util.getOffset(util.keyToIndex(noteStr) - 60);
                current_y += getResources().getDimension(R.dimen.staff_note_dy);
                // The truncated integer y is stored as a string. Two notes whose y truncate to the
                // same int are treated as the same height by the equality check below.
                String key_y = String.valueOf((int) current_y);
                DrawStatus status = lastDrawStatus;
                String toneMarkStatus = "0";
                String vowelSymbolStatus;
                //升降符横向偏移
                float accidentalOffsetX;
                //音符横向偏移
                float noteOffsetX;
                // A different height from the previous note. diffY is measured against the
                // previous note's truncated y.
                if (status != null && !key_y.equals(status.keyY)) {
                    float diffY = current_y - Float.parseFloat(lastDrawStatus.keyY);
                    // Accidentals of notes within 1.5 spacings plus 10 px are staggered, for
                    // example within 85 px when spacing is 50. If the previous note's accidental
                    // was in column "0", this one moves one column left. If it was in column "1",
                    // this one moves two columns left and is marked "2". Any other previous state
                    // resets the accidental to the note's own column.
                    if (Math.abs(diffY) >= 0 && Math.abs(diffY) <= lineSpacing * 3 / 2f + 10) {
                        if ("0".equals(lastDrawStatus.toneMarkStatus)) {
                            accidentalOffsetX = -getResources().getDimension(R.dimen.accidental_column_dx);
                            if (changeSymbolId == 0) {
                                tempChangeSymbol = "-1";
                            }
                        } else if (!"1".equals(lastDrawStatus.toneMarkStatus)) {
                            tempChangeSymbol = "-1";
                            accidentalOffsetX = 0.0f;
                        } else {
                            accidentalOffsetX = -2.0f * getResources().getDimension(R.dimen.accidental_column_dx);
                            tempChangeSymbol = changeSymbolId != 0 ? "2" : "-1";
                        }
                    } else {
                        tempChangeSymbol = "-1";
                        accidentalOffsetX = 0.0f;
                    }
                    // Note heads within half a spacing plus 10 px (35 px at spacing 50) move one
                    // column right, but only when the previous head was not already moved. The "1"
                    // mark makes the next close note go back to the main column, so close heads
                    // alternate.
                    if (Math.abs(diffY) >= 0 && Math.abs(diffY) <= lineSpacing / 2f + 10 && "0".equals(lastDrawStatus.vowelSymbolStatus)) {
                        noteOffsetX = getResources().getDimension(R.dimen.note_column_dx);
                        vowelSymbolStatus = "1";
                    } else {
                        vowelSymbolStatus = "0";
                        noteOffsetX = 0.0f;
                    }
                } else if (status != null && "0".equals(status.toneMarkStatus)) {
                    noteOffsetX = getResources().getDimension(R.dimen.note_column_dx);
                    accidentalOffsetX = -getResources().getDimension(R.dimen.accidental_column_dx);
                    tempChangeSymbol = changeSymbolId != 0 ? "1" : "-1";
                    vowelSymbolStatus = "0";
                } else if (status != null && "1".equals(status.toneMarkStatus)) {
                    noteOffsetX = getResources().getDimension(R.dimen.note_column_dx) * 2.0f;
                    accidentalOffsetX = getResources().getDimension(R.dimen.accidental_column_dx) * -2.0f;
                    tempChangeSymbol = changeSymbolId != 0 ? "2" : "-1";
                    vowelSymbolStatus = "0";
                } else {
                    vowelSymbolStatus = "0";
                    tempChangeSymbol = "-1";
                    accidentalOffsetX = 0.0f;
                    noteOffsetX = 0.0f;
                }
                // accidentalOffsetX is zero or negative, so it moves the accidental left of the note
                // column.
                float symbolDrawX = accidentalOffsetX + drawX;
                if (changeSymbolId != 0) {
                    // A "-1" code keeps toneMarkStatus at "0", so the next note treats this
                    // accidental as sitting in the base column.
                    if (!"-1".equals(tempChangeSymbol)) {
                        toneMarkStatus = tempChangeSymbol;
                    }
                    float symbolDrawY;
                    // Each accidental branch sets the colour and text size on the shared paint
                    // before drawing. This is needed because drawSharps and drawFlats leave their
                    // own key-signature size on those paints.
                    if (changeSymbolId == 1) {
                        //升号
                        alteredPaint.setColor(Color.BLACK);
                        alteredPaint.setTextSize(getResources().getDimension(R.dimen.sharp_text_size));
                        symbolDrawY = getResources().getDimension(R.dimen.staff_accidental_dy) + current_y;
                    } else if (changeSymbolId == 2) {
                        //重升号
                        alteredPaint.setColor(Color.BLACK);
                        alteredPaint.setTextSize(getResources().getDimension(R.dimen.double_sharp_text_size));
                        // Double sharps are raised by the staff_clef_dx dimension and moved right
                        // by accidental_double_dx; sharps are moved down by staff_accidental_dy.
                        symbolDrawY = current_y - getResources().getDimension(R.dimen.staff_clef_dx);
                        symbolDrawX += getResources().getDimension(R.dimen.accidental_double_dx);
                    } else {
                        // Flats move left by accidental_flat_dx and double flats move right by
                        // accidental_double_dx. Both keep the note's y.
                        if (changeSymbolId == -1) {
                            //降号
                            accidentalPaint.setColor(Color.BLACK);
                            accidentalPaint.setTextSize(getResources().getDimension(R.dimen.flat_text_size));
                            symbolDrawX -= getResources().getDimension(R.dimen.accidental_flat_dx);
                        } else if (changeSymbolId == -2) {
                            //重降号
                            accidentalPaint.setColor(Color.BLACK);
                            accidentalPaint.setTextSize(getResources().getDimension(R.dimen.double_flat_text_size));
                            symbolDrawX += getResources().getDimension(R.dimen.accidental_double_dx);
                        }
                        symbolDrawY = current_y;
                    }
                    String symbol = mlsPitch.accidental.accidentalSymbol();
                    //调号中已包含的音不再绘制升降符
                    boolean inKeySignature;
                    Paint symbolPaint;
                    // Any code other than 1 or 2 is checked against the flat-key letter lists and
                    // drawn with accidentalPaint. Sharps and double sharps are checked against the
                    // sharp-key lists and drawn with alteredPaint. A flat in a sharp key, or a
                    // sharp in a flat key, always hits the default, so it is drawn.
                    if (changeSymbolId != 1 && changeSymbolId != 2) {
                        switch (keySignatureIndex) {
                            case "8":
                                inKeySignature = util.isStart(noteStr, "B");
                                break;
                            case "9":
                                inKeySignature = util.isStart(noteStr, "B,E");
                                break;
                            case "10":
                                inKeySignature = util.isStart(noteStr, "B,E,A");
                                break;
                            case "11":
                                inKeySignature = util.isStart(noteStr, "B,E,A,D");
                                break;
                            case "12":
                                inKeySignature = util.isStart(noteStr, "B,E,A,D,G");
                                break;
                            case "13":
                                inKeySignature = util.isStart(noteStr, "B,E,A,D,G,C");
                                break;
                            case "14":
                                inKeySignature = util.isStart(noteStr, "B,E,A,D,G,C,F");
                                break;
                            default:
                                inKeySignature = false;
                                break;
                        }
                        symbolPaint = accidentalPaint;
                    } else {
                        switch (keySignatureIndex) {
                            case "1":
                                inKeySignature = util.isStart(noteStr, "F");
                                break;
                            case "2":
                                inKeySignature = util.isStart(noteStr, "F,C");
                                break;
                            case "3":
                                inKeySignature = util.isStart(noteStr, "F,C,G");
                                break;
                            case "4":
                                inKeySignature = util.isStart(noteStr, "F,C,G,D");
                                break;
                            case "5":
                                inKeySignature = util.isStart(noteStr, "F,C,G,D,A");
                                break;
                            case "6":
                                inKeySignature = util.isStart(noteStr, "F,C,G,D,A,E");
                                break;
                            case "7":
                                inKeySignature = util.isStart(noteStr, "F,C,G,D,A,E,B");
                                break;
                            default:
                                inKeySignature = false;
                                break;
                        }
                        symbolPaint = alteredPaint;
                    }
                    // The symbol is skipped when isStart reports that the note's letter is already
                    // altered by the key. It is shifted left once more by staff_line_gap.
                    if (!inKeySignature) {
                        canvas.drawText(symbol, symbolDrawX - getResources().getDimension(R.dimen.staff_line_gap), symbolDrawY, symbolPaint);
                    }
                } else {
                    // No accidental on this note: a natural is drawn when the key signature alters
                    // this letter. Its y reuses the accidental_flat_dx dimension as a downward
                    // shift.
                    this.accidentalPaint.setColor(Color.BLACK);
                    this.accidentalPaint.setTextSize(getResources().getDimension(R.dimen.flat_text_size));
                    float naturalDrawX = drawX - getResources().getDimension(R.dimen.accidental_natural_dx);
                    float naturalDrawY = current_y + getResources().getDimension(R.dimen.accidental_flat_dx);
                    //调号中包含的音需绘制还原号
                    boolean isCGDAEB;
                    // Indices "0" to "7" use the sharp lists, with "0" falling to the default
                    // false. "8" to "14" use the flat lists, and an index outside all of these
                    // draws no natural.
                    if (util.isCGDAEB(this.keySignatureIndex, "0,1,2,3,4,5,6,7")) {
                        switch (keySignatureIndex) {
                            case "1":
                                isCGDAEB = util.isStart(noteStr, "F");
                                break;
                            case "2":
                                isCGDAEB = util.isStart(noteStr, "F,C");
                                break;
                            case "3":
                                isCGDAEB = util.isStart(noteStr, "F,C,G");
                                break;
                            case "4":
                                isCGDAEB = util.isStart(noteStr, "F,C,G,D");
                                break;
                            case "5":
                                isCGDAEB = util.isStart(noteStr, "F,C,G,D,A");
                                break;
                            case "6":
                                isCGDAEB = util.isStart(noteStr, "F,C,G,D,A,E");
                                break;
                            case "7":
                                isCGDAEB = util.isStart(noteStr, "F,C,G,D,A,E,B");
                                break;
                            default:
                                isCGDAEB = false;
                                break;
                        }
                    } else {
                        switch (keySignatureIndex) {
                            case "8":
                                isCGDAEB = util.isStart(noteStr, "B");
                                break;
                            case "9":
                                isCGDAEB = util.isStart(noteStr, "B,E");
                                break;
                            case "10":
                                isCGDAEB = util.isStart(noteStr, "B,E,A");
                                break;
                            case "11":
                                isCGDAEB = util.isStart(noteStr, "B,E,A,D");
                                break;
                            case "12":
                                isCGDAEB = util.isStart(noteStr, "B,E,A,D,G");
                                break;
                            case "13":
                                isCGDAEB = util.isStart(noteStr, "B,E,A,D,G,C");
                                break;
                            case "14":
                                isCGDAEB = util.isStart(noteStr, "B,E,A,D,G,C,F");
                                break;
                            default:
                                isCGDAEB = false;
                                break;
                        }
                    }
                    if (isCGDAEB) {
                        canvas.drawText(getResources().getString(R.string.music_sign_natural), naturalDrawX - getResources().getDimension(R.dimen.staff_line_gap), naturalDrawY, this.accidentalPaint);
                    }
                    // On every path where the note has no accidental, tempChangeSymbol is "-1", so
                    // that is what is recorded whether or not a natural was drawn.
                    toneMarkStatus = tempChangeSymbol;
                }
                float noteDrawX = drawX + noteOffsetX;
                // The note head is built from noteHeadSymbol the same way as the clef glyph, and
                // placed at the column chosen above.
                canvas.drawText(new String(Character.toChars(Integer.parseInt(noteHeadSymbol, 16))), noteDrawX, current_y, notePaint);
                // Ledger lines start staff_clef_dx to the right of the head's x and run for
                // ledgerLineLength.
                float ledger_line_x = noteDrawX + getResources().getDimension(R.dimen.staff_clef_dx);
                //绘制加线
                if (current_y < staffTopY) {
                    for (int i = 0; i < 5; i++) {
                        float startViewOffsetY = top_y - (lineSpacing * (i + 1));
                        if (startViewOffsetY > current_y - (lineSpacing * 0.5) - 10 && startViewOffsetY > 0) {
                            canvas.drawLine(ledger_line_x, startViewOffsetY, ledger_line_x + ledgerLineLength, startViewOffsetY, staffPaint);
                        }
                    }
                } else if (current_y > staffBottomY) {
                    // Mirror of the upper case, clipped at the view height. With bottom 500,
                    // spacing 50 and a note at 610, the limit is 595: the line at 550 is drawn and
                    // the line at 600 is not.
                    for (int i = 0; i < 5; i++) {
                        float startViewOffsetY = staffBottomY + (lineSpacing * (i + 1));
                        if (startViewOffsetY < current_y + 10 - (lineSpacing * 0.5) && startViewOffsetY < getHeight()) {
                            canvas.drawLine(ledger_line_x, startViewOffsetY, ledger_line_x + ledgerLineLength, startViewOffsetY, staffPaint);
                        }
                    }
                }
                // Records this note's height and column codes for the offset logic of the next
                // drawn note.
                lastDrawStatus = new DrawStatus(key_y, toneMarkStatus, vowelSymbolStatus);
            }
        }
        // Clears the chain so the next onDraw starts with no previous note. Otherwise the first
        // note would be offset against the last note of the previous frame.
        lastDrawStatus = null;
    }
    
    /**
     * 谱号纵向位置
     */
    private float getClefOffsetY() {
        // Fractions of the full view height: an 800 px view puts clef 3 at 492, clef 2 at about
        // 494.4 and any other clef at 472.
        float drawY;
        if (clefType == 3) {
            drawY = getHeight() * 0.615f;
        } else if (clefType == 2) {
            drawY = getHeight() * 0.618f;
        } else {
            drawY = getHeight() * 0.59f;
        }
        return drawY;
    }
    
    /**
     * 获取谱号字符
     */
    private String getClefSymbol() {
        // Only 3 and 2 have their own symbols; every other clefType value, including 1, gets the
        // bass symbol.
        if (clefType == 3) {
            return trebleClefSymbol;
        } else if (clefType == 2) {
            return altoClefSymbol;
        } else {
            return bassClefSymbol;
        }
    }
    
    /**
     * 绘制调号升号，count 越小绘制越多
     */
    public final void drawSharps(int count, Canvas canvas, float staffStartX, float offsetY) {
        // Symbol k is drawn when count < 8 − k, so the number drawn is 7 − count. Count 0 draws
        // all seven, 6 draws one, and 7 or more draws none. This also changes alteredPaint's
        // colour and text size for later use.
        this.alteredPaint.setColor(Color.BLACK);
        this.alteredPaint.setTextSize(getResources().getDimension(R.dimen.key_sharp_text_size));
        //绘制#
        String symbol = getResources().getString(R.string.music_sign_sharp);
        // y is measured from staffTopY plus offsetY, so every symbol shifts together with the
        // clef offset.
        if (count < 7) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_sharp_x1), staffTopY + getResources().getDimension(R.dimen.key_sharp_y1) + offsetY, alteredPaint);
        }
        if (count < 6) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_x2), staffTopY + getResources().getDimension(R.dimen.key_sharp_y2) + offsetY, alteredPaint);
        }
        if (count < 5) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_sharp_x3), staffTopY + offsetY, alteredPaint);
        }
        if (count < 4) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_sharp_x4), staffTopY + getResources().getDimension(R.dimen.key_sharp_y4) + offsetY, alteredPaint);
        }
        if (count < 3) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_sharp_x5), staffTopY + getResources().getDimension(R.dimen.key_x2) + offsetY, alteredPaint);
        }
        if (count < 2) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_sharp_x6), staffTopY + getResources().getDimension(R.dimen.staff_line_gap) + offsetY, alteredPaint);
        }
        if (count < 1) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_sharp_x7), staffTopY + getResources().getDimension(R.dimen.key_sharp_y7) + offsetY, alteredPaint);
        }
        
    }
    
    /**
     * 绘制调号降号，count 越小绘制越多
     */
    public final void drawFlats(int count, Canvas canvas, float staffStartX, float offsetY) {
        // Same count rule as drawSharps, using accidentalPaint and a fixed set of x/y dimensions
        // for each of the seven positions. The paint keeps flat_text_size afterwards.
        this.accidentalPaint.setColor(Color.BLACK);
        this.accidentalPaint.setTextSize(getResources().getDimension(R.dimen.flat_text_size));
        //绘制符号
        String symbol = getResources().getString(R.string.music_sign_flat);
        if (count < 7) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_flat_x1), staffTopY + getResources().getDimension(R.dimen.key_flat_x1) + offsetY, accidentalPaint);
        }
        
        if (count < 6) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_x2), staffTopY + getResources().getDimension(R.dimen.key_flat_y2) + offsetY, accidentalPaint);
        }
        if (count < 5) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_flat_x3), staffTopY + getResources().getDimension(R.dimen.key_flat_y3) + offsetY, accidentalPaint);
        }
        if (count < 4) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_flat_x4), staffTopY + getResources().getDimension(R.dimen.key_flat_y4) + offsetY, accidentalPaint);
        }
        if (count < 3) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_flat_x5), staffTopY + getResources().getDimension(R.dimen.key_flat_y5) + offsetY, accidentalPaint);
        }
        if (count < 2) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_flat_x6), staffTopY + getResources().getDimension(R.dimen.key_offset_3) + offsetY, accidentalPaint);
        }
        if (count < 1) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_flat_x7), staffTopY + getResources().getDimension(R.dimen.key_flat_y7) + offsetY, accidentalPaint);
        }
        
        
    }
    
    /**
     * Creates all five paints from dimension resources, so the view's resources must provide each
     * one. For the accidental and sharp paints, the later setColor(accidentalColor) replaces the
     * black set just before it, because only the last call counts.
     */
    public final void initPaints() {
        clefPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clefPaint.setColor(Color.BLACK);
        clefPaint.setStrokeWidth(getResources().getDimension(R.dimen.clef_stroke_width));
        clefPaint.setStyle(Paint.Style.FILL);
        clefPaint.setTextSize(getResources().getDimension(R.dimen.clef_text_size));
        
        staffPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        staffPaint.setColor(Color.BLACK);
        staffPaint.setStrokeWidth(getResources().getDimension(R.dimen.staff_line_width));
        staffPaint.setStyle(Paint.Style.FILL);
        staffPaint.setTextSize(getResources().getDimension(R.dimen.staff_text_size));
        
        notePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        notePaint.setColor(Color.BLACK);
        notePaint.setStrokeWidth(getResources().getDimension(R.dimen.staff_line_width));
        notePaint.setStyle(Paint.Style.FILL);
        notePaint.setTextSize(getResources().getDimension(R.dimen.note_text_size));
        
        accidentalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accidentalPaint.setColor(Color.BLACK);
        accidentalPaint.setStrokeWidth(getResources().getDimension(R.dimen.accidental_stroke_width));
        accidentalPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        accidentalPaint.setTextSize(getResources().getDimension(R.dimen.accidental_text_size));
        accidentalPaint.setColor(accidentalColor);
        
        alteredPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        alteredPaint.setColor(Color.BLACK);
        alteredPaint.setStrokeWidth(getResources().getDimension(R.dimen.accidental_stroke_width));
        alteredPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        alteredPaint.setTextSize(getResources().getDimension(R.dimen.sharp_text_size));
        alteredPaint.setColor(accidentalColor);
    }
    
    /**
     * 按谱号类型偏移后绘制调号升号
     */
    public final void drawSharpsWithOffset(int count, Canvas canvas, float staffMarginHorizontal) {
        // Clef 1 adds staff_line_gap to every key-signature y and clef 2 adds staff_half_gap. Clef
        // 3, or any other value, uses the positions in drawSharps unchanged.
        float staff_offset_y = 0;
        if (clefType == 1) {
            staff_offset_y = getResources().getDimension(R.dimen.staff_line_gap);
        } else if (clefType == 2) {
            staff_offset_y = getResources().getDimension(R.dimen.staff_half_gap);
        }
        drawSharps(count, canvas, staffMarginHorizontal, staff_offset_y);
    }
    
    /**
     * 按谱号类型偏移后绘制调号降号
     */
    public final void drawFlatsWithOffset(int count, Canvas canvas, float staffMarginHorizontal) {
        // Applies the same clef-dependent y shift as drawSharpsWithOffset, before delegating to
        // drawFlats.
        float staff_offset_y = 0;
        if (clefType == 1) {
            staff_offset_y = getResources().getDimension(R.dimen.staff_line_gap);
        } else if (clefType == 2) {
            staff_offset_y = getResources().getDimension(R.dimen.staff_half_gap);
        }
        this.drawFlats(count, canvas, staffMarginHorizontal, staff_offset_y);
    }
    
    /**
     * Inner, non-static class, so each instance is tied to the view that created it. All three
     * values are strings: the truncated y, the accidental column code ("0", "1" or "2") and the
     * note-head shift flag ("0" or "1").
     */
    public final class DrawStatus {
        //音符纵坐标
        public String keyY;
        //升降符偏移状态
        public String toneMarkStatus;
        //音符偏移状态
        public String vowelSymbolStatus;
        
        @Override
        public final String toString() {
            // Builds a readable dump of the three fields, with each value wrapped in single
            // quotes.
            final StringBuilder sb = new StringBuilder("DrawStatus{");
            sb.append("key_y='").append(keyY).append('\'');
            sb.append(", toneMarkStatus='").append(toneMarkStatus).append('\'');
            sb.append(", vowelSymbolStatus='").append(vowelSymbolStatus).append('\'');
            sb.append('}');
            return sb.toString();
        }
        
        /**
         * Stores the three strings as given. onDraw builds a fresh instance for each drawn note
         * instead of changing the previous one.
         */
        public DrawStatus(String key_y, String toneMarkStatus, String vowelSymbolStatus) {
            this.keyY = key_y;
            this.toneMarkStatus = toneMarkStatus;
            this.vowelSymbolStatus = vowelSymbolStatus;
        }
    }
}
