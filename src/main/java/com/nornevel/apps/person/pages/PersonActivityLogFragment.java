/*
 * Builds the activity log screen: a ListView of HouseholdHistory entries backed by
 * ActivityAdapter, and a radio group that sets the adapter's all, calls or texts filter. Tapping
 * an entry opens call details or a message conversation by the entry's uuid. The list is disabled
 * on each tap until updateNavigationState runs. onDestroyView disposes any held subscription.
 */
package com.nornevel.apps.person.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nornevel.R;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.apps.person.PersonSubFragment;
import com.nornevel.common.data.HouseholdHistory;
import com.nornevel.common.data.Person;
import com.nornevel.common.pages.CallDetailsFragment;
import com.nornevel.utils.Typefaces;

import io.reactivex.disposables.Disposable;

public class PersonActivityLogFragment extends PersonSubFragment {

    public static final String TAG = "PatientActivityLogFragment";

    ListView          list;
    RadioGroup        rg;
    ActivityAdapter   adapter;
    ProgressBar       pbLoading;
    TextView          tvError;

    private Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_patient_activity_log, container, false);

        list = (ListView) result.findViewById(R.id.lv_patient_activity);
        rg = (RadioGroup) result.findViewById(R.id.rgActivityLog);
        pbLoading = result.findViewById(R.id.pbLoading);
        tvError = result.findViewById(R.id.tvError);

        Typefaces.configureRadioGroup(rg);

        // The listener reads adapter only when a button is checked, so creating the adapter a few
        // lines below works as long as nothing checks a button before then.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch(i) {
                    case R.id.rbActivityLogAll:
                        adapter.setCurrentType(ActivityAdapter.ActivityType.all);
                        break;
                    case R.id.rbActivityLogCalls:
                        adapter.setCurrentType(ActivityAdapter.ActivityType.calls);
                        break;
                    case R.id.rbActivityLogTexts:
                        adapter.setCurrentType(ActivityAdapter.ActivityType.text);
                        break;
                }
            }
        });
        // Hidden, so the filter cannot be changed from the screen while it stays gone.
        rg.setVisibility(View.GONE);
        adapter = new ActivityAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Disabled so a second tap cannot open another screen before updateNavigationState
                // turns it back on. For types other than call and sms nothing opens, and the list
                // stays off until that call.
                list.setEnabled(false);
                HouseholdHistory item = adapter.getItem(i);
                // A null type throws NullPointerException here.
                switch(item.type) {
                    case "call":
                        getWeaveActivity().addFragment(CallDetailsFragment.newInstance(item.uuid));
                        break;
                    case "sms":
                        // TODO: Pressing back from this conversation doesn't take us to the correct person.
                        getWeaveActivity().addFragment(new MessagesConversationFragment.Builder(new Person())
                                .setTargetMessageID(item.uuid)
                                .build());
                        break;
                }
            }
        });

        getLogs();

        return result;
    }

    @Override
    public void updateNavigationState() {
        // Re-enables the rows that the item click disabled.
        list.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null-checked because the field may be unset; disposing with the view keeps a pending
        // subscription from outliving it.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void getLogs() {
    }
}
