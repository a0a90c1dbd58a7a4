/*
 * Shows the locations the user can access, fetched from LocationService, and switches the session
 * to the one tapped. onCreate reads the intent extras, starts the request and adjusts the
 * headings. The request's result builds a LocationSelectAdapter whose tap callback either closes
 * the screen or stores the new uuid and calls changeLocation. changeLocation does a partial
 * logout, then a location-change login through LoginHelperRx, and puts back the old uuid and
 * practice name if that login fails. CredentialPrefs is the shared state throughout: getLocations
 * may store a temporary uuid for its request, and each result path removes it.
 */
package com.nornevel.common.authorization

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.apps.App
import com.nornevel.common.AnalyticEventsLocation
import com.nornevel.common.dialog.LoadingDialog
import com.nornevel.common.view.TextView
import com.nornevel.main.LoginHelperRx
import com.nornevel.main.LogoutHelper
import com.nornevel.main.WeaveActivity
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.utils.OfficeTypesEnum
import com.nornevel.utils.restful.LocationService
import com.nornevel.utils.restful.WeaveService
import com.nornevel.utils.restful.item.AvailableLocationsResponse

import io.reactivex.disposables.Disposable

import org.apache.commons.lang3.StringUtils

/**
 * Entry screen for picking a location; it returns RESULT_OK to its caller only when asked to keep
 * the WeaveActivity.
 */
class LocationSelectActivity : AppCompatActivity() {

    /**
     * Subscription to the available locations request
     */
    var disposable: Disposable? = null

    /**
     * The adapter object for drawing and managing the RecyclerView
     */
    lateinit var adapter: LocationSelectAdapter

    /**
     * Passed to the login helper when the location changes
     */
    var shouldEncrypt = false

    /**
     * Used to perform the actual login
     */
    private var loginHelper: LoginHelperRx? = null

    /**
     * Location uuid stored before a new location is selected
     */
    private var previousLocationUuid: String? = null

    /**
     * Indicates that the location uuid was hacked,
     * and needs to be set back to null
     */
    var didHack = false

    /**
     * Indicates if weave activity should continue to exist
     * after selecting a location
     */
    var shouldKeepWeaveActivity = false

    /**
     * Loading dialog
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Intent extra keys read by onCreate, canSelectLocationCheck and backToLogin; all default to
     * false when absent.
     */
    companion object {
        const val CAN_SELECT_LOCATION = "canSelectLocation"
        const val SHOULD_CLEAR_TOKEN = "shouldClear"
        const val SHOULD_ENCRYPT = "shouldEncrypt"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_select)

        if (intent != null) {
            if (intent.extras != null) {
                val bundle = intent.extras!!
                // Read untyped and then cast, so when this extra is present it must be a Boolean
                // or the cast at the next step throws.
                val shouldKeepActivity = bundle.get("should_keep_weave_activity")
                if (shouldKeepActivity != null) {
                    shouldKeepWeaveActivity = shouldKeepActivity as Boolean
                }

            }
        }
        // Started before the dialog exists; the dialog is only used by the login flow, which
        // begins after a list item is tapped.
        getLocations()

        loadingDialog = LoadingDialog(this)
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        findViewById<RecyclerView>(R.id.locationListView).addItemDecoration(divider)
        canSelectLocationCheck()
        // Kept for changeLocation, which passes it into the LoginHelperRx it builds.
        shouldEncrypt = intent.getBooleanExtra(SHOULD_ENCRYPT, false)
    }

    private fun getLocations() {
        // The fallback needs at least one ACL entry, since indexing [0] on an empty key list
        // throws.
        if (StringUtils.isBlank(CredentialPrefs.getLocationUuid())) {
            // When no location uuid is stored, the first key of the stored ACLs is set for the
            // duration of the request, and didHack marks it for clearing once the request
            // completes.
            CredentialPrefs.setLocationUuid(ArrayList<String>(CredentialPrefs.getAvailableLocations().ACLS.keys)[0])
            didHack = true
        }

        // Kept in a field so onDestroy can dispose it if the activity closes before a result
        // arrives.
        disposable = WeaveService.createRxService(LocationService::class.java).availableLocations.subscribe(
                    {
                        if (it != null) {
                            // Undone before the adapter is built, so the uuid check in the tap
                            // callback sees the real stored value; after a temporary uuid it sees
                            // null, and every tap takes the change branch.
                            clearTemporaryLocation()
                            adapter = LocationSelectAdapter(this, it.data) { location ->
                                CredentialPrefs.setOfficeTypesEnum(OfficeTypesEnum.getEnumFromType(location.vertical))
                                App.resetTitle()
                                // Example: stored uuid "A" while logged in: tapping A only closes
                                // the screen; tapping B records "A" as previous, stores B and
                                // changes location.
                                if (
                                    CredentialPrefs.getLocationUuid() == location.locationID &&
                                    Weave.isLoggedIn()
                                ) {
                                    this.finish()
                                } else {
                                    previousLocationUuid = CredentialPrefs.getLocationUuid()
                                    CredentialPrefs.setLocationUuid(location.locationID)
                                    changeLocation(location)
                                }
                            }
                            findViewById<RecyclerView>(R.id.locationListView).adapter = adapter
                            val layoutManager = LinearLayoutManager(this)
                            findViewById<RecyclerView>(R.id.locationListView).layoutManager = layoutManager
                            findViewById<RecyclerView>(R.id.locationListView).setHasFixedSize(true)
                        } else {
                            clearTemporaryLocation()
                            // A null response is handled the same way as a request error: the
                            // temporary uuid is undone and a toast is shown.
                            Toast.makeText(this, "Unable get available locations. If this problem persists please contact support", Toast.LENGTH_SHORT).show()
                        }
                    },
                    {
                        clearTemporaryLocation()
                        Toast.makeText(this, "Unable get available locations. If this problem persists please contact support", Toast.LENGTH_SHORT).show()
                    }
                )
    }

    /** Takes back the location uuid that getLocations set only for its request. */
    private fun clearTemporaryLocation() {
        // Only clears a uuid that getLocations itself set, so a uuid stored earlier by the user is
        // left alone.
        if (didHack) {
            CredentialPrefs.setLocationUuid(null)
            didHack = false
        }
    }

    fun canSelectLocationCheck() {
        val canSelectLocation = intent.getBooleanExtra(CAN_SELECT_LOCATION, false)

        // Without this extra, the layout's default heading, graphic and texts stay as they are.
        if (canSelectLocation) {
            findViewById<TextView>(R.id.heading).visibility = View.GONE

            findViewById<ImageView>(R.id.rainGraphic).visibility = View.GONE

            findViewById<TextView>(R.id.smallHeading).text = "Select a Location"
            findViewById<TextView>(R.id.smallerHeading).text = "Choose from the locations you have access to below. If you have questions about your access, talk to your Weave administrator."
        }

    }

    /**
     * Change Location
     *
     * Logs out of the current location and logs in to the selected one,
     * restoring the previous location if the login fails
     */
    private fun changeLocation(location: AvailableLocationsResponse.SimpleLocation) {
        Weave.trackAnalytic(AnalyticEventsLocation.LocationChanged.event)

        // Clear porting status automatically on Location change
        CredentialPrefs.portingStatus = null
        CredentialPrefs.portingShown = false

        val logoutHelper = LogoutHelper(this)
        logoutHelper.partialLogout(object : LogoutHelper.LogoutListener {
            // These listener fields are read when the object is built, before the logout runs, so
            // they keep the uuid from before the tap and the old practice name for a rollback.
            val oldLocationId = previousLocationUuid
            val practiceName = CredentialPrefs.getPracticeName()

            override fun onLogoutFinish() {
                // Writes the selected location again after the logout has finished, along with its
                // name, before the location-change login starts.
                CredentialPrefs.setLocationUuid(location.locationID)
                CredentialPrefs.setPracticeName(location.name)

                // Held in a field so onDestroy can clear its subscription.
                loginHelper = LoginHelperRx(this@LocationSelectActivity, shouldEncrypt)

                loginHelper?.let {
                    it.locationChangeLogin(object : LoginHelperRx.LoginStatusListener {
                        override fun onLoginFinish() {
                            // When the caller keeps its WeaveActivity, the result goes back to it.
                            // Otherwise any live WeaveActivity is recreated and a new one is
                            // started, and this screen is not finished on that path.
                            if (shouldKeepWeaveActivity) {
                                setResult(RESULT_OK)
                                finish()
                            } else {
                                WeaveActivity.getInstance()?.recreate()
                                val intent = Intent(this@LocationSelectActivity, WeaveActivity::class.java)
                                startActivity(intent)
                            }
                        }

                        override fun onLoginFailed(failMessage: String?) {
                            // Rolls back both values, so the stored state again matches the
                            // location in use before the tap; the screen stays open for another
                            // choice.
                            CredentialPrefs.setLocationUuid(oldLocationId)
                            CredentialPrefs.setPracticeName(practiceName)
                            Toast.makeText(baseContext, "Location change error: $failMessage", Toast.LENGTH_SHORT).show()
                        }

                        override fun showLoadingDialog() {
                            showWeaveLoadingDialog()
                        }

                        override fun hideLoadingDialog() {
                            dismissLoadingDialog()
                        }
                    })
                }
            }
            override fun onLogoutProgress(statusMessage: String) {

            }
        })
    }

    fun backToLogin(view: View) {
        val canSelectLocation = intent.getBooleanExtra(CAN_SELECT_LOCATION, false)
        // The token is cleared unless selection is allowed, or when it is explicitly requested.
        // Example: canSelect true and shouldClear false keeps it; canSelect false always clears
        // it.
        if (!canSelectLocation || intent.getBooleanExtra(SHOULD_CLEAR_TOKEN, false)) {
            CredentialPrefs.setAuthToken(null)
        }
        finish()
    }

    internal fun showWeaveLoadingDialog() {
        // The checks make repeated show or hide calls from the login listener harmless.
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    internal fun dismissLoadingDialog() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the location request and the login helper's work, so neither calls back into a
        // destroyed activity.
        disposable?.dispose()
        loginHelper?.clearDisposable()
    }
}
