/*
 * Draws a compact overview piano: evenly spaced white-key lines, black-key rectangles, a
 * translucent block over the selected group of seven keys, and a label built from "C" and
 * startOctave + selectedIndex. setKeyBoardRangeNode sets the key count from the range's octaves.
 * Touching the view picks the seven-key group under the finger, scrolls the owning
 * SGKeyboardView's pianoView by whole view widths and redraws. keyWidth is computed in onDraw and
 * then reused by onTouchEvent.
 */
package com.quaberen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.media.StaffViewHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quaberen.R;

public class SGMiniPianoView extends View {
    public int lineColor = Color.GRAY;
    /**
     * Android colour ints are ARGB, so the 0x88 alpha of selectionColor makes the highlight about
     * half transparent, while octaveLineColor is opaque.
     */
    public int octaveLineColor = 0xffEB5E5E;
    public int selectionColor = 0x88EB5E5E;
    public int keyColor = Color.BLACK;
    public Paint linePaint, textPaint;
    public float keyWidth;

    /**
     * The default is four octaves of seven white keys, replaced by setKeyBoardRangeNode or
     * setKeyBoardCount.
     */
    public int keyCount = 28;
    public int keysPerOctave = 7;
    public int startOctave;
    public String keyboardRange;
    public int selectedIndex;

    public SGMiniPianoView(Context context) {
        super(context);
        initPaints();
    }

    public SGMiniPianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SGMiniPianoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    public final void initPaints(){
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.sg_piano_view_line_stroke_width));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setTextSize(getResources().getDimension(R.dimen.sg_piano_view_line_text_size));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(getResources().getDimension(R.dimen.sg_piano_view_text_stroke_width));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(getResources().getDimension(R.dimen.sg_piano_view_text_size));


    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.WHITE);

        linePaint.setColor(lineColor);
        //上下边框线
        canvas.drawLine(0,0,getWidth(),0,linePaint);
        canvas.drawLine(0,getHeight(),getWidth(),getHeight(),linePaint);

        // Float division, so the keys fill the width: 1000 px over 28 keys gives 35.7.
        keyWidth = getWidth() / (float) keyCount;
        // The height is halved in integer arithmetic before being widened to float. Black keys
        // span the top half.
        float keyHeight = getHeight() / 2;

        //竖线  白色钢琴键
        //矩形   黑色键
        //=====白键=========
        for (int i = 0; i < keyCount; i++) {
            // Lines at octave boundaries, every seventh key, use octaveLineColor instead of lineColor.
            if (i != 0 && i > 0 && i % 7 == 0) {
                linePaint.setColor(octaveLineColor);
            } else {
                linePaint.setColor(lineColor);
            }
            canvas.drawLine(i * keyWidth, 0, i * keyWidth, getHeight(), linePaint);
        }

        //======黑色按键=====
        linePaint.setColor(keyColor);
        for (int i = 0; i < (keyCount - 1); i++) {
            // Within each group of seven keys that starts on C, positions 2 and 6 are E and B, so
            // no black key follows them.
            if ((i % 7) == 2 || (i % 7) == 6) continue;

            // Positions are in key units: the rectangle runs from i + 2/3 to i + 4/3, so it is 2/3
            // of a key wide and centred on line i+1. With keyWidth 35.7 and i=0, it spans about
            // 23.8 to 47.6 px.
            float startX = i + 2f/3f;
            float stopX = startX + 2f/3f;
            canvas.drawRect(startX * keyWidth, 2, stopX * keyWidth, keyHeight, linePaint);
        }

        //选中八度的半透明色块
        linePaint.setColor(selectionColor);
        // Covers keys selectedIndex*7 up to (selectedIndex+1)*7. With keyWidth 35.7 and index 1,
        // that is about x = 250 to 500.
        canvas.drawRect(selectedIndex * 7 * keyWidth , 0, (selectedIndex + 1)*7*keyWidth, getHeight(),linePaint);

        //画标题  第几组还是第几个八度
        String text = StaffViewHelper.builderOf("C").append(startOctave + selectedIndex).toString();
        // The label starts 7/3 of a key, plus the sg_text_start offset, into the highlighted
        // block, with its baseline at 70% of the height.
        canvas.drawText(text, selectedIndex*7*keyWidth + (keyWidth * 7/3) + getResources().getDimensionPixelSize(R.dimen.sg_text_start),getHeight() * 0.7f,textPaint);
    }

    public int getKeyCount() {
        return keyCount;
    }


    /**
     * Takes a number of octaves, not keys: 3 becomes 21 keys.
     */
    public void setKeyBoardCount(int keyCount){
        this.keyCount = keyCount*keysPerOctave;
    }


    public void setKeyBoardRangeNode(String rangeNode){
        this.keyboardRange = rangeNode;
        //格式如F1-E6
        String startOctaveStr = keyboardRange.substring(1, 2);
        startOctave = Integer.parseInt(startOctaveStr);

        String endOctaveStr = keyboardRange.substring(4, 5);
        int endOctave = Integer.parseInt(endOctaveStr);
        // Only the octave digits count, so the range is rounded out to whole octaves. "F1-E6"
        // gives (6-1+1)*7 = 42 keys.
        keyCount = (endOctave - startOctave + 1) * keysPerOctave;
    }

    public void setKeyBoardSelectIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            // Truncates to the seven-key group under the finger. With keyWidth 35.7, a touch at
            // x=300 gives 300/250 = 1.2, which becomes 1.
            int selectedIndex = (int)(event.getX()/(7*keyWidth));
            this.selectedIndex = selectedIndex;
            if(touchCallBack != null){
                // Requires the registered callback to be an SGKeyboardView; any other
                // implementation throws ClassCastException here.
                SGKeyboardView keyboardView = (SGKeyboardView) touchCallBack;
                if(selectedIndex <1){
                    keyboardView.pianoView.smoothScrollTo(0,0);
                }else {
                    // Uses the same page width as SGKeyboardView.onWindowVisibilityChanged, so a
                    // group index maps to the same scroll position on both paths.
                    int translationX = keyboardView.getWidth() * selectedIndex;
                    keyboardView.pianoView.smoothScrollTo(translationX,0);
                }
            }
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    public interface MiniPianoTouchCallBack{

    }

    public MiniPianoTouchCallBack touchCallBack;

    public void setMinPianoTouchCallBack(MiniPianoTouchCallBack touchCallBack){
        this.touchCallBack = touchCallBack;
    }
}
