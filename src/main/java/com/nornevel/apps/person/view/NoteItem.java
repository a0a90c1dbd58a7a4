/*
 * Binds a note to a list row, showing its text as the title and its creation date below it; the
 * row layout comes from getLayoutId, and init looks up both views.
 */
package com.nornevel.apps.person.view;

import android.content.Context;

import com.nornevel.R;
import com.nornevel.apps.person.adapters.items.Note;
import com.nornevel.common.adapter.item.ListableItemView;
import com.nornevel.common.view.TextView;

import org.joda.time.DateTime;

public class NoteItem extends ListableItemView<Note> {

    public NoteItem(Context context) {
        super(context);
    }

    TextView title;
    TextView date;
    @Override
    public void init() {
        title = (TextView) findViewById(R.id.tvTitle);
        date = (TextView) findViewById(R.id.tvTimespan);
    }

    @Override
    public void onDataSet(Note data) {
        title.setText(data.text);
        // Only the date is shown, with the month unpadded and the day padded to two digits.
        date.setText(new DateTime(data.created_at).toString("M/dd/YYYY"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.row_item_note;
    }
}
