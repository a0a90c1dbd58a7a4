/*
 * Modal dialog that lets the user pick a start and end date and returns them through
 * DateRangeDialogListener. The constructor does all the work and ends by showing the dialog, so
 * creating one is enough to display it. Tapping either date opens a CalendarDatePickerDialog
 * seeded with the current value, and the chosen date is written back through setStartDate or
 * setEndDate, which keep the field and its label in step. OK passes the range to onRangeSet only
 * when start is not after end; Cancel, back or touching outside lead to onCancel.
 */
package com.nornevel.apps.analytics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.doomonafireball.betterpickers.calendardatepicker.CalendarDatePickerDialog;
import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.utils.FormatUtils;

import org.joda.time.LocalDate;

public class DateRangeDialog extends Dialog {

    public interface DateRangeDialogListener{
        void onRangeSet(LocalDate from, LocalDate to);
        void onCancel();
    }

    private DateRangeDialogListener listener;

    private LocalDate startDate, endDate;

    private TextView tvStartDate, tvEndDate, tvCancel, tvOk;

    /**
     * The context is cast to Activity, and the pickers later cast the owner to FragmentActivity,
     * so a plain Context fails. start and end must be non-null because the OK check and both
     * pickers dereference them.
     */
    public DateRangeDialog(Context context, LocalDate start, final LocalDate end, DateRangeDialogListener listener) {
        super(context);

        // Remove title bar and background shadow
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOwnerActivity((Activity)context);

        this.listener = listener;

        // Rejects a null listener up front, since the OK and cancel paths call it without
        // checking.
        if (listener == null) {
            throw new NullPointerException("Date Range Dialog listener must be non-null"); //$NON-NLS-1$
        }
        this.listener = listener;

        setContentView(R.layout.dialog_date_range);

        tvStartDate = (TextView) findViewById(R.id.tvStartDate);
        tvEndDate = (TextView) findViewById(R.id.tvEndDate);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvOk = (TextView) findViewById(R.id.tvOk);

        // Must run after the views are looked up, because the setters write into the labels.
        setStartDate(start);
        setEndDate(end);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() fires the OnCancelListener set below, so this button reaches
                // listener.onCancel the same way as back or an outside touch.
                cancel();

            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Equal dates are accepted; for example start 10 March and end 9 March shows the
                // toast and leaves the dialog open for another try.
                if(startDate.isAfter(endDate)){
                    Toast.makeText(getContext(), "Start date cannot be after end date.", Toast.LENGTH_SHORT).show();
                } else {
                    DateRangeDialog.this.listener.onRangeSet(startDate, endDate);
                    // dismiss() does not fire the cancel listener, so a confirmed range never also
                    // triggers onCancel.
                    dismiss();
                }
            }
        });

        setCanceledOnTouchOutside(true);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                DateRangeDialog.this.listener.onCancel();

            }
        });

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker uses zero-based months while LocalDate is one-based, hence the minus
                // one when seeding and the plus one on return.
                CalendarDatePickerDialog.newInstance(new CalendarDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(CalendarDatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

                        // For example, picking March arrives as monthOfYear 2 and becomes
                        // LocalDate(year, 3, day).
                        setStartDate(new LocalDate(year, monthOfYear + 1, dayOfMonth));
                    }
                }, startDate.getYear(), startDate.getMonthOfYear() - 1, startDate.getDayOfMonth()).show(((FragmentActivity)getOwnerActivity()).getSupportFragmentManager(), null);

            }
        });

        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CalendarDatePickerDialog.newInstance(new CalendarDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(CalendarDatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        setEndDate(new LocalDate(year, monthOfYear + 1, dayOfMonth));
                    }
                }, endDate.getYear(), endDate.getMonthOfYear() - 1, endDate.getDayOfMonth()).show(((FragmentActivity)getOwnerActivity()).getSupportFragmentManager(), null);

            }
        });

        // The dialog shows itself; callers only construct it.
        show();
        // Makes the dialog span the full screen width with height fitted to its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Keeps the stored date and its formatted label together; both pickers and the constructor go
     * through here.
     */
    private void setStartDate (LocalDate startDate) {
        this.startDate = startDate;
        tvStartDate.setText(FormatUtils.friendlyFormatDateLong(startDate));
    }

    private void setEndDate (LocalDate endDate) {
        this.endDate = endDate;
        tvEndDate.setText(FormatUtils.friendlyFormatDateLong(endDate));
    }

}
