/*
 * Lists Person entries in PersonItem rows, optionally showing each number, and gives every bound
 * row the selection listener. setPersons replaces the list and redraws all rows. getItemCount
 * treats a list that was never set as empty.
 */
package com.nornevel.apps.phone.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nornevel.apps.phone.adapters.items.PersonItem;
import com.nornevel.common.data.Person;

import java.util.ArrayList;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.PersonViewHolder> {

    /**
     * Null until setPersons is called; getPerson returns it.
     */
    public ArrayList<Person> persons;
    private boolean showNumber;
    private PersonItem.OnPersonSelectListener personSelectListener;

    public PersonAdapter(){

    }
    /**
     * The flag is passed into every PersonItem this adapter creates.
     */
    public PersonAdapter(boolean showNumber)
    {
        this.showNumber = showNumber;
    }
    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonViewHolder(new PersonItem(parent.getContext(),showNumber));
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, int position) {
        // A row is filled only when a listener has been set and the position lies inside the list.
        // Otherwise the reused view keeps its previous contents.
        if (position < persons.size() && personSelectListener != null) {
            ((PersonItem) holder.itemView).setPerson(persons.get(position), personSelectListener);
        }
    }

    @Override
    public int getItemCount() {
        return persons == null ? 0 : persons.size();
    }

    class PersonViewHolder extends RecyclerView.ViewHolder{

        public PersonViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ArrayList<Person> getPerson() {
        return persons;
    }

    /**
     * Replaces the list and redraws every row, with no per-item change tracking.
     */
    public void setPersons(ArrayList<Person> persons) {
        this.persons = persons;
        notifyDataSetChanged();
    }

    public void setPersonSelectListener(PersonItem.OnPersonSelectListener personSelectListener) {
        this.personSelectListener = personSelectListener;
    }
}
