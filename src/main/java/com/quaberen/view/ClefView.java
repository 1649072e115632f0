package com.quaberen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.media.d_2;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Draws a five-line staff, a run of symbols chosen by toneMark, and a clef glyph whose code point
 * is held in clefCodePoint.
 */
public class ClefView extends View {
    public Paint altTextPaint;
    public Paint textPaint;
    public float staffSpacing;
    public Paint clefPaint;
    public Paint staffPaint;
    /**
     * onDraw reads this: "1" to "7" and "8" to "14" set how many symbols are drawn, and any other
     * string draws none. It must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public String toneMark = "0";
    /**
     * onDraw parses this as base 16, so it must be a valid hex code point or drawing throws.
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
        // For example, a height of 400 puts the clef baseline at y = 294.
        float total = (float) getHeight();
        final float offset = 0.735f;
        return total * offset;
    }

    //draws the symbol at the positions of the higher notes; only the positions with index >= i are drawn
    public final void drawUpperNotes(int i, Canvas c, float rectLeft) {
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(getResources().getDimension(2131165491));
        String high_B_flat = getResources().getString(2131820807);
        if (i < 7)
            c.drawText(high_B_flat, d_2.a(this, 2131165395, rectLeft), d_2.a(this, 2131165430, staffSpacing), textPaint);

        if (i < 6)
            c.drawText(high_B_flat, d_2.a(this, 2131165404, rectLeft), d_2.a(this, 2131165377, staffSpacing), textPaint);

        if (i < 5)
            c.drawText(high_B_flat, d_2.a(this, 2131165411, rectLeft), d_2.a(this, 2131165331, staffSpacing), textPaint);

        if (i < 4)
            c.drawText(high_B_flat, d_2.a(this, 2131165419, rectLeft), d_2.a(this, 2131165362, staffSpacing), textPaint);

        if (i < 3)
            c.drawText(high_B_flat, d_2.a(this, 2131165426, rectLeft), d_2.a(this, 2131165394, staffSpacing), textPaint);

        if (i < 2)
            c.drawText(high_B_flat, d_2.a(this, 2131165431, rectLeft), d_2.a(this, 2131165341, staffSpacing), textPaint);

        if (i < 1)
            c.drawText(high_B_flat, d_2.a(this, 2131165434, rectLeft), d_2.a(this, 2131165383, staffSpacing), textPaint);
    }

    //draws the symbol at the positions of the lower notes; only the positions with index >= i are drawn
    public final void drawLowerNotes(int i, Canvas c, float rectLeft) {

        // Follows the same count rule as drawUpperNotes, but with altTextPaint and its own set of
        // positions.
        altTextPaint.setColor(Color.BLACK);
        altTextPaint.setTextSize(getResources().getDimension(2131165492));
        String high_B = getResources().getString(2131820805);
        if (i < 7)
            c.drawText(high_B, d_2.a(this, 2131165393, rectLeft), d_2.a(this, 2131165381, staffSpacing), altTextPaint);

        if (i < 6)
            c.drawText(high_B, d_2.a(this, 2131165406, rectLeft), d_2.a(this, 2131165341, staffSpacing), altTextPaint);

        if (i < 5)
            c.drawText(high_B, d_2.a(this, 2131165415, rectLeft), d_2.a(this, 2131165390, staffSpacing), altTextPaint);

        if (i < 4)
            c.drawText(high_B, d_2.a(this, 2131165426, rectLeft), d_2.a(this, 2131165355, staffSpacing), altTextPaint);

        if (i < 3)
            c.drawText(high_B, d_2.a(this, 2131165432, rectLeft), d_2.a(this, 2131165398, staffSpacing), altTextPaint);

        if (i < 2)
            c.drawText(high_B, d_2.a(this, 2131165441, rectLeft), d_2.a(this, 2131165373, staffSpacing), altTextPaint);

        if (i < 1)
            c.drawText(high_B, d_2.a(this, 2131165338, rectLeft), d_2.a(this, 2131165406, staffSpacing), altTextPaint);
    }

    /**
     * Every constructor calls this, so all four paints exist before the first onDraw.
     */
    public final void initPaints() {
        clefPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clefPaint.setColor(Color.BLACK);
        clefPaint.setStrokeWidth(getResources().getDimension(2131165449));
        clefPaint.setStyle(Paint.Style.FILL);
        clefPaint.setTextSize(getResources().getDimension(2131165499));

        staffPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        staffPaint.setColor(Color.BLACK);
        staffPaint.setStrokeWidth(getResources().getDimension(2131165445));
        staffPaint.setStyle(Paint.Style.FILL);
        staffPaint.setTextSize(getResources().getDimension(2131165500));

        altTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        altTextPaint.setColor(Color.BLACK);
        altTextPaint.setStrokeWidth(getResources().getDimension(2131165443));
        altTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        altTextPaint.setTextSize(getResources().getDimension(2131165492));
        altTextPaint.setColor(Color.BLACK);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeWidth(getResources().getDimension(2131165443));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(getResources().getDimension(2131165491));
        textPaint.setColor(Color.BLACK);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //horizontal margin at both ends of the staff lines
        float rectLeft = getResources().getDimensionPixelOffset(2131165359);

        // This is integer division. A height of 400 gives rectTop 50 and staffSpacing 100, and a
        // height of 405 also gives 50.
        float rectTop = getHeight() / 8;

        staffSpacing = 2 * rectTop;

        String clef = new String(Character.toChars(Integer.parseInt(clefCodePoint, 16)));

        //drawing the staff
        for (int i = 0; i < 5; i++) {
            // The lines sit at 2 to 6 eighths of the height, e.g. y = 100, 150, ..., 300 for a
            // height of 400. This leaves a quarter of the height free above and below.
            int top = (i + 2);
            canvas.drawLine(rectLeft, top * rectTop, getWidth() - rectLeft, top * rectTop, staffPaint);
        }

        // Marks "1" to "7" draw that many upper symbols ("3" passes 4, which draws three). Marks
        // "8" to "14" draw the mark minus 7 lower symbols.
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

        // The clef is drawn last so it paints over the staff lines. Its x starts a further
        // dimension to the left of the staff's left margin.
        canvas.drawText(clef, rectLeft - getResources().getDimension(2131165358), getClefOffsetY(), clefPaint);
    }

    /**
     * This only stores the mark, which takes effect the next time onDraw runs.
     */
    public void setToneMark(String mark) {
        toneMark = mark;
    }
}
