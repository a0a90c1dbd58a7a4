/*
 * Shows a three-choice rating dialog and logs an analytics event when it is shown and for each
 * choice. Each button dismisses this dialog first, then opens what comes next. Thumbs up opens an
 * ErrorAlertDialog of type SUBMIT_STORE_REVIEW, whose accept action opens the store listing.
 * Thumbs down opens the feedback dialog from WeaveDialogMaker. Those later dialogs are built from
 * this dialog's context after it is dismissed.
 */
package com.nornevel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.nornevel.Weave;
import com.nornevel.common.AnalyticEventsStoreReview;
import com.nornevel.databinding.DialogAppRatingBinding;
import com.nornevel.prefs.AppRateCountEnum;
import com.nornevel.prefs.Prefs;
import com.nornevel.utils.ErrorDialogEnum;
import com.nornevel.utils.WeaveDialogMaker;

/**
 * Asks how the app is doing. Thumbs up asks for a Play Store review, thumbs down opens the
 * feedback mail. "Remind me later" clears the counters and the rated flag, so it can show again.
 */
public class AppRatingDialog extends Dialog {

    public AppRatingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogAppRatingBinding binding = DialogAppRatingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // onCreate runs once per dialog instance, so the shown event is logged once for each new
        // dialog.
        Weave.trackAnalytic(AnalyticEventsStoreReview.DialogShown.getEvent());

        binding.close.setOnClickListener(v -> {
            Weave.trackAnalytic(AnalyticEventsStoreReview.Cancelled.getEvent());
            dismiss();
        });

        binding.thumbsUp.setOnClickListener(v -> {
            Weave.trackAnalytic(AnalyticEventsStoreReview.ThumbsUpButtonClicked.getEvent());
            // Dismissing before opening the next dialog keeps the two from stacking.
            dismiss();
            new ErrorAlertDialog(ErrorDialogEnum.SUBMIT_STORE_REVIEW,
                    dialog -> {
                        Weave.trackAnalytic(AnalyticEventsStoreReview.LinkedToStore.getEvent());
                        // The package name has ".dev" removed, so "com.nornevel.dev" links to the
                        // listing for "com.nornevel".
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "market://details?id=" + getContext().getPackageName().replace(".dev", "")))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        dialog.dismiss();
                        return null;
                    },
                    dialog -> {
                        Weave.trackAnalytic(AnalyticEventsStoreReview.NoThanks.getEvent());
                        dialog.dismiss();
                        return null;
                    }, getContext()).show();
        });

        binding.thumbsDown.setOnClickListener(v -> {
            Weave.trackAnalytic(AnalyticEventsStoreReview.ThumbsDownButtonClicked.getEvent());
            dismiss();
            WeaveDialogMaker.createFeedbackDialog(getContext(),
                    noThanks -> Weave.trackAnalytic(AnalyticEventsStoreReview.NoThanks.getEvent()),
                    remindLater -> {
                        Weave.trackAnalytic(AnalyticEventsStoreReview.RemindMeLater.getEvent());
                        // Remind later sets every AppRateCountEnum counter to 0 and clears the
                        // rated flag, so the prompt's counting starts over.
                        for (AppRateCountEnum countEnum : AppRateCountEnum.values()) {
                            Prefs.setStoreCount(countEnum, 0);
                        }
                        Prefs.setDidCustomerRated(false);
                    }).show();
        });
    }
}
