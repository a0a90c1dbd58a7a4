/*
 * Lets the user transfer the given call, either to an office extension or to another active call.
 * The constructor starts an extensions request, fills the layout and checks the Calls button when
 * CallManager holds more than one call, otherwise Extensions. selectedId is shared state: the
 * radio group sets it, and the adapter's count, items and rows, as well as the item click handler,
 * all branch on it. The adapter's notifyDataSetChanged rebuilds the call list and switches between
 * the list and a message. The adapter is registered on the event bus so call events refresh it,
 * and that registration and the request are released when the window detaches.
 */
package com.nornevel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.CallDisconnectEvent;
import com.nornevel.eventbus.events.IncomingCallEvent;
import com.nornevel.main.SipHelper;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.sip.main.CallManager;
import com.nornevel.sip.main.MyCall;
import com.nornevel.sip.tools.FormatSipName;
import com.nornevel.utils.FormatUtils;
import com.nornevel.utils.restful.InterOfficeService;
import com.nornevel.utils.restful.WeaveService;
import com.nornevel.utils.restful.item.Extension;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.pjsip.pjsua2.CallOpParam;

public class TransferDialog extends Dialog {

    /**
     * Id of the checked radio button; it starts at Calls so the adapter has a mode before the
     * radio group reports a change.
     */
    int selectedId = R.id.rbCalls;
    MyCall currentCall;
    /**
     * Every call in CallManager except currentCall, rebuilt on each notifyDataSetChanged.
     */
    ArrayList<MyCall> calls = new ArrayList<>();
    /**
     * Extensions from the request, minus the one whose name matches the signed-in SIP user; it is
     * only appended to.
     */
    ArrayList<Extension> extensionsList = new ArrayList<>();
    TransferAdapter adapter = new TransferAdapter();
    ListView listView;
    View cancelButton;
    TextView tvMessage;
    /**
     * Subscription to the extensions request, disposed in onDetachedFromWindow.
     */
    private final Disposable disposable;

    public TransferDialog(Context context, MyCall call) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The response adds to extensionsList, and a failure is ignored, which leaves the list
        // empty so Extensions mode shows "No extensions".
        disposable = WeaveService.createRxService(InterOfficeService.class).getExtensions()
                                 .subscribe(new Consumer<ArrayList<Extension>>() {
                                     @Override
                                     public void accept(ArrayList<Extension> list) {
                                         if (list == null) { return; }
                                         for (Extension extension : list) {
                                             // Skips the user's own extension so it cannot be
                                             // picked as a target.
                                             if (!extension.extension_name.equals(CredentialPrefs.getSipUser())) {
                                                 extensionsList.add(extension);
                                             }
                                         }
                                         // The adapter override also recomputes the call list and
                                         // chooses between the list and a message.
                                         adapter.notifyDataSetChanged();
                                     }
                                 }, new Consumer<Throwable>() {
                                     @Override
                                     public void accept(Throwable throwable) {}
                                 });

        currentCall = call;

        this.setContentView(R.layout.view_transfer_list);

        tvMessage = (TextView) findViewById(R.id.tvMessage);
        cancelButton = findViewById(R.id.tvCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so an OnCancelListener set by the caller also runs.
                TransferDialog.this.cancel();
            }
        });

        RadioGroup rgGroup = (RadioGroup) findViewById(R.id.rgTransfer);
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stored before refreshing so the adapter reads the new mode.
                selectedId = checkedId;
                switch (checkedId) {
                    case R.id.rbExt:
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.rbCalls:
                        // Uses the same more-than-one threshold as the constructor's choice of
                        // starting button.
                        if (CallManager.getInstance().getCallList().size() > 1){
                            showListView();
                            adapter.notifyDataSetChanged();
                        } else {
                            showMessage("No calls");
                        }
                        break;
                }
            }
        });
        listView = (ListView) findViewById(R.id.lvTransferList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's tag holds the Extension or MyCall that getView set for that position.
                switch (selectedId) {
                    case R.id.rbExt:
                        Extension extension = (Extension) view.getTag();
                        if (extension != null) {
                            // For example, number 101 with slug north gives "sip:101@north"
                            // followed by the fixed domain suffix.
                            String xferUri = "sip:" + extension.number + "@" + extension.location_slug + ".voip.example";
                            try {
                                // With a call, the call is transferred blind to that URI; without
                                // one, a new call to the URI is placed and failures are reported
                                // by toast.
                                if(currentCall != null) {
                                    currentCall.xfer(xferUri, new CallOpParam(true));
                                } else {
                                    SipHelper.getInstance().makeCall(xferUri, new SipHelper.SipCallRequestListener() {
                                        @Override
                                        public void onFailed(String message) {
                                            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            } catch (Exception e){
                                // Any exception from the transfer or call setup only produces this
                                // toast; the dialog stays open.
                                Toast.makeText(TransferDialog.this.getContext(), "Error transfering call", Toast.LENGTH_LONG).show();
                            }

                        }
                        break;
                    case R.id.rbCalls:
                        try {
                            // Attended transfer to the selected call
                            if (view.getTag() != null) {
                                // Rows whose call info could not be read have a null tag, so
                                // tapping them does nothing.
                                currentCall.xferReplaces((MyCall)view.getTag(), new CallOpParam(true));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(TransferDialog.this.getContext(), "Error transfering call", Toast.LENGTH_LONG).show();
                        }
                }
            }
        });

        // Lets the adapter's onEventMainThread methods receive bus events; it must be matched by
        // the unRegister in onDetachedFromWindow.
        BusProvider.register(adapter);

        if (CallManager.getInstance().getCallList().size() > 1){
            ((RadioButton)findViewById(R.id.rbCalls)).setChecked(true);
        } else {
            ((RadioButton)findViewById(R.id.rbExt)).setChecked(true);
        }
    }

    /**
     * INVISIBLE keeps the list's space in the layout, so switching between message and list does
     * not resize the dialog.
     */
    protected void showMessage(String message) {
        listView.setVisibility(View.INVISIBLE);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(message);
    }

    protected void showListView() {
        listView.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops bus events from reaching the adapter, and stops a late extensions response from
        // updating it, after the dialog leaves the window.
        BusProvider.unRegister(adapter);
        if (disposable != null) { disposable.dispose(); }
        super.onDetachedFromWindow();
    }

    /**
     * Serves whichever list selectedId picks; each row is a single TextView from item_text, tagged
     * with its data object for the click handler.
     */
    public class TransferAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Any id other than the two buttons gives an empty list.
            switch (selectedId) {
                case R.id.rbCalls:
                    return calls.size();
                case R.id.rbExt:
                    return extensionsList.size();
                default:
                    return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            switch (selectedId) {
                case R.id.rbCalls:
                    return calls.get(position);
                case R.id.rbExt:
                    return extensionsList.get(position);
                default:
                    return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids change whenever the lists are rebuilt.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row; item_text's root must be the app's TextView or this cast
            // fails.
            TextView view = (TextView) convertView;
            if (view == null){
                view = (TextView) getLayoutInflater().inflate(R.layout.item_text, parent, false);
            }
            switch (selectedId) {
                case R.id.rbCalls:
                    // If reading the call's info throws, the row shows "Invalid" with a null tag,
                    // which the click handler ignores.
                    try {
                        MyCall call = calls.get(position);
                        view.setTag(call);
                        // Takes the name part of the remote SIP URI and formats it as a phone
                        // number through setNumber.
                        setNumber(FormatSipName.getNameFromUri(call.getInfo().getRemoteUri()), view);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.setText("Invalid");
                        view.setTag(null);
                    }
                    break;
                case R.id.rbExt:
                    Extension extension = extensionsList.get(position);
                    view.setTag(extension);
                    view.setText(extension.extension_name + ": " + extension.number);
                    break;
            }
            return view;
        }

        @Override
        public void notifyDataSetChanged() {
            // Rebuilt on every refresh, keeping calls whose reference differs from currentCall.
            calls.clear();
            for (int i = 0; i < CallManager.getInstance().getCallList().size(); i++){
                MyCall call = CallManager.getInstance().getCallList().get(i);
                if (call != currentCall){
                    calls.add(call);
                }
            }
            // An empty list for the current mode shows a message instead of the list.
            if (selectedId == R.id.rbCalls) {
                if (calls.size() == 0) {
                    showMessage("No calls");
                } else {
                    showListView();
                }
            } else {
                if (extensionsList.size() == 0) {
                    showMessage("No extensions");
                } else {
                    showListView();
                }
            }
            // Called last so the ListView re-queries getCount and getView against the updated
            // lists.
            super.notifyDataSetChanged();
        }

        @SuppressWarnings("unused")
        public void onEventMainThread(CallDisconnectEvent event){
            try {
                // If the call being transferred has been deleted, the dialog closes; otherwise
                // only Calls mode refreshes, and any exception while checking also closes the
                // dialog.
                if (currentCall.isDeleted()){
                    TransferDialog.this.dismiss();
                } else if (selectedId == R.id.rbCalls) {
                    notifyDataSetChanged();
                }
            } catch (Exception e){
                e.printStackTrace();
                TransferDialog.this.dismiss();
           }
        }

        @SuppressWarnings("unused")
        public void onEventMainThread(IncomingCallEvent event) {
            if (selectedId == R.id.rbCalls){
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs the number through FormatUtils.formatPhoneNumber before showing it.
     */
    public void setNumber(String number, TextView textView){
        textView.setText(FormatUtils.formatPhoneNumber(number));
    }
}
