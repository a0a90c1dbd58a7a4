/*
 * Developer screen for testing SIP: it stores credentials, brings the SIP service up or down, and
 * places calls. Tapping update shows a blocking progress dialog, puts sipLibraryListener on the
 * bus and starts SipService. When a MAIN_THREAD_READY status arrives, that listener detaches and
 * calls register(), which takes one of three account paths. While resumed, the fragment itself
 * receives RegistrationStateEvent, updating the status label and isRegistered, and isRegistered
 * gates makeCall. Unregister stops the service and lets shutdownListener close the dialog once the
 * status is back at LOADED; registerDialog is shared by all these paths.
 */
package com.nornevel.apps.developer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.LibraryErrorEvent;
import com.nornevel.eventbus.events.RegistrationStateEvent;
import com.nornevel.eventbus.events.SipLibraryStatusEvent;
import com.nornevel.main.SipHelper;
import com.nornevel.main.WeaveActivity;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.sip.main.AccountManager;
import com.nornevel.sip.service.SipService;

import java.util.ArrayList;

public class DeveloperSipFragment extends WeaveFragment {

    /**
     * Null when no dialog is tracked; every path that closes it checks for null before dismissing.
     */
    private ProgressDialog registerDialog;
    /**
     * Starts with an empty list; each row's mSipUri is what a tap dials.
     */
    private SipAdapter adapter;
    
    private EditText etUser;
    private EditText etPass;
    private EditText etOutbound;
    private TextView sipStatus;

    /**
     * Written only by the RegistrationStateEvent handler; makeCall refuses to dial while it is
     * false.
     */
    private boolean isRegistered = false;
    /**
     * Taken from the singleton when the fragment is constructed and used only by makeCall.
     */
    SipHelper sipHelper = SipHelper.getInstance();

    @Override
    public void onFragmentSetup(Bundle savedInstanceState) {
        // Must come before the findViewById lookups below, which read from this layout.
        setContentView(R.layout.fragment_sip_dev);

        // start wiring up buttons
        etUser = (EditText) findViewById(R.id.et_sip_user);
        etPass = (EditText)findViewById(R.id.et_sip_password);
        etOutbound = (EditText)findViewById(R.id.et_sip_outbound);
        sipStatus = (TextView)findViewById(R.id.tv_sip_status);
        ((Button) findViewById(R.id.btn_update_sip_account)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is up before the service starts, so any registration result has a
                // dialog to close.
                showProgress("Connecting");
                // Repeated taps before MAIN_THREAD_READY arrives would otherwise put the same
                // listener on the bus twice.
                if (!BusProvider.getInstance().isRegistered(sipLibraryListener))
                    BusProvider.registerSticky(sipLibraryListener);

                // Only starts the service; register() waits for the listener to see
                // MAIN_THREAD_READY.
                SipService.initService(getActivity(), "Weave",
                        "Sip service running", R.drawable.ic_notification,
                        WeaveActivity.class.getName(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        });

        ((Button) findViewById(R.id.btn_unregister_sip)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means no status has been posted yet, and then the tap does nothing.
                SipLibraryStatusEvent event = BusProvider.getInstance().getStickyEvent(SipLibraryStatusEvent.class);

                // The tap is ignored when the status is LOADED or unknown, so stopping only
                // happens while the library is past LOADED.
                if (event != null && event.libraryStatus != SipLibraryStatusEvent.SipLibraryStatus.LOADED) {
                    showProgress("disconnecting");

                    // This listener closes the dialog once the status returns to LOADED.
                    BusProvider.registerSticky(shutdownListener);
                    // let's shutdown the SipService
                    getActivity().stopService(new Intent(getActivity(), SipService.class));
                }

            }
        });

        ((Button) findViewById(R.id.btn_make_call)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String uri = etOutbound.getText().toString();
                // An empty outbound field is ignored without a message.
                if (!uri.isEmpty()) {
                    makeCall(uri);
                }
            }
        });


        // register() compares the typed values against these stored ones.
        etUser.setText(CredentialPrefs.getSipUser());
        etPass.setText(CredentialPrefs.getSipPassword());


        // setup adapter
        ArrayList<SipItem> items = new ArrayList<>(8);
        adapter = new SipAdapter(getActivity(), items);
        ListView lvSip = (ListView)findViewById(R.id.lv_dev_sip);
        lvSip.setAdapter(adapter);

        // clicking an item calls its sip uri
        lvSip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Calls the tapped item's URI; makeCall still blocks it if not registered.
                String uri = adapter.getItem(i).mSipUri;
                makeCall(uri);
            }
        });
        
    }

    /**
     * Reads the two fields and, if both are filled, adds an account, re-registers the existing one
     * or changes its credentials; the dialog from showProgress is closed here only on early
     * failure, otherwise by the RegistrationStateEvent handler.
     */
    private void register() {
        String user = etUser.getText().toString();
        String password = etPass.getText().toString();

        // The dialog cannot be cancelled, so each early return has to dismiss it.
        if (user.isEmpty() || password.isEmpty()) {
            Toast.makeText(getActivity(), "Complete user and password fields", Toast.LENGTH_SHORT).show();
            if (registerDialog != null)
                registerDialog.dismiss();
            registerDialog = null;
            return;
        }

        // Ends up true only when the typed values equal the stored ones, e.g. stored "a"/"p" and
        // typed "a"/"p" gives true, while typed "b"/"p" overwrites prefs and leaves it false.
        boolean updateCred = false;

        // first lets see if the prefs need updating
        if ( !user.equals(CredentialPrefs.getSipUser() )
                || !password.equals(CredentialPrefs.getSipPassword()) ) {

            CredentialPrefs.setSipUser(user);
            CredentialPrefs.setSipPassword(password);

        } else {
            updateCred = true;
        }

        // Runs after the prefs write above, so the address is read from the updated prefs.
        if (!AccountManager.hasAccount()) {
            AccountManager.getInstance().addAccount(CredentialPrefs.getSipAddress(), password, 600L);
        }
        else if (updateCred) {
            // Unchanged credentials on an existing account just trigger registration again.
            try {
                AccountManager.getInstance().getAccount().setRegistration(true);
            } catch (Exception e) {
                e.printStackTrace();
                if (registerDialog != null)
                    registerDialog.dismiss();
                registerDialog = null;
            }
        }
        else {
            // Reached when an account exists and the credentials changed; the dialog stays until a
            // RegistrationStateEvent arrives.
            AccountManager.getInstance().getAccount().changeAccount(user, password);
        }

    }
    
    /**
     * The dialog cannot be cancelled by the user. It closes on a registration event, on a library
     * start failure, when shutdown reaches LOADED, or when register() cannot go ahead.
     */
    private void showProgress(String message) {
        registerDialog = new ProgressDialog(getActivity());
        // requestWindowFeature has to be called before show(), which is why it comes first.
        registerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        registerDialog.setCancelable(false);

        registerDialog.setMessage(message);
        registerDialog.show();
    }

    /**
     * A separate subscriber from the fragment, so it can leave the bus on its own and stays
     * registered across onPause.
     */
    Object sipLibraryListener = new Object() {
        public void onEventMainThread(SipLibraryStatusEvent event) {

            Log.i("DEBUG", "SipLibraryStatusEvent:" + event.libraryStatus.name());

            // when we've got the main thread loaded
            if (event.libraryStatus == SipLibraryStatusEvent.SipLibraryStatus.MAIN_THREAD_READY) {

                // Detaching here means a later MAIN_THREAD_READY post will not call register()
                // again without another button tap.
                if (BusProvider.getInstance().isRegistered(this))
                    BusProvider.unRegister(this);

                // we can register at this point
                register();
            }
        }

        public void onEventMainThread(LibraryErrorEvent event) {
            // Other error types are ignored and the listener stays registered.
            if (event.type == LibraryErrorEvent.ErrorType.LIBRARY_START_FAILED) {
                if (registerDialog != null)
                    registerDialog.dismiss();

                if (BusProvider.getInstance().isRegistered(this))
                    BusProvider.unRegister(this);

            }

        }
    };

    /**
     * Added by the unregister button; leaves the bus once LOADED is seen, so each tap needs its
     * own registration.
     */
    Object shutdownListener = new Object() {
        public void onEventMainThread(SipLibraryStatusEvent event) {
            if (event.libraryStatus == SipLibraryStatusEvent.SipLibraryStatus.LOADED) {
                if (registerDialog != null)
                    registerDialog.dismiss();

                registerDialog = null;

                if (BusProvider.getInstance().isRegistered(this))
                    BusProvider.unRegister(this);
            }
        }
    };

    /**
     * Dials through SipHelper only after a successful registration event; otherwise it shows a
     * short toast.
     */
    void makeCall(String uri) {

        if (!isRegistered) {
            Toast.makeText(getActivity(), "Not registered", Toast.LENGTH_SHORT).show();
            return;
        }

        sipHelper.makeCall(uri);
    }

    /**
     * Reached only between onResume and onPause, since that is when the fragment is on the bus.
     */
    public void onEventMainThread(RegistrationStateEvent rse) {
        Log.i("DEBUG", "RegistrationStatusEvent:" + rse.mCode);

        // Success needs both conditions: code 200 with expiration 600 shows Registered, while code
        // 200 with expiration 0, or any other code, shows Not registered.
        if (rse.mExpiration > 0 && rse.mCode == 200) {
            // registration success
            sipStatus.setText("Registered");
            sipStatus.setTextColor(getActivity().getResources().getColor(R.color.weaveGreen));
            isRegistered = true;

            if (registerDialog != null)
                registerDialog.dismiss();

            registerDialog = null;
        }
        else {
            sipStatus.setText("Not registered");
            sipStatus.setTextColor(getActivity().getResources().getColor(R.color.weaveRed));
            isRegistered = false;

            if (registerDialog != null)
                registerDialog.dismiss();

            registerDialog = null;
        }
    }


    @Override
    public void onPause() {
        // Mirrors the registration in onResume, so no events reach the views while paused.
        BusProvider.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering sticky lets the fragment receive the last posted registration state on
        // resume and restore the label.
        BusProvider.getInstance().registerSticky(this);
    }

    @Override
    public String getTitle() {
        return "Developer";
    }

    @Override
    public void refreshData() {

    }



}
