/*
 * Stacks three rows vertically: a header holding a clear button, an SGMiniPianoView octave
 * overview, and a scrollable SGPianoView. setKeyBoardRangeNode widens the exercise's keyboard
 * range so it covers every pitch in its staff and answer models, writes the result back, and
 * passes it to both pianos. Touches on the mini piano scroll pianoView through this view, which is
 * registered as the mini piano's callback. The clear button restores the backgrounds of selected
 * keys, empties pianoView's selection list and reports the empty list.
 */
package com.quaberen.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.quaberen.R;
import com.quaberen.data.LessonExercise;
import com.quaberen.view.stu.MLSPitch;

import java.util.ArrayList;

/**
 * SGMiniPianoView casts its callback back to this class to reach pianoView, so the mini piano must
 * be given an instance of this view.
 */
public class SGKeyboardView extends LinearLayout implements SGMiniPianoView.MiniPianoTouchCallBack {

    public SGMiniPianoView miniPiano;
    public SGPianoView pianoView;

    public SGKeyboardView(Context context) {
        super(context);
        buildLayout();
    }

    public SGKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        buildLayout();
    }

    public SGKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildLayout();
    }


    public final void buildLayout(){
        setOrientation(VERTICAL);
        //头部布局
        RelativeLayout rootView = new RelativeLayout(getContext());
        //设置实际布局参数
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.keyboard_white_key_width));
        ImageView clearView = new ImageView(getContext());
        ImageViewCompat.setImageTintList(clearView, ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.color_007AFF)));
        clearView.setImageResource(R.drawable.ic_clear_selected);

        RelativeLayout.LayoutParams clearParams = new RelativeLayout.LayoutParams(
                getContext().getResources().getDimensionPixelSize(R.dimen.enter_screen_arrow_width),
                getContext().getResources().getDimensionPixelSize(R.dimen.keyboard_white_key_width));
        clearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootView.addView(clearView,clearParams);

        // The left and right padding are raw pixel values (10), not dimension resources.
        rootView.setPadding(10, 0, 10, getResources().getDimensionPixelOffset(R.dimen.space_14));

        layoutParams.setMargins(0,0,0,0);
        addView(rootView,layoutParams);
        miniPiano = new SGMiniPianoView(getContext());
        LinearLayoutCompat.LayoutParams miniPianoParams = new LinearLayoutCompat.LayoutParams(
                LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.keyboard_white_key_width));
        addView(miniPiano,miniPianoParams);
        // Without this registration, touches on the mini piano change its highlight but never
        // scroll pianoView.
        miniPiano.setMinPianoTouchCallBack(this);


        pianoView = new SGPianoView(getContext());
        LinearLayoutCompat.LayoutParams pianoParams = new LinearLayoutCompat.LayoutParams(
                LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.sg_piano_view_height));
        addView(pianoView,pianoParams);


        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectList returns pianoView's own list, so the clear() below empties the
                // piano's selection state directly.
                ArrayList<String> selectList = pianoView.getSelectList();
                for (String keyName : selectList) {
                    // Key views are found by tag equality with the stored note name.
                    View keyView = pianoView.findViewWithTag(keyName);
                    if (keyView != null){
                        String keyColor = "";

                        if (keyView.getTag(R.id.key_color) != null) {
                            keyColor = (String) keyView.getTag(R.id.key_color);
                        }

                        // A key with no key_color tag, or an empty one, keeps its current
                        // background, but it is still dropped from the list below.
                        if(!TextUtils.isEmpty(keyColor)){
                            keyView.setBackgroundResource( keyColor.equals("black") ? R.drawable.black_key_selector : R.drawable.key_selector_right);
                        }
                    }
                }
                selectList.clear();
                // The listener receives the same list object, which is empty at this point.
                if (pianoView.selectionListener != null) pianoView.selectionListener.onSelectionChanged(selectList);
            }
        });
    }


    //当前显示第几个八度
    public int keyBoardSelectIndex;

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility == View.VISIBLE && keyBoardSelectIndex >0 ){
            // Delayed by 100 ms so layout has time to give this view a width. Scrolling happens in
            // whole view widths: with a width of 1080 and index 2, pianoView scrolls to x = 2160.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    int width = getWidth();
                    pianoView.scrollTo(width * keyBoardSelectIndex, 0);
                }
            },100);
        }

    }

    public void setKeyBoardSelectIndex(int keyBoardSelectIndex){
        this.keyBoardSelectIndex = keyBoardSelectIndex;
        // Passes the same index on so the mini piano highlights the octave that pianoView shows.
        miniPiano.setKeyBoardSelectIndex(keyBoardSelectIndex);
    }


    public void setSGPianoViewKeyListener(SGPianoView.SelectionListener listener){
        pianoView.setPianoKeyListener(listener);
    }

    public void setKeyBoardRangeNode(LessonExercise exercise){

        String range = exercise.getKeyboardRange();
        if(!TextUtils.isEmpty(range)){
            //格式如F1-E6

            String startLetter = range.substring(0, 1);
            // Reads fixed positions from a "F1-E6" shape: a one-letter note and a one-digit octave
            // on each side of the dash. Strings shorter than five characters throw
            // StringIndexOutOfBoundsException, and a non-digit octave throws
            // NumberFormatException.
            String startOctaveStr = range.substring(1, 2);

            String endLetter = range.substring(3, 4);
            String endOctaveStr = range.substring(4, 5);

            int startOctave = Integer.parseInt(startOctaveStr);
            int endOctave = Integer.parseInt(endOctaveStr);

            ArrayList<MLSPitch> pitches = new ArrayList<>();
            if(exercise.getStaffModel()!=null && exercise.getStaffModel().getMlsSteps()!=null){
                pitches.addAll(exercise.getStaffModel().getMlsSteps());
            }

            if(exercise.getAnswerStaffModel() != null && exercise.getAnswerStaffModel().getMlsSteps()!=null){
                pitches.addAll(exercise.getAnswerStaffModel().getMlsSteps());
            }

            int maxOctave = 0;
            int minOctave = startOctave;
            // Octave 0 doubles as "not set yet" for the upper bound. The lower bound starts at the
            // range's own start octave.
            for (MLSPitch pitch:pitches){
                if(pitch.octave<minOctave) minOctave = pitch.octave;
                // Each pitch in both models can only lower minOctave or raise maxOctave.
                if(pitch.octave>maxOctave || maxOctave ==0) maxOctave = pitch.octave;
            }

            //可以扩大最佳最低的键盘范围，一定不能缩小
            startOctave = Math.min(startOctave,minOctave);
            maxOctave = Math.max(endOctave, maxOctave);

            // Start and end letters are kept, and only the octaves change. For example, "F1-E6"
            // with pitch octaves 0 and 7 becomes "F0-E7"; with pitch octaves 2 and 5 it stays
            // "F1-E6".
            String note = String.format("%s%d-%s%d",startLetter,startOctave,endLetter,maxOctave);
            exercise.setKeyboardRange(note);
        }

        // Both children parse the range themselves, so it must be in the five-character form even
        // when it was not rewritten above; without a range they keep their default keyboard.
        if(!TextUtils.isEmpty(exercise.getKeyboardRange())){
            miniPiano.setKeyBoardRangeNode(exercise.getKeyboardRange());
            pianoView.setKeyBoardRangeNode(exercise.getKeyboardRange());
        }

        // A single-octave range such as "C4-B4" gives (4-4+1)*7 = 7 keys, leaving nothing to
        // choose between, so the overview is hidden. Without a range the default of 28 keys keeps
        // it visible.
        if(miniPiano.getKeyCount()<=7){
            miniPiano.setVisibility(GONE);
        }
    }
}
