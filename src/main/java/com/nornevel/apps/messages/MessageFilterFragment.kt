/*
 * Lets the user choose message tags and whether unknown senders are included, then stores both in
 * CredentialPrefs. When the view is created, the checkbox is read from the prefs and the tag list
 * is fetched. The response becomes the adapter's rows, and tags whose ids were saved become the
 * starting selection in tags. The adapter's check callback edits tags; apply saves their ids and
 * the checkbox and goes back, while clear only resets the screen.
 */
package com.nornevel.apps.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R
import com.nornevel.apps.messages.adapter.TagsFilterRecyclerAdapter
import com.nornevel.apps.messages.tags.TagsService
import com.nornevel.common.view.Button
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.utils.restful.WeaveService

class MessageFilterFragment : WeaveFragment() {

    /**
     * One adapter serves the fragment's whole life, so each new selection list must be handed to
     * it through selectedTags.
     */
    val adapter = TagsFilterRecyclerAdapter()
    /**
     * Current selection, whose ids are saved on apply; it is replaced by new lists in several
     * places.
     */
    var tags: MutableList<Tag> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_message_filter, container, false)
    }

    override fun getTitle(): String {
        return "Filter Messages"
    }

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.tags_rv).layoutManager =
                LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.tags_rv).adapter = adapter
        requireView().findViewById<AppCompatCheckBox>(R.id.unknown_cb).buttonTintList =
                resources.getColorStateList(R.color.login_checkbox_selector)
        // Starts from the saved choice, so reopening the screen shows what was last applied.
        requireView().findViewById<AppCompatCheckBox>(R.id.unknown_cb).isChecked =
               CredentialPrefs.isMessagesFilterUnknown()
        getTagList()
        setApplyListenerButton()
    }

    private fun setApplyListenerButton() {
        requireView().findViewById<Button>(R.id.save_tag_btn).setOnClickListener {
            val tagIds = mutableListOf<String>()
            tags.forEach {
                tagIds.add(it.id)
            }
            CredentialPrefs.saveMessagesTagsToPrefs(tagIds)
            CredentialPrefs.setMessagesUnknownToPrefs(requireView().findViewById<AppCompatCheckBox>(R.id.unknown_cb).isChecked)
            getWeaveActivity().onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.clear_filter_tv).setOnClickListener {
            // A new list rather than clear(). The check callback reads the field, so it works on
            // this new list. Nothing is saved until apply.
            tags = mutableListOf()
            adapter.selectedTags = tags
            adapter.notifyDataSetChanged()
            requireView().findViewById<AppCompatCheckBox>(R.id.unknown_cb).isChecked = false
        }
    }

    override fun refreshData() {
        // Drops the selection; getTagList rebuilds it only when saved ids exist, otherwise it
        // stays empty.
        tags = mutableListOf()
        getTagList()
    }

    private fun getTagList() {
        // doOnTerminate closes this dialog after both success and error.
        showLoadingDialog()
        compositeDisposable.add(
                WeaveService.createRxService(
                        TagsService::class.java
                )
                        .getTagList()
                        .doOnTerminate {
                            dismissLoadingDialog()
                        }
                        .subscribe(
                                { response ->
                                    response?.data?.let {
                                        // When no ids are saved, tags keeps its current value.
                                        val filteredTags = CredentialPrefs.getMessageTagId()
                                        if (filteredTags.isNotEmpty()) {
                                            // Example: saved ids a and c with response tags a, b,
                                            // c gives tags [a, c] in response order; null entries
                                            // are dropped.
                                            tags = response.data.filter { it != null && filteredTags.contains(it.id) }.toMutableList()
                                        }
                                        // Checking adds a tag only when no selected tag has the
                                        // same id, so a repeated check keeps one entry. Unchecking
                                        // removes by equality.
                                        adapter.onCheckedChanged = { tag, isChecked ->
                                            if (isChecked) {
                                                if (!tags.any { it.id == tag.id }) {
                                                    tags.add(tag)
                                                }
                                            } else {
                                                tags.remove(tag)
                                            }
                                            adapter.selectedTags = tags
                                        }
                                        adapter.selectedTags = tags
                                        adapter.setData(response.data)
                                    }
                                },
                                {
                                    // On failure the rows and selection stay as they were, and
                                    // only a short message is shown.
                                    Toast.makeText(
                                            activity,
                                            "Error happened, please try again later",
                                            Toast.LENGTH_SHORT
                                    ).show()
                                }
                        )
        )
    }
}
