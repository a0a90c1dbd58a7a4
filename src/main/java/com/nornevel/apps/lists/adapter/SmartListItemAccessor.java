/*
 * Contract for a list row's data: its person, detail text, confirmation flag and identity
 * comparison.
 */
package com.nornevel.apps.lists.adapter;

import com.nornevel.common.data.Person;

public interface SmartListItemAccessor{
    public boolean isSame(SmartListItemAccessor object);
    public Person getItemPerson();
    public String getDetailString();
    public boolean getShowConfirmation();
}
