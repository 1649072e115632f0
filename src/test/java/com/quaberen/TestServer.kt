package com.quaberen

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubs.server.StubApiServer
import java.net.URI

/**
 * One stub API server for the tests of a run: the app reads quaberen.api.url once (RetrofitManager),
 * so a server that an earlier test class stopped is started again on its port.
 */
object TestServer {
    val server: StubApiServer = StubApiServer.start(
        System.getProperty("quaberen.api.url")?.let { URI(it).port }?.takeIf { it > 0 } ?: 0
    ).also { System.setProperty("quaberen.api.url", it.baseUrl()) }
}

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
