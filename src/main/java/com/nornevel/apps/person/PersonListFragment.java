/*
 * Shows a paged, searchable list of persons fetched through PersonService, grouped under letter
 * headers. onFragmentSetup builds the adapter, the recycler view with section and divider
 * decorations, and the search bar, then loads the first page. loadNextPersons asks for 25 persons
 * starting at the current list size, appends them to the shared persons list and hands that list
 * to the adapter. Reaching the bottom, typing in the search bar and refreshData each dispose the
 * pending request before loading again. Selecting a person calls the callback given to
 * newInstance, or opens the profile page when there is none.
 */
package com.nornevel.apps.person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornevel.R;
import com.nornevel.api.PersonService;
import com.nornevel.apps.App;
import com.nornevel.apps.dashboard.DashboardFragment;
import com.nornevel.apps.person.pages.PersonProfileFragment;
import com.nornevel.apps.phone.adapters.PersonAdapter;
import com.nornevel.apps.phone.adapters.items.PersonItem;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.common.data.Person;
import com.nornevel.common.stickyrecyclerview.RecyclerSectionItemDecoration;
import com.nornevel.common.view.SearchBar;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.prefs.Prefs;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class PersonListFragment extends WeaveFragment implements GlobalHeaderIndicator
{
    /**
     * Filled by the view injector and nulled on its reset, so it is only usable while the view
     * exists.
     */
    RecyclerView recyclerView;
    View pbLoading;

    private PersonAdapter adapter;
    private OnPersonClickCallback onPersonClickCallback;

    /**
     * Shared by the loader, the section callback and the adapter; its size is the offset for the
     * next page request.
     */
    private ArrayList<Person> persons = new ArrayList<>();
    /**
     * Null means no filter; the search bar turns blank input into null.
     */
    private String searchQuery = null;
    /**
     * The request in flight, disposed before each new load so an older response cannot append to a
     * list that has since been replaced.
     */
    private Disposable disposable;

    /**
     * The callback is kept only in a field, not in the arguments, so a fragment recreated by the
     * framework has none and opens the profile page on selection.
     */
    public static PersonListFragment newInstance(OnPersonClickCallback callback)
    {
        PersonListFragment fragment = new PersonListFragment();
        fragment.onPersonClickCallback = callback;
        return fragment;
    }

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_patients_list);

        setupAdapter();
        setupListView();
        setupSearchBar();

        // Runs after the views are wired, because loading touches pbLoading and the adapter.
        loadNextPersons();

        getWeaveActivity().setGlobalHeaderOn();

    }

    private void setupAdapter() {
        // Created once per fragment instance; a later setup reuses the adapter and its listener.
        if (adapter == null) {
            adapter = new PersonAdapter();
            adapter.setPersonSelectListener(new PersonItem.OnPersonSelectListener() {
                @Override
                public void onPersonSelected(Person person) {
                    if (onPersonClickCallback == null) {
                        getWeaveActivity().addFragment(PersonProfileFragment.newInstance(person));
                    }else{
                        onPersonClickCallback.onPersonClick(person);
                    }
                }
            });
        }
    }

    private void setupListView() {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerSectionItemDecoration sectionDecorator = new RecyclerSectionItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height), true,
                new RecyclerSectionItemDecoration.SectionCallback()
                {
                    @Override
                    public boolean isSection(int item)
                    {
                        // The first row always starts a section.
                        if(item == 0) return true;

                        // A row starts a section when its header's first character differs from
                        // the previous row's, e.g. "Adams" then "Baker" gives a new header, while
                        // "Adams" then "Allen" does not.
                        if(persons != null && persons.size() > item && item > 0)
                        {
                            Person p = persons.get(item);
                            String headerString = p.getHeaderString();
                            String previousHeaderString = persons.get(item - 1)
                                    .getHeaderString();

                            // When either header is missing, the row stays in the current section.
                            if(headerString != null && previousHeaderString != null) {
                                return headerString.charAt(0) != previousHeaderString.charAt(0);
                            }
                            else {
                                return false;
                            }
                        }
                        return false;
                    }

                    @Override
                    public CharSequence getSectionHeader(int item)
                    {
                        if(persons != null && persons.size() > item && item >= 0)
                        {
                            return persons.get(item).getHeaderString();
                        }
                        // Out-of-range rows get an empty header instead of an exception.
                        return "";
                    }
                });

        recyclerView.addItemDecoration(sectionDecorator);
        // A fresh LinearLayoutManager is vertical by default, so the dividers are horizontal lines
        // between rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), new LinearLayoutManager(getContext()).getOrientation());
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(1) is false once no more content lies below, so each scroll
                // state change at the bottom requests the next page at offset persons.size().
                if (recyclerView != null && !recyclerView.canScrollVertically(1))
                {
                    // scrolled to bottom
                    if(disposable != null) disposable.dispose();
                    loadNextPersons();
                }
            }
        });
    }

    private void setupSearchBar() {
        SearchBar searchBar = (SearchBar) findViewById(R.id.patients_search_bar);
        searchBar.setEditTextChangeListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable e) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace is trimmed and blank input becomes null, so clearing the field
                // removes the filter.
                searchQuery = s.toString().trim();
                searchQuery = StringUtils.isBlank(searchQuery) ? null : searchQuery;
                // A new empty list restarts paging at offset 0; the adapter shows the old list
                // until the response arrives.
                persons = new ArrayList<>();
                if(disposable != null) disposable.dispose();
                loadNextPersons();
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    private void loadNextPersons() {
        // doAfterTerminate hides the spinner after success or error; a disposed request skips it,
        // but every dispose here is followed by a new load that hides it.
        pbLoading.setVisibility(View.VISIBLE);

        // Arguments are page size "25", offset, sort field by preference, "active" status and the
        // query; e.g. after two full pages the offset is "50".
        disposable = WeaveService.createRxService(PersonService.class).getPersonList(String.valueOf(25), String.valueOf(persons.size()), Prefs.personSortLastName() ? "last_name" : "first_name", "active", searchQuery)
                .doAfterTerminate(() -> {
                    pbLoading.setVisibility(View.GONE);
                })
                .subscribe(response -> {
                    if (response != null && response.data != null) {
                        // Appends to the same list the adapter already holds and passes it again,
                        // so rows accumulate across pages.
                        persons.addAll(response.data);
                        adapter.setPersons(persons);
                    }
                }, e -> {
                    Toast.makeText(getContext(), "Failed to load " + CredentialPrefs.getOfficeTypeEnum().getPluralTitle().toLowerCase(), Toast.LENGTH_SHORT).show();
                });

    }

    @Override
    public String getTitle()
    {
       return CredentialPrefs.getOfficeTypeEnum().getPluralTitle();
    }

    @Override
    public void updateNavigationState()
    {
        super.updateNavigationState();
        // The back button is enabled when this list is not opened directly over the dashboard.
        if (shouldHideHeader())
        {
            getWeaveActivity().enableBackbutton();
        }
    }

    @Override
    public void onDestroyView()
    {
        // Disposed before the view is released so a late response does not touch released views.
        if(disposable != null) disposable.dispose();

        // Restores the activity's title, menu and home button colors before the view goes away.
        getWeaveActivity().setTitleColor(getWeaveActivity().getResources().getColor(R.color.white));
        getWeaveActivity().setMenuColor(getWeaveActivity().getResources().getColor(R.color.weaveBlue));
        getWeaveActivity().setHomeButtonColor(getWeaveActivity().getResources().getColor(R.color.white));
        super.onDestroyView();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public App getAppFeature() {
        return App.persons;
    }

    @Override
    public boolean shouldHideHeader()
    {
        try
        {
            // With two or more fragments in the activity, the header is hidden unless the one
            // below this, second from the end, is the dashboard; with zero or one it is shown.
            if(!getActivity().getSupportFragmentManager().getFragments().isEmpty() && getActivity().getSupportFragmentManager().getFragments().size() != 1)
            {

                return !(getActivity().getSupportFragmentManager().getFragments().get(getActivity().getSupportFragmentManager().getFragments().size() - 2) instanceof DashboardFragment);
            }
            return false;
        }
        catch (Exception e)
        {
            // swallow
        }
        // Any exception while inspecting the activity's fragments, such as having no activity,
        // hides the header.
        return true;
    }
    @Override
    public void refreshData() {
        getWeaveActivity().setTitle(getTitle());
        // Clears the list and the adapter at once, so rows vanish before the new first page loads.
        persons = new ArrayList<>();
        adapter.setPersons(persons);
        // The query becomes an empty string rather than null, so that value is sent as the search
        // argument.
        searchQuery = "";
        if(disposable != null) disposable.dispose();
        loadNextPersons();
    }

    public interface OnPersonClickCallback
    {
        void onPersonClick(Person person);
    }

}
