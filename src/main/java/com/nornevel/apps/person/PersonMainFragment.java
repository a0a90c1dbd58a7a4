/*
 * Hosts one person's pages under a tab bar, swapping child fragments in a container. newInstance
 * puts the person's id and a flag in the arguments and keeps the Person in a field.
 * onFragmentSetup inflates the layout and routes tab selections to switchFragment, and onStart
 * posts a selection of tab 0. switchFragment clears the child back stack and replaces the
 * container, while addFragment, reached through the pages' listener, hides the current page and
 * stacks a new one. While resumed the fragment is registered on EventBus, and notes-invalidated
 * events call refreshData, which is empty.
 */
package com.nornevel.apps.person;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.person.pages.PersonActivityLogFragment;
import com.nornevel.common.data.Person;
import com.nornevel.common.pages.SubFragmentBase;
import com.nornevel.common.view.TabBar;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.CredentialPrefs;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PersonMainFragment extends WeaveFragment {
    public static final String TAG = "PatientMainFragment";

    /**
     * switchFragment builds a page only for PAGE_LOG; every other position, including 0, leaves
     * the container as it is.
     */
    private static final int PAGE_PROFILE  = 0;
    private static final int PAGE_LOG      = 2;

    View fragmentContainer;

    private Person person;
    private TabBar nav;
    private Disposable disposable;
    private boolean showClinic;

    /**
     * Handed to each page built by switchFragment, so pages can push further pages onto this
     * fragment's child stack.
     */
    private final SubFragmentBase.SubFragmentListener mListener = new SubFragmentBase.SubFragmentListener() {
        @Override
        public void onAddFragment(com.nornevel.common.pages.SubFragmentBase fragment) {
            addFragment(fragment);
        }
    };

    public static PersonMainFragment newInstance(Person person)
    {
        return newInstance(person, false);
    }

    /**
     * Returns null and shows a toast when the person or its id is missing, so callers must handle
     * a null fragment.
     */
    public static PersonMainFragment newInstance(Person person, boolean showClinic)
    {
        if (person != null && person.personID != null) {
            Bundle args = new Bundle();
            args.putString("patient_id", person.personID);
            args.putBoolean("show_clinic", showClinic);
            PersonMainFragment fragment = new PersonMainFragment();
            fragment.setArguments(args);
            fragment.person = person;
            return fragment;
        } else {
            Toast.makeText(Weave.getContext(), CredentialPrefs.getOfficeTypeEnum().getTitle() + " Information unavailable", Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Requires arguments, so instances must come from newInstance.
        showClinic = getArguments().getBoolean("show_clinic");

        String patientID = getArguments().getString("patient_id");
    }

    @Override
    public void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_main_patient);
        wireMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted to the current thread's queue so the tab is selected after onStart returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                nav.setSelectedTab(0);
            }
        });
    }

    private void wireMenu() {
        nav = (TabBar)findViewById(R.id.patientTabBar);
        nav.setOnTabSelectedListener(new TabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int row) {
                switchFragment(row);
            }
        });
    }

    void switchFragment(int position) {
        getWeaveActivity().hideActionButton();
        SubFragmentBase fragment = null;
        FragmentManager fragmentManager = getChildFragmentManager();

        switch (position) {
            case PAGE_LOG:
                fragment = new PersonActivityLogFragment();
                break;
        }

        if (fragment != null) {
            fragment.setListener(mListener);

            // Popping with a null name and INCLUSIVE removes every back stack entry, discarding
            // pages pushed by addFragment before the replace.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The slide animation is used only when a page is already in the container.
            if (fragmentManager.findFragmentById(R.id.patient_fragment_container) != null) {
                transaction.setCustomAnimations(R.anim.anim_slide_up_enter, R.anim.anim_slide_up_exit);
            }
            transaction.replace(R.id.patient_fragment_container, fragment);
            transaction.commit();
            // Runs the commit now so the new page is attached before its navigation state is
            // updated.
            fragmentManager.executePendingTransactions();
            getWeaveActivity().setTitle(person.getDisplayName());
            fragment.updateNavigationState();

        }
    }

    void addFragment(SubFragmentBase fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Hiding needs a page already in the container; the back stack entry lets back undo both
        // the hide and the add.
        fragmentManager.beginTransaction()
                .hide(fragmentManager.findFragmentById(R.id.patient_fragment_container))
                .add(R.id.patient_fragment_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        fragment.updateNavigationState();
    }

    @Override
    public String getTitle()
    {
        return person.getDisplayName();
    }

    @Override
    public void updateNavigationState()
    {
        super.updateNavigationState();
        // Requires the page in the container, if any, to be a PersonSubFragment, or the cast
        // throws.
        PersonSubFragment sub = (PersonSubFragment)getChildFragmentManager().findFragmentById(R.id.patient_fragment_container);
        getWeaveActivity().setTitle(person.getDisplayName());
        if (sub != null)
        {
            sub.updateNavigationState();
        }
    }

    @Override
    public void refreshData()
    {

    }

    /**
     * EventBus delivers events to methods named onEvent by argument type.
     */
    public void onEvent(com.nornevel.apps.person.adapters.items.Note.NotesInvalidatedEvent event) {
        refreshData();
    }

    @Override
    public void onDestroyView() {
        nav = null;
        if(disposable != null) disposable.dispose();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards each result to every non-null child fragment.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f: fragments) {
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Registering an already registered subscriber throws in EventBus, so the check guards
        // repeated resumes; onPause unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
