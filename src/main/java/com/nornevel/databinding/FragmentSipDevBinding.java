/*
 * Inflates or wraps the fragment_sip_dev layout and exposes its eight child views as typed final
 * fields under a LinearLayout root. inflate builds the view tree and hands it to bind, which looks
 * up each child by resource ID in a fixed order, stops at the first one it cannot find and throws
 * NullPointerException naming that field. The private constructor runs only when every lookup
 * succeeds, and callers reach the whole tree through getRoot.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.Button;
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.TextView;

public final class FragmentSipDevBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMakeCall;

  @NonNull
  public final Button btnUnregisterSip;

  @NonNull
  public final Button btnUpdateSipAccount;

  @NonNull
  public final EditText etSipOutbound;

  @NonNull
  public final EditText etSipPassword;

  @NonNull
  public final EditText etSipUser;

  @NonNull
  public final ListView lvDevSip;

  @NonNull
  public final TextView tvSipStatus;

  /**
   * Private, so bind is the only way to get an instance, and each field is non-null once one
   * exists.
   */
  private FragmentSipDevBinding(@NonNull LinearLayout rootView, @NonNull Button btnMakeCall,
      @NonNull Button btnUnregisterSip, @NonNull Button btnUpdateSipAccount,
      @NonNull EditText etSipOutbound, @NonNull EditText etSipPassword,
      @NonNull EditText etSipUser, @NonNull ListView lvDevSip, @NonNull TextView tvSipStatus) {
    this.rootView = rootView;
    this.btnMakeCall = btnMakeCall;
    this.btnUnregisterSip = btnUnregisterSip;
    this.btnUpdateSipAccount = btnUpdateSipAccount;
    this.etSipOutbound = etSipOutbound;
    this.etSipPassword = etSipPassword;
    this.etSipUser = etSipUser;
    this.lvDevSip = lvDevSip;
    this.tvSipStatus = tvSipStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against a
   * container and the tree stays detached.
   */
  @NonNull
  public static FragmentSipDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout root itself rather than
   * parent, then attaches it with addView only when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentSipDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sip_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSipDevBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "btnMakeCall";
      // findViewById's result is cast to the declared type, so an element of another class under
      // this ID throws ClassCastException before the null check is reached.
      Button btnMakeCall = rootView.findViewById(R.id.btn_make_call);
      if (btnMakeCall == null) {
        break missingId;
      }

      missingId = "btnUnregisterSip";
      Button btnUnregisterSip = rootView.findViewById(R.id.btn_unregister_sip);
      if (btnUnregisterSip == null) {
        break missingId;
      }

      missingId = "btnUpdateSipAccount";
      Button btnUpdateSipAccount = rootView.findViewById(R.id.btn_update_sip_account);
      if (btnUpdateSipAccount == null) {
        break missingId;
      }

      missingId = "etSipOutbound";
      EditText etSipOutbound = rootView.findViewById(R.id.et_sip_outbound);
      if (etSipOutbound == null) {
        break missingId;
      }

      missingId = "etSipPassword";
      EditText etSipPassword = rootView.findViewById(R.id.et_sip_password);
      if (etSipPassword == null) {
        break missingId;
      }

      missingId = "etSipUser";
      EditText etSipUser = rootView.findViewById(R.id.et_sip_user);
      if (etSipUser == null) {
        break missingId;
      }

      missingId = "lvDevSip";
      ListView lvDevSip = rootView.findViewById(R.id.lv_dev_sip);
      if (lvDevSip == null) {
        break missingId;
      }

      missingId = "tvSipStatus";
      TextView tvSipStatus = rootView.findViewById(R.id.tv_sip_status);
      if (tvSipStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless bind was given the LinearLayout root itself, not
      // one of its children.
      return new FragmentSipDevBinding((LinearLayout) rootView, btnMakeCall, btnUnregisterSip,
          btnUpdateSipAccount, etSipOutbound, etSipPassword, etSipUser, lvDevSip, tvSipStatus);
    }
    // Reached only through a break, when missingId holds the field whose lookup failed: a layout
    // without et_sip_outbound gives "Missing required view with ID: etSipOutbound", which is the
    // field name rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
