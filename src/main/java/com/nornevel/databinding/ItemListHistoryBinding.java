/*
 * Binds the tree from R.layout.item_list_history: a RelativeLayout root with nine children, namely
 * a CallDetailsItem, five of the project's TextViews (ivCallType among them), a RoundedImageView
 * and two LinearLayouts. inflate produces the tree and bind resolves the children by ID in field
 * order, building the holder only when each is present. The first absent child ends the lookup
 * with a NullPointerException naming it.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.apps.phone.adapters.items.CallDetailsItem;
import com.nornevel.common.view.TextView;

/**
 * A view holder containing the layouts ui elements.
 */
@SuppressWarnings("unused")
public final class ItemListHistoryBinding implements ViewBinding {
    /**
     * Returned by getRoot; the constructor, reached only from bind, is the one place it is set.
     */
    private final RelativeLayout rootView;

    public final CallDetailsItem callDetailsItem;

    public final TextView ivCallType;

    public final RoundedImageView ivProfileImage;

    public final LinearLayout llInfoCollumn;

    public final LinearLayout paddingGuy;

    public final TextView tvMessage;

    public final TextView tvName;

    public final TextView tvTime;

    public final TextView tvWhen;

    private ItemListHistoryBinding(
            @NonNull RelativeLayout rootView, @NonNull CallDetailsItem callDetailsItem,
            @NonNull TextView ivCallType, @NonNull RoundedImageView ivProfileImage,
            @NonNull LinearLayout llInfoCollumn, @NonNull LinearLayout paddingGuy,
            @NonNull TextView tvMessage, @NonNull TextView tvName, @NonNull TextView tvTime,
            @NonNull TextView tvWhen) {
        this.rootView = rootView;
        this.callDetailsItem = callDetailsItem;
        this.ivCallType = ivCallType;
        this.ivProfileImage = ivProfileImage;
        this.llInfoCollumn = llInfoCollumn;
        this.paddingGuy = paddingGuy;
        this.tvMessage = tvMessage;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvWhen = tvWhen;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is neither attached nor laid out with parent params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListHistoryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here whatever attachToParent says, so the view returned is the row root
        // and not parent; addView below needs a non-null parent.
        final View root = inflater.inflate(R.layout.item_list_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListHistoryBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each lookup that returns null records its field name and breaks out, skipping all later
        // lookups.
        missingId:
        {
            id = R.id.callDetailsItem;
            CallDetailsItem callDetailsItem = rootView.findViewById(id);
            if (callDetailsItem == null) {
                missingId = "callDetailsItem";
                break missingId;
            }
            id = R.id.ivCallType;
            // ivCallType is typed as the project's TextView, so the view at this ID must be one;
            // another class throws ClassCastException here.
            TextView ivCallType = rootView.findViewById(id);
            if (ivCallType == null) {
                missingId = "ivCallType";
                break missingId;
            }
            id = R.id.ivProfileImage;
            RoundedImageView ivProfileImage = rootView.findViewById(id);
            if (ivProfileImage == null) {
                missingId = "ivProfileImage";
                break missingId;
            }
            id = R.id.llInfoCollumn;
            LinearLayout llInfoCollumn = rootView.findViewById(id);
            if (llInfoCollumn == null) {
                missingId = "llInfoCollumn";
                break missingId;
            }
            // R.id.padding_guy is reported as paddingGuy if absent; the error text always uses the
            // field name.
            id = R.id.padding_guy;
            LinearLayout paddingGuy = rootView.findViewById(id);
            if (paddingGuy == null) {
                missingId = "paddingGuy";
                break missingId;
            }
            id = R.id.tvMessage;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                missingId = "tvMessage";
                break missingId;
            }
            // R.id.tv_name and R.id.tv_time are looked up under snake-case IDs but reported as
            // tvName and tvTime.
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                missingId = "tvName";
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                missingId = "tvTime";
                break missingId;
            }
            id = R.id.tvWhen;
            TextView tvWhen = rootView.findViewById(id);
            if (tvWhen == null) {
                missingId = "tvWhen";
                break missingId;
            }

            // The cast needs a RelativeLayout root; the arguments follow the constructor's order.
            return new ItemListHistoryBinding((RelativeLayout) rootView, callDetailsItem,
                    ivCallType, ivProfileImage, llInfoCollumn, paddingGuy, tvMessage, tvName, tvTime,
                    tvWhen);
        }
        // With every view present except R.id.tvWhen, the message is "Missing required view with
        // ID: tvWhen".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
