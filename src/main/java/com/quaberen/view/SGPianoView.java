/*
 * Holds the state of a scrollable, multi-select piano: the keyboard range and the key count
 * derived from it, and the list of selected note names. keyClickListener works on key views tagged
 * with a note name, with an optional R.id.key_color tag of "black" or another colour name. Each
 * click toggles that note in selectedKeys, swaps the key's background between the selected
 * drawable and its normal one, and passes the live list to the SelectionListener. SGKeyboardView's
 * clear button edits the same list through getSelectList.
 */
package com.quaberen.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaberen.R;

import java.util.ArrayList;
import java.util.List;

public class SGPianoView extends HorizontalScrollView {

    public static final String[] whiteKeyNotes = new String[] {
            "12", "14", "16", "17", "19", "21", "23", "24", "26", "28", "29", "31", "33", "35",
            "36", "38", "40", "41", "43", "45", "47", "48", "50", "52", "53", "55", "57", "59", "60", "62", "64", "65",
            "67", "69", "71", "72", "74", "76", "77", "79", "81", "83", "84", "86", "88", "89", "91", "93", "95",
            "96", "98", "100", "101", "103", "105", "107", "108"
    };

    public static final String[] blackKeyNotes = new String[]{
            "13", "15", "18", "20", "22", "25", "27", "30", "32", "34", "37", "39", "42",
            "44", "46", "49", "51", "54", "56", "58", "61", "63", "66",
            "68", "70", "73", "75", "78", "80", "82", "85", "87", "90",
            "92", "94", "97", "99", "102", "104", "106"
    };

    public int keyCount = 28; //钢琴键个数
    public int keysPerOctave = 7;
    public String keyboardRange;
    public int startOctave;
    public int keyWidth, keyHeight;
    public int blackKeyWidth, blackKeyHeight, blackKeyOffset, blackKeyMargin, selectedIndex;
    public RelativeLayout container;
    public LinearLayout keysRow;
    /**
     * Keeps notes in the order they were selected. The contains check before every add prevents
     * duplicates.
     */
    public ArrayList<String> selectedKeys = new ArrayList<>();

    public SGPianoView(Context context) {
        super(context);
    }

    public SGPianoView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SGPianoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ArrayList<String> getSelectList() {
        return selectedKeys;
    }

    public void setKeyBoardRangeNode(String rangeNode){
        this.keyboardRange = rangeNode;
        //格式如F1-E6
        String startOctaveStr = keyboardRange.substring(1, 2);
        startOctave = Integer.parseInt(startOctaveStr);

        String endOctaveStr = keyboardRange.substring(4, 5);
        int endOctave = Integer.parseInt(endOctaveStr);
        // Same octave arithmetic as SGMiniPianoView: "C2-B4" gives (4-2+1)*7 = 21 keys.
        keyCount = (endOctave - startOctave + 1) * keysPerOctave;
    }

    public SGPianoKeyClickListener keyClickListener = new SGPianoKeyClickListener();


    private class SGPianoKeyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Any view given this listener needs a non-null tag, otherwise toString() throws
            // NullPointerException.
            String keyName = v.getTag().toString();
            if (selectedKeys.contains(keyName)) {
                // keyName is a String, so this removes by equality rather than by index.
                selectedKeys.remove(keyName);

                String keyColor = "";

                if (v.getTag(R.id.key_color) != null) {
                    keyColor = (String) v.getTag(R.id.key_color);
                }
                // Without a key_color tag, a deselected key keeps the selected background even
                // though it has left the list.
                if(!TextUtils.isEmpty(keyColor)){

                    v.setBackgroundResource( keyColor.equals("black") ? R.drawable.black_key_selector : R.drawable.key_selector_right);
                }

            } else {
                selectedKeys.add(keyName);
                v.setBackgroundResource( R.drawable.selected_key_background);
            }

            if (selectionListener != null) {
                // The listener receives the live list, not a snapshot.
                selectionListener.onSelectionChanged(selectedKeys);
            }
        }
    }


    /**
     * SGKeyboardView's clear button also calls this, passing the same list object after emptying
     * it.
     */
    public interface SelectionListener {
        void onSelectionChanged(List<String> selectedKeys);
    }
    public void setPianoKeyListener(SGPianoView.SelectionListener listener) {
        this.selectionListener = listener;
    }

    public SGPianoView.SelectionListener selectionListener;

}
