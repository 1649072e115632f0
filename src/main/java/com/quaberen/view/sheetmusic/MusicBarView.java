package com.quaberen.view.sheetmusic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Staff bar whose children must all be NoteView. onLayout places each child by its note value, and
 * onDraw draws the staff and ledger lines.
 */
public class MusicBarView extends ViewGroup {
    public Paint staffPaint;
    public float staffLeft;
    public float barHeight;
    public float barWidth;
    /**
     * Kept in child order. onLayout only grows it, so it may hold more entries than there are
     * children.
     */
    public ArrayList<NoteData> noteDatas;
    /**
     * onLayout fills this with seven y positions: the five staff lines and two below them for
     * ledger lines. onDraw reads them, so it needs a layout pass first.
     */
    public ArrayList<Float> staffLines;

    public MusicBarView(Context context) {
        super(context);
        init();
    }

    public MusicBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        staffLeft = 0;
        barHeight = 0;
        barWidth = 0;

        noteDatas = new ArrayList<>();

        // init paint for staff
        staffPaint = new Paint();
        staffPaint.setColor(Color.BLACK);
        staffPaint.setStyle(Paint.Style.FILL);

        staffLines = new ArrayList<>();

        // a view group skips onDraw unless this is cleared
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int cI, hI;

        // draw the five staff lines
        for (hI = 0; hI < 5; hI++) {
            // drawLine centres the stroke on y, so shifting by half the width puts the line's top
            // edge on the stored position.
            float yPos = (staffLines.get(hI) + (staffPaint.getStrokeWidth() / 2));
            canvas.drawLine(staffLeft, yPos, (staffLeft + barWidth), yPos, staffPaint);
        }

        // draw the vertical lines
        float staffRight = staffLeft + barWidth;
        float startVertical = staffLines.get(0);
        float stopVertical = staffLines.get(4);

        canvas.drawLine(staffLeft, startVertical, staffLeft, stopVertical, staffPaint);
        canvas.drawLine(staffRight, startVertical, staffRight, stopVertical, staffPaint);

        // draw the ledger lines
        float xPosLeft = staffLeft + getPaddingLeft();
        float xPosRight;
        // The slot width matches onLayout's per-child slot, so each ledger line sits under its
        // note.
        float noteMaxWidth = barWidth / getChildCount();

        for (cI = 0; cI < noteDatas.size(); cI++) {
            xPosRight = xPosLeft + (barWidth / 16);
            if (noteDatas.get(cI).noteValue.getValue() <= NoteData.NoteValue.LOWER_C.getValue()) {
                // 6 minus the value must stay within 0 to 6 to index staffLines.
                float yPos = staffLines.get(6 - NoteData.NoteValue.LOWER_C.getValue());
                canvas.drawLine(xPosLeft - getPaddingLeft() / 2, yPos, xPosRight, yPos, staffPaint);
            }
            if (noteDatas.get(cI).noteValue.getValue() <= NoteData.NoteValue.LOWER_B.getValue()) {
                float yPos = staffLines.get(6 - NoteData.NoteValue.LOWER_B.getValue());
                canvas.drawLine(xPosLeft - getPaddingLeft() / 2, yPos, xPosRight, yPos, staffPaint);
            }

            xPosLeft += noteMaxWidth;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int cI = 0;
        // The width is divided before scaling, so width 800 gives 50*0.6 = 30 px.
        int widthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() / 16 * 0.6f), MeasureSpec.EXACTLY);
        // Three staff spaces tall, so height 200 gives 93 px.
        int heightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() * 0.155f * 3), MeasureSpec.EXACTLY);

        for (; cI < getChildCount(); cI++) {
            View child = getChildAt(cI);
            child.measure(widthSpec, heightSpec);
        }
    }

    @Override
    public final void onLayout(boolean reChanged, int l, int t, int r, int b) {
        // update note info from the children
        staffLines.clear();
        int cI = 0;
        NoteView nv;
        for (; cI < this.getChildCount();cI++) {
            try {
                nv = (NoteView) getChildAt(cI);
            } catch (ClassCastException e) {
                throw new ClassCastException("MusicBarView can only have children of type NoteView");
            }

            if (cI >= noteDatas.size()) {
                NoteData newNoteData = new NoteData(nv.getNoteValue(), nv.getNoteDuration());
                noteDatas.add(newNoteData);
            } else {
                noteDatas.get(cI).noteValue = nv.getNoteValue();
                noteDatas.get(cI).noteDuration = nv.getNoteDuration();
            }
        }

        barWidth = r - l - getPaddingRight() - getPaddingLeft();
        barHeight = b - t - getPaddingBottom() - getPaddingTop();
        staffLeft = getPaddingLeft();

        // With barHeight 200, a line is 2 px and a space 31 px, so lines sit 33 px apart at 0, 33,
        // … 198.
        float lineThickness = barHeight * 0.01f;
        staffPaint.setStrokeWidth(lineThickness);
        float spaceThickness = barHeight * 0.155f;

        float yPos = 0;
        for (cI = 0;cI < 7;cI++) {
            staffLines.add(yPos);
            yPos += lineThickness + spaceThickness;
        }

        // Staff lines are computed before this return, so onDraw still has them for an empty bar.
        if (getChildCount() == 0) return;
        int noteMaxWidth = (int) (barWidth / getChildCount());
        for (cI = 0;cI < getChildCount();cI++) {
            View child = getChildAt(cI);

            float noteHeight = lineThickness + spaceThickness;
            // Half of one line-plus-space step, so each unit of note value moves a note between a
            // line and a space.
            float bottomLineY = (noteHeight * 0.5f);

            int l2, t2;
            // Each child starts 0.2 of a sixteenth of the bar into its slot. With barWidth 800 and
            // 4 children, child i sits at padding + i*200 + 10.
            l2 = getPaddingLeft() + (cI * noteMaxWidth) + (int) ((barWidth / 16) * 0.20f);
            if (noteDatas.get(cI).noteDuration == NoteData.NoteDuration.WHOLE || !noteDatas.get(cI).noteValue.greaterThanHigherB()) {

                // With a 33 px step and value 4, this gives 200 - 2 - 66 = 132, before the child's
                // height is taken off.
                t2 = (int) (barHeight - lineThickness - (bottomLineY * noteDatas.get(cI).noteValue.getValue()));
                // the note's bottom sits on its position
                t2 -= child.getMeasuredHeight();

                int r2 = l2 + child.getMeasuredWidth();
                int b2 = t2 + child.getMeasuredHeight();
                child.layout(l2, t2, r2, b2);
            } else {
                // Here the child's top goes a third of its height above that point, so the point
                // falls inside the child rather than at its bottom.
                t2 = (int) (barHeight - lineThickness - (bottomLineY * noteDatas.get(cI).noteValue.getValue()) - child.getMeasuredHeight() * 0.33f);

                int r2 = l2 + child.getMeasuredWidth();
                int b2 = t2 + child.getMeasuredHeight();
                child.layout(l2, t2, r2, b2);
            }
        }
    }
}
