/*
 * Shows a practice analytics dashboard built from one weekly LandingPageQuery. Setup inflates the
 * layout, then builds an OkHttp client whose interceptor adds credential headers to every request,
 * and hands that client to an Apollo client that starts the query. The response callback moves to
 * the UI thread and copies the query's location figures into the bound circle graphs, line graph
 * and text views. A failed query only shows a toast, so the views keep whatever they showed
 * before.
 */
package com.nornevel.apps.analytics.practice

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.syrenor.LandingPageQuery
import com.syrenor.type.TimeStep
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.nornevel.R
import com.nornevel.apps.analytics.graphs.LineGraph
import com.nornevel.apps.analytics.graphs.NumberedMountainGraph
import com.nornevel.apps.analytics.view.CircleGraph
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.scheduling.utils.bind
import com.nornevel.utils.FormatUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Fragment screen whose only data load is the query started from onFragmentSetup; the response
 * handler writes straight into the views bound below.
 */
class PracticeAnalyticsFragment : WeaveFragment() {

    /**
     * Each view is bound from the fragment layout through bind and filled from one part of the
     * query's location: active patients, restorative treatment or hygiene treatment.
     */
    internal val cgCurrentActivePatientsScheduled: CircleGraph by bind(R.id.cgCurrentActivePatientsScheduled)
    internal val lgActivePatients : LineGraph by bind(R.id.lgActivePatients)
    internal val tvCurrentActivePatientsTotal: TextView by bind(R.id.tvCurrentActivePatientsTotal)
    private val nmgScheduled: NumberedMountainGraph by bind(R.id.nmgScheduled)
    internal val cgRestorativeDiagnosed: CircleGraph by bind(R.id.cgRestorativeDiagnosed)
    internal val cgRestorativeAcceptance: CircleGraph by bind(R.id.cgRestorativeAcceptance)
    internal val tvRestorativePatientsDiagnosed: TextView by bind(R.id.tvRestorativePatientsDiagnosed)
    internal val tvRestorativePatientsAccepted: TextView by bind(R.id.tvRestorativePatientsAccepted)
    internal val tvRestorativeUnscheduledTreatment: TextView by bind(R.id.tvRestorativeUnscheduledTreatment)
    internal val cgHygieneDiagnosed: CircleGraph by bind(R.id.cgHygieneDiagnosed)
    internal val cgHygieneAcceptance: CircleGraph by bind(R.id.cgHygieneAcceptance)
    internal val tvHygienePatientsDiagnosed: TextView by bind(R.id.tvHygienePatientsDiagnosed)
    internal val tvHygienePatientsAccepted: TextView by bind(R.id.tvHygienePatientsAccepted)
    internal val tvHygieneUnscheduledTreatment: TextView by bind(R.id.tvHygieneUnscheduledTreatment)

    /**
     * The layout is set before setupGraphQL runs, so the views exist by the time the asynchronous
     * response handler reaches them.
     */
    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_practice_analytics)

        setupGraphQL()

    }

    override fun refreshData() {

    }

    override fun getTitle(): String {
        return "Practice Analytics"
    }

    /**
     * Each call builds a new OkHttp client and Apollo client and issues one query, so calling it
     * again sends the request again.
     */
    fun setupGraphQL() {

        // Create interceptor
        val builder = OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                // The header values are read from CredentialPrefs for each request, not once when
                // the client is built, so credentials changed after setup apply to later requests.
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    val original = chain.request()
                    // The copied request keeps the original method and body; only the headers set
                    // below are added or replaced.
                    val requestBuilder = original.newBuilder()
                        .method(original.method(), original.body())
                    requestBuilder.header("Authorization", CredentialPrefs.getAuthTokenHeader())
                    requestBuilder.header("Workstation-Slug", CredentialPrefs.getDeviceId())
                    requestBuilder.header("Location-Id", CredentialPrefs.getLocationUuid())
                    requestBuilder.header("platform", "android")

                    Log.d("APOLLO", requestBuilder.build().url().toString())

                    val request = requestBuilder.build()
                    return chain.proceed(request)

                }
            })

        val client = builder.build()

        // The base URL comes from the system property named by CredentialPrefs.SERVER_SETTING, or
        // the default when it is unset, and "analytics/query" is appended directly, so the base
        // must end with a slash.
        val apolloClient = ApolloClient.builder()
            .serverUrl(System.getProperty(CredentialPrefs.SERVER_SETTING, "https://api.practice-app.example/") + "analytics/query")
            .okHttpClient(client)
            .build()

        // enqueue returns at once and calls back later; each callback posts to the UI thread
        // through weaveActivity before it touches views or shows a Toast.
        apolloClient.query(LandingPageQuery
            .builder()
            .step(TimeStep.WEEKLY)
            .build())
            .enqueue(object : ApolloCall.Callback<LandingPageQuery.Data>() {
                override fun onResponse(response: Response<LandingPageQuery.Data>) {
                    weaveActivity.runOnUiThread(object : Runnable {
                        override fun run() {
                            // If the response carries no data, the views are left as they were.
                            val location: LandingPageQuery.Location = response.data()?.location() ?: return

                            Toast.makeText(context, "Success Rowan Query!!!", Toast.LENGTH_SHORT).show()

                            // CurrentActivePatientsScheduled
                            cgCurrentActivePatientsScheduled?.setBenchmarks(location.activePatientsScheduled().benchmarks());
                            // The server percentage is a fraction, so it is scaled to 0–100 and
                            // rounded: 0.456 becomes 45.6, then 46; Math.round on a Double returns
                            // a Long, which is why toInt follows.
                            cgCurrentActivePatientsScheduled?.setPercent(Math.round(location.activePatientsScheduled().percentage() * 100).toInt())

                            // CurrentActivePatientsTotal
                            var dataPoints = ArrayList<Int>()
                            // The historical values are collected in the order the server returns
                            // them, and the list is handed to the line graph as one set of points.
                            for(historicalData: LandingPageQuery.HistoricalDatum in location.activePatients().historicalData()) {
                                dataPoints.add(historicalData.value())
                            }
                            lgActivePatients.dataPoints = dataPoints
                            tvCurrentActivePatientsTotal.setText(location.activePatients().total().toString())

                            // Restorative Treatment
                            var percentageValue = Math.round(location.restorativeTreatment().totals().diagnosedPercent() * 100).toInt()
                            // percentageValue is set on the line above from diagnosedPercent and
                            // drives both the arc and the "%" subtext, so the two always show the
                            // same whole number.
                            cgRestorativeDiagnosed.setPercent(percentageValue)
                            // The label joins the office type's plural title, a newline and
                            // "Diagnosed", which gives a two-line main text inside the circle.
                            cgRestorativeDiagnosed.setMainText(CredentialPrefs.getOfficeTypeEnum().getPluralTitle() + "\nDiagnosed")
                            cgRestorativeDiagnosed.setSubText(percentageValue.toString() + "%")
                            // The same variable is reused for acceptedPercent and scaled and
                            // rounded the same way before it fills the acceptance graph.
                            percentageValue = Math.round(location.restorativeTreatment().totals().acceptedPercent() * 100).toInt()
                            cgRestorativeAcceptance.setPercent(percentageValue)
                            cgRestorativeAcceptance.setMainText(CredentialPrefs.getOfficeTypeEnum().getPluralTitle() + "\nAcceptance")
                            cgRestorativeAcceptance.setSubText(percentageValue.toString() + "%")
                            tvRestorativePatientsDiagnosed.setText(location.restorativeTreatment().totals().diagnosed().toString())
                            tvRestorativePatientsAccepted.setText(location.restorativeTreatment().totals().accepted().toString())
                            // The unscheduled treatment integer is shown through
                            // FormatUtils.intToMoney rather than as a plain number.
                            tvRestorativeUnscheduledTreatment.setText(FormatUtils.intToMoney(location.restorativeTreatment().totals().unscheduledTreatment()))

                            // Hygiene Treatment
                            percentageValue = Math.round(location.hygieneTreatment().totals().diagnosedPercent() * 100).toInt()
                            // The hygiene block repeats the restorative steps and labels, but
                            // reads from hygieneTreatment totals.
                            cgHygieneDiagnosed.setPercent(percentageValue)
                            cgHygieneDiagnosed.setMainText(CredentialPrefs.getOfficeTypeEnum().getPluralTitle() + "\nDiagnosed")
                            cgHygieneDiagnosed.setSubText(percentageValue.toString() + "%")
                            percentageValue = Math.round(location.hygieneTreatment().totals().acceptedPercent() * 100).toInt()
                            cgHygieneAcceptance.setPercent(percentageValue)
                            cgHygieneAcceptance.setMainText(CredentialPrefs.getOfficeTypeEnum().getPluralTitle() + "\nAcceptance")
                            cgHygieneAcceptance.setSubText(percentageValue.toString() + "%")
                            tvHygienePatientsDiagnosed.setText(location.hygieneTreatment().totals().diagnosed().toString())
                            tvHygienePatientsAccepted.setText(location.hygieneTreatment().totals().accepted().toString())
                            tvHygieneUnscheduledTreatment.setText(FormatUtils.intToMoney(location.hygieneTreatment().totals().unscheduledTreatment()))

                        }
                    });
                }

                // Failure only shows a toast on the UI thread; no view is cleared or changed, and
                // no retry is made.
                override fun onFailure(e: ApolloException) {
                    weaveActivity.runOnUiThread(object : Runnable {
                        override fun run() {
                            Toast.makeText(context, "Failed Rowan Query!!!", Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            })



    }
}
