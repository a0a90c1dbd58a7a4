/*
 * Shows one note read-only, edits it, or creates a new one for a person. onCreate copies the
 * factory arguments into fields. onFragmentSetup loads the layout and runs updateMode, which
 * switches etNote and the activity's action button between an EDIT view mode and a SAVE edit mode.
 * Saving first fetches the person, then posts or puts a Note built from the reply. On success it
 * posts NotesInvalidatedEvent and goes back. onBackPressed leaves edit mode for existing notes
 * instead of closing. The editMode, isNewNote and finishing flags steer all of this.
 */
package com.nornevel.apps.person.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.api.PersonService;
import com.nornevel.apps.person.adapters.items.Note;
import com.nornevel.apps.person.api.NoteService;
import com.nornevel.common.data.Person;
import com.nornevel.common.view.EditText;
import com.nornevel.main.WeaveFragment;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.WeaveService;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import org.apache.commons.lang3.StringUtils;

public class NoteDetailsFragment extends WeaveFragment {

    /**
     * True while etNote is editable under SAVE. New notes start in this mode, and existing notes
     * enter it through EDIT.
     */
    boolean editMode;
    String noteText;
    boolean isNewNote;
    /**
     * Set after a successful save so onBackPressed closes the screen instead of returning to view
     * mode.
     */
    boolean finishing;
    String personId;
    String noteId;

    EditText etNote;

    /**
     * newNote is left out, so onCreate reads it as false.
     */
    public static NoteDetailsFragment newInstanceEditNote(String id, String noteText, String patientId) {
        Bundle args = new Bundle();
        args.putString("noteText", noteText);
        args.putString("patientId", patientId);
        args.putString("noteId", id);
        NoteDetailsFragment fragment = new NoteDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts no noteId or noteText, so both read back as null in onCreate.
     */
    public static NoteDetailsFragment newInstanceNewNote(String patientId) {
        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        args.putBoolean("newNote", true);
        NoteDetailsFragment fragment = new NoteDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built through one of the factories above.
        noteId = getArguments().getString("noteId");
        personId = getArguments().getString("patientId");
        isNewNote = getArguments().getBoolean("newNote", false);

        noteText = getArguments().getString("noteText");
    }

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_patient_note_detail);


        // Only new notes start editable; existing notes open read-only.
        if(isNewNote) editMode = true;

        // updateMode dereferences etNote, so the view must be bound before this call.
        updateMode();
    }

    private void updateMode() {
        if(editMode) {
            // Each call replaces the activity title and action button, so switching modes swaps
            // SAVE and EDIT.
            getWeaveActivity().setTitle(isNewNote ? "Create Note" : "Edit Note");

            etNote.setEnabled(true);
            // noteText is null for a new note, which leaves the field empty.
            if (noteText != null) etNote.setText(noteText);
            etNote.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etNote, InputMethodManager.SHOW_IMPLICIT);

            getWeaveActivity().setActionButton("SAVE", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    etNote.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etNote.getWindowToken(), 0);


                    // isBlank already ignores whitespace, so a note of only spaces is refused and
                    // nothing is sent.
                    if (StringUtils.isBlank(etNote.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "Note cannot be blank", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // Shared by the person lookup and the note request, so both failures show the
                    // same message.
                    Consumer<Throwable> failure = new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            String crudType = isNewNote ? "creating" : "updating";
                            String msg = "There was a problem " + crudType + " this note. Please try again later.";
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    };

                    // The person is fetched first because the note's person_id and household_id
                    // come from the fetched record, not from the personId argument.
                    compositeDisposable.add(WeaveService.createRxService(PersonService.class).getPerson(personId).subscribe(new Consumer<APIResponse<Person>>() {
                        @Override
                        public void accept(APIResponse<Person> result) throws Exception {
                            // Without person data the save stops with a message and no note is sent.
                            if (result == null || result.data == null) {
                                Toast.makeText(getActivity(), "There was a problem " + (isNewNote ? "creating" : "updating") + " this note. Please try again later.", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            Note note = new Note();
                            if (result.data != null) {
                                note.person_id = result.data.personID;
                                note.household_id = result.data.weaveHouseholdID;
                                // Trimmed, so leading and trailing whitespace is not saved.
                                note.text = etNote.getText().toString().trim();
                            }

                            Consumer<Note> success = new Consumer<Note>() {
                                @Override
                                public void accept(Note body) throws Exception {
                                    // A null body counts as a failure and keeps the screen open
                                    // with a message.
                                    if (body != null) {
                                        EventBus.getDefault().post(new Note.NotesInvalidatedEvent());
                                        // Must be set before the back call; otherwise an edited
                                        // existing note would only drop back to view mode.
                                        finishing = true;
                                        getWeaveActivity().onBackPressed();
                                    } else {
                                        String crudType = isNewNote ? "creating" : "updating";
                                        String msg = "There was a problem " + crudType + " this note. Please try again later.";
                                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };

                            // New notes are created with POST, while existing ones are replaced at
                            // noteId with PUT.
                            compositeDisposable.add((isNewNote ?
                                    WeaveService.createRxService(NoteService.class).postNote(note) :
                                    WeaveService.createRxService(NoteService.class).putNote(noteId, note)
                            ).subscribe(success, failure));
                        }
                    }, failure));
                }
            });
        } else {
            getWeaveActivity().setTitle(getTitle());
            // noteText is never updated from etNote, so leaving edit mode without saving restores
            // the text the screen opened with.
            etNote.setText(noteText);
            etNote.setEnabled(false);

            getWeaveActivity().setActionButton("EDIT", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editMode = true;
                    updateMode();
                }
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        // Consumes back only for an existing note that is being edited and not just saved, and
        // returns it to view mode. New notes and completed saves pass to the base class, which
        // handles the back press.
        if (editMode && !isNewNote && !finishing) {
            editMode = false;
            updateMode();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void refreshData() {
    }

    @Override
    public String getTitle() {
        // The view mode title, so an existing note shows Note Details.
        return isNewNote ? "Create Note" : "Note Details";
    }
}
