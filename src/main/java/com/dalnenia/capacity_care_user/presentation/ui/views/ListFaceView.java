/*
 * Emoji grid of seven columns over FACES. Each tap inserts the face at the cursor of the EditText
 * given through initSmileView; taps before that call do nothing.
 */
package com.dalnenia.capacity_care_user.presentation.ui.views;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

/**
 * 表情面板：点一个表情就插入到输入框的光标处
 */
public class ListFaceView extends GridView {

    /**
     * Twenty-one entries fill three rows of seven. The click handler indexes this array by grid
     * position, so the adapter and the array must stay in the same order.
     */
    static final String[] FACES = {
            "😀", "😁", "😂", "😊", "😍", "😘", "😜",
            "😎", "😏", "😢", "😭", "😡", "😱", "😴",
            "👍", "👏", "🙏", "💪", "❤", "🌹", "🎉"};

    private EditText editText;

    public ListFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setGravity(Gravity.CENTER);
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, FACES) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The stock row layout is a single TextView, so the cast holds; only centring and
                // text size are changed.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                // 22 is in scaled pixels, the unit setTextSize uses by default.
                view.setTextSize(22);
                return view;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editText == null) {
                    return;
                }
                Editable text = editText.getText();
                // getSelectionStart returns -1 when there is no cursor, so the face then goes at
                // the start. With a range selected, the face goes before the range and the
                // selected text stays.
                int start = Math.max(editText.getSelectionStart(), 0);
                text.insert(start, FACES[position]);
            }
        });
    }

    /**
     * 表情插入到哪个输入框
     */
    public void initSmileView(EditText editText) {
        this.editText = editText;
    }
}
