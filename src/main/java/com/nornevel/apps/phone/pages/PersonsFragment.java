/*
 * Hosts a person list as a child fragment and sets the toolbar title to the office type's plural
 * name in gray. It restores white and blue toolbar colors when its view is destroyed.
 */
package com.nornevel.apps.phone.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.nornevel.R;
import com.nornevel.apps.person.PersonListFragment;
import com.nornevel.common.pages.SubFragmentBase;
import com.nornevel.prefs.CredentialPrefs;

public class PersonsFragment extends SubFragmentBase {

    private PersonListFragment fragment;

    /**
     * Created once per instance, so each rebuilt view reuses this same child instance.
     */
    public PersonsFragment() {
        fragment = new PersonListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_patient_list_base, container, false);

        FragmentManager fragmentManager = this.getChildFragmentManager();
        // The isAdded check keeps the same child from being added twice when the view is rebuilt.
        // executePendingTransactions runs the add at once, so the child is attached before the
        // root view is returned.
        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets the add go through even after the fragment state has
            // been saved. addToBackStack records the add on the child back stack.
            fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).addToBackStack(null).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return root;
    }

    @Override
    public void updateNavigationState() {
        getWeaveActivity().setTitle(CredentialPrefs.getOfficeTypeEnum().getPluralTitle(), getWeaveActivity().getResources().getColor(R.color.weaveGray600));
        getWeaveActivity().setMenuColor(getWeaveActivity().getResources().getColor(R.color.weaveGray200));
        getWeaveActivity().setHomeButtonColor(getWeaveActivity().getResources().getColor(R.color.weaveBlue));
    }

    @Override
    public void onDestroyView() {
        getWeaveActivity().setTitleColor(getWeaveActivity().getResources().getColor(R.color.white));
        getWeaveActivity().setMenuColor(getWeaveActivity().getResources().getColor(R.color.weaveBlue));
        getWeaveActivity().setHomeButtonColor(getWeaveActivity().getResources().getColor(R.color.white));
        super.onDestroyView();
    }
}
