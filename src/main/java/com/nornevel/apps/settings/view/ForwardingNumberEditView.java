/*
 * Provides a drop-down form for naming and entering a call forwarding number, then saving it to
 * the server as an edit or as a new entry. The phone field reformats itself as digits are typed.
 * onReadyCheck validates and stores the cleaned name and digits, and asyncSave sends them,
 * reporting through the AsyncListener and, on success, through the subclass's onSave. The number
 * object is shared with the caller and changed in place, so a failed edit restores its old name
 * and number.
 */
package com.nornevel.apps.settings.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ArrowKeyMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nornevel.R;
import com.nornevel.apps.settings.phone.call_forwarding.CallForwardingSetting;
import com.nornevel.common.view.DropDownOptionsMenu;
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.TextView;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.ForwardingNumberService;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.apache.commons.lang3.StringUtils;

public abstract class ForwardingNumberEditView extends DropDownOptionsMenu {

    EditText etName;
    TextView tvNumber;

    /**
     * Filled by onReadyCheck and read by asyncSave, so the check must run before the save.
     */
    String newName;
    String newNumber;

    private Disposable disposable;

    /**
     * Null means the form adds a new number; asyncSave creates it and sets it back to null if
     * adding fails.
     */
    CallForwardingSetting.ForwardingNumber number;

    /**
     * Called after the server accepts the save, with the same object whose fields now hold the new
     * values.
     */
    public abstract void onSave(CallForwardingSetting.ForwardingNumber number);
    /**
     *
     * @param context
     * @param number leave null to add a new number
     */
    public ForwardingNumberEditView(Context context, CallForwardingSetting.ForwardingNumber number) {
        super(context, R.layout.view_edit_forwarding_number);
        this.number = number;
    }


    @Override
    public void getViews(View v) {
        etName = (EditText) v.findViewById(R.id.etName);
        tvNumber = (TextView) v.findViewById(R.id.tvNumber);
    }

    @Override
    public void initViews() {
        tvNumber.addTextChangedListener(new TextWatcher() {

            boolean mFormatting; // this is a flag which prevents the  stack overflow.
            // Set when a non-digit is deleted, so afterTextChanged drops the last digit instead;
            // otherwise the formatter would put the deleted character straight back.
            boolean forceDelete;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Deleting a formatting character should remove a digit instead
                if(!mFormatting && count >0 && after == 0 && !Character.isDigit(s.charAt(start))){
                    forceDelete = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Make sure we ignore calls made as a result of formatting
                // or else this will cause a stack overflow.


                if (!mFormatting) {

                    mFormatting = true;


                    String current = s.toString().replaceAll("\\D+", "");
                    // Example: deleting ")" from "(801) 555" leaves digits "801555", which become
                    // "80155" and show as "(801) 55".
                    if(forceDelete){
                        if(!current.isEmpty())
                            current = current.substring(0,current.length()-1);
                        forceDelete = false;
                    }

                    // Caps input at ten digits; extra typed digits are dropped.
                    if(current.length() > 10)
                        current = current.substring(0,10);

                    s.clear();

                    if(!current.isEmpty()) {
                        // Formats by length: "80" shows "(80)", "8015" shows "(801) 5", and
                        // "8015551234" shows "(801) 555-1234".
                        if (current.length() < 4)
                            s.append(String.format("(%s)", current));
                        else if (current.length() < 7)
                            s.append(String.format("(%s) %s", current.substring(0, 3), current.substring(3)));
                        else
                            s.append(String.format("(%s) %s-%s", current.substring(0, 3), current.substring(3, 6), current.substring(6)));
                    }

                    // Cleared only after the rebuild, so the edits made by clear and append do not
                    // re-enter this formatting.
                    mFormatting = false;

                }
            }

        });

        tvNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                tvNumber.setTextColor(hasFocus ? getContext().getResources().getColor(R.color.weaveBlue) : Color.BLACK);
            }
        });


        // Gives the number field cursor movement by arrow keys.
        tvNumber.setMovementMethod(ArrowKeyMovementMethod.getInstance());

        if(number!=null){
            // The stored digits pass through the watcher above, so they display formatted.
            tvNumber.setText(number.number);
            etName.setText(number.name);
        }

    }

    @Override
    protected boolean onReadyCheck() {
        newName = etName.getText().toString().trim();
        newNumber = tvNumber.getText().toString().replaceAll("\\D+", "");

        if(StringUtils.isBlank(newName)){
            new AlertDialog.Builder(getContext()).setMessage("Name cannot be blank")
                    .setPositiveButton("Ok", null).show().setCanceledOnTouchOutside(true);
            return false;
        }
        else if(newNumber.length()< 10){
            new AlertDialog.Builder(getContext()).setMessage("Please enter a valid phone number")
                    .setPositiveButton("Ok", null).show().setCanceledOnTouchOutside(true);
            return false;
        }
        return true;
    }

    @Override
    public boolean asyncSave(final AsyncListener asyncListener) {
        // Takes focus onto this view and hides the soft keyboard before the request is sent.
        requestFocus();
        InputMethodManager in = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(getWindowToken(), 0);

        ForwardingNumberService service = WeaveService.createRxService(ForwardingNumberService.class);

        boolean addNew = number ==null;

        if(addNew)
            number = new CallForwardingSetting.ForwardingNumber();

        // Kept so a failed update can put the shared object back as it was.
        final String oldName = number.name;
        final String oldNumber = number.number;
        number.name = newName;
        number.number = newNumber;

        if (!addNew) {
            // Edits go to the update call keyed by the number's UUID; on error the old name and
            // number are restored before onFail.
            disposable = service.updateForwardingNumber(number.getUuid(), number).subscribe(() -> {
                asyncListener.onSuccess();
                onSave(number);
            }, throwable -> {
                number.name = oldName;
                number.number = oldNumber;
                asyncListener.onFail();
            });
            return true;
        }
        disposable = service.addForwardingNumber(number).subscribe(new Consumer<APIResponse<CallForwardingSetting.ForwardingNumber>>() {
            @Override
            public void accept(APIResponse<CallForwardingSetting.ForwardingNumber> forwardingNumberAPIResponse) throws Exception {
                if(forwardingNumberAPIResponse.data !=null){
                    asyncListener.onSuccess();
                    onSave(number);
                }else {
                    // Resetting to null makes the next save try an add again instead of updating a
                    // number the server never created.
                    number = null;
                    asyncListener.onFail();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                number = null;
                asyncListener.onFail();
            }
        });
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing stops callbacks from a pending save after the view leaves the window.
        super.onDetachedFromWindow();

        if (disposable != null)
            disposable.dispose();
    }
}
