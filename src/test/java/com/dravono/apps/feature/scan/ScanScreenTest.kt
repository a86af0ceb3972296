/*
 * Exercises the scanner and the contacts screens through Robolectric on the app's own application
 * object. Before each test, the Rx computation scheduler is replaced by a TestScheduler whose
 * clock does not move. After each test, the plugins are reset and the camera.image property is
 * cleared. Scan tests draw a QR code for a given text into a temporary PNG, put its path in
 * camera.image, and open ScanActivity with camera permission. They then check the scan request
 * sent, the activity started next, the error panel shown, or, with no network, the kept scan and
 * the worker that later sends it. The contacts tests reach the contacts screen through the main
 * screen's settings tab and its contacts button.
 */
package com.dravono.apps.feature.scan

import android.Manifest
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.rxjava3.RxWorker
import app.scan.OfflineScan
import app.scan.ScanError
import app.scan.ScannedConnection
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.contacts.create.CreateContactFragment
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.scan.offline.OfflineScanListFragment
import com.dravono.apps.core.data.worker.ScanWorker
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.PeopleCarouselFragmentArgs
import com.dravono.apps.feature.scan.base.ScanActivity
import com.dravono.apps.feature.scan.base.ScanMode
import com.dravono.apps.feature.scan.dialog.OfflineScanDialogFragment
import com.dravono.apps.feature.scan.dialog.ScanErrorFragment
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import com.dravono.apps.screens.AppScreenTest
import com.dravono.apps.screens.ScreenTests
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.common.util.concurrent.Futures
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.ZonedDateTime
import util.hashCodeAsLong
import java.awt.image.BufferedImage
import java.io.File
import java.util.UUID
import javax.imageio.ImageIO

/**
 * Scanning and the contacts as the app starts them, signed in, on the local core service:
 * ScanActivity and its fragments, the camera stand-in seeing a badge and ML Kit's stand-in reading
 * it; the contacts screen on the main screen's profile tab.
 */
class ScanScreenTest : AppScreenTest() {

    /**
     * The application, cast to the app's own class so that its component, its repositories and
     * scanWorkerFactory can be reached.
     */
    private val app get() = RuntimeEnvironment.getApplication() as DravonoApp

    @Before
    fun stopTheClock() {
        // The scan request's time limit counts on the computation scheduler: here its clock stands still
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
    }

    @After
    fun tearDown() {
        // Drops the handler set before the test, so later tests get the normal computation
        // scheduler.
        RxJavaPlugins.reset()
        // Clears the image path so the next test sees no badge unless it draws one.
        System.clearProperty("camera.image")
    }

    /** A badge whose QR code holds [content], as the camera sees it. */
    private fun showBadge(content: String) {
        // Encodes the text as a 240 by 240 bit matrix, the same size as the image below.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240)
        val image = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        // Set bits become black (0) and clear bits white, one pixel at a time.
        for (x in 0 until 240) for (y in 0 until 240) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        // The temporary file is removed when the JVM exits.
        val file = File.createTempFile("badge", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        System.setProperty("camera.image", file.path)
    }

    /** The service's answer to a scan of a user's badge. */
    private val userScanned = """{"data":{"Core_scanCode":{"__typename":"Core_ScanCodeUser",
        "isNewConnection":true,"user":{"__typename":"Core_PublicUser","id":"u7","biography":null,"labels":null,
        "socialNetworks":null,"exhibitorList":null,"pendingRequests":[],"commonConnections":null,"firstName":"Ann",
        "lastName":"Lee","jobTitle":null,"organization":null,"photoUrl":null,"photoThumbnail":null,"company":null,
        "userInfo":{"__typename":"Core_UserInfo","hasReceivedRequest":false,"hasSentRequest":false,"isConnected":true,
        "isSelf":false,"isUser":true,"presenceStatus":null}}}}}"""

    /** The service's answer to a scan that fails with [error]. */
    private fun scanFailed(error: String) = """{"data":{"Core_scanCode":{"__typename":"Core_ScanCodeFailure",
        "errorRedirectUrl":null,"errorCode":"$error"}}}"""

    /** The scanner, as the event page's scan button opens it. */
    private fun openScanner(): ScanActivity {
        // Grants the camera and both storage permissions. The storage test builds its own scanner
        // with only the camera granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Opens in QR_CODE mode for event e1 named Expo, and setup runs the activity through to
        // resumed.
        return Robolectric.buildActivity(ScanActivity::class.java,
            ScanActivity.createIntent(app, ScanMode.QR_CODE, "Expo", "e1")).setup().get()
    }

    /** The screen that [activity]'s navigation host shows. */
    private fun screen(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun `a badge's QR code seen by the camera is sent, and the person it names is opened`() {
        // Only the scan mutation is answered.
        core.answers = listOf("ScanCodeMutation" to userScanned)
        showBadge("BADGE-42")
        val scanner = openScanner()

        // Waits until the scan reply is handled and the next activity has been started.
        val person = ScreenTests.waitFor { shadowOf(scanner).nextStartedActivity }
        assertEquals(PeopleCarouselActivity::class.java.name, person.component?.className)
        // The carousel's first item id is the hashCodeAsLong of u7, the scanned user's id.
        assertEquals("u7".hashCodeAsLong(), PeopleCarouselFragmentArgs.fromBundle(person.extras!!).factory.getItemId(0))
        assertEquals("Contact added", ShadowToast.getTextOfLatestToast())
        // Exactly one scan request carries the code, so the badge is sent once.
        assertEquals(1, core.requests.count { it.contains("ScanCodeMutation") && it.contains("\"code\":\"BADGE-42\"") })
    }

    @Test
    fun `with the camera allowed but not the storage, which recent Android never grants, a badge is scanned`() {
        core.answers = listOf("ScanCodeMutation" to userScanned)
        showBadge("BADGE-5")
        // Only the camera is granted here, unlike in openScanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(ScanActivity::class.java,
            ScanActivity.createIntent(app, ScanMode.QR_CODE, "Expo", "e1")).setup().get()

        val person = ScreenTests.waitFor { shadowOf(scanner).nextStartedActivity }
        assertEquals(PeopleCarouselActivity::class.java.name, person.component?.className)
    }

    @Test
    fun `a code the service doesn't know, or won't scan here, shows its panel's title and message`() {
        // Each case pairs an error code with the panel it must show and that panel's texts. Each
        // pass sets its own answer, draws its own badge and opens a new scanner.
        for ((error, panel, shown) in listOf(
            Triple("CODE_NOT_FOUND", R.id.scanCodeUnknown, listOf("This code is unknown",
                "This code is not known to the event: check it and scan it again.", "Retry", "Help")),
            Triple("FEATURE_NOT_ALLOWED", R.id.scanNotAvailable, listOf("Scanning is not available",
                "This code can't be scanned here.", "Back", "Help")))) {
            core.answers = listOf("ScanCodeMutation" to scanFailed(error))
            showBadge("BADGE-$error")
            val scanner = openScanner()

            // Waits for the error fragment on the navigation host and for the panel inside it.
            val shownPanel = ScreenTests.waitFor { (screen(scanner) as? ScanErrorFragment)?.view?.findViewById<View>(panel) }
            assertTrue(error, shownPanel.isShown)
            // Both lists are sorted and empty strings are dropped, so only the set of texts is
            // checked, not their order.
            assertEquals(shown.sorted(), ScreenTests.texts(shownPanel).filter { it.isNotEmpty() }.sorted())
        }
    }

    @Test
    fun `Retry on the unknown code's panel scans the code again`() {
        core.answers = listOf("ScanCodeMutation" to scanFailed("CODE_NOT_FOUND"))
        showBadge("BADGE-7")
        val scanner = openScanner()
        // Waits for the unknown code's panel to be shown. It is called again after Retry.
        fun panel() = ScreenTests.waitFor { (screen(scanner) as? ScanErrorFragment)?.view?.findViewById<View>(R.id.scanCodeUnknown)?.takeIf { it.isShown } }

        panel().findViewById<View>(R.id.retryButton)!!.performClick()
        // After Retry, the same failing answer brings the panel back.
        panel()
        // Two requests for BADGE-7: the first scan and the retry.
        assertEquals(2, core.requests.count { it.contains("ScanCodeMutation") && it.contains("\"code\":\"BADGE-7\"") })
    }

    @Test
    fun `with no network a scanned code is kept, and the app's worker sends it`() {
        WorkManagerImpl.setDelegate(null)
        // The test runs the worker itself, through the app's worker factory
        WorkManager.initialize(app, Configuration.Builder().setWorkerFactory(app.scanWorkerFactory).setExecutor { }.build())
        // With no active network info, the scanner offers the offline dialog instead of sending
        // the code.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        showBadge("BADGE-9")
        val scanner = openScanner()

        // Submitting in the offline dialog keeps the scan and opens the offline scans screen.
        ScreenTests.waitFor { screen(scanner) as? OfflineScanDialogFragment }
            .requireView().findViewById<Button>(R.id.submitButton)!!.performClick()
        val kept = ScreenTests.waitFor { shadowOf(scanner).nextStartedActivity }

        assertEquals(OfflineScansActivity::class.java.name, kept.component?.className)
        // Exactly one scan is stored; it is read on the io scheduler and blocked on.
        val scan = app.component.eventRepository.getScans().subscribeOn(Schedulers.io()).blockingGet().single()
        // The stored scan holds the badge text and is not yet synchronized.
        assertEquals("BADGE-9" to false, scan.content to scan.isSynchronized)
        // One work item is queued, tagged with the ScanWorker class name.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(ScanWorker::class.java.name).get().size)

        // The answer is set before the worker runs, so its send gets a user back.
        core.answers = listOf("ScanCodeMutation" to userScanned)
        // The parameters are built by hand, with no input data, an executor that runs each task at
        // once, and two updaters that return finished futures.
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, { it.run() }, WorkManagerImpl.getInstance(app).workTaskExecutor, app.scanWorkerFactory,
            { _, _, _ -> Futures.immediateFuture(null) }, { _, _, _ -> Futures.immediateFuture(null) })
        // The factory must give an RxWorker, whose createWork single is run below.
        val worker = app.scanWorkerFactory.createWorker(app, ScanWorker::class.java.name, parameters) as RxWorker

        // blockingGet runs the work on this thread, and the result must be success.
        assertEquals(ListenableWorker.Result.success(), worker.createWork().blockingGet())
        assertTrue(core.requests.any { it.contains("ScanCodeMutation") && it.contains("\"code\":\"BADGE-9\"") })
        // After the worker runs, the single stored scan is tied to user u7 and synchronized.
        assertEquals(listOf("u7" to true), app.component.eventRepository.getScans().subscribeOn(Schedulers.io()).blockingGet().map { it.userId to it.isSynchronized })
    }

    /** The main screen's contacts, as the profile tab's contacts button opens them. */
    private fun contacts(): MainActivity {
        // MainActivity is built from its own intent and set up.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()
        // Selecting actionSettings on the bottom navigation opens the profile tab.
        main.requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.actionSettings
        // Waits for the tab's screen to show its contacts button, then taps it.
        ScreenTests.waitFor { mainScreen(main)?.view?.findViewById<Button>(R.id.contactsButton) }.performClick()
        // The screen is matched by its simple class name, and the call returns once the contacts
        // screen is current.
        ScreenTests.waitFor { mainScreen(main)?.takeIf { it.javaClass.simpleName == "ContactsFragment" } }
        return main
    }

    /**
     * The current screen of the navigation host container's child fragment manager, or null while
     * it has none.
     */
    private fun mainScreen(main: MainActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.navHostContainer)?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun `the contacts screen lists the connections it loaded, and a contact made from its menu is sent, and opened`() {
        core.answers = listOf("MyConnectionsQuery" to """{"data":{"Core_connections":{"__typename":"Core_ConnectionList",
            "pageInfo":{"__typename":"Core_PageInfoType","totalEdges":1,"nextCursor":null,"hasNextPage":false,"hasPreviousPage":false},
            "nodes":[{"__typename":"Core_ConnectionContact","id":"c2","createdAt":null,"tags":[],"firstName":"Bob","lastName":"Ray",
            "jobTitle":null,"organization":null,"photoUrl":null,"photoThumbnail":null,"userStatus":null,"userInfo":{"__typename":"Core_UserInfo",
            "hasReceivedRequest":false,"hasSentRequest":false,"isConnected":true,"isSelf":false,"isUser":false,"presenceStatus":null}}]}}}""",
            "CreateContactMutation" to """{"data":{"Core_createContact":{"__typename":"Core_ConnectionContact",
            "id":"c9","firstName":"Eva","lastName":"Moro","jobTitle":null,"organization":null,"photoUrl":null,
            "photoThumbnail":null,"userStatus":null,"userInfo":{"__typename":"Core_UserInfo","hasReceivedRequest":false,
            "hasSentRequest":false,"isConnected":true,"isSelf":false,"isUser":false,"presenceStatus":null}}}}""",
            "" to """{"data":null}""")
        // Opens the contacts screen, whose connections load with Bob Ray.
        val main = contacts()
        // the load's end stops the spinner
        val screen = ScreenTests.waitFor { mainScreen(main)?.view?.takeIf { "Bob Ray" in ScreenTests.texts(it) } }
        // Exactly one SwipeRefreshLayout is expected, and it must have stopped refreshing.
        ScreenTests.waitFor { ScreenTests.views(screen).filterIsInstance<SwipeRefreshLayout>().single().takeIf { !it.isRefreshing } }

        // Opens the form from the activity's options menu.
        shadowOf(main).clickMenuItem(R.id.actionCreateContact)
        val form = ScreenTests.waitFor { mainScreen(main) as? CreateContactFragment }.requireView()
        // The four hints are checked in the order of the ids.
        assertEquals(listOf("First name", "Last name", "Email", "Phone"),
            listOf(R.id.firstName, R.id.lastName, R.id.email, R.id.phone).map { form.findViewById<TextView>(it)!!.hint })
        form.findViewById<TextView>(R.id.firstName)!!.text = "Eva"
        form.findViewById<TextView>(R.id.lastName)!!.text = "Moro"
        form.findViewById<TextView>(R.id.email)!!.text = "eva@example.org"
        // Save sends the form with the phone left empty.
        form.findViewById<Button>(R.id.saveButton)!!.performClick()

        val person = ScreenTests.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(PeopleCarouselActivity::class.java.name, person.component?.className)
        // The carousel's first item is the created contact, c9.
        assertEquals("c9".hashCodeAsLong(), PeopleCarouselFragmentArgs.fromBundle(person.extras!!).factory.getItemId(0))
        assertTrue(core.requests.any { "CreateContactMutation" in it && "\"firstName\":\"Eva\"" in it && "eva@example.org" in it })
    }

    @Test
    fun `the contacts' offline scans list shows each scan's own state`() {
        // Only a fallback pair with null data is set; the scans come from the local repository.
        core.answers = listOf("" to """{"data":null}""")
        val now = ZonedDateTime.now()
        // Three scans: one synchronized and tied to u7, one failed with CODE_NOT_FOUND, and one
        // neither.
        for (scan in listOf(OfflineScan(content = "BADGE-1", timestamp = now, eventId = "e1", eventName = null, note = null,
                tags = null, isSynchronized = true, userId = "u7"),
            OfflineScan(content = "BADGE-2", timestamp = now, eventId = "e1", eventName = null, note = null, tags = null,
                errorCode = ScanError.CODE_NOT_FOUND),
            OfflineScan(content = "BADGE-3", timestamp = now, eventId = "e1", eventName = null, note = null, tags = null))) {
            // Each scan is saved on io and waited for before the next one.
            app.component.eventRepository.saveScan(scan).subscribeOn(Schedulers.io()).blockingAwait()
        }
        // the synced scan's person, listed under a header above the scans
        app.component.eventRepository.getUserScanCount(ScannedConnection("u7", "e1", "Ann", "Lee", null, null, null, null, true)).subscribeOn(Schedulers.io()).blockingGet()
        val main = contacts()

        // Waits for the offline scans menu item to become visible before clicking it.
        ScreenTests.waitFor { shadowOf(main).optionsMenu?.findItem(R.id.actionOfflineScan)?.takeIf { it.isVisible } }
        shadowOf(main).clickMenuItem(R.id.actionOfflineScan)
        // Waits until the list has laid out rows.
        val list = ScreenTests.waitFor { (mainScreen(main) as? OfflineScanListFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 } }

        // Five titles for three scans. The two rows before the scans are counted out at the tap
        // below, and the last three are the scans in save order: synchronized, unknown code, not
        // synchronized.
        assertEquals(listOf("Synchronized", "Not synchronized", "Synchronized", "This code is unknown", "Not synchronized"),
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() })
        // the tapped scan opens its own page among the scans, the rows above them not counted
        list.getChildAt(list.childCount - 1).performClick()
        // The last of five rows is index 4. Taking away the two rows above the scans gives start
        // position 2, the third scan.
        assertEquals(2, shadowOf(main).nextStartedActivity.extras!!.getInt("startPosition"))
    }
}
