/*
 * Shows people with upcoming birthdays in three tabs and lets the user send greetings. getItems
 * turns the chosen tab into a date window stored in daysAhead and startDay, then calls getData and
 * requests the total count. getData reads that window and the adapter's current size to fetch each
 * page, so paging reuses the window set by the last getItems call. Tapping a person with contact
 * options opens a chooser; the text and email choices fill the birthday template, and phone
 * choices open a number picker.
 */
package com.nornevel.apps.lists.fragment

import android.widget.Toast
import com.nornevel.apps.lists.ListsEnum
import com.nornevel.apps.lists.adapter.SmartListItemView
import com.nornevel.apps.messages.MessagesConversationFragment
import com.nornevel.apps.person.pages.PersonProfileFragment
import com.nornevel.common.data.Person
import com.nornevel.common.view.BottomOptionsDialog
import com.nornevel.common.view.PhoneSelectDialog
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.utils.EmailIntentBuilder
import com.nornevel.utils.TimeUtils

class BirthdayListFragment : BaseListFragment() {

    /**
     * Length of the date window sent to both the list and count requests, set per tab in getItems.
     */
    private var daysAhead = 0
    /**
     * Day offset where the window starts: 1 for the Tomorrow tab, 0 otherwise.
     */
    private var startDay = 0

    override fun setAdapter() {
        detailedListsAdapter.setShowContactOptions(true)
        detailedListsAdapter.setPersonSelectListener(object : SmartListItemView.OnPersonSelectListener {
            override fun onPersonSelected(person: Person) {
                if (!person.hasContactOptions()) {
                    addFragment(PersonProfileFragment.newInstance(person))
                } else {
                    // Each fixed slot's index equals the option number handled in onOptionSelected
                    // below; a slot stays null when the person lacks that channel.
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
                        "Wish " + person.firstName + " a Happy Birthday", options,
                        object : BottomOptionsDialog.OptionSelectedListener {
                            override fun onOptionSelected(option: Int) {
                                when (option) {
                                    0 -> {
                                        PhoneSelectDialog(activity, person).show()
                                    }
                                    1 -> {
                                        // templates may be null; then nothing opens and a toast
                                        // appears. {first_name} is replaced first, then
                                        // {practice_name}, so "Hi {first_name}, from
                                        // {practice_name}" becomes "Hi " + the person's first name
                                        // + ", from " + the stored practice name.
                                        templates?.apply {
                                            val tempText: String =
                                                this.textBirthdayTemplate.replace("{first_name}", person.firstName)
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
                                        // Same substitution as the text branch; the email subject
                                        // also carries the practice name.
                                        templates?.apply {
                                            val tempText: String =
                                                this.textBirthdayTemplate.replace("{first_name}", person.firstName)
                                            val outgoing: String =
                                                tempText.replace("{practice_name}", CredentialPrefs.getPracticeName())
                                            EmailIntentBuilder()
                                                .addRecipient(person.email)
                                                .setSubject("Happy Birthday from " + CredentialPrefs.getPracticeName())
                                                .setBody(outgoing)
                                                .send(activity)

                                        } ?: run {
                                            Toast.makeText(context, "Error in getting templates", Toast.LENGTH_SHORT)
                                                .show()

                                        }


                                    }
                                }
                            }
                        }).show()
                }
            }
        })
    }

    /**
     * The order of these labels defines the tab positions read by getItems: 0 Today, 1 Tomorrow, 2
     * This Week.
     */
    override fun getLabels(): Array<String> {
        return arrayOf("Today", "Tomorrow", "This Week")
    }

    override fun getTitle(): String {
        return ListsEnum.BIRTHDAY.title
    }

    override fun getItems(tabPosition: Int) {
        // Reset so paging can load again after a tab change.
        noMoreToLoad = false

        //Setup the filter initially.
        daysAhead = if (tabPosition == 2) TimeUtils.daysLeftInWeek() + 1 else 1
        startDay = if (tabPosition == 1) 1 else 0


        // getData clears compositeDisposable, so it must run before the count request is added; in
        // the other order the count subscription would be disposed at once.
        getData()


        val disposable = service
            .getBirthdayCount(
                daysAhead.toString(),
                if (tabPosition == 1) "1" else null,
                "status~active"
            )
            .subscribe({ apiResponse ->
                apiResponse?.data?.apply {
                    setCount(this.count)
                }

            }, { })
        // Count errors are swallowed, so the shown count stays as it was.
        compositeDisposable.add(disposable)

    }

    override fun getData() {
        // Disposes pending list and count requests so an older response cannot land after a tab or
        // page change.
        compositeDisposable.clear()
        showLoadingDialog()
        val disposable = service
            .getBirthdays(
                daysAhead.toString(),
                startDay.toString(),
                PAGE_COUNT.toString(),
                detailedListsAdapter.itemCount.toString(),
                null,
                "status~active"
            )
            .doAfterTerminate { dismissLoadingDialog() }
            .subscribe(getOnNext(), getOnError())
        compositeDisposable.add(disposable)
    }

    override fun getEnum(): ListsEnum {
        return ListsEnum.BIRTHDAY
    }

    override fun getPrefString(): String {
        return "list_birthday_filter"
    }


}
