/*
 * Feeds a ListView with one row per RecallListRecord, showing name, days overdue, last contact
 * date, exam date, contact-type icon and contact buttons. The fragment swaps in each fetched list
 * through setRecallRecordList, and getView rebuilds a row from its record each time, reusing the
 * recycled view when one is passed in. A row's expanded state lives on its record rather than on
 * the view, so a recycled row shows the state of whichever record it now displays. Date strings
 * are parsed with the shared API formatter after any Z is dropped.
 */
package com.nornevel.apps.analytics.recall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nornevel.R;
import com.nornevel.common.view.PersonContactButtonsView;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveActivity;
import com.nornevel.utils.DateHelper;
import com.nornevel.utils.NameHelper;

import java.util.ArrayList;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

public class RecallListAdapter extends BaseAdapter {

    /**
     * Used only to get the layout inflater when a new row view must be built.
     */
    Context context;
    /**
     * Starts empty so getCount is zero before the first fetch; setRecallRecordList replaces it
     * outright and must not be given null, because getCount calls size on it.
     */
    public ArrayList<RecallListRecord> list = new ArrayList<RecallListRecord>();

    public RecallListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Pairs a display name with an icon string, which is the value handed to
     * SectionSelectionListener.
     */
    public class AnalyticsListItem {
        public String name;
        public String weaveFontIcon;

        public AnalyticsListItem(String name, String weaveFontIcon) {
            this.name = name;
            this.weaveFontIcon = weaveFontIcon;
        }
    }

    public interface SectionSelectionListener {
        void sectionSelected(AnalyticsListItem item);
    }

    /**
     * Stores the given list reference itself and asks the ListView to redraw, which calls getView
     * again for the visible rows.
     */
    public void setRecallRecordList(ArrayList<RecallListRecord> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    /**
     * Every row reports id 0, so row ids cannot tell records apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A null view means there is nothing to recycle, so a new row is inflated; otherwise every
        // field of the old row is overwritten below.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.recall_list_item, parent, false);
        }
        final RecallListRecord recallListRecord = list.get(position);
        final View expansionView = view.findViewById(R.id.llExpansionView);
        View mainView = view.findViewById(R.id.llMainView);
        // Set anew on each call so the click acts on the record this row now shows; storing the
        // result on the record keeps a row open or closed after it scrolls away and back.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expansionView.setVisibility(expansionView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                recallListRecord.expanded = expansionView.getVisibility() == View.VISIBLE;
            }
        });

        // Needed because a recycled view may still show the expansion state of the record it held
        // before.
        expansionView.setVisibility(recallListRecord.expanded ? View.VISIBLE : View.GONE);

        TextView textView = view.findViewById(R.id.tvName);
        textView.setText(NameHelper.getDisplayName(recallListRecord.person.firstName, recallListRecord.person.lastName));
        String daysOverdue = "Unknown Days Overdue";
        Recall recall = null;
        // Only the first recall in the person's list is used; with none the text stays Unknown
        // Days Overdue.
        if (recallListRecord.person.recall != null && recallListRecord.person.recall.size() > 0) {
            recall = recallListRecord.person.recall.get(0);
        }
        if (recall != null) {
            // Removing Z lets the text parse as a LocalDateTime, which has no zone, and the result
            // is compared with the device's local now.
            LocalDateTime localDateTimeParsed = LocalDateTime.parse(recall.eventTime.replace("Z", ""), DateHelper.getWeaveApiResponseDateTimeFormatter());
            LocalDateTime now = LocalDateTime.now();
            // DAYS.between counts whole days and truncates: an event 3 days and 5 hours ago gives
            // 3, shown as 3 Days Overdue, while one 20 hours ago gives 0 and a future one a
            // negative number, both shown as Not Overdue.
            long diff = ChronoUnit.DAYS.between(localDateTimeParsed, now);
            daysOverdue = diff < 1 ? "Not Overdue" : diff + " Days Overdue";
        }
        // The last contact's own date; a record without one shows "Unknown".
        if (recallListRecord.lastContact != null && recallListRecord.lastContact.dateCreated != null) {
            LocalDateTime localDateTimeParsed2 = LocalDateTime.parse(recallListRecord.lastContact.dateCreated.replace("Z", ""), DateHelper.getWeaveApiResponseDateTimeFormatter());
           ((TextView) view.findViewById(R.id.tvLastContact)).setText(localDateTimeParsed2.format(DateTimeFormatter.ofPattern("M/dd/yy")));
        } else {
            ((TextView)view.findViewById(R.id.tvLastContact)).setText("Unknown");
        }
        ((TextView)view.findViewById(R.id.tvDaysOverdue)).setText(daysOverdue);

        // Stays at this text when there is no first appointment or it has no date.
        String apptDateStr = "Last Exam Date: Unknown";
        if (recallListRecord.person.appointments != null && recallListRecord.person.appointments.size() > 0 && recallListRecord.person.appointments.get(0).appointmentDate != null) {
            // Only the first appointment is read, and it is labelled as the next exam unless it is
            // at least one whole day in the past.
            LocalDateTime nextApptDateTime = LocalDateTime.parse(recallListRecord.person.appointments.get(0).appointmentDate.replace("Z", ""), DateHelper.getWeaveApiResponseDateTimeFormatter());
            LocalDateTime now = LocalDateTime.now();
            apptDateStr = "Next Exam Date: " + nextApptDateTime.format(DateTimeFormatter.ofPattern("M/dd/yy"));
            // An appointment 30 hours ago gives 1 and switches the label to Last Exam Date, while
            // one 10 hours ago gives 0 and keeps Next Exam Date.
            long daysSinceAppt = ChronoUnit.DAYS.between(nextApptDateTime, now);
            if (daysSinceAppt > 0) { // already had appt
                apptDateStr = "Last Exam Date: " + nextApptDateTime.format(DateTimeFormatter.ofPattern("M/dd/yy"));
            }

        }
        ((TextView)view.findViewById(R.id.tvLastAppointment)).setText(apptDateStr);

        // contactType must be non-null here because getContactTypeIcon calls equals on it; the
        // empty text clears any icon left from a recycled row.
        if (recallListRecord != null && recallListRecord.lastContact != null && recallListRecord.lastContact.contactType != null) {
            ((TextView)view.findViewById(R.id.tvMessageTypeIcon)).setText(getContactTypeIcon(recallListRecord.lastContact.contactType));
        } else {
            ((TextView)view.findViewById(R.id.tvMessageTypeIcon)).setText("");
        }

        ((PersonContactButtonsView)view.findViewById(R.id.personContactButtonsView)).setPerson(recallListRecord.person);

        return view;
    }

    /**
     * Only the exact, case-sensitive value SMS maps to the text-bubble icon string, and any other
     * type gets the envelope; resources come from WeaveActivity.getInstance() rather than the
     * adapter's context.
     */
    public String getContactTypeIcon(String contactType) {
        return WeaveActivity.getInstance().getResources().getString(contactType.equals("SMS") ? R.string.weave_icon_text_bubble_empty : R.string.weave_icon_envelope);
    }
}
