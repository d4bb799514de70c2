package com.ixmeza.app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's entry (start.sh runs it outside surefire, whose name patterns skip it):
 * starts the app from its launcher and answers each command line on standard input with the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartApp {
    @Test fun run() {
        val host = AppHost().start()
        println(host.screen())
        for (line in System.`in`.bufferedReader().lineSequence()) {
            if (line.isBlank() || line.startsWith("#")) continue
            println("> $line")
            val more = try { host.exec(line) } catch (e: Exception) { println("! $e"); true }
            println(host.screen())
            if (!more || host.closed) break
        }
    }
}
