/*
 * A dialog that loads the tag list each time it starts and shows it in a list, passing the
 * constructor's tagId to the adapter as checkTag. Choosing a tag posts the phone numbers to that
 * tag, then calls success and closes the dialog. Before each request a shared loading dialog is
 * shown, and it is hidden when that request terminates. Requests are held in compositeDisposable,
 * which onStop clears so their callbacks stop after the dialog stops. The add-new link opens
 * AddEditTagFragment with the same numbers and closes the dialog.
 */
package com.nornevel.apps.messages.tags

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R
import com.nornevel.apps.messages.tags.adapter.TagTickListAdapter
import com.nornevel.apps.messages.tags.fragment.AddEditTagFragment
import com.nornevel.common.dialog.LoadingDialog
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveActivity
import com.nornevel.utils.restful.WeaveService
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap

class AddTagToThreadDialog(
    val activity: WeaveActivity,
    val tagId: String?,
    val smsNums: List<String>,
    val success: () -> Unit
) : Dialog(activity) {
    private var loadingDialog: LoadingDialog? = null
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_tag_to_thread)
        findViewById<RecyclerView>(R.id.tags_rv).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.tags_rv).addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            )
        )
        findViewById<TextView>(R.id.add_new_tag)
            .setOnClickListener {
                activity.addFragment(AddEditTagFragment.newInstance(smsNums))
                dismiss()
            }
        // Created only here, so showLoadingDialog and dismissLoadingDialog do nothing before
        // onCreate has run.
        loadingDialog = LoadingDialog(context)
    }

    override fun onStart() {
        super.onStart()
        showLoadingDialog()
        // Runs on every start, so reopening the dialog fetches the list again.
        compositeDisposable.add(
            WeaveService.createRxService(TagsService::class.java)
                .tagList
                .doOnTerminate { dismissLoadingDialog() }
                .subscribe({
                    // A null response or null data leaves the list without an adapter, and no
                    // error is shown.
                    it?.data?.let {
                        // The chosen row's tag id goes to addTagToConversation along with the
                        // numbers given to the constructor.
                        findViewById<RecyclerView>(R.id.tags_rv)
                            .adapter = TagTickListAdapter(it, { tagId ->
                            addTagToConversation(tagId, smsNums)
                        }, checkTag = tagId)
                    }
                }, {
                    Toast.makeText(activity, "Error happened, please try again later", Toast.LENGTH_SHORT).show()
                })
        )
    }

    fun addTagToConversation(tagId: String, numberListBody: List<String>) {
        showLoadingDialog()
        // The request body is a map with the single key "phoneNumbers". The tag id is sent as a
        // separate argument.
        compositeDisposable.add(
            WeaveService
                .createRxService(TagsService::class.java)
                .addTagToThread(
                    HashMap<String, List<String>>().apply { put("phoneNumbers", numberListBody) },
                    tagId
                )
                .doOnTerminate { dismissLoadingDialog() }
                .subscribe({
                    // success runs before dismiss, so the caller is told even though closing the
                    // dialog then clears any pending requests.
                    success.invoke()
                    dismiss()
                }, {
                    Toast.makeText(context, "Could not add tag to conversation", Toast.LENGTH_SHORT).show()
                })
        )
    }

    override fun onStop() {
        super.onStop()
        // clear, unlike dispose, keeps the container usable, so the next onStart can add new
        // requests to it.
        compositeDisposable.clear()
        dismissLoadingDialog()
    }

    /**
     * The isShowing check stops a second show call when a request starts while the loading dialog
     * is already up.
     */
    fun showLoadingDialog() {
        loadingDialog?.apply {
            if (!isShowing)
                show()
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.apply {
            if (isShowing)
                dismiss()
        }
    }
}
