/*
 * Shows a person as a stack of swipeable cards in a ViewPager, and opens the person's full details
 * when a card asks for it. newInstance keeps the person in a field and puts the patient id and
 * show_clinic flag in the arguments. onCreateView builds four cards that share one listener.
 * goToPersonInfo then passes the person and the stored flag on to PersonMainFragment.
 */
package com.nornevel.apps.phone.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.person.PersonMainFragment;
import com.nornevel.apps.phone.adapters.items.PersonCard;
import com.nornevel.common.UiUtilities;
import com.nornevel.common.adapter.CardPagerAdapter;
import com.nornevel.common.adapter.item.Card;
import com.nornevel.common.data.Person;
import com.nornevel.common.pages.SubFragmentBase;
import com.nornevel.main.WeaveActivity;
import com.nornevel.prefs.CredentialPrefs;

import java.util.ArrayList;

public class PersonCardFragment extends SubFragmentBase {

    /**
     * Shared by every card; a card calling viewPerson switches the activity to the person's detail
     * screen.
     */
    private final PersonCardListener listener = new PersonCardListener() {
        @Override
        public void viewPerson() {
            goToPersonInfo();
        }

    };
    Person person;

    public static PersonCardFragment newInstance(Person person) {
        return newInstance(person, false);
    }

    public static PersonCardFragment newInstance(Person person, boolean showClinic) {
        // With no person, it shows a toast and returns null instead of a fragment, so callers must
        // check the result.
        if (person == null) {
            Toast.makeText(Weave.getContext(), CredentialPrefs.getOfficeTypeEnum().getTitle() + " Information unavailable", Toast.LENGTH_SHORT).show();
            return null;
        }
        Bundle args = new Bundle();
        args.putString("patient_id", person.personID);
        args.putBoolean("show_clinic", showClinic);
        PersonCardFragment fragment = new PersonCardFragment();
        fragment.setArguments(args);
        fragment.person = person;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_patient_card, container, false);

        getArguments().getString("patient_id");
        ArrayList<Card> cards = new ArrayList<>();
        // Four cards, each given the same listener.
        cards.add(new PersonCard(listener));
        cards.add(new PersonCard(listener));
        cards.add(new PersonCard(listener));
        cards.add(new PersonCard(listener));
        CardPagerAdapter adapter = new CardPagerAdapter(getActivity(), cards);
        ViewPager viewPager = root.findViewById(R.id.vpPatientCard);
        viewPager.setAdapter(adapter);

        // Stack the cards: pages further right fade, shrink and shift up behind the current one
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Only pages at or to the right of the current one are changed; pages to the left
                // keep their default layout. For example, position 0.5 gives alpha 0.75 and scale
                // 0.95. Position 1 gives alpha 0.5, scale 0.9 and a 30 dp upward shift, position
                // 2.5 gives alpha 0.25, and position 3 or beyond is invisible.
                if (position >= 0) {
                    if (position >= 3) {
                        page.setAlpha(0);
                    } else if (position > 2) {
                        page.setAlpha(.5f - (position - 2) * .5f);
                    } else if (position >= 1) {
                        page.setAlpha(.5f);
                    } else {
                        page.setAlpha(1 - (.5f * position));
                    }
                    page.setTranslationY(-(UiUtilities.getPixelsFromDP(getContext(), 10) * position * 3));

                    // Cancels the pager's own horizontal offset, so right-hand pages sit directly
                    // behind the current page instead of beside it.
                    page.setTranslationX(page.getWidth() * -position);


                    float scaleFactor = 1 - position * .1f;
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                }

            }
        });
        // Keeps three pages on each side attached, so the three cards behind the current one can
        // be drawn.
        viewPager.setOffscreenPageLimit(3);
        return root;

    }

    /**
     * Casts the host to WeaveActivity, so this fragment must be attached to one.
     */
    void goToPersonInfo() {
        ((WeaveActivity) getActivity()).switchFragment(PersonMainFragment.newInstance(person, getArguments().getBoolean("show_clinic")));
    }


    @Override
    public void updateNavigationState() {
        // The title is the office type's name plus " Card", and the back button is shown.
        getWeaveActivity().setTitle(CredentialPrefs.getOfficeTypeEnum().getTitle() + " Card");
        getWeaveActivity().enableBackbutton();
    }

    public interface PersonCardListener {
        void viewPerson();
    }
}
