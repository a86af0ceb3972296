package com.dravono.apps.feature.scan

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.rxjava3.RxWorker
import app.contacts2.Person
import app.contacts2.SealedAddressBase
import app.routing.NavigationIntentFactory
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.core.data.worker.ScanWorker
import com.dravono.apps.feature.scan.base.ScanActivity
import com.dravono.apps.feature.scan.base.ScanMode
import com.dravono.apps.feature.scan.dialog.OfflineScanDialogFragment
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import com.dravono.apps.feature.scan.qrcode.ScanQrCodeFragment
import com.google.common.util.concurrent.Futures
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import di.AppUnderTest
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.util.UUID
import javax.imageio.ImageIO

/**
 * The scanning screens as the app starts them: ScanActivity and its fragments injected from the
 * app's component, the camera stand-in seeing a badge, ML Kit's stand-in reading it, and the core
 * service on this machine answering.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppUnderTest::class)
class ScanScreensTest {

    private val core = LocalCore()
    private val app = (RuntimeEnvironment.getApplication() as AppUnderTest).apply { start(core.config) }

    init {
        // The scan request's time limit counts on the computation scheduler: here its clock stands still
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        System.clearProperty("camera.image")
        core.close()
    }

    /** A badge whose QR code holds [content], as the camera sees it. */
    private fun showBadge(content: String) {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240)
        val image = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 240) for (y in 0 until 240) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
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

    private fun openScanner(): org.robolectric.android.controller.ActivityController<ScanActivity> {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(ScanActivity::class.java,
            ScanActivity.createIntent(app, ScanMode.QR_CODE, "Expo", "e1")).setup()
    }

    private fun ScanActivity.screen() =
        (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.fragments.first()

    @Test
    fun `a badge's QR code seen by the camera is sent, and the person it names is opened`() {
        core.answers = listOf("ScanCodeMutation" to userScanned)
        val scanner = openScanner()
        val qrCode = scanner.get().screen().childFragmentManager.findFragmentByTag(ScanMode.QR_CODE.name) as ScanQrCodeFragment
        // The navigator (the app's IntentRouter) is not in the build yet: the person's screen is an intent here
        qrCode.navigator = object : NavigationIntentFactory {
            override fun createUserIntent(context: Context, userId: String) = Intent("person").putExtra("userId", userId)
            override fun createUserDetailIntent(context: Context, profile: Person) = Intent("person")
            override fun createUserCarouselIntent(context: Context, user: Person, eventId: String?) = Intent("person")
            override fun createMainUriIntent(context: Context, uri: Uri) = Intent("url")
            override fun createGroupIntent(context: Context, title: String, editables: List<SealedAddressBase>) = Intent("edit")
        }

        showBadge("BADGE-42")
        scanner.pause().resume()

        try {
            core.waitFor("the person's screen") { shadowOf(scanner.get()).peekNextStartedActivity() != null }
        } catch (e: AssertionError) {
            throw AssertionError("${ShadowToast.getTextOfLatestToast()} ${core.requests}", e)
        }
        assertEquals("u7", shadowOf(scanner.get()).nextStartedActivity.getStringExtra("userId"))
        assertEquals("Contact added", ShadowToast.getTextOfLatestToast())
        assertEquals(1, core.requests.count { it.contains("ScanCodeMutation") && it.contains("\"code\":\"BADGE-42\"") })
    }

    @Test
    fun `with no network a scanned code is kept, and the app's worker sends it`() {
        WorkManagerImpl.setDelegate(null)
        // The test runs the worker itself, through the app's worker factory
        WorkManager.initialize(app, Configuration.Builder().setWorkerFactory(app.app.scanWorkerFactory).setExecutor { }.build())
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        showBadge("BADGE-9")
        val scanner = openScanner()

        core.waitFor("the offline scan dialog") { scanner.get().screen() is OfflineScanDialogFragment }
        scanner.get().screen().requireView().findViewById<Button>(R.id.submitButton)!!.performClick()
        core.waitFor("the kept scan") { shadowOf(scanner.get()).peekNextStartedActivity() != null }

        assertEquals(OfflineScansActivity::class.java.name, shadowOf(scanner.get()).nextStartedActivity.component?.className)
        val kept = app.component.eventRepository.getScans().subscribeOn(Schedulers.io()).blockingGet().single()
        assertEquals("BADGE-9" to false, kept.content to kept.isSynchronized)
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(ScanWorker::class.java.name).get().size)

        core.answers = listOf("ScanCodeMutation" to userScanned)
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, { it.run() }, WorkManagerImpl.getInstance(app).workTaskExecutor, app.app.scanWorkerFactory,
            { _, _, _ -> Futures.immediateFuture(null) }, { _, _, _ -> Futures.immediateFuture(null) })
        val worker = app.app.scanWorkerFactory.createWorker(app, ScanWorker::class.java.name, parameters) as RxWorker

        assertEquals(ListenableWorker.Result.success(), worker.createWork().blockingGet())
        assertTrue(core.requests.any { it.contains("ScanCodeMutation") && it.contains("\"code\":\"BADGE-9\"") })
        assertEquals(listOf("u7" to true), app.component.eventRepository.getScans().subscribeOn(Schedulers.io()).blockingGet().map { it.userId to it.isSynchronized })
    }
}
