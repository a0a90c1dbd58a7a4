/*
 * Base type for pages within the person screen; getPerson returns a new empty Person.
 */
package com.nornevel.apps.person;

import com.nornevel.common.data.Person;
import com.nornevel.common.pages.SubFragmentBase;

public abstract class PersonSubFragment extends SubFragmentBase {

    public Person getPerson() {
        return new Person();
    }

}
