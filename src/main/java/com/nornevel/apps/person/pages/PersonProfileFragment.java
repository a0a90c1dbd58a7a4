/*
 * Shows one person's profile: contact details, appointments, insurance and household balances. The
 * person ID comes from newInstance or the arguments bundle. onFragmentSetup inflates the layout,
 * hides the integrated sections when that feature is hidden, and starts one Rx load, which
 * refreshData can restart. The load fetches the person and fills the header and contact rows on
 * the main thread, then requests insurance and collections at once on io threads and writes both
 * once each has emitted. The single disposable is shared by these paths: refresh replaces it, and
 * onDestroyView disposes it before the bound views are cleared.
 */
package com.nornevel.apps.person.pages;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.api.PersonService;
import com.nornevel.apps.lists.ListService;
import com.nornevel.apps.person.adapters.items.PersonInsurance;
import com.nornevel.apps.person.view.RelatedPersonsLayout;
import com.nornevel.common.data.CustomFeatureKeys;
import com.nornevel.common.data.Person;
import com.nornevel.common.view.PersonDetailsHeader;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveFragment;
import com.nornevel.utils.FormatUtils;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.WeaveService;
import com.nornevel.utils.restful.item.list.ListResponse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class PersonProfileFragment extends WeaveFragment {

    private static final int REQUEST_CODE_IMAGE = 198;
    private static final float BUTTON_DISABLED_ALPHA = .30f;

    // Views are bound by PersonProfileFragment$$ViewInjector
    PersonDetailsHeader personDetailHeader;

    TextView tvBirthday;

    TextView tvAddress;

    TextView tvPhone;

    TextView tvEmail;

    TextView tvUpcomingAppt;

    TextView tvPreviousAppt;

    TextView tvInsuranceRemaingBenefits;

    TextView tvInsuranceName;

    /**
     * Household balance total and its four aging buckets, filled by handleListResponse.
     */
    TextView tvBalanceCurrent;
    TextView tvBalance30;
    TextView tvBalance60;
    TextView tvBalance90;
    TextView tvBalance;

    RelatedPersonsLayout relatedPersonsLayout;

    LinearLayout appointmentsLayout;

    LinearLayout appointmentsHeadingLayout;

    LinearLayout insuranceLayout;

    LinearLayout addressLayout;

    LinearLayout llGeneralInfo;



    private String personID;
    /**
     * Set only by newInstance, since the load path never assigns it. After recreation it is null,
     * so getTitle returns an empty string.
     */
    private Person person;
    /**
     * The running person load, kept so refreshData and onDestroyView can cancel it.
     */
    private Disposable disposable;
    /**
     * Read from the show_clinic argument, which newInstance never puts, so it stays false unless a
     * caller adds that key.
     */
    boolean showClinic;

    LinearLayout birthdayLayout;

    /**
     * Created once per fragment instance, whereas updateCollectionsInfo creates a new ListService
     * on each call.
     */
    PersonService personService = WeaveService.createRxService(PersonService.class);

    // -------------------------------
    // Class Construction
    public static PersonProfileFragment newInstance(Person person) {
        // The person is kept in fields, and its ID also in the arguments bundle so it survives
        // recreation. A null person leaves personID null, so onFragmentSetup inflates no layout.
        PersonProfileFragment fragment = new PersonProfileFragment();
        if(person != null) {
            fragment.personID = person.personID;
            fragment.person = person;
            Bundle args = new Bundle();
            args.putString("person_id", person.personID);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance sets personID directly, but a fragment recreated by the system keeps only
        // its arguments. The ID is therefore read back from the bundle when the field is empty.
        if (getArguments() != null) {
            showClinic = getArguments().getBoolean("show_clinic");
            if (personID == null) {
                personID = getArguments().getString("person_id");
            }
        }
    }

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        // Check to make sure that we have a patient
        if(personID != null) {
            setContentView(R.layout.fragment_patient_profile);

            // weaveXCheck changes views in this layout, so it must come after setContentView.
            weaveXCheck();

            disposable = getPersonData(personID);
        }
    }

    @Override
    public void refreshData() {
        // Re-applies the feature check on each refresh. It only hides sections, so a refresh never
        // brings one back.
        weaveXCheck();

        // Refresh the person data
        if (disposable != null) {
            // Cancelling the old load first keeps two loads from writing to the same views out of
            // order.
            disposable.dispose();
        }
        disposable = getPersonData(personID);
    }

    @Override
    public String getTitle() {
        // Update the title
        if (person != null) {
            return person.getDisplayName();
        }
        return "";
    }

    // -------------------------------
    // Get the person information
    private Disposable getPersonData(String personID) {
        // Network calls run on io threads and every view change runs on the main thread. The
        // person's own fields reach the screen before insurance and collections are requested, so
        // the top of the profile does not wait for them.
        return personService.getPerson(personID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(personResponse -> {
                    // Update person UI
                    if (personResponse != null && personResponse.data != null) {
                        updatePersonUI(personResponse.data);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(rxResponses -> {
                    // combineLatest emits only after both sources have emitted once. Each source
                    // turns its errors into an empty APIResponse, so one failed request still lets
                    // the pair through instead of ending the stream.
                    return Flowable.combineLatest(
                            updateInsuranceInfo(rxResponses.data),
                            updateCollectionsInfo(rxResponses.data),
                            (rxResponse1, rxResponse2) -> {
                                // first holds the whole insurance response, while second holds
                                // only the collections data, so a collections response without
                                // data arrives as null.
                                return Pair.create(rxResponse1, rxResponse2 != null ? rxResponse2.data : null);
                            });

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxPairResponses -> {
                    if (rxPairResponses != null) {
                        // tvInsuranceName's visibility acts as the success flag set in
                        // updateInsuranceInfo. After a failed request it is GONE, so the empty
                        // fallback is skipped and the insurance rows keep their earlier text
                        // rather than showing N/A.
                        if (rxPairResponses.first != null && tvInsuranceName.getVisibility() == View.VISIBLE) {
                            handlePersonInsurance(rxPairResponses.first);
                        }

                        if (rxPairResponses.second != null){
                            handleListResponse(rxPairResponses.second);
                        }
                    }
                }, throwable -> {
                    // Errors from the person request itself land here and are only logged; the
                    // views keep whatever they showed before.
                    Log.d("ERROR", "ERROR");
                },
                () -> {
                    Log.d("Complete", "Complete");
                }
                );
    }

    private void handleListResponse(final ListResponse.Collection collectionsInfo) {
        // Each amount uses the pattern $###,###,###.##, which drops zero decimals: 1234.5 shows as
        // $1,234.5 and 1200.0 as $1,200. The 0-30 bucket goes to tvBalanceCurrent, 31-60 to
        // tvBalance30, 61-90 to tvBalance60 and 91 plus to tvBalance90.
        tvBalance.setText(new DecimalFormat("$###,###,###.##").format(Double.valueOf(collectionsInfo.total)));

        tvBalanceCurrent.setText(new DecimalFormat("$###,###,###.##").format(Double.valueOf(collectionsInfo.aging0to30)));
        tvBalance30.setText(new DecimalFormat("$###,###,###.##").format(Double.valueOf(collectionsInfo.aging31to60)));
        tvBalance60.setText(new DecimalFormat("$###,###,###.##").format(Double.valueOf(collectionsInfo.aging61to90)));
        tvBalance90.setText(new DecimalFormat("$###,###,###.##").format(Double.valueOf(collectionsInfo.aging91plus)));

    }

    private void handlePersonInsurance(final APIResponse<List<PersonInsurance>> rxInsuranceResponse) {
        if (rxInsuranceResponse.data != null && !rxInsuranceResponse.data.isEmpty()) {
            // Only the first insurance entry is shown. Remaining benefits are maxCoverage minus
            // benefitsUsed: for example, 1500 - 400.25 = 1099.75 shows as $1,099.75, and a
            // negative result such as -200 shows as -$200.
            PersonInsurance insurance = rxInsuranceResponse.data.get(0);
            Log.d("insurane:", insurance.toString());
            tvInsuranceName.setText(insurance.company.trim());
            double money = insurance.maxCoverage - insurance.benefitsUsed;
            tvInsuranceRemaingBenefits.setText(new DecimalFormat("$###,###.##").format(money));

        } else {
            // A null or empty list shows N/A in both insurance rows.
            tvInsuranceName.setText("N/A");
            tvInsuranceRemaingBenefits.setText("N/A");
        }
    }

    private void updatePersonUI(final Person person) {
        // Set the person information
        personDetailHeader.setPerson(person);
        personDetailHeader.enableQuickFillAndFollowUp();

        // A missing birthday hides the whole row. Nothing here shows the row again, so it stays
        // hidden on later refreshes of the same view.
        if(person.birthday == null) {
            birthdayLayout.setVisibility(View.GONE);
        } else {
            tvBirthday.setText(FormatUtils.formatPersonBirthday(person.birthday));
        }

        tvAddress.setText(person.getFullAddress());
        tvPhone.setText(person.getAllPhonesFormatted());
        tvEmail.setText(person.email);

        // Associated people
        relatedPersonsLayout.setRelatedPersons(person, getWeaveActivity());

        // Get the upcoming/previous appointments
        updateAppointments(person);
    }

    private void updateAppointments(final Person person) {
        // Blank, null or whitespace-only values show None. Otherwise Joda parses the ISO string
        // into the default time zone, and only that zone's calendar date is shown as MM/dd/yyyy,
        // so an instant near midnight can land on the neighbouring day.
        if(StringUtils.isBlank(person.lastVisit)) {
            tvPreviousAppt.setText("None");
        } else {
            DateTime apptPrev = new DateTime(person.lastVisit);
            tvPreviousAppt.setText(apptPrev.toLocalDate().toString("MM/dd/yyyy"));
        }

        if(StringUtils.isBlank(person.nextApt)) {
            tvUpcomingAppt.setText("None");
        } else {
            DateTime apptUpcoming = new DateTime(person.nextApt);
            tvUpcomingAppt.setText(apptUpcoming.toLocalDate().toString("MM/dd/yyyy"));
        }
    }

    // -------------------------------
    // Hides the integrated sections when that feature is hidden
    private void weaveXCheck() {
        // Only ever hides sections. When the INTEGRATED feature is not hidden nothing changes, and
        // visibility set earlier stays as it was.
        if(CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.INTEGRATED)) {
            // Hide appointments
            appointmentsLayout.setVisibility(View.GONE);
            appointmentsHeadingLayout.setVisibility(View.GONE);

            // Hide insurance
            insuranceLayout.setVisibility(View.GONE);

            // Hide address
            addressLayout.setVisibility(View.GONE);

            // Hide "related patients"
            relatedPersonsLayout.setVisibility(View.GONE);

            // Need to change some other aspects of the layout
            llGeneralInfo.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    // ----------------------------------
    // Rx versions of helpers methods
    private Flowable<APIResponse<List<PersonInsurance>>> updateInsuranceInfo(final Person person) {
        // tvInsuranceName's visibility is set on the main thread as a success marker that
        // getPersonData checks later. Errors are replaced by an empty APIResponse so the combined
        // stream keeps going.
        return personService.getInsurance(person.personID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    tvInsuranceName.setVisibility(View.VISIBLE);
                })
                .doOnError(throwable -> {
                    tvInsuranceName.setVisibility(View.GONE);
                })
                .observeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    return Flowable.just(new APIResponse());
                });

    }

    private Flowable<APIResponse<ListResponse.Collection>> updateCollectionsInfo(final Person person) {
        // On failure tvBalance shows Unknown and the fallback response carries on. If that
        // fallback has no data, handleListResponse is skipped and Unknown stays on screen.
        return WeaveService.createRxService(ListService.class)
                .getHouseholdCollections(person.weaveHouseholdID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    tvBalance.setText("Unknown");
                })
                .observeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    return Flowable.just(new APIResponse());
                });
    }

    @Override
    public void updateNavigationState() {
        // Update to the correct navigation colors
        getWeaveActivity().setTitleColor(getWeaveActivity().getResources().getColor(R.color.weaveGray600));
        getWeaveActivity().setMenuColor(getWeaveActivity().getResources().getColor(R.color.weaveGray200));
        getWeaveActivity().setHomeButtonColor(getWeaveActivity().getResources().getColor(R.color.weaveBlue));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops later load callbacks from touching the view fields, which
        // ButterKnife.reset then sets to null.
        if (disposable != null) {
            disposable.dispose();
        }
        ButterKnife.reset(this);
    }
}
