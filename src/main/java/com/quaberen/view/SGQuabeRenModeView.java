/*
 * Draws a five-line music staff with a clef, an optional key signature and a left-to-right row of
 * note heads for a list of MLSPitch objects. Callers set the key with setToneMark, the clef with
 * setClefType and the notes with setMLSPitch, which also takes the clef from the first pitch and
 * requests a redraw. Each onDraw recomputes the staff geometry from the view height. For every
 * pitch it then places a note head vertically through PianoUtil's index and offset lookups and
 * adds ledger lines outside the staff. Sharps and flats on a note are skipped when the key
 * signature already carries that letter, and naturals are drawn only when it does.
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
 * The staff geometry fields (lineSpacing, staffTopY, staffBottomY, ledgerLineLength, pitchXOffset)
 * are overwritten at the start of every onDraw, so values written to them from outside do not
 * survive a redraw.
 */
public class SGQuabeRenModeView extends View {

    /**
     * textPaint draws sharps and double sharps, and accidentalPaint draws flats, double flats and
     * naturals. Both are shared between key-signature and note drawing, and each path sets their
     * color and text size just before drawing, so the order of those calls decides what a glyph
     * looks like.
     */
    public Paint clefPaint, linePaint, notePaint, accidentalPaint ,textPaint;
    //加线的长度
    public int ledgerLineLength;
    //5条线的间距以及顶线、底线的Y坐标
    public float lineSpacing, staffTopY, staffBottomY;
    //F谱号
    public String bassClefSymbol = "1D122";
    //C谱号
    public String altoClefSymbol = "1D121";
    //G谱号
    public String trebleClefSymbol = "1D11E";
    //音符的符号
    public String noteHeadSymbol = "1D15D";

    /**
     * Holds "0" for no signature, "1" to "7" for one to seven sharps and "8" to "14" for one to
     * seven flats, as setToneMark assigns them. Any other string matches no case in onDraw, so no
     * key signature is drawn and the default staff_inset offset is used.
     */
    public String keySignature = "0";
    /**
     * Only 2 and 3 have their own branches; 1 and any other value take the bass-clef glyph, clef Y
     * and note base in onDraw. Only the value 1 gets the staff_line_gap shift in drawSharpKey and
     * drawFlatKey.
     */
    public int clefType = 3;
    /**
     * Drawn in list order, one horizontal slot per element; setMLSPitch replaces this reference
     * with the caller's list.
     */
    public List<MLSPitch> pitches = new ArrayList<>();
    // 变音记号颜色
    public int inkColor = 0xFFEB5E5E;
    //移动多少个单位
    public float pitchXOffset = 0;

    public SGQuabeRenModeView(Context context) {
        super(context);
        // Every constructor builds the paints here, so they exist before the first onDraw reads
        // them.
        initPaints();
    }

    public SGQuabeRenModeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SGQuabeRenModeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Sizes come from dimension resources, so glyph and line sizes follow the device density
     * rather than the view size.
     */
    public final void initPaints() {
        clefPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clefPaint.setColor(Color.BLACK);
        clefPaint.setStrokeWidth(getResources().getDimension(R.dimen.clef_stroke_width));
        clefPaint.setStyle(Paint.Style.FILL);
        clefPaint.setTextSize(getResources().getDimension(R.dimen.clef_text_size));

        // linePaint is used only with drawLine for staff and ledger lines, so its stroke width is
        // the line thickness.
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.staff_line_width));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setTextSize(getResources().getDimension(R.dimen.staff_text_size));

        notePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        notePaint.setColor(Color.BLACK);
        notePaint.setStrokeWidth(getResources().getDimension(R.dimen.staff_line_width));
        notePaint.setStyle(Paint.Style.FILL);
        // This text size sets the size of the note-head glyph drawn at the end of each onDraw
        // pass.
        notePaint.setTextSize(getResources().getDimension(R.dimen.scale_note_text_size));


        //降号和还原号画笔
        accidentalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accidentalPaint.setColor(Color.BLACK);
        accidentalPaint.setStrokeWidth(getResources().getDimension(R.dimen.accidental_stroke_width));
        accidentalPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        accidentalPaint.setTextSize(getResources().getDimension(R.dimen.scale_flat_text_size));
        // The later setColor(inkColor) replaces the BLACK set above, so this paint starts out with
        // inkColor until a draw path sets it again.
        accidentalPaint.setColor(inkColor);
        //升号画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeWidth(getResources().getDimension(R.dimen.accidental_stroke_width));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(getResources().getDimension(R.dimen.sharp_text_size_small));
        // As with accidentalPaint, inkColor wins over the BLACK set a few lines earlier.
        textPaint.setColor(inkColor);
    }

    /**
     * Order per frame: white background, staff lines, then for each pitch the key signature, clef,
     * ledger lines, accidental and note head. The note head is drawn last so it sits on top of its
     * ledger lines.
     */
    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        // getHeight() and 16 are both ints, so this is integer division before the float
        // assignment: a 410 px view gives 25, not 25.625. A view shorter than 16 px gives 0, which
        // puts every note at y 0 and skips both ledger-line branches.
        lineSpacing = getHeight() / 16;
        //五线谱顶线和底线的Y坐标
        staffTopY = lineSpacing * 6;
        // The staff spans spacing units 6 to 10 of the 16, leaving six units above and below for
        // ledger lines. With lineSpacing 25, the top line is at 150 and the bottom at 250.
        staffBottomY = lineSpacing * 10;

        // getDimensionPixelOffset truncates to whole pixels; the same staff_inset is used as both
        // left start and right margin.
        float staffStartX = getResources().getDimensionPixelOffset(R.dimen.staff_inset);
        // ledgerLineLength takes its length from the key_flat_y4 dimension and is the horizontal
        // extent of each ledger line from the note's X.
        ledgerLineLength = getResources().getDimensionPixelOffset(R.dimen.key_flat_y4);
        float rightMarginX = getResources().getDimensionPixelOffset(R.dimen.staff_inset);

        for (int i = 0; i < 5; i++) {
            // Each line runs from staffStartX to getWidth() - rightMarginX at y = lineSpacing * 6,
            // 7, 8, 9 and 10.
            canvas.drawLine(staffStartX, lineSpacing * (6 + i), getWidth() - rightMarginX, lineSpacing * (6 + i), linePaint);
        }
        // Reset on every draw so the first pitch sits at basePitchX - scale_first_note_dx and each
        // later one one key_flat_x1 step further right.
        pitchXOffset = -getResources().getDimension(R.dimen.scale_first_note_dx);
        // pitches starts empty, so a draw before setMLSPitch shows the bare staff; the loop reads
        // it without a null check.
        for (MLSPitch pitch : pitches) {
            pitch.toString();
            int midi = pitch.midiNoteNum();
            // The value drives the accidental branch below: 1, 2, -1 and -2 get their own size and
            // offsets, 0 goes to the natural handling.
            int rawValue = pitch.accidental.rawValue();

            // The step description plus octave forms the key string used both for the vertical
            // position lookup and for matching against the key-signature letters.
            String key = pitch.step.description() + pitch.octave;

            // Pitches with midi <= 0 draw nothing but still advance pitchXOffset at the end of the
            // loop, leaving an empty slot. The clef and key signature are drawn inside this block,
            // so they appear only when at least one pitch passes. They are redrawn at the same
            // place for each one that does.
            if (midi > 0) {
                // 绘制调号
                switch (keySignature) {
                    // Sharp keys pass 7 minus the sharp count, because drawSharpGlyphs draws only
                    // the glyphs whose index is at or above count: "1" passes 6 and draws one
                    // sharp, "7" passes 0 and draws all seven.
                    case "1":
                        drawSharpKey(6, canvas, staffStartX);
                        break;
                    case "2":
                        drawSharpKey(5, canvas, staffStartX);
                        break;
                    case "3":
                        drawSharpKey(4, canvas, staffStartX);
                        break;
                    case "4":
                        drawSharpKey(3, canvas, staffStartX);
                        break;
                    case "5":
                        drawSharpKey(2, canvas, staffStartX);
                        break;
                    case "6":
                        drawSharpKey(1, canvas, staffStartX);
                        break;
                    case "7":
                        drawSharpKey(0, canvas, staffStartX);
                        break;
                    case "8":
                        // Flat keys "8" to "14" follow the same rule, passing 6 down to 0 for one
                        // to seven flats.
                        drawFlatKey(6, canvas, staffStartX);
                        break;
                    case "9":
                        drawFlatKey(5, canvas, staffStartX);
                        break;
                    case "10":
                        drawFlatKey(4, canvas, staffStartX);
                        break;
                    case "11":
                        drawFlatKey(3, canvas, staffStartX);
                        break;
                    case "12":
                        drawFlatKey(2, canvas, staffStartX);
                        break;
                    case "13":
                        drawFlatKey(1, canvas, staffStartX);
                        break;
                    case "14":
                        drawFlatKey(0, canvas, staffStartX);
                        break;
                }

                // 绘制谱号
                int clefCodePoint = Integer.parseInt(getClefSymbol(), 16);

                //这里在调整谱号的X坐标，画在5条线起点的左侧
                canvas.drawText(new String(Character.toChars(clefCodePoint)), staffStartX - getResources().getDimension(R.dimen.staff_clef_dx), getClefOffsetY(), clefPaint);

                //设置当前音符的颜色
                notePaint.setColor(Color.BLACK);

                /**
                 *  计算音符的基础X坐标：按调号留出调号所占的宽度，调号为空时使用默认的偏移
                 */
                float basePitchX = getWidth() * 2 / 5f;
                // An empty signature and the "0" or unknown default both fall back to staff_inset
                // as the extra X offset.
                if (TextUtils.isEmpty(keySignature)) {
                    basePitchX += getResources().getDimension(R.dimen.staff_inset);
                } else {
                    // Sharp and flat keys with the same glyph count share one key_offset
                    // dimension, so "3" (three sharps) and "10" (three flats) push the notes
                    // equally far right.
                    switch (keySignature) {
                        case "1":
                        case "8":
                            basePitchX += getResources().getDimension(R.dimen.key_offset_1);
                            break;
                        case "2":
                        case "9":
                            basePitchX += getResources().getDimension(R.dimen.key_offset_2);
                            break;
                        case "3":
                        case "10":
                            basePitchX += getResources().getDimension(R.dimen.key_offset_3);
                            break;
                        case "4":
                        case "11":
                            basePitchX += getResources().getDimension(R.dimen.key_offset_4);
                            break;
                        case "5":
                        case "12":
                            basePitchX += getResources().getDimension(R.dimen.key_offset_5);
                            break;
                        case "6":
                        case "13":
                            basePitchX += getResources().getDimension(R.dimen.key_offset_6);
                            break;
                        case "7":
                        case "14":
                            basePitchX += getResources().getDimension(R.dimen.key_offset_7);
                            break;
                        default:
                            basePitchX += getResources().getDimension(R.dimen.staff_inset);
                            break;
                    }
                }

                // basePitchX is the same for every pitch in a frame; only the accumulated
                // pitchXOffset separates the slots.
                float basePitchX1 = basePitchX + pitchXOffset;


                //计算基础的Y坐标
                float spaceUnit = lineSpacing / 2;
                // Reference Y by clef: treble (3) one spacing below the bottom line, alto (2) on
                // the middle line, everything else one spacing above the top line. With
                // lineSpacing 25, treble gives 275, alto 200 and the others 125.
                float basePitchY = clefType == 3 ? staffBottomY + lineSpacing : clefType == 2 ? staffTopY + 2 * lineSpacing : staffTopY - lineSpacing;
                // Each unit returned by getOffset moves the note half a spacing upward. Example:
                // treble with lineSpacing 25 and an offset of 2 gives 275 - 12.5 * 2 = 250, on the
                // bottom line.
                float notePitchY = basePitchY - spaceUnit * PianoUtil.INSTANCE.getOffset(PianoUtil.INSTANCE.keyToIndex(key) - 60);

                // Ledger lines are drawn only for notes outside the staff's top and bottom lines;
                // notes on or between them get none.
                if (notePitchY < staffTopY) {
                    //音符在5条线的上方时，从顶线往上画加线
                    float vY = staffTopY;
                    // Walks upward one spacing at a time from the top line. Example with top 150
                    // and spacing 25, note at 112.5: y 125 is drawn, y 100 is neither drawn nor
                    // past the stop limit of 100, and y 75 stops the loop, so one line is drawn. A
                    // note at 100 gets lines at 125 and 100.
                    do {
                        vY = vY - lineSpacing;

                        // Stops once the candidate line is more than half a spacing above the
                        // note, so a note in a space gets no line above it.
                        if ((vY < (notePitchY - lineSpacing / 2))) {
                            break;
                        }
                        // Lines with y at or below 0 lie off the top of the view and are not
                        // drawn.
                        if (vY > 0 && vY >= notePitchY) {
                            canvas.drawLine(basePitchX1, vY, basePitchX1 + ledgerLineLength, vY, linePaint);
                        }
                    } while (true);
                } else if (notePitchY > staffBottomY) {
                    //音符在5条线的下方时，从底线往下画加线
                    float vY = staffBottomY;
                    // Mirror of the upward walk: steps down from the bottom line and stops once
                    // the candidate line is more than half a spacing below the note.
                    while (true) {
                        vY = vY + lineSpacing;

                        if ((vY > (notePitchY + lineSpacing / 2))) {
                            break;
                        }
                        // Lines at or beyond the view's bottom edge are skipped.
                        if (vY < getHeight() && vY <= notePitchY) {
                            canvas.drawLine(basePitchX1, vY, basePitchX1 + ledgerLineLength, vY, linePaint);
                        }
                    }
                }
                //将五线的Y坐标一起作为变音记号的Y坐标
                float startY = notePitchY + getResources().getDimension(R.dimen.scale_note_dy);

                //变音记号       //移动变音记号的x坐标
                accidental:
                if (rawValue != 0) {
                    // Start at the note's X and baseline, then shift per accidental type before
                    // the common left move below.
                    float accidentalX = basePitchX1;
                    float accidentalY = startY;
                    // For sharps and double sharps the accidental_double_dx added here is removed
                    // again by the common subtraction, so their net X shift is zero before
                    // staff_line_gap. A single flat ends accidental_double_dx left, and a double
                    // flat ends at accidental_natural_dx minus accidental_double_dx.
                    if (rawValue == 1) {
                        //升号
                        textPaint.setColor(Color.BLACK);
                        textPaint.setTextSize(getResources().getDimension(R.dimen.sharp_text_size_small));
                        accidentalX += getResources().getDimension(R.dimen.accidental_double_dx);

                        accidentalY += getResources().getDimension(R.dimen.staff_accidental_dy);
                    } else if (rawValue == 2) {
                        //重升号
                        textPaint.setColor(Color.BLACK);
                        textPaint.setTextSize(getResources().getDimension(R.dimen.scale_double_sharp_text_size));
                        accidentalX += getResources().getDimension(R.dimen.accidental_double_dx);


                        // The double sharp is raised by the staff_clef_dx dimension, where the
                        // single sharp uses staff_accidental_dy.
                        accidentalY += getResources().getDimension(R.dimen.staff_clef_dx);
                    } else if (rawValue == -1) {
                        //降号
                        accidentalPaint.setColor(Color.BLACK);
                        accidentalPaint.setTextSize(getResources().getDimension(R.dimen.scale_flat_text_size));
                        accidentalY += getResources().getDimension(R.dimen.staff_accidental_dy);
                    } else if (rawValue == -2) {
                        //重降号
                        accidentalPaint.setColor(Color.BLACK);
                        accidentalPaint.setTextSize(getResources().getDimension(R.dimen.scale_double_flat_text_size));
                        // The double flat gets no Y shift, unlike the single flat.
                        accidentalX += getResources().getDimension(R.dimen.accidental_natural_dx);
                    }
                    //变音记号画在音符的左侧
                    accidentalX = accidentalX - getResources().getDimension(R.dimen.accidental_double_dx);
                    // Only the sharp and double-sharp cases draw with textPaint. Every other
                    // nonzero rawValue draws with accidentalPaint, and a value outside ±1 and ±2
                    // keeps whatever size that paint last had.
                    String symbol = pitch.accidental.accidentalSymbol();
                    // A sharp on a letter already in the sharp key signature exits the labelled
                    // block, so neither the sign nor the staff_line_gap shift is applied. In flat
                    // keys no case matches and the sign is always drawn.
                    if (rawValue == 1 || rawValue == 2) {
                        //调号中已有的升号不再重复绘制
                        switch (keySignature) {
                            // Each sharp key's list adds one letter to the previous one in the
                            // order F, C, G, D, A, E, B, matched against key through
                            // PianoUtil.isStart.
                            case "1":
                                if (PianoUtil.INSTANCE.isStart(key,"F")) {
                                    break accidental;
                                }
                                break;
                            case "2":
                                if (PianoUtil.INSTANCE.isStart(key,"F,C")) {
                                    break accidental;
                                }
                                break;
                            case "3":
                                if (PianoUtil.INSTANCE.isStart(key,"F,C,G")) {
                                    break accidental;
                                }
                                break;
                            case "4":
                                if (PianoUtil.INSTANCE.isStart(key,"F,C,G,D")) {
                                    break accidental;
                                }
                                break;
                            case "5":
                                if (PianoUtil.INSTANCE.isStart(key,"F,C,G,D,A")) {
                                    break accidental;
                                }
                                break;
                            case "6":
                                if (PianoUtil.INSTANCE.isStart(key,"F,C,G,D,A,E")) {
                                    break accidental;
                                }
                                break;
                            case "7":
                                if (PianoUtil.INSTANCE.isStart(key,"F,C,G,D,A,E,B")) {
                                    break accidental;
                                }
                                break;
                        }

                        accidentalX = accidentalX - getResources().getDimension(R.dimen.staff_line_gap);
                        // Final X is the note X minus staff_line_gap for sharps, placing the sign
                        // to the left of the note head.
                        canvas.drawText(symbol, accidentalX, accidentalY, textPaint);
                    } else {
                        //调号中已有的降号不再重复绘制
                        switch (keySignature) {
                            // Flat keys use the growing list B, E, A, D, G, C, F; flats in sharp
                            // keys match no case and are always drawn.
                            case "8":
                                if (PianoUtil.INSTANCE.isStart(key, "B")) {
                                    break accidental;
                                }
                                break;
                            case "9":
                                if (PianoUtil.INSTANCE.isStart(key, "B,E")) {
                                    break accidental;
                                }
                                break;
                            case "10":
                                if (PianoUtil.INSTANCE.isStart(key, "B,E,A")) {
                                    break accidental;
                                }
                                break;
                            case "11":
                                if (PianoUtil.INSTANCE.isStart(key, "B,E,A,D")) {
                                    break accidental;
                                }
                                break;
                            case "12":
                                if (PianoUtil.INSTANCE.isStart(key, "B,E,A,D,G")) {
                                    break accidental;
                                }
                                break;
                            case "13":
                                if (PianoUtil.INSTANCE.isStart(key, "B,E,A,D,G,C")) {
                                    break accidental;
                                }
                                break;
                            case "14":
                                if (PianoUtil.INSTANCE.isStart(key, "B,E,A,D,G,C,F")) {
                                    break accidental;
                                }
                                break;
                        }


                        accidentalX = accidentalX - getResources().getDimension(R.dimen.staff_line_gap);
                        // Drawn with the size and color set in the flat or double-flat case above.
                        canvas.drawText(symbol, accidentalX, accidentalY, accidentalPaint);
                    }

                } else {
                    //还原号绘制处理
                    accidentalPaint.setColor(Color.BLACK);
                    // A note without an accidental gets a natural sign only when its letter is one
                    // the key signature alters; in key "0" nothing is drawn.
                    accidentalPaint.setTextSize(getResources().getDimension(R.dimen.scale_flat_text_size));
                    // PianoUtil.isCGDAEB picks the sharp-key group for "0" to "7"; otherwise the
                    // flat-key switch runs, where any value outside "8" to "14" matches nothing.
                    if (PianoUtil.INSTANCE.isCGDAEB(keySignature, "0,1,2,3,4,5,6,7")) {
                        switch (keySignature) {
                            case "0":
                                break;
                            case "1":
                                if (PianoUtil.INSTANCE.isStart(key, "F")) {
                                    // The natural sits staff_line_gap left of the note on the note
                                    // baseline, without the per-type X and Y shifts used for
                                    // sharps and flats.
                                    canvas.drawText(getResources().getString(R.string.music_sign_natural), basePitchX1 - getResources().getDimension(R.dimen.staff_line_gap), startY, accidentalPaint);
                                }
                                break;
                            case "2":
                                if (PianoUtil.INSTANCE.isStart(key,"F,C")) {
                                    canvas.drawText(getResources().getString(R.string.music_sign_natural), basePitchX1 - getResources().getDimension(R.dimen.staff_line_gap), startY, accidentalPaint);
                                }
                                break;
                            case "3":
                                if (PianoUtil.INSTANCE.isStart(key,"F,C,G")) {
                                    canvas.drawText(getResources().getString(R.string.music_sign_natural), basePitchX1 - getResources().getDimension(R.dimen.staff_line_gap), startY, accidentalPaint);
                                }
                                break;
                            case "4":
                                if (PianoUtil.INSTANCE.isStart(key,"F,C,G,D")) {
                                    canvas.drawText(getResources().getString(R.string.music_sign_natural), basePitchX1 - getResources().getDimension(R.dimen.staff_line_gap), startY, accidentalPaint);
                                }
                                break;
                            case "5":
                                if (PianoUtil.INSTANCE.isStart(key,"F,C,G,D,A")) {
                                    canvas.drawText(getResources().getString(R.string.music_sign_natural), basePitchX1 - getResources().getDimension(R.dimen.staff_line_gap), startY, accidentalPaint);
                                }
                                break;
                            case "6":
                                if (PianoUtil.INSTANCE.isStart(key,"F,C,G,D,A,E")) {
                                    canvas.drawText(getResources().getString(R.string.music_sign_natural), basePitchX1 - getResources().getDimension(R.dimen.staff_line_gap), startY, accidentalPaint);
                                }
                                break;
                            case "7":
                                if (PianoUtil.INSTANCE.isStart(key,"F,C,G,D,A,E,B")) {
                                    canvas.drawText(getResources().getString(R.string.music_sign_natural), basePitchX1 - getResources().getDimension(R.dimen.staff_line_gap), startY, accidentalPaint);
                                }
                                break;
                        }
                    } else {
                        // Same rule for flat keys: a natural is drawn when the note's letter is in
                        // the key's flat list.
                        switch (keySignature) {
                            case "8":
                                if (PianoUtil.INSTANCE.isStart(key,"B")) {
                                    canvas.drawText(getResources().getString(R.string.music_sign_natural), basePitchX1 - getResources().getDimension(R.dimen.staff_line_gap), startY, accidentalPaint);
                                }
                                break;
                            case "9":
                                if (PianoUtil.INSTANCE.isStart(key,"B,E")) {
                                    canvas.drawText(getResources().getString(R.string.music_sign_natural), basePitchX1 - getResources().getDimension(R.dimen.staff_line_gap), startY, accidentalPaint);
                                }
                                break;
                            case "10":
                                if (PianoUtil.INSTANCE.isStart(key,"B,E,A")) {
                                    canvas.drawText(getResources().getString(R.string.music_sign_natural), basePitchX1 - getResources().getDimension(R.dimen.staff_line_gap), startY, accidentalPaint);
                                }
                                break;
                            case "11":
                                if (PianoUtil.INSTANCE.isStart(key,"B,E,A,D")) {
                                    canvas.drawText(getResources().getString(R.string.music_sign_natural), basePitchX1 - getResources().getDimension(R.dimen.staff_line_gap), startY, accidentalPaint);
                                }
                                break;
                            case "12":
                                if (PianoUtil.INSTANCE.isStart(key,"B,E,A,D,G")) {
                                    canvas.drawText(getResources().getString(R.string.music_sign_natural), basePitchX1 - getResources().getDimension(R.dimen.staff_line_gap), startY, accidentalPaint);
                                }
                                break;
                            case "13":
                                if (PianoUtil.INSTANCE.isStart(key,"B,E,A,D,G,C")) {
                                    canvas.drawText(getResources().getString(R.string.music_sign_natural), basePitchX1 - getResources().getDimension(R.dimen.staff_line_gap), startY, accidentalPaint);
                                }
                                break;
                            case "14":
                                if (PianoUtil.INSTANCE.isStart(key,"B,E,A,D,G,C,F")) {
                                    canvas.drawText(getResources().getString(R.string.music_sign_natural), basePitchX1 - getResources().getDimension(R.dimen.staff_line_gap), startY, accidentalPaint);
                                }
                                break;
                        }
                    }
                }


                //绘制音符
                int noteHeadCodePoint = Integer.parseInt(noteHeadSymbol, 16);
                // Drawn at the same baseline as the accidental, using the hex code point converted
                // by Character.toChars, which yields a surrogate pair for values above the basic
                // plane.
                canvas.drawText(new String(Character.toChars(noteHeadCodePoint)), basePitchX1, startY, notePaint);
            }
            // Runs for every pitch, including those skipped by the midi check, so slot positions
            // follow list indices.
            pitchXOffset += getResources().getDimension(R.dimen.key_flat_x1);
        }
    }

    /**
     * A null argument leaves keySignature unchanged, and any unlisted name resets it to "0".
     * Sharps and flats are written with the sign before the letter, as in "#F" or "bB". No redraw
     * is requested here.
     */
    public void setToneMark(String toneMark) {
        if (toneMark != null) {
            switch (toneMark) {
                case "C":
                    keySignature = "0";
                    break;
                case "G":
                    keySignature = "1";
                    break;
                case "D":
                    keySignature = "2";
                    break;
                case "A":
                    keySignature = "3";
                    break;
                case "E":
                    keySignature = "4";
                    break;
                case "B":
                    keySignature = "5";
                    break;
                case "#F":
                    keySignature = "6";
                    break;
                case "#C":
                    keySignature = "7";
                    break;
                case "F":
                    keySignature = "8";
                    break;
                case "bB":
                    keySignature = "9";
                    break;
                case "bE":
                    keySignature = "10";
                    break;
                case "bA":
                    keySignature = "11";
                    break;
                case "bD":
                    keySignature = "12";
                    break;
                case "bG":
                    keySignature = "13";
                    break;
                case "bC":
                    keySignature = "14";
                    break;
                default:
                    keySignature = "0";
                    break;
            }

        }
    }

    /**
     * Only stores the value without requesting a redraw; a later setMLSPitch with a non-empty list
     * replaces it with the first pitch's clefType.
     */
    public void setClefType(int clefType) {
        this.clefType = clefType;
    }

    public void setMLSPitch(List<MLSPitch> pitches) {
        // The list is stored even when null or empty, but only a non-empty list updates clefType
        // and invalidates. After an empty list the old drawing stays until something else triggers
        // a redraw.
        this.pitches = pitches;
        if (pitches != null && pitches.size() != 0) {
            this.clefType = this.pitches.get(0).clefType;
            invalidate(); // 数据更新后重绘
        }
    }

    /**
     * 获取谱号的Y坐标
     **/
    private float getClefOffsetY() {
        // The clef baseline is a fixed fraction of the view height per clef, with 1 and unknown
        // values sharing the first branch.
        switch (clefType) {
            case 1:
            default:
                return getHeight() * 0.59f;
            case 2:
                return getHeight() * 0.618f;
            case 3:
                return getHeight() * 0.615f;
        }
    }

    /**
     * 获取谱号
     **/
    private String getClefSymbol() {
        // Returns one of the hex code-point strings that onDraw parses in base 16; unknown
        // clefType values get the same symbol as 1.
        switch (clefType) {
            case 1:
            default:
                return bassClefSymbol;
            case 2:
                return altoClefSymbol;
            case 3:
                return trebleClefSymbol;
        }
    }


    /**
     * 绘制调号中的升号
     */
    public final void drawSharpGlyphs(int count, Canvas canvas, float staffStartX, float offsetY) {
        // Resets textPaint's color and size here, so later note sharps must set their own size
        // again, as onDraw does.
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(getResources().getDimension(R.dimen.key_sharp_text_size));
        String symbol = getResources().getString(R.string.music_sign_sharp);

        // count is the number of trailing glyphs left out: each of the seven glyphs is drawn only
        // while count is below 7, 6, … 1. count 4 draws the first three, count 0 all seven.
        // Positions are fixed dimensions added to staffStartX and staffTopY, shifted as a group by
        // offsetY.
        if (count < 7) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_sharp_x1), staffTopY + getResources().getDimension(R.dimen.staff_half_gap) + offsetY, textPaint);
        }
        if (count < 6) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_x2), staffTopY + getResources().getDimension(R.dimen.key_sharp_y2) + offsetY, textPaint);
        }
        if (count < 5) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.scale_key_sharp_x3), staffTopY + offsetY, textPaint);
        }
        if (count < 4) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.scale_key_sharp_x4), staffTopY + getResources().getDimension(R.dimen.scale_key_sharp_y4) + offsetY, textPaint);
        }
        if (count < 3) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.key_flat_x5), staffTopY + getResources().getDimension(R.dimen.key_x2) + offsetY, textPaint);
        }
        if (count < 2) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.scale_key_sharp_x6), staffTopY + getResources().getDimension(R.dimen.staff_line_gap) + offsetY, textPaint);
        }
        if (count < 1) {
            canvas.drawText(symbol, staffStartX + getResources().getDimension(R.dimen.scale_key_sharp_x7), staffTopY + getResources().getDimension(R.dimen.key_offset_5) + offsetY, textPaint);
        }
    }

    /**
     * 绘制调号中的降号
     */
    public final void drawFlatGlyphs(int count, Canvas canvas, float staffStartX, float offsetY) {
        // Same pattern as the sharps, with accidentalPaint sized to the single-flat text size.
        accidentalPaint.setColor(Color.BLACK);
        accidentalPaint.setTextSize(getResources().getDimension(R.dimen.scale_flat_text_size));
        String symbol = getResources().getString(R.string.music_sign_flat);
        // count 6 draws only the first flat; each lower count adds the next position in order.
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
     * Reads staffTopY, which onDraw sets, so calling this before the first draw places glyphs
     * against a top line of 0.
     */
    public final void drawSharpKey(int count, Canvas canvas, float staffStartX) {
        float offsetY = 0;
        // Clef 1 moves the whole signature down by staff_line_gap and clef 2 by staff_half_gap;
        // any other clef uses the unshifted positions.
        if (clefType == 1) {
            offsetY += getResources().getDimension(R.dimen.staff_line_gap);
        } else if (clefType == 2) {
            offsetY += getResources().getDimension(R.dimen.staff_half_gap);
        }
        drawSharpGlyphs(count, canvas, staffStartX, offsetY);
    }

    /**
     * Applies the same clef shifts as drawSharpKey before drawing the flat glyphs.
     */
    public final void drawFlatKey(int count, Canvas canvas, float staffStartX) {
        float offsetY = 0;
        if (clefType == 1) {
            offsetY += getResources().getDimension(R.dimen.staff_line_gap);
        } else if (clefType == 2) {
            offsetY += getResources().getDimension(R.dimen.staff_half_gap);
        }
        drawFlatGlyphs(count, canvas, staffStartX, offsetY);
    }
}
