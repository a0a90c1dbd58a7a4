/*
 * Lets the user forward an existing fax, identified by the media ID passed to newInstance, to a
 * number typed into a validated field. When the view is created, the listeners are attached, the
 * send button starts disabled, and the office fax number is fetched and shown; refreshData repeats
 * that fetch. Typing enables the button whenever the field holds text. A click validates the
 * number, strips the dashes and posts it with the media ID. Each request is added to
 * compositeDisposable and hides the loading dialog when it ends, and the soft-input mode set on
 * create is changed on destroy.
 */
package com.nornevel.apps.fax

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import com.nornevel.R
import com.nornevel.apps.App
import com.nornevel.apps.fax.api.FaxService
import com.nornevel.common.UiUtilities
import com.nornevel.common.dialog.OkAlertDialog
import com.nornevel.common.view.TextView
import com.nornevel.common.view.ValidationField
import com.nornevel.common.view.Validator
import com.nornevel.main.WeaveFragment
import com.nornevel.utils.FormatUtils
import com.nornevel.utils.restful.APIResponse
import com.nornevel.utils.restful.WeaveService
import java.util.concurrent.Callable

class ForwardFaxFragment : WeaveFragment() {

    companion object {
        /**
         * mediaId is assigned on the new instance. It must be set before a send is clicked,
         * because reading an unset lateinit property throws.
         */
        fun newInstance(mediaId : String): ForwardFaxFragment {
            val forwardFaxFragment = ForwardFaxFragment()
            forwardFaxFragment.mediaId = mediaId
            return forwardFaxFragment
        }
    }

    private lateinit var mediaId : String
    override fun getTitle(): String {
        return "Send Fax"
    }

    override fun refreshData() {
        getFaxOfficeNum()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_NOTHING stops the layout from resizing when the keyboard opens. onDestroy
        // switches the window to ADJUST_RESIZE.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forward_fax, container, false)
    }

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setListener and the fetch both read the view through view!!, which is available here
        // because onCreateView has already returned the inflated layout.
        setListener()
        // The button stays disabled until afterTextChanged sees text in et_send_to.
        UiUtilities.enableDisableButton(view.findViewById(R.id.btn_send_fax), false)
        getFaxOfficeNum()
    }

    private fun getFaxOfficeNum() {
        showLoadingDialog()

        // The loading dialog shown above is dismissed by doAfterTerminate, whether the request
        // succeeds or fails.
        val faxRxService = WeaveService.createRxService(FaxService::class.java) as FaxService
        compositeDisposable.add(
                faxRxService.faxOfficeNumber
                        .doAfterTerminate { dismissLoadingDialog() }
                        .subscribe(
                                { response: APIResponse<HashMap<String, String>> ->
                                    if (response != null && response.data["DID"] != null) {
                                        // Only a response that holds a DID key formats that number
                                        // and makes the number and its label visible. A response
                                        // without DID leaves both views as the layout set them.
                                        view!!.findViewById<android.widget.TextView>(R.id.tv_fax_num).text = FormatUtils.formatPhoneNumber(response.data["DID"])
                                        view!!.findViewById<android.widget.TextView>(R.id.tv_fax_num).visibility = View.VISIBLE
                                        view!!.findViewById<android.widget.TextView>(R.id.tv_fax_office).visibility = View.VISIBLE
                                    }
                                },
                                {
                                    // On error both views are hidden, so no office number is
                                    // shown.
                                    view!!.findViewById<android.widget.TextView>(R.id.tv_fax_num).visibility = View.GONE
                                    view!!.findViewById<android.widget.TextView>(R.id.tv_fax_office).visibility = View.GONE
                                }
                        )
        )
    }

    private fun setListener() {
        view!!.findViewById<ValidationField>(R.id.et_send_to).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // This checks only that the field is not empty. The number's format is checked
                    // by Validator when the button is clicked.
                    UiUtilities.enableDisableButton(view!!.findViewById(R.id.btn_send_fax), s.isNotEmpty())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        view!!.findViewById<TextView>(R.id.btn_send_fax).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val validator = Validator()
                val validationField = view!!.findViewById<ValidationField>(R.id.et_send_to)
                // validatePhone runs on the raw text, dashes included, before any request is
                // built.
                if (validator.validatePhone(validationField.text.toString())) {

                    showLoadingDialog()
                    val params = HashMap<String, String>()
                    // Dashes are removed, so for example 555-0100 is sent as 5550100.
                    params["to"] = view!!.findViewById<ValidationField>(R.id.et_send_to).text.toString().replace("-","")
                    params["media_id"] = mediaId

                    // Despite its name, faxRxService holds the Disposable returned by subscribe.
                    // It is added to compositeDisposable below.
                    val faxRxService = (WeaveService.createRxService(FaxService::class.java) as FaxService).forwardFax(params)
                        .doAfterTerminate { dismissLoadingDialog() }
                        .subscribe({
                            // Confirming the dialog switches to the fragment returned by
                            // App.fax.getWeaveFragment().
                            OkAlertDialog("Fax Sent", "Your fax was successfully sent", Callable<Unit> {
                                weaveActivity.switchFragment(App.fax.getWeaveFragment())
                            }, context!!).show()
                        }, {
                            // A failed send only shows a toast, and the fragment stays on screen
                            // so the user can retry.
                            Toast.makeText(context,"Coudn't send fax", Toast.LENGTH_SHORT).show()
                        })

                    compositeDisposable.add(faxRxService)
                } else {
                    // An invalid number sends no request and shows no loading dialog.
                    Toast.makeText(context,"Please enter a correct fax number", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets the window back to ADJUST_RESIZE when this fragment is destroyed.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
