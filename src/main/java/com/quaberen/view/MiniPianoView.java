package com.quaberen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quaberen.R;

/**
 * Draws 52 key lines with the octave lines in octaveLineColor, then black keys and a translucent
 * "C4" highlight, and reports touched octaves to listener.
 */
public class MiniPianoView extends View {
    public float keySpacing;
    public MinPianoTouchListener listener;
    public Paint gridPaint;
    public Paint labelPaint;

    //colors for the lines, the black keys and the highlight drawn on the piano
    public int octaveLineColor = 0xffeb5e5e;
    /**
     * The 0x88 alpha keeps the lines and keys under the highlight visible.
     */
    public int highlightColor = 0x88eb5e5e;
    public int lineColor = Color.GRAY;
    public int blackKeyColor = Color.BLACK;

    public MiniPianoView(Context context) {
        super(context);
        initPaints();
    }

    public MiniPianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public MiniPianoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    //function to initialize paint with its parameters
    public final void initPaints() {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(lineColor);
        gridPaint.setStrokeWidth(getResources().getDimension(R.dimen.mini_piano_line_width));
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setTextSize(getResources().getDimension(R.dimen.staff_text_size));

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setStrokeWidth(getResources().getDimension(R.dimen.mini_piano_label_stroke_width));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(getResources().getDimension(R.dimen.mini_piano_label_size));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        //draws the top and the bottom border for the mini-piano
        canvas.drawLine(0, 0, getWidth(), 0, gridPaint);
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), gridPaint);
        //splits the width equally into the 52 keys on a mini piano
        keySpacing = getWidth() / 52f;
        //number of octave lines drawn so far
        int octaveLineCount = 0;
        //first and last line of the highlighted octave
        int highlightStart = 0, highlightStop = 0;
        for (int i = 0; i < 52; i++) {

            int minusStart = (i - 2);
            // This marks i = 2, 9, 16, ..., 51 as octave lines. The fourth of these, i = 23,
            // starts the highlight.
            if (i != 0 && (i == 2 || minusStart > 0 && minusStart % 7 == 0)) {
                gridPaint.setColor(octaveLineColor);
                octaveLineCount++;
                if (octaveLineCount == 4) {
                    highlightStart = i;
                }
            } else {
                gridPaint.setColor(lineColor);
            }
            //draws mini piano keys
            canvas.drawLine(i * keySpacing, 0, i * keySpacing, getHeight(), gridPaint);
        }
        //draws black keys
        gridPaint.setColor(blackKeyColor);
        // This is integer division, and the black keys fill the upper half.
        float blackKeyTop = getHeight() / 2;
        for (int i = 0; i < 51; i++) {
            int minusStart = (i - 2);
            // This skips gap 1 and, after each octave line, the gaps at offsets 2 and 6, which
            // leaves five black keys per seven gaps. Each rect is two thirds of a key wide and
            // centred on line i + 1.
            if (i == 0 || i != 1 && (minusStart <= 0 || minusStart % 7 != 2 && minusStart % 7 != 6)) {
                canvas.drawRect((i + 2f / 3f) * keySpacing, 2, (i + 4f / 3f) * keySpacing, blackKeyTop, gridPaint);
            }
        }
        // draw C4 HighLight
        gridPaint.setColor(highlightColor);
        // With highlightStart at 23 and keySpacing at 10, the band covers x = 230 to 300.
        highlightStop = highlightStart + 7;
        canvas.drawRect(highlightStart * keySpacing, 0, highlightStop * keySpacing, getHeight(), gridPaint);
        // draw C4 label
        canvas.drawText("C4", highlightStart * keySpacing + keySpacing * 7 / 3, getHeight() * 0.6f, labelPaint);
    }

    //this function defines the action to be performed when a key on the mini piano is touched
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //location "0"  indicates A0
            //keySpacing marks the difference between two consecutive keys on the piano.
            if (event.getX() < 2 * keySpacing) {
                //A0, B0 locations
                if (listener != null) {
                    listener.minPianoTouch(0);
                }

            } else {
                // Example: with a width of 520, x = 250 gives (250 - 20) / 70 = 3, reported as 4,
                // which is the highlighted octave. An x near the right edge reports 8, so indices
                // run from 0 to 8.
                int position = (int) ((event.getX() - 2 * keySpacing) / (keySpacing * 7));
                if (listener != null) {
                    listener.minPianoTouch(position + 1);
                }

            }
        }

        // Only ACTION_DOWN is acted on, and the return value comes from View's default handling.
        return super.onTouchEvent(event);
    }

    public void setMinPianoTouchCallBack(MinPianoTouchListener listener) {
        this.listener = listener;
    }

    //this interface is a callback to give the functionality of checking on which key
    //of the mini piano has been touched.
    public interface MinPianoTouchListener {
        public void minPianoTouch(int index);
    }
}
