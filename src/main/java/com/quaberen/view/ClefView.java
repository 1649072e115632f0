/*
 * Draws a five-line musical staff with a clef glyph and an optional key signature of sharps or
 * flats. Every constructor calls initPaints, so the four Paint objects exist before any drawing.
 * onDraw then works out the staff geometry from the view height and stores the spacing in
 * staffSpacing. It draws the lines, asks drawUpperNotes or drawLowerNotes for the accidentals that
 * toneMark selects, and draws the clef last. The public fields toneMark and clefCodePoint are read
 * on each draw, so a change to them shows only after the view redraws.
 */
package com.quaberen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.media.StaffViewHelper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quaberen.R;

public class ClefView extends View {
    public Paint altTextPaint;
    public Paint textPaint;
    /**
     * onDraw sets this to the y of the top staff line and passes it to
     * StaffViewHelper.plusDimension as the vertical base for every accidental. It stays 0 until
     * the first draw, so the two draw methods place glyphs correctly only when called from onDraw
     * or after it.
     */
    public float staffSpacing;
    public Paint clefPaint;
    public Paint staffPaint;
    /**
     * Key-signature code read by onDraw: "1" to "7" draw that many sharps, "8" to "14" draw the
     * value minus 7 flats, and any other string, such as the default "0", draws none. A null value
     * makes the string switch throw NullPointerException.
     */
    public String toneMark = "0";
    /**
     * Hexadecimal Unicode code point of the clef glyph, parsed on each draw, so a non-hex string
     * throws NumberFormatException there. This value is above FFFF, so it becomes a two-char
     * surrogate pair.
     */
    public String clefCodePoint = "1D11E";

    public ClefView(Context context) {
        super(context);
        initPaints();
    }

    public ClefView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ClefView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    //function to get the y-coordinate for placing the clef character
    private float getClefOffsetY() {
        // The clef baseline sits at a fixed 73.5% of the view height, for example 73.5 px in a 100
        // px view, whatever the staff spacing.
        float total = getHeight();
        final float offset = 0.735f;
        return total * offset;
    }

    //draws the symbol at the positions of the higher notes; only the positions with index >= i are drawn
    public final void drawUpperNotes(int i, Canvas c, float rectLeft) {
        // Colour and size are reset on every call, so other changes to textPaint do not carry into
        // the sharps. Each test i < k adds one glyph, so the call draws 7 - i sharps in a fixed
        // order: i = 4 draws the first three, i = 0 draws all seven, and i >= 7 draws none.
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(getResources().getDimension(R.dimen.sharp_text_size_small));
        String sharp = getResources().getString(R.string.music_sign_sharp);
        if (i < 7)
            c.drawText(sharp, StaffViewHelper.plusDimension(this, R.dimen.key_sharp_x1, rectLeft), StaffViewHelper.plusDimension(this, R.dimen.staff_note_dy, staffSpacing), textPaint);

        if (i < 6)
            c.drawText(sharp, StaffViewHelper.plusDimension(this, R.dimen.clef_key_sharp_x2, rectLeft), StaffViewHelper.plusDimension(this, R.dimen.key_offset_2, staffSpacing), textPaint);

        if (i < 5)
            c.drawText(sharp, StaffViewHelper.plusDimension(this, R.dimen.clef_key_sharp_x3, rectLeft), StaffViewHelper.plusDimension(this, R.dimen.staff_accidental_dy, staffSpacing), textPaint);

        if (i < 4)
            c.drawText(sharp, StaffViewHelper.plusDimension(this, R.dimen.clef_key_sharp_x4, rectLeft), StaffViewHelper.plusDimension(this, R.dimen.clef_key_sharp_y_d5, staffSpacing), textPaint);

        if (i < 3)
            c.drawText(sharp, StaffViewHelper.plusDimension(this, R.dimen.key_flat_x4, rectLeft), StaffViewHelper.plusDimension(this, R.dimen.clef_key_sharp_y_a4, staffSpacing), textPaint);

        if (i < 2)
            c.drawText(sharp, StaffViewHelper.plusDimension(this, R.dimen.clef_key_sharp_x6, rectLeft), StaffViewHelper.plusDimension(this, R.dimen.clef_key_y_e5, staffSpacing), textPaint);

        if (i < 1)
            c.drawText(sharp, StaffViewHelper.plusDimension(this, R.dimen.clef_key_sharp_x7, rectLeft), StaffViewHelper.plusDimension(this, R.dimen.clef_key_sharp_y_b4, staffSpacing), textPaint);
    }

    //draws the symbol at the positions of the lower notes; only the positions with index >= i are drawn
    public final void drawLowerNotes(int i, Canvas c, float rectLeft) {

        // As with the sharps, this draws 7 - i flats in a fixed order; i = 5 draws the first two.
        // Each x and y comes from a dimension resource combined with rectLeft or staffSpacing
        // through StaffViewHelper.
        altTextPaint.setColor(Color.BLACK);
        altTextPaint.setTextSize(getResources().getDimension(R.dimen.flat_text_size_small));
        String flat = getResources().getString(R.string.music_sign_flat);
        if (i < 7)
            c.drawText(flat, StaffViewHelper.plusDimension(this, R.dimen.key_flat_x1, rectLeft), StaffViewHelper.plusDimension(this, R.dimen.clef_key_flat_y_b4, staffSpacing), altTextPaint);

        if (i < 6)
            c.drawText(flat, StaffViewHelper.plusDimension(this, R.dimen.key_x2, rectLeft), StaffViewHelper.plusDimension(this, R.dimen.clef_key_y_e5, staffSpacing), altTextPaint);

        if (i < 5)
            c.drawText(flat, StaffViewHelper.plusDimension(this, R.dimen.key_flat_x3, rectLeft), StaffViewHelper.plusDimension(this, R.dimen.key_offset_4, staffSpacing), altTextPaint);

        if (i < 4)
            c.drawText(flat, StaffViewHelper.plusDimension(this, R.dimen.key_flat_x4, rectLeft), StaffViewHelper.plusDimension(this, R.dimen.clef_key_flat_y_d5, staffSpacing), altTextPaint);

        if (i < 3)
            c.drawText(flat, StaffViewHelper.plusDimension(this, R.dimen.key_flat_x5, rectLeft), StaffViewHelper.plusDimension(this, R.dimen.clef_key_flat_y_g4, staffSpacing), altTextPaint);

        if (i < 2)
            c.drawText(flat, StaffViewHelper.plusDimension(this, R.dimen.key_flat_x6, rectLeft), StaffViewHelper.plusDimension(this, R.dimen.clef_key_flat_y_c5, staffSpacing), altTextPaint);

        if (i < 1)
            c.drawText(flat, StaffViewHelper.plusDimension(this, R.dimen.key_flat_x7, rectLeft), StaffViewHelper.plusDimension(this, R.dimen.key_x2, staffSpacing), altTextPaint);
    }

    /**
     * Runs from every constructor, so the paints are never null in onDraw. The two accidental
     * paints use FILL_AND_STROKE, which thickens the glyphs by the accidental stroke width.
     */
    public final void initPaints() {
        clefPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clefPaint.setColor(Color.BLACK);
        clefPaint.setStrokeWidth(getResources().getDimension(R.dimen.clef_stroke_width));
        clefPaint.setStyle(Paint.Style.FILL);
        clefPaint.setTextSize(getResources().getDimension(R.dimen.clef_view_clef_size));

        staffPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        staffPaint.setColor(Color.BLACK);
        staffPaint.setStrokeWidth(getResources().getDimension(R.dimen.staff_line_width));
        staffPaint.setStyle(Paint.Style.FILL);
        staffPaint.setTextSize(getResources().getDimension(R.dimen.staff_text_size));

        altTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        altTextPaint.setColor(Color.BLACK);
        altTextPaint.setStrokeWidth(getResources().getDimension(R.dimen.accidental_stroke_width));
        altTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        altTextPaint.setTextSize(getResources().getDimension(R.dimen.flat_text_size_small));
        altTextPaint.setColor(Color.BLACK);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeWidth(getResources().getDimension(R.dimen.accidental_stroke_width));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(getResources().getDimension(R.dimen.sharp_text_size_small));
        textPaint.setColor(Color.BLACK);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //horizontal margin at both ends of the staff lines
        float rectLeft = getResources().getDimensionPixelOffset(R.dimen.staff_inset);

        // getHeight() is an int, so this divides in integers before widening: a 100 px view gives
        // 12, not 12.5. The lines take eighths 2 through 6, leaving two eighths above and one
        // below.
        float rectTop = getHeight() / 8;

        // This equals the y of the top staff line, so accidental rows are measured from that line.
        // It must be assigned before the switch below calls the draw methods.
        staffSpacing = 2 * rectTop;

        // Converts the hex text to a code point and then to a String; toChars rejects invalid code
        // points with IllegalArgumentException.
        String clef = new String(Character.toChars(Integer.parseInt(clefCodePoint, 16)));

        //drawing the staff
        for (int i = 0; i < 5; i++) {
            // Line i sits at y = (i + 2) * rectTop; with rectTop = 12 the lines fall at 24, 36,
            // 48, 60 and 72, inset by rectLeft on both sides.
            int top = (i + 2);
            canvas.drawLine(rectLeft, top * rectTop, getWidth() - rectLeft, top * rectTop, staffPaint);
        }

        // For sharps, case n passes 7 - n; for flats, case n passes 14 - n, so each code yields
        // its own glyph count. Codes with no case draw nothing.
        switch (toneMark) {
            case "1":
                drawUpperNotes(6, canvas, rectLeft);
                break;
            case "2":
                drawUpperNotes(5, canvas, rectLeft);
                break;
            case "3":
                drawUpperNotes(4, canvas, rectLeft);
                break;
            case "4":
                drawUpperNotes(3, canvas, rectLeft);
                break;
            case "5":
                drawUpperNotes(2, canvas, rectLeft);
                break;
            case "6":
                drawUpperNotes(1, canvas, rectLeft);
                break;
            case "7":
                drawUpperNotes(0, canvas, rectLeft);
                break;
            case "8":
                drawLowerNotes(6, canvas, rectLeft);
                break;
            case "9":
                drawLowerNotes(5, canvas, rectLeft);
                break;
            case "10":
                drawLowerNotes(4, canvas, rectLeft);
                break;
            case "11":
                drawLowerNotes(3, canvas, rectLeft);
                break;
            case "12":
                drawLowerNotes(2, canvas, rectLeft);
                break;
            case "13":
                drawLowerNotes(1, canvas, rectLeft);
                break;
            case "14":
                drawLowerNotes(0, canvas, rectLeft);
                break;


        }

        // Drawn after the lines and accidentals so the clef paints over them; staff_clef_dx shifts
        // it left of the inset.
        canvas.drawText(clef, rectLeft - getResources().getDimension(R.dimen.staff_clef_dx), getClefOffsetY(), clefPaint);
    }

    /**
     * Only stores the code; the change appears at the next onDraw, which this setter does not
     * request.
     */
    public void setToneMark(String mark) {
        toneMark = mark;
    }
}
