/*
 * Builds a horizontally scrolling piano of 52 white keys, with a row of black keys drawn over them
 * and a row of note labels along the bottom, all inside one RelativeLayout. Each key view is
 * tagged with its note string from whiteKeyNotes or blackKeyNotes. Every key shares one click
 * listener. When a PianoKeyListener has been set, that listener passes the tapped view to
 * TrainActivity.onPianoKeyClick, using the activity held by the listener.
 */
package com.quaberen.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.quaberen.R;
import com.quaberen.pages.train.TrainActivity;

import callback.TrainKeyListener;

public class PianoView extends HorizontalScrollView {

    /**
     * Must not exceed whiteKeyNotes.length (52), because the white-key loop indexes that table
     * with every i below keyCount.
     */
    public int keyCount = 52; //钢琴键个数
    public int whiteKeyWidth, blackKeyWidth,  blackKeyMarginLeft,blackKeyMarginRight;
    public int whiteKeyHeight,blackKeyHeight;
    public static final String[] whiteKeyNotes = new String[] {
            "21", "23", "24", "26", "28", "29", "31", "33", "35", "36", "38",
            "40", "41", "43", "45", "47", "48", "50", "52", "53", "55", "57",
            "59", "60", "62", "64", "65", "67", "69", "71", "72", "74", "76",
            "77", "79", "81", "83", "84", "86", "88", "89", "91", "93", "95",
            "96", "98", "100", "101", "103", "105", "107", "108"
    };


    public static final String[] blackKeyNotes = new String[]{
            "22", "25", "27", "30", "32", "34", "37", "39", "42", "44", "46", "49", "51",
            "54", "56", "58", "61", "63", "66", "68", "70", "73", "75", "78",
            "80", "82", "85", "87", "90", "92", "94", "97", "99", "102",
            "104", "106"
    };

    public PianoView(Context context) {
        super(context);
        buildKeyboard(context);
    }

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildKeyboard(context);
    }

    public PianoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        buildKeyboard(context);
    }

    public final void buildKeyboard(Context context) {

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false); //隐藏滚动条

        //每个钢琴键的宽高
        whiteKeyWidth = context.getResources().getDimensionPixelSize(R.dimen.keyboard_white_key_width);
        blackKeyWidth = context.getResources().getDimensionPixelSize(R.dimen.keyboard_black_key_width);
        blackKeyMarginLeft = context.getResources().getDimensionPixelSize(R.dimen.keyboard_black_margin_left);
        blackKeyMarginRight = context.getResources().getDimensionPixelSize(R.dimen.keyboard_black_margin_left);
        whiteKeyHeight = context.getResources().getDimensionPixelSize(R.dimen.keyboard_white_key_height);
        blackKeyHeight = context.getResources().getDimensionPixelSize(R.dimen.keyboard_black_key_height);

        //父视图
        RelativeLayout container = new RelativeLayout(context);
        // HorizontalScrollView takes only one direct child, so the white, black and label rows all
        // go into this RelativeLayout instead.
        addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        //白色钢琴键
        LinearLayout whiteKeysRow = new LinearLayout(context);
        whiteKeysRow.setOrientation(LinearLayout.HORIZONTAL);
        // The white row is added before the black row, and RelativeLayout draws children in the
        // order they are added, so the black keys paint over the white keys.
        container.addView(whiteKeysRow, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //黑键容器
        LinearLayout blackKeysRow = new LinearLayout(context);
        blackKeysRow.setOrientation(LinearLayout.HORIZONTAL);
        //黑键容器设置左边距
        RelativeLayout.LayoutParams blackRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int blackKeyLeft = context.getResources().getDimensionPixelSize(R.dimen.keyboard_black_key_left);
        // Offsets the whole black row to the right by one fixed margin, so each black-key frame is
        // positioned relative to the white keys beneath it.
        blackRowParams.setMargins(blackKeyLeft, 0, 0, 0);
        container.addView(blackKeysRow,blackRowParams);

        //添加白色钢琴键
        for (int i = 0; i < keyCount; i++) {
            ImageView img = new ImageView(context);
            img.setBackgroundResource(R.drawable.key_selector_right);
            img.setOnClickListener(keyClickListener);
            // The click path identifies the key from this tag, so each white key carries the note
            // string at its own index.
            img.setTag(whiteKeyNotes[i]);
            whiteKeysRow.addView(img, new RelativeLayout.LayoutParams(whiteKeyWidth,whiteKeyHeight));
        }

        //动态创建黑键
        int index = 0;
        // Adds one frame per gap between neighbouring white keys (51 for 52 keys). Each frame is
        // one white key wide, so frame i stays aligned with gap i even where no black key is
        // drawn.
        for (int i = 0; i < (keyCount - 1); i++) {
            View v;
            RelativeLayout blackKeysFrame = new RelativeLayout(context);
            blackKeysRow.addView(blackKeysFrame, new RelativeLayout.LayoutParams(whiteKeyWidth, blackKeyHeight));

            //半音前无黑键
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(blackKeyWidth, blackKeyHeight);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Matches gap 1 and gaps 4, 8, 11, 15, … 46, 50, which is 15 gaps in all. For example,
            // i=8 gives (8-2)%7 = 6, so it gets a Space, while i=9 gives 0 and gets a black key.
            // The other 36 gaps use exactly the 36 entries of blackKeyNotes.
            if (i == 1 || (i > 2 && ((i - 2) % 7 ==2 ||(i - 2) % 7 ==6))) { //B-C 与 E-F 之间
                // A Space fills the slot so later frames keep their positions. It has no tag and
                // no click listener.
                v = new Space(context);
            } else {
                v = new ImageView(context);
                v.setOnClickListener(keyClickListener);
                // index advances only when a real black key is created, so blackKeyNotes is read
                // in order with no gaps.
                v.setTag(blackKeyNotes[index]);
                index ++;
                v.setBackgroundResource(R.drawable.black_key_selector);
            }


            lp.setMargins(blackKeyMarginLeft, 0, blackKeyMarginRight, 0);
            blackKeysFrame.addView(v, lp);
        }

        LinearLayout textKeysRow = new LinearLayout(context);
        textKeysRow.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout.LayoutParams textRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the label row to the bottom edge of the keys, raised by the
        // keyboard_text_key_bottom margin.
        textRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.keyboard_text_key_bottom);
        textRowParams.setMargins(0, 0, 0, marginBottom);

        container.addView(textKeysRow, textRowParams);
        //白色键盘对应的文字
        for (int i = 0; i < keyCount ; i++) {
            TextView keyNote = new TextView(context);
            String noteText = "";
            // The offset 5 makes white key 0 read as A0. For example, i=2 gives octave 7/7 = 1 and
            // cycle 0, so "C1". The last key, i=51, gives 56/7 = 8 and cycle 0, so "C8".
            int octave = ( i + 5 ) / 7;
            int cycle = (i + 5) % 7;
            switch (cycle) {
                case 0:
                    noteText = "C" + octave;
                    break;
                case 1:
                    noteText = "D" + octave;
                    break;
                case 2:
                    noteText = "E" + octave;
                    break;
                case 3:
                    noteText = "F" + octave;
                    break;
                case 4:
                    noteText = "G" + octave;
                    break;
                case 5:
                    noteText = "A" + octave;
                    break;
                default:
                    noteText = "B" + octave;
            }
            keyNote.setText(noteText);
            keyNote.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            keyNote.setTextColor(Color.GRAY);

            // Each label is exactly one white key wide, so label i sits under white key i.
            textKeysRow.addView(keyNote, new RelativeLayout.LayoutParams(whiteKeyWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * Declares no methods. The click handler relies on the concrete TrainKeyListener type instead.
     */
    public interface PianoKeyListener {
    }

    public PianoKeyListener keyListener;

    public void setPianoKeyListener(PianoKeyListener keyListener) {
        this.keyListener = keyListener;
    }


    /**
     * Field initializers run right after super() and before the constructor body, so this listener
     * exists by the time buildKeyboard attaches it to every key.
     */
    public PianoView.PianoKeyClickListener keyClickListener = new PianoView.PianoKeyClickListener();
    private class PianoKeyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //回调训练页处理按键
            if(keyListener != null){
                // The cast requires any listener passed to setPianoKeyListener to be a
                // TrainKeyListener; any other implementation throws ClassCastException on the
                // first key tap.
                TrainActivity.onPianoKeyClick(((TrainKeyListener) keyListener).activity, v);
            }
        }
    }
}
