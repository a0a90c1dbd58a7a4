/*
 * Shows the other members of a person's household as a grid of cards, three per row.
 * setRelatedPersons requests the household members, drops the person itself from the result and
 * builds the rows; a failed request only shows a toast. The header and the empty-state view are
 * found by id among this layout's existing children, and the rows are appended after them. Each
 * card opens that member's profile fragment in the given activity. The request's subscription is
 * disposed when the view leaves the window.
 */
package com.nornevel.apps.person.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.api.PersonService;
import com.nornevel.apps.person.pages.PersonProfileFragment;
import com.nornevel.common.UiUtilities;
import com.nornevel.common.data.Person;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveActivity;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.ImageUtils;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class RelatedPersonsLayout extends LinearLayout {
    public RelatedPersonsLayout(Context context) {
        super(context);
    }

    public RelatedPersonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelatedPersonsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Disposable disposable;
    public void setRelatedPersons(final Person person, final WeaveActivity weaveActivity){
        // The subscription is kept so that onDetachedFromWindow can dispose it.
        disposable = WeaveService.createRxService(PersonService.class).getHouseholdMembers(person.weaveHouseholdID)
                .subscribe(new Consumer<APIResponse<ArrayList<Person>>>() {
                    @Override
                    public void accept(APIResponse<ArrayList<Person>> personAPIResponse) throws Exception {
                        // A null response or null data leaves the layout untouched, header text
                        // included.
                        if(personAPIResponse != null && personAPIResponse.data != null){
                            // Walking backwards keeps the indexes valid after a removal; every
                            // entry with the person's id is removed, duplicates included.
                            for(int i =personAPIResponse.data.size() - 1;i>=0;i--){
                                if(personAPIResponse.data.get(i).personID.equals(person.personID)){
                                    personAPIResponse.data.remove(i);
                                }
                            }
                            initializeRelatedPersonsLayout(personAPIResponse.data,weaveActivity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The message names the office type's plural title in lower case.
                        Toast.makeText(weaveActivity,"Unable to retrieve related " + CredentialPrefs.getOfficeTypeEnum().getPluralTitle().toLowerCase(),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initializeRelatedPersonsLayout(final ArrayList<Person> related, final WeaveActivity weaveActivity) {
        TextView header = (TextView)findViewById(R.id.related_patients_label);
        header.setText("RELATED " + CredentialPrefs.getOfficeTypeEnum().getPluralTitle().toUpperCase());

        // The empty-state view is set in both branches so that it matches the latest list.
        if(related.size() == 0){
            findViewById(R.id.noRelatedPatients).setVisibility(VISIBLE);
            return;
        }else{
            findViewById(R.id.noRelatedPatients).setVisibility(GONE);
        }

        // The loop below runs rows times. Example: 4 members give rows = 2, so two rows hold 3
        // and 1 cards; 7 members give three rows with 3, 3 and 1 cards.
        int rows = (related.size() + 2) / 3;
        if(rows == 0) rows++;
        // Rows for related patients
        for(int i =0;i<rows;i++){
            // The row is inflated without a root, so addView gives it this layout's default layout
            // params.
            ViewGroup row = (ViewGroup)inflate(getContext(),R.layout.related_patients_row, null);

            addView(row);

            // Row i takes indexes i*3 through i*3+2 and stops early at the end of the list.
            for(int j=i*3;j<related.size() && j< i*3+3;j++){
                // Inflate our related card view
                View relatedPatient = inflate(getContext(),R.layout.related_patient_view,null);

                // Set the portrait
                ImageUtils.load(related.get(j), (ImageView) relatedPatient.findViewById(R.id.portrait));

                // Set the title
                ((TextView)relatedPatient.findViewById(R.id.name)).setText(related.get(j).getDisplayName());


                // Set the quick stats
                String quick = null;
                if(!related.get(j).gender.equals("Unspecified")){
                    quick = StringUtils.capitalize(related.get(j).gender);
                }

                // Example: gender "male" and age 34 give "Male / 34", then the status is appended
                // to make "Male / 34 / status". With gender Unspecified the text starts "Age 34".
                // With neither, only the status shows.
                if(related.get(j).birthday != null){
                    quick = quick == null ? "Age " : quick + " / ";
                    quick += related.get(j).getAge();
                }
                quick = quick == null ? String.valueOf(related.get(j).getDisplayStatus()) : quick + " / " + related.get(j).getDisplayStatus();
                ((TextView)relatedPatient.findViewById(R.id.quickData)).setText(quick);

                // A final copy is needed for the click listener, since j keeps changing.
                final Person person = related.get(j);
                relatedPatient.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        weaveActivity.addFragment(PersonProfileFragment.newInstance(person));
                    }
                });

                // Add it to the row
                row.addView(relatedPatient);

                ((LayoutParams)relatedPatient.getLayoutParams()).weight = 1;
                ((LayoutParams)relatedPatient.getLayoutParams()).topMargin = Math.round((UiUtilities.getPixelsFromDP(getContext(),20)));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing stops the response callbacks from reaching a view that is no longer in a
        // window.
        if(disposable != null) disposable.dispose();
    }
}
