/*
 * Base row view that inflates a subclass's layout, then holds a data object and hands it to the
 * subclass whenever it is set.
 */
package com.nornevel.common.adapter.item;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class ListableItemView<DataType> extends RelativeLayout {

    public DataType data;

    public ListableItemView(final Context context) {
        super(context);
        // getLayoutId and init run from this constructor, before subclass field initializers, so
        // they must not rely on those fields.
        inflate(getContext(), getLayoutId(), this);
        init();
    }

    public abstract int getLayoutId();
    public abstract void init();
    public abstract void onDataSet(final DataType data);

    public void setData(final DataType data) {
        this.data = data;
        onDataSet(data);
    }

    public DataType getData() {
        return data;
    }
}
