/*
 * Process-wide holder that lets quick-fill screens share the current transaction id and an add
 * callback through one lazily created instance.
 */
package com.nornevel.apps.lists.quickfill;

public class QuickFillDataHolder {

    /**
     * Stays -1 until setTransactionId is called.
     */
    private int transactionId = -1;
    private QuickFillActionCallback quickFillActionCallback;
    private static QuickFillDataHolder INSTANCE;

    private QuickFillDataHolder() {

    }

    /**
     * Creates the instance on the first call, and later calls return that same object, so set
     * values persist between screens.
     */
    public static QuickFillDataHolder getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new QuickFillDataHolder();
        }
        return INSTANCE;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public QuickFillActionCallback getQuickFillActionCallback() {
        return quickFillActionCallback;
    }

    public void setQuickFillActionCallback(QuickFillActionCallback quickFillActionCallback) {
        this.quickFillActionCallback = quickFillActionCallback;
    }


    interface QuickFillActionCallback {

        void quickFillAdd();
    }
}
