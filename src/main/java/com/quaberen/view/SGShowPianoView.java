package com.quaberen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.quaberen.R;
import com.quaberen.view.stu.MLSPitch;

import java.util.ArrayList;
import java.util.List;

/**
 * Piano keyboard covering whole octaves from lowestOctave to highestOctave. Any key whose midi
 * note matches an added pitch is filled with highlightColor.
 */
public class SGShowPianoView extends View {
    // midi note numbers of the white keys and of the black keys
    public final static String[] whitekeyMidiNotes = {"12", "14", "16", "17", "19", "21", "23",
            "24", "26", "28", "29", "31", "33", "35", "36", "38", "40", "41",
            "43", "45", "47", "48", "50", "52", "53", "55", "57", "59", "60",
            "62", "64", "65", "67", "69", "71", "72", "74", "76", "77", "79",
            "81", "83", "84", "86", "88", "89", "91", "93", "95", "96", "98",
            "100", "101", "103", "105", "107", "108"};
    /**
     * Five entries per octave, 40 in all for octaves 0 to 7. An entry is read at octave*5 plus the
     * black key's place within its octave.
     */
    public final static String[] blackKeyMidiNotes = {"13", "15", "18", "20", "22", "25", "27",
            "30", "32", "34", "37", "39", "42", "44", "46", "49", "51", "54",
            "56", "58", "61", "63", "66", "68", "70", "73", "75", "78", "80",
            "82", "85", "87", "90", "92", "94", "97", "99", "102", "104", "106"};
    /**
     * Eight radii in Path.addRoundRect order: an x/y pair per corner, clockwise from top-left.
     * allCornerRadii rounds all four corners.
     */
    public final float[] allCornerRadii = {15, 15, 15, 15, 15, 15, 15, 15};
    /**
     * bottomCornerRadii rounds only the two bottom corners.
     */
    public final float[] bottomCornerRadii = {0, 0, 0, 0, 15, 15, 15, 15};
    /**
     * Raw list whose elements onDraw casts to MLSPitch, so any other type throws
     * ClassCastException there. Pitches are only ever added.
     */
    public ArrayList pitches = new ArrayList();
    public Paint paint;
    public int highlightColor;

    // pitch node config
    public boolean needDrawNode = false;
    public int margin;

    // whitekey start from note C to next C
    public int whitekeyPerOctave = 7;
    public int whiteKeyCount = 7;
    /**
     * A highestOctave of -1 means "not set yet" in updateOctaveRange, so the first pitch's octave
     * replaces both bounds.
     */
    public int lowestOctave = 0, highestOctave = -1;
    /**
     * Holds labels drawn under highlighted keys. onDraw refills it on each draw, and an octave C
     * label whose text is already here is skipped.
     */
    public ArrayList<String> drawnNote = new ArrayList<>();

    public SGShowPianoView(Context context) {
        super(context);
        init();
    }

    // constructor without style
    public SGShowPianoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // constructor with style from XML
    public SGShowPianoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        margin = getResources().getDimensionPixelOffset(R.dimen.sg_padding);

        // init paint for drawing
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.sg_stroke_width));
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(getResources().getDimension(R.dimen.sg_text_default_size));

        // init default color
        highlightColor = Color.parseColor("#fbc053");
    }

    /**
     * Widens the octave range to cover every pitch and never narrows it, because the bounds
     * persist across calls. Octaves must stay within 0 to 8, or the key tables here and in onDraw
     * are indexed out of bounds; the tables end at C8, so octave 8 shows that one key.
     */
    public final void updateOctaveRange(List<MLSPitch> pitches) {
        // find all pitches on screen if there are
        if (pitches != null) {
            for (MLSPitch p : pitches) {
                if (highestOctave == -1 || lowestOctave > p.octave) {
                    lowestOctave = p.octave;
                }
                if (highestOctave == 0 || highestOctave < p.octave) {
                    highestOctave = p.octave;
                }

                // find range of white keys that current pitch in it
                int lowestWhiteKey = Integer.parseInt(whitekeyMidiNotes[lowestOctave * whitekeyPerOctave]);
                int highestWhiteKey = Integer.parseInt(whitekeyMidiNotes[Math.min(highestOctave * whitekeyPerOctave + 6, whitekeyMidiNotes.length - 1)]);
                int pitchNote = p.midiNoteNum();

                // out of range, extend the range by one octave
                if (lowestWhiteKey > pitchNote) {
                    lowestOctave--;
                }
                if (highestWhiteKey < pitchNote) {
                    highestOctave++;
                }
            }
        }
        // Octaves 3 to 5 give 21 white keys; the count stops at the table's last key, C8.
        whiteKeyCount = Math.min((highestOctave - lowestOctave + 1) * whitekeyPerOctave, whitekeyMidiNotes.length - lowestOctave * whitekeyPerOctave);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawnNote.clear();

        // clear background first
        canvas.drawColor(Color.TRANSPARENT);

        // width of one white key
        float keyWidth = (getWidth() - 2f * margin) / (whiteKeyCount);
        // This is twice keyWidth, so blackKeyWidth is two thirds of a white key.
        float doubleKeyWidth = 2f * keyWidth;
        float blackKeyWidth = doubleKeyWidth / 3f;

        // define rectangle
        Path roundedRectangle = new Path();
        roundedRectangle.addRoundRect(new RectF(margin, margin, getWidth() - margin, getHeight() - margin), allCornerRadii, Path.Direction.CW);

        // fill background with color white
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(roundedRectangle, paint);

        // The stroke is centred on the outline at margin, so a 2*margin stroke reaches from the
        // view edge to margin px inside it.
        paint.setStrokeWidth(2 * margin);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(getResources().getDimension(R.dimen.sg_text_default_size));

        // draw border of the piano
        canvas.drawPath(roundedRectangle, paint);

        // index of the black key within its octave, restarted at the first black key
        int blackNoteIndex = 0;
        int keyIndex;
        for (keyIndex = 0; keyIndex < whiteKeyCount; keyIndex++) {
            int noteNum = Integer.parseInt(whitekeyMidiNotes[lowestOctave * whitekeyPerOctave + keyIndex]);

            float startX = (keyIndex * keyWidth + margin);
            float stopX = ((keyIndex + 1) * keyWidth + margin);

            paint.setStrokeWidth(getResources().getDimension(R.dimen.sg_key_boder));
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);

            Path key = new Path();
            // Only the outermost keys round every corner, to follow the outline. Inner keys round
            // just the bottom.
            key.addRoundRect(new RectF(startX, margin, stopX, getHeight() - margin), (keyIndex==0 || keyIndex == whiteKeyCount -1)? allCornerRadii : bottomCornerRadii, Path.Direction.CW);

            // current note is in the keyboard, need to draw color
            for (Object pitch : pitches) {
                if (((MLSPitch) pitch).midiNoteNum() == noteNum) {
                    paint.setColor(highlightColor);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawPath(key, paint);

                    if (needDrawNode){
                        // add label under the key
                        paint.setColor(Color.GRAY);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextSize(getResources().getDimension(R.dimen.sg_small_text_default_size));
                        String noteName = ((MLSPitch) pitch).getFullText();
                        drawnNote.add(noteName);
                        drawLabel(canvas, (startX + stopX) / 2 , getHeight() - getResources().getDimension(R.dimen.sg_label_on_node_offset_y), paint, noteName);
                        paint.setTextSize(getResources().getDimension(R.dimen.sg_text_default_size));
                    }
                }
            }

            // make sure to find all notes added, then draw black border
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(key, paint);

            // we ignore the first key, there is no black key on note B#
            int keyPos = keyIndex % whitekeyPerOctave;
            int keyOctave = keyIndex / whitekeyPerOctave;

            if (keyPos == 1 || keyPos == 2 || keyPos == 4 || keyPos == 5 || keyPos == 6) {
                // Restarting at D keeps blackNoteIndex within 0 to 4 for each octave, matching the
                // five-per-octave table.
                if (keyPos == 1) {
                    blackNoteIndex = 0;
                }

                // With lowestOctave 4 and keyIndex 8 (D of the second octave), the index is
                // (1+4)*5+0 = 25. That is note 73, between white keys 72 and 74.
                int blackNote = Integer.parseInt(blackKeyMidiNotes[((keyOctave + lowestOctave) *5) + (blackNoteIndex++)]);

                // For keyWidth 48, the black key spans startX-16 to startX+16.
                float startXblack = (startX - (blackKeyWidth/2));
                float stopXblack = (startX + blackKeyWidth/2);
                float startYblack = margin + getResources().getDimension(R.dimen.sg_vertical_line_start_offset);
                float stopYblack = ((getHeight()-margin) * 4f/7f);

                // This black key is drawn after white key keyIndex, which itself follows
                // keyIndex-1, so it covers both neighbours' highlights.
                Path blackKey = new Path();
                blackKey.addRoundRect(new RectF(startXblack, startYblack, stopXblack, stopYblack), bottomCornerRadii, Path.Direction.CW);

                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(blackKey, paint);

                // current pitch is in black key
                for (Object pitch : pitches) {
                    if (blackNote == ((MLSPitch) pitch).midiNoteNum()) {
                        paint.setColor(highlightColor);
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawPath(blackKey, paint);
                    }
                }
            }
        }

        // add label to mark C1, C2,...
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getResources().getDimension(R.dimen.sg_small_text_default_size));
        keyIndex = 0;
        // Gives one label per octave, under its first key (C).
        while (keyIndex < whiteKeyCount) {
            String noteLow = "C" + (lowestOctave+(keyIndex/whitekeyPerOctave));

            if (! drawnNote.contains(noteLow))
            drawLabel(canvas, (keyIndex * keyWidth + (keyWidth/2) + margin), getHeight() - getResources().getDimension(R.dimen.sg_label_on_node_offset_y), paint, noteLow);

            keyIndex += whitekeyPerOctave;
        }
    }

    /**
     * Divides the text size by the number of octaves shown, so 3 octaves give a third. The paint's
     * size is restored afterwards.
     */
    public final void drawLabel(Canvas canvas, float x, float y, Paint p, String label) {
        float originTextSize = p.getTextSize();

        // update text size if number octave is more than 1 (normal size)
        int octaveCount = whiteKeyCount / whitekeyPerOctave;
        if (octaveCount > 1)
            p.setTextSize(originTextSize/octaveCount);

        // The offset, scaled by octaves, is subtracted from the text width, which moves the text
        // right of exact centring.
        float textLength = p.measureText(label) - (getResources().getDimension(R.dimen.sg_label_default_offset_x) * octaveCount);
        canvas.drawText(label, x - textLength/2, y, p);
        p.setTextSize(originTextSize);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Adds to the pitches already shown and replaces none.
     */
    public void setMlsPitch(MLSPitch mlsPitch) {
        pitches.add(mlsPitch);
        updateOctaveRange(pitches);
        invalidate();
    }
    public void setMlsPitch(List<MLSPitch> mlsPitches) {
        pitches.addAll(mlsPitches);
        updateOctaveRange(pitches);
        invalidate();
    }

    /**
     * There is no invalidate here, so the change appears on the next redraw.
     */
    public void setNeedDrawNode(boolean show) {
        needDrawNode = show;
    }
}
