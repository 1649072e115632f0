package com.quaberen

import android.os.Environment
import android.os.Looper
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.server.StubApiServer

/**
 * One stub API and media server for the whole test run: the app reads quaberen.api.url once
 * (RetrofitManager), so no test starts or stops a server of its own. All tests share one sandbox
 * (robolectric.properties), so this object is made once.
 */
object TestServer {
    val server: StubApiServer = StubApiServer.start(0).also {
        System.setProperty("quaberen.api.url", it.baseUrl())
        System.setProperty("quaberen.media.url", it.baseUrl() + "media/")
        System.setProperty("quaberen.test.media.url", it.baseUrl() + "media/")
    }
}

/**
 * The host's part for a test that opens the app's screens: the stub server running and external storage
 * mounted as a phone has it (Robolectric starts each test with none mounted).
 */
fun startHost(): StubApiServer = TestServer.server.also { ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) }

/** Runs the main looper until [done] holds; the app's requests answer on OkHttp's threads. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The text of the last toast; the app's showToast puts it in a view of its own. */
fun toastText(): String = (ShadowToast.getLatestToast().view as TextView).text.toString()
