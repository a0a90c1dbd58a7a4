/*
 * Lists people with unpaid balances grouped by how long the balance has been outstanding, one tab
 * per aging bucket. getItems maps the tab to a bucket string in appliesTo, loads the first page
 * through getData and asks for the bucket's total, which setCount shows as a whole-dollar amount.
 * getData pages through the same bucket using the adapter's item count as offset. Tapping a person
 * with contact options opens a chooser whose text and email choices fill the collections template.
 */
package com.nornevel.apps.lists.fragment

import android.view.View
import android.widget.Toast
import com.nornevel.R
import com.nornevel.apps.lists.ListsEnum
import com.nornevel.apps.lists.adapter.SmartListItemView
import com.nornevel.apps.messages.MessagesConversationFragment
import com.nornevel.apps.person.pages.PersonProfileFragment
import com.nornevel.common.data.Person
import com.nornevel.common.view.BottomOptionsDialog
import com.nornevel.common.view.PhoneSelectDialog
import com.nornevel.common.view.TextView
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.utils.EmailIntentBuilder
import com.nornevel.utils.restful.APIResponse
import com.nornevel.utils.restful.item.list.ListResponse
import java.text.DecimalFormat

class CollectionsListFragment : BaseListFragment() {

    /**
     * Tab positions; they match the order of getLabels.
     */
    val FILTER_30_DAY = 0
    val FILTER_60_DAY = 1
    val FILTER_90_DAY = 2
    val FILTER_90_DAY_PLUS = 3

    /**
     * Set only in getItems and read by getData, so getData must not run before the first getItems
     * call or the lateinit access throws.
     */
    private lateinit var appliesTo: String


    override fun setAdapter() {
        detailedListsAdapter.setPersonSelectListener(object : SmartListItemView.OnPersonSelectListener {
            override fun onPersonSelected(person: Person) {
                if (!person.hasContactOptions()) {
                    addFragment(PersonProfileFragment.newInstance(person))
                } else {
                    // Each slot's index equals the option number handled below; a slot stays null
                    // when that channel is missing.
                    val options = arrayOfNulls<String>(3)
                    if (person.hasAnyPhone()) {
                        options[0] = "By Phone"
                    }
                    if (person.hasMobileNumber()) {
                        options[1] = "By Text"
                    }
                    if (person.hasEmail()) {
                        options[2] = "By Email"
                    }

                    BottomOptionsDialog(
                        activity,
                        "", options, object : BottomOptionsDialog.OptionSelectedListener {
                            override fun onOptionSelected(option: Int) {
                                when (option) {
                                    0 -> {
                                        PhoneSelectDialog(activity, person).show()
                                    }
                                    1 -> {
                                        // If templates is null a toast appears instead; otherwise
                                        // {first_name} and then {practice_name} are filled into
                                        // the collections template.
                                        templates?.apply {
                                            val tempText: String =
                                                this.textCollectionsTemplate.replace("{first_name}", person.firstName)
                                            val outgoing: String =
                                                tempText.replace("{practice_name}", CredentialPrefs.getPracticeName())
                                            addFragment(
                                                MessagesConversationFragment
                                                    .Builder(person)
                                                    .setTemplateText(outgoing)
                                                    .build()
                                            )
                                        } ?: run {
                                            Toast.makeText(context, "Error in getting templates", Toast.LENGTH_SHORT)
                                                .show()

                                        }

                                    }
                                    2 -> {
                                        templates?.apply {
                                            val tempText: String =
                                                this.textCollectionsTemplate.replace("{first_name}", person.firstName)
                                            val outgoing: String =
                                                tempText.replace("{practice_name}", CredentialPrefs.getPracticeName())
                                            EmailIntentBuilder()
                                                .addRecipient(person.email)
                                                .setSubject("")
                                                .setBody(outgoing)
                                                .send(activity)
                                        } ?: run {
                                            Toast.makeText(context, "Error in getting templates", Toast.LENGTH_SHORT)
                                                .show()

                                        }


                                    }
                                }
                            }
                        }
                    ).show()
                }

            }
        })
    }

    override fun getItems(tabPosition: Int) {

        // Positions 0, 1 and 2 pick the first three buckets; any other position, including 3,
        // falls to the 91-plus bucket.
        appliesTo = if (tabPosition == FILTER_30_DAY) {
            "aging_0to30"
        } else if (tabPosition == FILTER_60_DAY) {
            "aging_31to60"
        } else if (tabPosition == FILTER_90_DAY) {
            "aging_61to90"
        } else {
            "aging_91plus"
        }
        // Must precede the count request, since getData clears compositeDisposable and would
        // dispose it.
        getData()
        val disposable = service
            .getCollectionCount(appliesTo)
            .subscribe({ response: APIResponse<ListResponse.CollectionCount> ->
                setCount(response.data.total)
            }, { throwable: Throwable -> })
        compositeDisposable.add(disposable)
    }

    /**
     * Shows the bucket total as currency, or the enum's no-data text when the total is zero or
     * less.
     */
    fun setCount(count: Double) {
        // The amount is hidden for zero or negative totals, while the label stays visible.
        requireView().findViewById<TextView>(R.id.tvCount).visibility = if(count > 0) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvCountLabel).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvCountLabel).text = "Uncollected Revenue"
        // The pattern groups by thousands and drops decimals using DecimalFormat's default
        // half-even rounding, so 1234567.6 shows as "$1,234,568".
        requireView().findViewById<TextView>(R.id.tvCount).text = "$"+DecimalFormat("###,###,###,###").format(count)
        // Replaces "Uncollected Revenue" set just above.
        if (count <= 0) {
            requireView().findViewById<TextView>(R.id.tvCountLabel).text = listEnum.noData
        }
    }

    override fun getLabels(): Array<String> {
        // Label i corresponds to the bucket chosen for tab position i in getItems.
        return arrayOf("0-30 Days", "30-60 Days", "60-90 Days", "90+ Days")
    }

    override fun getData() {
        // The dialog is shown before clearing, and doAfterTerminate below hides it when the new
        // request ends.
        showLoadingDialog()
        compositeDisposable.clear()
        val disposable = service
            .getCollections(
                appliesTo,
                PAGE_COUNT.toString(),
                detailedListsAdapter.itemCount.toString(),
                "last_name",
                "first_name"
            )
            .doAfterTerminate { dismissLoadingDialog() }
            .subscribe(getOnNext(), getOnError())
        compositeDisposable.add(disposable)
    }

    override fun getEnum(): ListsEnum {
        return ListsEnum.COLLECTION
    }

    override fun getTitle(): String {
        return ListsEnum.COLLECTION.title
    }

    override fun getPrefString(): String {
        // Key returned to the base class for this list's filter.
        return "list_collections_filter"
    }

}
