/*
 * Person sub-screen that keeps PersonSubFragment's behavior and leaves navigation state unchanged.
 */
package com.nornevel.apps.person.pages;

import com.nornevel.apps.person.PersonSubFragment;

public class PersonTasksFragment extends PersonSubFragment {
    @Override
    public void updateNavigationState() {
        // Nothing to update
    }
}
