/*
 * Runs the screen for starting a new conversation: the user types a recipient, and each edit
 * updates an HTML "Send to" label and searches for matching people. The label is shown only when
 * the text is all digits. Tapping it opens a conversation with that number. Picking a search
 * result instead opens a conversation with that person. In both cases this fragment is popped and
 * a conversation fragment is pushed. One disposable tracks the in-flight search, so a new query,
 * blank input or onPause cancels it. The watcher is stored so onDestroyView can detach it, and the
 * keyboard is shown on setup and hidden on teardown.
 */
package com.nornevel.apps.messages

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R
import com.nornevel.api.PersonService
import com.nornevel.apps.phone.adapters.PersonAdapter
import com.nornevel.main.WeaveActivity
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.Prefs
import com.nornevel.utils.restful.WeaveService
import io.reactivex.disposables.Disposable
import kotlin.math.roundToInt

class NewMessageFragment : WeaveFragment() {

    /**
     * Holds at most one search subscription; each new query disposes the previous one before
     * replacing it.
     */
    private var disposable: Disposable? = null
    /**
     * Assigned in setupEdittext during onViewCreated; onDestroyView reads it, so it relies on
     * onViewCreated having run.
     */
    private lateinit var watcher: TextWatcher

    private val adapter = PersonAdapter(true)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_messages_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupEdittext()

        // Starts hidden; afterTextChanged shows it once the field holds only digits.
        requireView().findViewById<TextView>(R.id.send_to_tv).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.send_to_tv).setOnClickListener {
            // The regex needs one or more digits and nothing else, so "5551234" opens a
            // conversation while "555-1234" or empty text makes the tap do nothing.
            if (requireView().findViewById<EditText>(R.id.send_to_et).text.toString().matches(Regex("\\d+"))) {
                val number = requireView().findViewById<EditText>(R.id.send_to_et).text.toString()
                (context as WeaveActivity).popFragment()
                (context as WeaveActivity?)!!.addFragment(MessagesConversationFragment.withPhoneNumber(number))
            }
        }

        setSendTo()
    }

    private fun setSendTo(){
        // Converts 38dp to pixels, for example 76 px square at density 2.0; setCompoundDrawables
        // draws nothing unless bounds are set.
        val scale = resources.displayMetrics.density
        val drawable = resources.getDrawable(R.drawable.ic_contact_default, null)
        drawable.setBounds(0, 0, (38 * scale).roundToInt(),  (38 * scale).roundToInt())

        requireView().findViewById<TextView>(R.id.send_to_tv).setCompoundDrawables(drawable, null, null, null)
    }

    private fun setupRecyclerView() {
        // Stays hidden until a search returns data.
        requireView().findViewById<RecyclerView>(R.id.results_rv).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.results_rv).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.results_rv).adapter = adapter
        adapter.setPersonSelectListener { item ->
            (context as WeaveActivity).popFragment()
            (context as WeaveActivity?)!!.addFragment(
                MessagesConversationFragment.withPerson(item)
            )
        }
    }

    override fun refreshData() {
    }

    override fun onFragmentSetup(savedInstanceState: Bundle) {}

    override fun getTitle(): String {
        return "New Conversation"
    }

    private fun setupEdittext() {
        watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // For input "42" this renders a bold "Send to" followed by 42 in blue.
                val sendTo = "<b>Send to </b><font color=\"blue\">" + s + "</font>"
                // API 24 and later use the flag-taking overload; older releases only have the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    requireView().findViewById<TextView>(R.id.send_to_tv).text = Html.fromHtml(sendTo, Html.FROM_HTML_MODE_COMPACT)

                } else {
                    requireView().findViewById<TextView>(R.id.send_to_tv).text = Html.fromHtml(sendTo)
                }
                requireView().findViewById<TextView>(R.id.send_to_tv).visibility = if (s.toString().matches(Regex("\\d+"))) View.VISIBLE else View.GONE


                // Whitespace-only text cancels the search and hides the list but keeps the
                // adapter's previous results. Only fully empty text replaces them with an empty
                // list.
                if (s.isNullOrBlank()) {
                    disposable?.dispose()
                    if (s.isNullOrEmpty()) {
                        adapter.persons = ArrayList()
                    }
                    requireView().findViewById<RecyclerView>(R.id.results_rv).visibility = View.GONE
                } else getPredictions(s.toString())

            }
        }

        requireView().findViewById<EditText>(R.id.send_to_et).addTextChangedListener(watcher)
        requireView().findViewById<EditText>(R.id.send_to_et).requestFocus()

        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val editText = requireView().findViewById<EditText>(R.id.send_to_et)
        editText.post { inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT) }
    }

    private fun getPredictions(autoComplete: String) {
        disposable?.dispose()
        // The sort field follows the last-name preference, and the typed text goes in as the final
        // argument. Disposing first stops a cancelled earlier request from delivering its results.
        disposable = WeaveService.createRxService(PersonService::class.java)
            .getPersonList(
                "10", "0",
                if (Prefs.personSortLastName()) "last_name" else "first_name",
                "active", autoComplete
            )
            .subscribe({ personListResponse ->
                if (personListResponse != null && personListResponse.data != null) {
                    // Results replace the adapter's list and reveal it. A null response or null
                    // data leaves the list untouched. Errors are swallowed by the empty error
                    // handler.
                    adapter.setPersons(personListResponse.data)
                    requireView().findViewById<RecyclerView>(R.id.results_rv).visibility = View.VISIBLE
                }
            }) { _ -> }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Cancels any pending search while paused; nothing restarts it on resume until the text
        // changes again.
        disposable?.dispose()
    }

    override fun onDestroyView() {
        val imm: InputMethodManager =
            activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new View created here is used to supply the window token for
        // hiding the keyboard.
        var view: View? = activity?.currentFocus
        if (view == null) {
            view = View(activity)
        }
        // Detaching the watcher before super keeps the view reachable for this lookup.
        requireView().findViewById<EditText>(R.id.send_to_et).removeTextChangedListener(watcher)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        super.onDestroyView()
    }

}
