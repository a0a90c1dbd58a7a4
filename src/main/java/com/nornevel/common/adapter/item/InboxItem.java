/*
 * Shows one email as an inbox row and lets a list filter rows by the email's text. setEmail must
 * be called before contains, since contains reads the stored email, which is null until then.
 */
package com.nornevel.common.adapter.item;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.nornevel.R;
import com.nornevel.common.data.Email;
import com.nornevel.common.view.TextView;

import org.apache.commons.lang3.StringUtils;

public class InboxItem extends RelativeLayout {

    private final TextView tvName;
    private final TextView tvMessage;
    private final TextView tvDate;
    private final TextView tvSubject;
    public boolean read = false;

    private Email email;

    public InboxItem(final Context context) {
        super(context);
        inflate(context, R.layout.row_item_inbox, this);
        tvName = (TextView)findViewById(R.id.tvName);
        tvSubject = (TextView) findViewById(R.id.tvSubject);
        tvMessage = (TextView)findViewById(R.id.tvMessage);
        tvDate = (TextView)findViewById(R.id.tvTimestamp);
    }

    public void setEmail(final Email email) {
        this.email = email;
        tvName.setText(email.name);
        tvMessage.setText(email.message);
        tvDate.setText(email.when);
        tvSubject.setText(email.subject);
        // Unread emails get a bold name. Read ones get a gray background, while unread rows use
        // 0x00000000, a fully transparent colour.
        tvName.setTypeface(email.isRead ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        setBackgroundColor(email.isRead ? getContext().getResources().getColor(R.color.weaveGray300) : 0x00000000);
    }

    public boolean contains(final CharSequence charSequence) {
        // Searches the sender, date and message joined without separators, case-insensitively; the
        // subject is not searched.
        return StringUtils.containsIgnoreCase(email.name+email.when+email.message, charSequence);
    }
}
