/*
 * Draws one staff of five lines with a clef, an optional key signature and up to two notes. The
 * first note is the current note in black, and the second is the selected note in selectedColor.
 * Callers set the state first: setAccidental, setClefType and setToneMark before setCurrVowel and
 * setSelectVowel. Those two setters turn a key index into a key name through PianoUtil, choose the
 * side for the accidental, then call invalidate. onDraw then derives every vertical position from
 * the view height and from clefType, skipping the key-signature marks, accidentals and naturals
 * that toneMark makes redundant.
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

import java.util.Random;

/**
 * 乐音符号View
 */
public class QuabeRenView extends View {
    //乐音符号字符集合
    public String bassClefSymbol = "1D122";//Fa谱号
    public String altoClefSymbol = "1D121";//Do谱号
    public String trebleClefSymbol = "1D11E";//Sol谱号
    /**
     * Hex text for a code point; onDraw parses it with Integer.parseInt(..., 16) and
     * Character.toChars, so a value above 0xFFFF becomes a two-char surrogate pair in the drawn
     * String.
     */
    public String noteSymbol = "1D15D";//音符符号
    /**
     * Holds "0" to "14" as documented on setToneMark. The default "0" matches no case in onDraw's
     * key-signature switch, so no signature is drawn, and getToneMarkOffset falls to its default
     * branch.
     */
    public String toneMark = "0";//调号
    /**
     * Read only by setCurrVowel: containing "1" alone forces a shift down, "2" alone a shift up,
     * and anything else picks a random side.
     */
    public String accidental = "";//升降记号

    //谱号 1: Fa, 2: Do, 3: Sol
    public int clefType = 3;

    //乐谱配置
    public Paint clefPaint;//谱号画笔
    /**
     * Used both for the five staff lines and for the ledger lines in drawLedgerLines.
     */
    public Paint staffPaint;//五线谱画笔
    public Paint notePaint;//乐音符号画笔
    public Paint labelPaint;//降号及还原记号画笔
    public Paint accidentalPaint;//升号画笔
    /**
     * Reloaded from resources on each onDraw before drawLedgerLines reads it, so it is zero until
     * the first draw.
     */
    public int ledgerLineLength;//加线长度

    /**
     * Set in onDraw and reused by drawLedgerLines and the selected note. Because height and 16 are
     * both ints, the division truncates: a height of 810 gives 50, not 50.625.
     */
    public float lineSpacing;//五线谱行间距
    public float staffTopY, staffBottomY;//五线谱最高的线，五线谱最低的线

    /**
     * ARGB with full alpha; applied to notePaint and to whichever accidental paint draws the
     * selected note.
     */
    public int selectedColor = 0xFFEB5E5E;//选中的颜色

    /**
     * Key names from PianoUtil.indexToKey. If the index had no name, they hold the name of the
     * neighbouring index chosen by the side logic in the setters.
     */
    public String currentKey, selectedKey;//当前按键，选中的按键
    public int currentIndex = 0, selectedIndex = 0;//当前按键索引，选中的按键索引
    /**
     * 0 draws a sharp through accidentalPaint, any other value except -1 a flat through
     * labelPaint, and -1 tries a natural sign instead.
     */
    public int currentSide = -1, selectedSide = -1;//当前音的升降方向，选中音的升降方向（-1: 无）

    /**
     * Baseline Y for the clef before the pitch offset is applied; written only in the current-note
     * block of onDraw and read by the selected-note block.
     */
    public float currentNoteY;//当前音符点Y

    /**
     * Each constructor creates the paints at once, so every Paint field is non-null before the
     * first onDraw.
     */
    public QuabeRenView(Context context) {
        super(context);
        initPaints();
    }

    public QuabeRenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public QuabeRenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Layout is recomputed on every draw from the current size. Example with height 800:
     * lineSpacing 50, staff lines at Y 300, 350, 400, 450 and 500.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);

        // The staff sits between rows 6 and 10 of a 16-row grid, leaving six spacings above and
        // six below for ledger lines.
        lineSpacing = height / 16;//行间距
        staffTopY = lineSpacing * 6;//五线谱最高线的Y
        staffBottomY = lineSpacing * 10;//五线谱最低线的Y
        //谱号
        float staffStartX = getResources().getDimensionPixelOffset(R.dimen.clef_start_x);//开始X
        //加线长度
        ledgerLineLength = getResources().getDimensionPixelOffset(R.dimen.ledger_line_length);
        // Same dimension as the start X, so the right margin width - staffEndX mirrors the left
        // margin.
        float staffEndX = getResources().getDimensionPixelOffset(R.dimen.clef_start_x);//结束的X

        //绘制五条横线
        for (int i = 0; i < 5; i++) {
            // Rows 6 to 10, so the first line equals staffTopY and the last equals staffBottomY.
            float staffY = lineSpacing * (i + 6);//y
            canvas.drawLine(staffStartX, staffY, width - staffEndX, staffY, staffPaint);
        }

        //绘制当前音符
        if (currentIndex > 0) {
            //调号和谱号
            switch (toneMark) {
                // Marks are drawn where lineNumber < 7, < 6, and so on down, so passing 7 - n
                // draws n marks. Example: "1" passes 6 and only the first sharp is drawn; "7"
                // passes 0 and all seven are drawn.
                case "1":
                    drawSharpKeySignature(6, canvas, staffStartX);
                    break;
                case "2":
                    drawSharpKeySignature(5, canvas, staffStartX);
                    break;
                case "3":
                    drawSharpKeySignature(4, canvas, staffStartX);
                    break;
                case "4":
                    drawSharpKeySignature(3, canvas, staffStartX);
                    break;
                case "5":
                    drawSharpKeySignature(2, canvas, staffStartX);
                    break;
                case "6":
                    drawSharpKeySignature(1, canvas, staffStartX);
                    break;
                case "7":
                    drawSharpKeySignature(0, canvas, staffStartX);
                    break;
                case "8":
                    drawFlatKeySignature(6, canvas, staffStartX);
                    break;
                case "9":
                    drawFlatKeySignature(5, canvas, staffStartX);
                    break;
                case "10":
                    drawFlatKeySignature(4, canvas, staffStartX);
                    break;
                case "11":
                    drawFlatKeySignature(3, canvas, staffStartX);
                    break;
                case "12":
                    drawFlatKeySignature(2, canvas, staffStartX);
                    break;
                case "13":
                    drawFlatKeySignature(1, canvas, staffStartX);
                    break;
                case "14":
                    drawFlatKeySignature(0, canvas, staffStartX);
                    break;
            }
            //谱号
            canvas.drawText(new String(Character.toChars(Integer.parseInt(getClefSymbol(), 16))), staffStartX - getResources().getDimension(R.dimen.ledger_line_length_min), getClefOffsetY(), clefPaint);
            notePaint.setColor(Color.BLACK);
            // Shifted right by getToneMarkOffset so the note clears the key signature; with width
            // 1000 the base is 400 before the offset.
            float noteX = width * 2 / 5f + getToneMarkOffset();
            // The index from keyToIndex is made relative by subtracting 60 before it is passed to
            // getOffset.
            int staffLineIndex = PianoUtil.INSTANCE.keyToIndex(currentKey) - 60;
            float noteY;
            final float offSet = lineSpacing / 2;
            // Starting baseline per clef: clef 3 sits one spacing below the bottom line, clef 2
            // two spacings below the top, and clef 1 one spacing above the top. With spacing 50
            // and the staff from 300 to 500, that gives 550, 400 and 250.
            if (clefType == 3) {
                noteY = staffBottomY + lineSpacing;
            } else if (clefType == 2) {
                noteY = staffTopY + lineSpacing * 2;
            } else {
                noteY = staffTopY - lineSpacing;
            }
            // Stored before the pitch shift so the selected note can apply its own offset to the
            // same clef baseline.
            currentNoteY = noteY;
            // Each offset step moves half a spacing, one line or space. Example: a baseline of 550
            // with spacing 50 and an offset of 2 gives 500, the bottom line.
            noteY -= offSet * PianoUtil.INSTANCE.getOffset(staffLineIndex);
            // Ledger lines use the unshifted noteY, while the glyph is drawn at textY, which adds
            // the note_text_offset dimension.
            drawLedgerLines(canvas, noteY, noteX);
            float textY = noteY + getResources().getDimension(R.dimen.note_text_offset);
            // Sets the colour and size on the paint that drawAccidental will pick for this side;
            // drawAccidental itself only chooses the paint and never changes it.
            if (currentSide != -1) {
                if (currentSide == 0) {
                    accidentalPaint.setColor(Color.BLACK);
                    accidentalPaint.setTextSize(getResources().getDimension(R.dimen.ledger_line_length_three_one));
                } else {
                    labelPaint.setColor(Color.BLACK);
                    labelPaint.setTextSize(getResources().getDimension(R.dimen.ledger_line_length_three_two));
                }
                drawAccidental(canvas, noteX, textY, currentKey, currentSide);
            } else {
                labelPaint.setColor(Color.BLACK);
                labelPaint.setTextSize(getResources().getDimension(R.dimen.ledger_line_length_three_two));
                drawNatural(canvas, noteX, textY, currentKey);
            }
            // Drawn after the accidental or natural so the note glyph is painted on top of them at
            // the same baseline.
            canvas.drawText(new String(Character.toChars(Integer.parseInt(noteSymbol, 16))), noteX, textY, notePaint);
        }


        // Runs after the current-note block, so it reuses the currentNoteY computed in that block
        // or kept from an earlier draw.
        if (selectedIndex > 0) {
            notePaint.setColor(selectedColor);
            // Placed at three fifths of the width, one fifth to the right of the current note,
            // with the same key-signature offset.
            float selectedNoteX = width * 3 / 5f + getToneMarkOffset();
            int selectedStaffLineIndex = PianoUtil.INSTANCE.keyToIndex(selectedKey) - 60;
            // Unlike the current note, no per-clef baseline is chosen here; the shift is applied
            // directly to currentNoteY.
            float selectedNoteY = currentNoteY - (lineSpacing / 2f * PianoUtil.INSTANCE.getOffset(selectedStaffLineIndex));
            drawLedgerLines(canvas, selectedNoteY, selectedNoteX);
            float selectedTextY = selectedNoteY + getResources().getDimension(R.dimen.note_text_offset);
            // Mirrors the current-note branch but uses selectedColor, so both notes share
            // accidentalPaint and labelPaint, and each block sets the colour again before drawing.
            if (selectedSide != -1) {
                if (selectedSide == 0) {
                    accidentalPaint.setColor(selectedColor);
                    accidentalPaint.setTextSize(getResources().getDimension(R.dimen.ledger_line_length_three_one));
                } else {
                    labelPaint.setColor(selectedColor);
                    labelPaint.setTextSize(getResources().getDimension(R.dimen.ledger_line_length_three_two));
                }
                drawAccidental(canvas, selectedNoteX, selectedTextY, selectedKey, selectedSide);
            } else {
                labelPaint.setColor(selectedColor);
                labelPaint.setTextSize(getResources().getDimension(R.dimen.ledger_line_length_three_two));
                drawNatural(canvas, selectedNoteX, selectedTextY, selectedKey);
            }
            canvas.drawText(new String(Character.toChars(Integer.parseInt(noteSymbol, 16))), selectedNoteX, selectedTextY, notePaint);
        }
    }

    /**
     * 获取谱号在VIEW中的纵坐标位置
     */
    private float getClefOffsetY() {
        float clefVerticalOffset;
        // Clef baselines are fixed fractions of the height: with height 800, clef 3 gives 492,
        // clef 2 gives 494.4, and any other value gives 472.
        if (clefType == 3) {
            clefVerticalOffset = getHeight() * 0.615f;
        } else if (clefType == 2) {
            clefVerticalOffset = getHeight() * 0.618f;
        } else {
            clefVerticalOffset = getHeight() * 0.59f;
        }
        return clefVerticalOffset;
    }

    /**
     * 获取谱号符号
     */
    private String getClefSymbol() {
        // Any clefType other than 3 or 2 falls back to the bass symbol, matching the final else
        // branches in onDraw and getClefOffsetY.
        if (clefType == 3) {
            return trebleClefSymbol;
        } else if (clefType == 2) {
            return altoClefSymbol;
        }
        return bassClefSymbol;
    }

    /**
     * 创建画笔对象，初始化设置画笔属性
     */
    public final void initPaints() {
        // Sizes and stroke widths come from dimension resources, so they scale with screen
        // density, not with the view size.
        clefPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 标记为抗锯齿
        clefPaint.setColor(Color.BLACK); // 设置线条颜色
        clefPaint.setStrokeWidth(getResources().getDimension(R.dimen.ledger_line_length_five));//线宽
        clefPaint.setStyle(Paint.Style.FILL);// 设置填充风格
        clefPaint.setTextSize(getResources().getDimension(R.dimen.Clef_Symbol_Size));//文字字体大小

        staffPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        staffPaint.setColor(Color.BLACK);
        staffPaint.setStrokeWidth(getResources().getDimension(R.dimen.ledger_line_length_four));//线宽
        staffPaint.setStyle(Paint.Style.FILL);// 设置填充风格
        staffPaint.setTextSize(getResources().getDimension(R.dimen.Staff_Size));//文字字体大小

        notePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        notePaint.setColor(Color.BLACK);
        notePaint.setStrokeWidth(getResources().getDimension(R.dimen.ledger_line_length_four));//线宽
        notePaint.setStyle(Paint.Style.FILL);// 设置填充风格
        notePaint.setTextSize(getResources().getDimension(R.dimen.Note_Size));//文字字体大小

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setStrokeWidth(getResources().getDimension(R.dimen.ledger_line_length_two));//线宽
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);// 设置填充并描边风格
        labelPaint.setTextSize(getResources().getDimension(R.dimen.ledger_line_length_three_two));//文字字体大小
        // This later setColor replaces the black set above, so the paint starts in selectedColor;
        // onDraw and drawFlatSymbols set the colour again before drawing with it.
        labelPaint.setColor(selectedColor);

        accidentalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accidentalPaint.setColor(Color.BLACK);
        accidentalPaint.setStrokeWidth(getResources().getDimension(R.dimen.ledger_line_length_two));//线宽
        accidentalPaint.setStyle(Paint.Style.FILL_AND_STROKE);// 设置填充并描边风格
        accidentalPaint.setTextSize(getResources().getDimension(R.dimen.ledger_line_length_three_one));//文字字体大小
        // As with labelPaint, the paint starts in selectedColor. drawSharpSymbols resets it to
        // black, and onDraw sets it before drawing a note accidental.
        accidentalPaint.setColor(selectedColor);
    }

    /**
     * @param lineNumber 7 减去要绘制的升号个数
     */
    public final void drawSharpKeySignature(int lineNumber, Canvas canvas, float staffStartX) {
        // Clef 3 keeps a zero shift; clefs 1 and 2 move every mark of the signature down by one
        // fixed dimension, so all marks move together.
        float yPadding = 0f;//按谱号调整的纵向偏移
        if (clefType == 1) {
            yPadding = getResources().getDimension(R.dimen.ledger_line_length_three);
        } else if (clefType == 2) {
            yPadding = getResources().getDimension(R.dimen.note_0);
        }
        drawSharpSymbols(lineNumber, canvas, staffStartX, yPadding);
    }

    /**
     * @param lineNumber 7 减去要绘制的升号个数，按 F,C,G,D,A,E,B 依次绘制
     */
    public final void drawSharpSymbols(int lineNumber, Canvas canvas, float staffStartX, float yPadding) {
        // Changes the shared paint's colour and size as a side effect; onDraw sets both again
        // before any note accidental is drawn.
        accidentalPaint.setColor(Color.BLACK);
        accidentalPaint.setTextSize(getResources().getDimension(R.dimen.ledger_line_length_five_four));//文字字体大小
        String text = getResources().getString(R.string.accidental_right);
        // The tests are independent, not else-if, so a smaller lineNumber draws every earlier mark
        // too. Example: lineNumber 4 passes the first three tests and draws three sharps.
        if (lineNumber < 7) {
            canvas.drawText(text, staffStartX + getResources().getDimension(R.dimen.space_four), staffTopY + getResources().getDimension(R.dimen.note_0) + yPadding, accidentalPaint);
        }
        if (lineNumber < 6) {
            canvas.drawText(text, staffStartX + getResources().getDimension(R.dimen.space_five), staffTopY + getResources().getDimension(R.dimen.note_six) + yPadding, accidentalPaint);
        }
        if (lineNumber < 5) {
            canvas.drawText(text, staffStartX + getResources().getDimension(R.dimen.space_six), staffTopY + yPadding, accidentalPaint);
        }
        if (lineNumber < 4) {
            canvas.drawText(text, staffStartX + getResources().getDimension(R.dimen.space_seven), staffTopY + getResources().getDimension(R.dimen.note_five) + yPadding, accidentalPaint);
        }
        if (lineNumber < 3) {
            canvas.drawText(text, staffStartX + getResources().getDimension(R.dimen.space_eight), staffTopY + getResources().getDimension(R.dimen.space_five) + yPadding, accidentalPaint);
        }
        if (lineNumber < 2) {
            canvas.drawText(text, staffStartX + getResources().getDimension(R.dimen.space_nine), staffTopY + getResources().getDimension(R.dimen.ledger_line_length_three) + yPadding, accidentalPaint);
        }
        if (lineNumber < 1) {
            canvas.drawText(text, staffStartX + getResources().getDimension(R.dimen.space_ten), staffTopY + getResources().getDimension(R.dimen.note_four) + yPadding, accidentalPaint);
        }
    }

    /**
     * @param lineNumber 7 减去要绘制的降号个数
     */
    public final void drawFlatKeySignature(int lineNumber, Canvas canvas, float staffStartX) {
        // The same per-clef shift as for sharps, so flats and sharps stay aligned under each clef.
        float yPadding = 0f;//按谱号调整的纵向偏移
        if (clefType == 1) {
            yPadding = getResources().getDimension(R.dimen.ledger_line_length_three);
        } else if (clefType == 2) {
            yPadding = getResources().getDimension(R.dimen.note_0);
        }
        drawFlatSymbols(lineNumber, canvas, staffStartX, yPadding);
    }

    /**
     * @param lineNumber 7 减去要绘制的降号个数，按 B,E,A,D,G,C,F 依次绘制
     */
    public final void drawFlatSymbols(int lineNumber, Canvas canvas, float staffStartX, float yPadding) {
        // The flat signature draws through labelPaint, which onDraw later reuses for note flats
        // and naturals, so it is reset to black here.
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextSize(getResources().getDimension(R.dimen.ledger_line_length_three_two));//文字字体大小
        String text = getResources().getString(R.string.accidental_left);
        // Cumulative like drawSharpSymbols: lineNumber 5 draws the first two flats, at the
        // space_eleven and space_twelve Y offsets below staffTopY.
        if (lineNumber < 7) {
            canvas.drawText(text, staffStartX + getResources().getDimension(R.dimen.space_eleven), staffTopY + getResources().getDimension(R.dimen.space_eleven) + yPadding, labelPaint);
        }
        if (lineNumber < 6) {
            canvas.drawText(text, staffStartX + getResources().getDimension(R.dimen.space_five), staffTopY + getResources().getDimension(R.dimen.space_twelve) + yPadding, labelPaint);
        }
        if (lineNumber < 5) {
            canvas.drawText(text, staffStartX + getResources().getDimension(R.dimen.space_thirteen), staffTopY + getResources().getDimension(R.dimen.space_fourteen) + yPadding, labelPaint);
        }
        if (lineNumber < 4) {
            canvas.drawText(text, staffStartX + getResources().getDimension(R.dimen.space_fifteen), staffTopY + getResources().getDimension(R.dimen.note_five_two) + yPadding, labelPaint);
        }
        if (lineNumber < 3) {
            canvas.drawText(text, staffStartX + getResources().getDimension(R.dimen.space_eight), staffTopY + getResources().getDimension(R.dimen.space_sixteen) + yPadding, labelPaint);
        }
        if (lineNumber < 2) {
            canvas.drawText(text, staffStartX + getResources().getDimension(R.dimen.space_seventeen), staffTopY + getResources().getDimension(R.dimen.space_eighteen) + yPadding, labelPaint);
        }
        if (lineNumber < 1) {
            canvas.drawText(text, staffStartX + getResources().getDimension(R.dimen.space_nineteen), staffTopY + getResources().getDimension(R.dimen.space_twenty) + yPadding, labelPaint);
        }
    }

    /**
     * 根据调号中的符号个数获取音符的横向偏移
     */
    public final float getToneMarkOffset() {
        // Returns the X shift for the notes: the "1" to "7" and "8" to "14" pairs with the same
        // count share a width. Empty, "0" or any unknown value give clef_start_x.
        float width;
        if (TextUtils.isEmpty(toneMark)) {
            width = getResources().getDimension(R.dimen.clef_start_x);
        } else {
            switch (toneMark) {
                case "1":
                case "8":
                    width = getResources().getDimension(R.dimen.space_twenty_one);
                    break;
                case "2":
                case "9":
                    width = getResources().getDimension(R.dimen.space_twenty_two);
                    break;
                case "3":
                case "10":
                    width = getResources().getDimension(R.dimen.space_eighteen);
                    break;
                case "4":
                case "11":
                    width = getResources().getDimension(R.dimen.space_twenty_four);
                    break;
                case "5":
                case "12":
                    width = getResources().getDimension(R.dimen.note_four);
                    break;
                case "6":
                case "13":
                    width = getResources().getDimension(R.dimen.space_twenty_six);
                    break;
                case "7":
                case "14":
                    width = getResources().getDimension(R.dimen.space_twenty_seven);
                    break;
                default:
                    width = getResources().getDimension(R.dimen.clef_start_x);
                    break;
            }
        }
        return width;
    }

    /**
     * 绘制升降记号，调号中已包含的不绘制
     *
     * @param type 0: 升号（调号按 F,C,G,D,A,E,B） 1: 降号（调号按 B,E,A,D,G,C,F）
     */
    public final void drawAccidental(Canvas canvas, float noteX, float textY, String currentKey, int type) {
        // Returns without drawing when the key is already covered by the signature. Example:
        // toneMark "2" with isStart matching currentKey against "F,C" skips the sharp.
        String signature;
        float textX;
        Paint paint;
        // A toneMark from the other family, such as "9" with type 0, hits no case and the sign is
        // always drawn.
        if (type == 0) {
            switch (toneMark) {
                case "1":
                    if (PianoUtil.INSTANCE.isStart(currentKey, "F")) {
                        return;
                    }
                    break;
                case "2":
                    if (PianoUtil.INSTANCE.isStart(currentKey, "F,C")) {
                        return;
                    }
                    break;
                case "3":
                    if (PianoUtil.INSTANCE.isStart(currentKey, "F,C,G")) {
                        return;
                    }
                    break;
                case "4":
                    if (PianoUtil.INSTANCE.isStart(currentKey, "F,C,G,D")) {
                        return;
                    }
                    break;
                case "5":
                    if (PianoUtil.INSTANCE.isStart(currentKey, "F,C,G,D,A")) {
                        return;
                    }
                    break;
                case "6":
                    if (PianoUtil.INSTANCE.isStart(currentKey, "F,C,G,D,A,E")) {
                        return;
                    }
                    break;
                case "7":
                    if (PianoUtil.INSTANCE.isStart(currentKey, "F,C,G,D,A,E,B")) {
                        return;
                    }
                    break;
            }
            signature = getResources().getString(R.string.accidental_right);
            // Both branches place the sign the same fixed distance left of noteX, at the note's
            // baseline.
            textX = noteX - getResources().getDimension(R.dimen.ledger_line_length_three);
            paint = accidentalPaint;
        } else {
            switch (toneMark) {
                case "8":
                    if (PianoUtil.INSTANCE.isStart(currentKey, "B")) {
                        return;
                    }
                    break;
                case "9":
                    if (PianoUtil.INSTANCE.isStart(currentKey, "B,E")) {
                        return;
                    }
                    break;
                case "10":
                    if (PianoUtil.INSTANCE.isStart(currentKey, "B,E,A")) {
                        return;
                    }
                    break;
                case "11":
                    if (PianoUtil.INSTANCE.isStart(currentKey, "B,E,A,D")) {
                        return;
                    }
                    break;
                case "12":
                    if (PianoUtil.INSTANCE.isStart(currentKey, "B,E,A,D,G")) {
                        return;
                    }
                    break;
                case "13":
                    if (PianoUtil.INSTANCE.isStart(currentKey, "B,E,A,D,G,C")) {
                        return;
                    }
                    break;
                case "14":
                    if (PianoUtil.INSTANCE.isStart(currentKey, "B,E,A,D,G,C,F")) {
                        return;
                    }
                    break;
            }
            signature = getResources().getString(R.string.accidental_left);
            textX = noteX - getResources().getDimension(R.dimen.ledger_line_length_three);
            paint = labelPaint;
        }
        canvas.drawText(signature, textX, textY, paint);
    }


    /**
     * 绘制还原记号
     */
    public final void drawNatural(Canvas canvas, float textX, float textY, String currentKey) {
        // isCGDAEB selects the sharp-signature branch for toneMark "0" to "7"; any other value
        // goes to the flat branch, whose default returns for values outside "8" to "14".
        if (PianoUtil.INSTANCE.isCGDAEB(toneMark, "0,1,2,3,4,5,6,7")) {
            switch (toneMark) {
                // Without a key signature, a note with no side never gets a natural. With one, the
                // natural is drawn only where isStart matches the key against the signature's
                // list, for example toneMark "11" with "B,E,A,D".
                case "0":
                    return;
                case "1":
                    if (!PianoUtil.INSTANCE.isStart(currentKey, "F")) {
                        return;
                    }
                    break;
                case "2":
                    if (!PianoUtil.INSTANCE.isStart(currentKey, "F,C")) {
                        return;
                    }
                    break;
                case "3":
                    if (!PianoUtil.INSTANCE.isStart(currentKey, "F,C,G")) {
                        return;
                    }
                    break;
                case "4":
                    if (!PianoUtil.INSTANCE.isStart(currentKey, "F,C,G,D")) {
                        return;
                    }
                    break;
                case "5":
                    if (!PianoUtil.INSTANCE.isStart(currentKey, "F,C,G,D,A")) {
                        return;
                    }
                    break;
                case "6":
                    if (!PianoUtil.INSTANCE.isStart(currentKey, "F,C,G,D,A,E")) {
                        return;
                    }
                    break;
                case "7":
                    if (!PianoUtil.INSTANCE.isStart(currentKey, "F,C,G,D,A,E,B")) {
                        return;
                    }
                    break;
                default:
                    return;
            }
        } else {
            switch (toneMark) {
                case "8":
                    if (!PianoUtil.INSTANCE.isStart(currentKey, "B")) {
                        return;
                    }
                    break;
                case "9":
                    if (!PianoUtil.INSTANCE.isStart(currentKey, "B,E")) {
                        return;
                    }
                    break;
                case "10":
                    if (!PianoUtil.INSTANCE.isStart(currentKey, "B,E,A")) {
                        return;
                    }
                    break;
                case "11":
                    if (!PianoUtil.INSTANCE.isStart(currentKey, "B,E,A,D")) {
                        return;
                    }
                    break;
                case "12":
                    if (!PianoUtil.INSTANCE.isStart(currentKey, "B,E,A,D,G")) {
                        return;
                    }
                    break;
                case "13":
                    if (!PianoUtil.INSTANCE.isStart(currentKey, "B,E,A,D,G,C")) {
                        return;
                    }
                    break;
                case "14":
                    if (!PianoUtil.INSTANCE.isStart(currentKey, "B,E,A,D,G,C,F")) {
                        return;
                    }
                    break;
                default:
                    return;
            }
        }
        // Drawn with labelPaint in whatever colour and size onDraw set just before, the same fixed
        // distance left of the note as drawAccidental uses.
        canvas.drawText(getResources().getString(R.string.accidental), textX - getResources().getDimension(R.dimen.ledger_line_length_three), textY, labelPaint);
    }

    /**
     * 绘制加线
     */
    public final void drawLedgerLines(Canvas canvas, float noteY, float x) {
        if (noteY < staffTopY) {
            // Draw lines above the staff
            for (float lineY = staffTopY - lineSpacing; lineY >= noteY - lineSpacing / 2; lineY -= lineSpacing) {
                // Lines start one spacing above the top line and step upward. The loop bound lets
                // the loop reach the note's half-space, and the check keeps only lines at or below
                // the note. Example: spacing 50, top 300, noteY 200 draws 250 and 200; noteY 225
                // draws only 250.
                if (lineY > 0 && lineY >= noteY) { // 只绘制不超出音符位置的加线
                    canvas.drawLine(x, lineY, x + ledgerLineLength, lineY, staffPaint);
                }
            }
        } else if (noteY > staffBottomY) {
            // Draw lines below the staff
            for (float lineY = staffBottomY + lineSpacing; lineY <= noteY + lineSpacing / 2; lineY += lineSpacing) {
                // Mirrors the upper case going down. Example: bottom 500, spacing 50, noteY 600
                // draws 550 and 600, then stops at 650. Nothing is drawn if noteY is at or below
                // the view height.
                if (noteY < getHeight() && lineY <= noteY) { // 只绘制不超出音符位置的加线
                    canvas.drawLine(x, lineY, x + ledgerLineLength, lineY, staffPaint);
                }
            }
        }
    }

    /******************************************************************
     * 以上是内部绘制的
     *******************************************************************/

    /**
     * 设置升降
     */
    public void setAccidental(String accidental) {
        // Only stored; takes effect on the next setCurrVowel call, which reads it, not on a
        // redraw.
        this.accidental = accidental;
    }

    /**
     * 设置谱号。1: Fa, 2: Do, 3: Sol
     */
    public void setClefType(int clefType) {
        // No invalidate here, so the new clef appears on the next draw, such as the one
        // setCurrVowel triggers.
        this.clefType = clefType;
    }

    /**
     * 设置当前音的按键索引
     */
    public void setCurrVowel(int vowelIndex) {
        // The raw index is kept even if the key name used for drawing comes from a neighbouring
        // index.
        this.currentIndex = vowelIndex;
        // Reset first so a named key ends up with side -1, which makes onDraw try a natural
        // instead of a sharp or flat.
        currentSide = -1;
        currentKey = PianoUtil.INSTANCE.indexToKey(vowelIndex);
        // An empty name sends the index to a neighbour. Example: accidental "1" sets side 0 and
        // uses index - 1, drawn with a sharp; accidental "2" sets side 1 and uses index + 1, drawn
        // with a flat.
        if (TextUtils.isEmpty(currentKey)) {
            if (accidental.contains("1") && !accidental.contains("2")) {
                currentSide = 0;
            } else if (accidental.contains("2") && !accidental.contains("1")) {
                currentSide = 1;
            } else {
                // Reached when accidental contains both "1" and "2" or neither; a new Random is
                // created on every call, and nextInt(2) gives 0 or 1.
                currentSide = new Random().nextInt(2);
            }
            if (currentSide == 0) {
                vowelIndex = vowelIndex - 1;
            } else {
                vowelIndex = vowelIndex + 1;
            }
            currentKey = PianoUtil.INSTANCE.indexToKey(vowelIndex);
        }
        // Schedules onDraw; since currentIndex must be above 0 for the note to appear, an index of
        // 0 clears the current note.
        invalidate();
    }

    /**
     * 设置选中音的按键索引
     */
    public void setSelectVowel(int vowelIndex) {
        // When this matches currentIndex, the selected note reuses currentSide, so a random side
        // chosen in setCurrVowel is applied the same way to both notes.
        this.selectedIndex = vowelIndex;
        if (currentIndex == vowelIndex) {
            selectedSide = currentSide;
            selectedKey = PianoUtil.INSTANCE.indexToKey(vowelIndex);
            if (TextUtils.isEmpty(selectedKey)) {
                // Any side other than 0 shifts up. This matches setCurrVowel, which shifts up for
                // side 1.
                if (selectedSide != 0) {
                    vowelIndex = vowelIndex + 1;
                } else {
                    vowelIndex = vowelIndex - 1;
                }
                selectedKey = PianoUtil.INSTANCE.indexToKey(vowelIndex);
            }
        } else {
            // A different index starts with no side, and an empty name falls back to index - 1
            // drawn as a sharp, never to a flat or a random side.
            selectedSide = -1;
            selectedKey = PianoUtil.INSTANCE.indexToKey(vowelIndex);
            if (TextUtils.isEmpty(selectedKey)) {
                selectedSide = 0;
                vowelIndex = vowelIndex - 1;
                selectedKey = PianoUtil.INSTANCE.indexToKey(vowelIndex);
            }
        }
        // Only the selected note's fields change here; the view redraws both notes from their
        // current state.
        invalidate();
    }

    /**
     * @param toneMark 0: 无调号
     *                 1-7: 1~7 个升号，按 F,C,G,D,A,E,B 依次增加
     *                 8-14: 1~7 个降号，按 B,E,A,D,G,C,F 依次增加
     */
    public void setToneMark(String toneMark) {
        // No invalidate, so callers that want the new signature shown must trigger a redraw, for
        // example through setCurrVowel.
        this.toneMark = toneMark;
    }
}
