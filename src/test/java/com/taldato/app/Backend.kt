package com.taldato.app

import java.net.ServerSocket
import java.net.Socket

/**
 * Runs the backend stand-in (stubs/backend/server.py) on a free port of this machine for the tests
 * and points the app's API client at it. The client reads its base URL once per test JVM, so the
 * port stays the same and start() restarts the server (fresh state, other options) on it.
 */
object Backend {
    val port: Int by lazy { ServerSocket(0).use { it.localPort } }
    private var process: Process? = null

    fun start(vararg options: String) {
        stop()
        System.setProperty("taldato.api.baseUrl", "http://127.0.0.1:$port")
        process = ProcessBuilder("python3", "stubs/backend/server.py", "--port", "$port", *options)
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return
            Thread.sleep(50)
        }
        error("backend stand-in did not start")
    }

    fun stop() {
        process?.run { destroy(); waitFor() }
        process = null
    }
}
