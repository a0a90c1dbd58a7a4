package com.nornevel.apps.analytics.view;

import com.nornevel.utils.restful.item.CallReport;

import java.util.List;

/**
 * Interface for a type of view to plot reports data on
 */
public interface IReportsGraph {
    /**
     * Marks the graph as failed until data is set again.
     */
    void setError();
    void setData(List<CallReport> reports);
}
