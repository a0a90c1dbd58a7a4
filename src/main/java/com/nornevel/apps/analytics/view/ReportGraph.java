/*
 * Base view that turns call reports into a subclass-chosen data list and draws one of three
 * states. setData clears the error flag, marks empty input and runs processData, turning any
 * exception into the error state; setError forces that state. onDraw checks error first, then
 * empty, then hands the last processed data to onDrawData.
 */
package com.nornevel.apps.analytics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.nornevel.utils.restful.item.CallReport;

import java.util.List;

public abstract class ReportGraph<GraphDataType> extends View implements IReportsGraph {
    private List<GraphDataType> data;
    boolean error = false;
    boolean empty = false;

    public ReportGraph(Context context) {
        super(context);
    }

    public ReportGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setError() {
        error = true;
        invalidate();
    }

    @Override
    public void setData(List<CallReport> reports) {
        error = false;
        // For null or empty input the previous data stays stored but is not drawn, since empty is
        // checked before data.
        empty = reports == null || reports.isEmpty();
        if (!empty) {
            try {
                data = processData(reports);
            } catch (Exception e) {
                e.printStackTrace();
                error = true;
            }
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (error) {
            onDrawError(canvas);
        } else if (empty) {
            onDrawEmpty(canvas);
        } else {
            onDrawData(canvas, data);
        }

        super.onDraw(canvas);
    }

    protected abstract List<GraphDataType> processData(List<CallReport> reports);

    protected abstract void onDrawError(Canvas canvas);

    protected abstract void onDrawEmpty(Canvas canvas);

    protected abstract void onDrawData(Canvas canvas, List<GraphDataType> data);
}
