/*
 * Drives the app's activities under Robolectric the way the Android system would, and gives tests
 * a text command interface to them. start() points the app at the shared shop server, records
 * worker-thread crashes, registers a browser for web links and launches the launcher activity.
 * Each command then goes through exec, which acts on views found by id name or text and calls
 * settle. settle loops the main looper and drawing until transitions, server calls and worker
 * threads go quiet, and transitions keeps the stack of Entry objects in step with what the app
 * started and finished. The stack is the shared state: top, windows and screen all read its last
 * entry.
 */
package com.ixmeza.app

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AbsSpinner
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import com.ixmeza.app.utils.FCMService
import com.ixmeza.app.utils.Globals
import com.jaredrummler.materialspinner.MaterialSpinner
import example.shop.ShopServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Robolectric as the app's host: does what Android would for the app (installs Firebase's init
 * provider, launches the launcher activity, starts each activity the app asks for with its intent,
 * keeps the back stack, hands results back) and lets a person or a test drive the screens by
 * commands, each answered with a dump of the current screen.
 */
class AppHost {
    /**
     * Pairs the controller that drives one activity's lifecycle with the request code it was
     * started with; transitions delivers a result only for codes of 0 or more, so the -1 that
     * start() passes means the root activity reports no result.
     */
    private class Entry(val controller: ActivityController<out Activity>, val requestCode: Int) {
        val activity: Activity get() = controller.get()
    }

    /**
     * Back stack, bottom first; the last entry is the activity on screen. Only launch and
     * transitions add or remove entries.
     */
    private val stack = ArrayList<Entry>()
    /**
     * Latest toast text already printed by screen, so one toast is reported once rather than on
     * every dump.
     */
    private var lastToast: String? = null
    /** The last link handed to another app (the browser). */
    private var outside: String? = null
    /** The notifications already listed, and the answer to a command that has one to give. */
    private val notified = mutableSetOf<Notification>()
    /**
     * Printed by the next screen() and then cleared, so each reply shows once.
     */
    private var reply: String? = null
    /** An exception that ended one of the app's worker threads, which on a device ends the app. */
    @Volatile private var crash: Throwable? = null
    /**
     * Throws NoSuchElementException on an empty stack; screen and frame check for emptiness before
     * using it.
     */
    val top: Activity get() = stack.last().activity
    /**
     * Becomes true when the last activity has finished, for example after back on the launcher
     * activity.
     */
    val closed: Boolean get() = stack.isEmpty()

    /**
     * Order matters: the server address and crash handler are in place before the first activity
     * is created. Returns this so a test can write host = AppHost().start().
     */
    fun start(): AppHost {
        // Reading server.baseUrl also starts the lazily created server the first time.
        System.setProperty("api.domain", server.baseUrl)
        // Applies to every thread; only the most recent exception is kept, and settle rethrows it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        // Runs Firebase's init provider before any activity, as the system would for content
        // providers.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // As on a device: an intent no installed app takes throws ActivityNotFoundException, and the
        // device's browser takes web links.
        shadowOf(app).checkActivities(true)
        // Without this browser entry, checkActivities(true) would make every http or https VIEW
        // intent throw; with it, launch records such links in outside.
        shadowOf(app.packageManager).addActivityIfNotPresent(BROWSER)
        shadowOf(app.packageManager).addIntentFilterForActivity(BROWSER, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https"); addDataScheme("http")
        })
        // The launcher intent is started with request code -1 because no one waits for its result.
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
        settle()
        return this
    }

    /**
     * Mirrors task handling for intents inside the app; an intent for another package is not
     * started, and only its data string is kept.
     */
    private fun launch(intent: Intent, requestCode: Int) {
        // An intent with no component also counts as outside, because a null package name never
        // equals the app's.
        if (intent.component?.packageName != RuntimeEnvironment.getApplication().packageName) { outside = intent.dataString; return }
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // CLEAR_TOP finds the lowest entry of the same class and closes it and everything above
        // it, so a fresh instance replaces it. Example: [Main, List, Product] plus CLEAR_TOP for
        // Main gives at = 0, closes all three, then starts a new Main.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val at = stack.indexOfFirst { it.activity.javaClass == cls }
            if (at >= 0) while (stack.size > at) close(stack.removeAt(stack.size - 1))
        }
        // CLEAR_TASK closes every entry, top first, before the new activity starts.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) while (stack.isNotEmpty()) close(stack.removeAt(stack.size - 1))
        // The old top is paused and stopped before the new one is created, matching the device's
        // order.
        stack.lastOrNull()?.controller?.pause()?.stop()
        // As on a device, the first frame (which builds the options menu, e.g. its cart badge) comes
        // before the replies to the calls onResume starts.
        stack.add(Entry(Robolectric.buildActivity(cls, intent).create().start().postCreate(null).visible()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }.resume().topActivityResumed(true), requestCode))
    }

    /**
     * The isDestroyed check keeps an entry from going through pause, stop and destroy a second
     * time.
     */
    private fun close(e: Entry) {
        if (!e.activity.isDestroyed) e.controller.pause().stop().destroy()
    }

    /** Starts the activities the app asked for and closes the finished ones; true when anything changed. */
    private fun transitions(): Boolean {
        // Reports any change so settle keeps running while screens are still changing.
        var changed = false
        while (true) {
            // Reads started intents from whatever is top at each pass. After a launch, the new
            // activity is top, so intents queued by an activity lower down wait until it is top
            // again.
            val next = stack.lastOrNull()?.let { shadowOf(it.activity).nextStartedActivityForResult } ?: break
            launch(next.intent, next.requestCode)
            changed = true
        }
        // Pops finished activities from the top. Each caller beneath is restarted, given the
        // result, then resumed, in the order Android uses. Example: a screen started with code 5
        // finishes with RESULT_OK, and its caller gets onActivityResult(5, RESULT_OK, data) before
        // onResume.
        while (stack.isNotEmpty() && stack.last().activity.isFinishing) {
            val done = stack.removeAt(stack.size - 1)
            close(done)
            changed = true
            // If the activity that finished was the last one, the stack is empty and the app
            // counts as closed.
            val caller = stack.lastOrNull() ?: break
            caller.controller.restart()
            if (done.requestCode >= 0) shadowOf(caller.activity)
                .callOnActivityResult(done.requestCode, shadowOf(done.activity).resultCode, shadowOf(done.activity).resultIntent)
            caller.controller.resume()
        }
        // Activities that called finish() beneath the top are closed and dropped without returning
        // a result. filter copies the list first, so removing from stack inside forEach is
        // allowed.
        stack.filter { it.activity.isFinishing && it !== stack.lastOrNull() }.forEach { close(it); stack.remove(it); changed = true }
        return changed
    }

    /** Runs the main looper with the clock following real time, while background calls finish. */
    fun settle(maxMs: Long = 8000) {
        // Each round advances the looper 40 ms, draws, and sleeps 15 ms of real time for
        // background threads. It stops after ten quiet rounds in a row, at least 400 ms of looper
        // time, or when maxMs of real time has passed.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + maxMs
        var quiet = 0
        while (System.currentTimeMillis() < end && quiet < 10) {
            looper.idleFor(Duration.ofMillis(40))
            frame()
            Thread.sleep(15)
            // A main-looper task due within 1600 ms, such as a delayed post, keeps the loop going
            // until it fires; a time of 0 is outside the range and does not count.
            val soon = looper.nextScheduledTaskTime.toMillis() in 1..SystemClock.uptimeMillis() + 1600
            quiet = if (transitions() || server.busy() || working() || soon) 0 else quiet + 1
        }
        // The crash is cleared before it is thrown, so one crash fails one command, not every
        // later settle.
        crash?.let { crash = null; throw IllegalStateException("the app crashed on a worker thread", it) }
    }

    /** Draws the windows as the screen would, which moves scroll animations (computeScroll) on. */
    private fun frame() {
        if (stack.isEmpty()) return
        // Windows with zero width or height are skipped because Bitmap.createBitmap rejects them;
        // each frame draws into a new throwaway bitmap.
        for (w in windows()) if (w.width > 0 && w.height > 0) w.draw(Canvas(Bitmap.createBitmap(w.width, w.height, Bitmap.Config.ARGB_8888)))
    }

    /** The app's coroutines, OkHttp calls and Glide loads that are running now. */
    private fun working() = Thread.getAllStackTraces().keys.any { t ->
        t.state == Thread.State.RUNNABLE && listOf("DefaultDispatcher", "OkHttp", "glide").any { t.name.startsWith(it) }
    }

    /**
     * Advances the looper in 50 ms steps for ms of real time, running transitions but not drawing,
     * then settles as usual. Backs the "wait N" command.
     */
    fun waitFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20); transitions()
        }
        settle()
    }

    /** The visible windows of the top activity, bottom to top: its own, then its dialogs and popups. */
    fun windows(): List<View> {
        val wm = WindowManagerGlobal.getInstance()
        // A root belongs to top if its layout token is in this set or its context unwraps to top.
        // Its own window token is then added, so a popup attached to one of top's dialogs counts
        // as well.
        val tokens = mutableSetOf(top.window.attributes.token, top.window.decorView.windowToken)
        val out = mutableListOf(top.window.decorView)
        for (root in wm.viewRootNames.map { wm.getRootView(it) }) {
            // The decor view is already first in the list, and hidden roots are left out.
            if (root === top.window.decorView || !root.isShown) continue
            val token = (root.layoutParams as? WindowManager.LayoutParams)?.token
            if (token in tokens || activityOf(root.context) === top) { out.add(root); tokens.add(root.windowToken) }
        }
        return out
    }

    /**
     * Unwraps ContextWrapper chains, such as a dialog's themed context, down to the Activity. The
     * Activity case comes first because an Activity is itself a ContextWrapper.
     */
    private fun activityOf(c: Context?): Activity? = when (c) {
        is Activity -> c
        is ContextWrapper -> activityOf(c.baseContext)
        else -> null
    }

    /**
     * Gives the entry name used in commands, e.g. "cartBtn" for R.id.cartBtn. Ids that resources
     * cannot resolve throw, and are treated as having no name.
     */
    private fun idName(v: View): String? =
        if (v.id == View.NO_ID) null else try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { null }

    /**
     * Pre-order walk: a view that is not VISIBLE hides its whole subtree. Whether a view is on
     * screen is left to the callers' getGlobalVisibleRect checks.
     */
    private fun visible(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun screen(): String {
        if (stack.isEmpty()) return "== (the app has closed)\n"
        val sb = StringBuilder("== ${top.javaClass.simpleName}\n")
        // A toast is printed only when its text differs from the last one printed, so two
        // identical toasts in a row show once.
        ShadowToast.getTextOfLatestToast()?.let { if (it != lastToast) sb.append("toast: $it\n"); lastToast = it }
        outside?.let { sb.append("opened outside the app: $it\n"); outside = null }
        val manager = top.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // notified.add is true only for a notification not seen before, so each is listed once.
        for (n in shadowOf(manager).allNotifications.filter { notified.add(it) })
            sb.append("notification: ${n.extras.getCharSequence(Notification.EXTRA_TITLE)} | ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}\n")
        reply?.let { sb.append("$it\n"); reply = null }
        // Topmost window first; every window but the activity's own gets a header line.
        for (w in windows().reversed()) {
            if (w !== top.window.decorView) sb.append("-- window ${w.javaClass.simpleName}\n")
            // Only views with some area on screen are listed.
            for (v in visible(w).filter { it.getGlobalVisibleRect(Rect()) }) {
                // Containers whose id belongs to another package are skipped, but their children
                // are not. A RecyclerView is always listed so its row count shows.
                if (v is ViewGroup && v !is RecyclerView && v.id != View.NO_ID &&
                    runCatching { v.resources.getResourcePackageName(v.id) }.getOrNull() != top.packageName) continue
                val id = idName(v)
                // An empty EditText is shown by its hint, as "hint: …".
                val text = (v as? TextView)?.text?.toString()?.trim().orEmpty()
                    .ifEmpty { (v as? EditText)?.hint?.let { "hint: $it" }.orEmpty() }
                val extra = if (v is RecyclerView) " rows=${v.adapter?.itemCount ?: 0}" else ""
                // A view with neither id nor text is left out. Newlines become spaces, so each
                // view is one line, e.g. `  home_cart_badge MaterialTextView "1"`.
                if (id != null || text.isNotEmpty()) sb.append("  ${id ?: "-"} ${v.javaClass.simpleName}$extra \"${text.replace('\n', ' ')}\"\n")
            }
        }
        return sb.toString()
    }

    /** The first view, topmost window first, whose id name or text is [key]. */
    fun find(key: String): View? {
        // Stable sort: views with an on-screen area come first, since false sorts before true, and
        // window order is kept within each group. Any id match wins over a text match; text is
        // trimmed and compared ignoring case.
        val views = windows().reversed().flatMap { visible(it) }.sortedBy { !it.getGlobalVisibleRect(Rect()) }
        return views.firstOrNull { idName(it) == key }
            ?: views.firstOrNull { (it as? TextView)?.text?.toString()?.trim()?.equals(key, true) == true }
    }

    /** Child [n] of [group]; for a group holding a ViewPager (a slider), its page [n], brought into view. */
    private fun child(group: View, n: Int): View {
        // Takes the group itself if it is a ViewPager, otherwise the first ViewPager among its
        // direct children; if there is none, returns the plain child n.
        val pager = (group as? ViewPager) ?: (0 until (group as ViewGroup).childCount).map { group.getChildAt(it) }.firstOrNull { it is ViewPager } as ViewPager?
            ?: return (group as ViewGroup).getChildAt(n)
        // Jumps to page n without animation, then idles the looper so the pager lays out at the
        // new position.
        pager.setCurrentItem(n, false); shadowOf(Looper.getMainLooper()).idle()
        // The page shown is the child whose left edge equals the pager's scroll offset; first
        // throws if none matches.
        return (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }
    }

    /** Taps the view named [key]; "ID/N" taps child N of view ID (page N of a slider). */
    fun tap(key: String) {
        // Example: "slider/0" matches no view, so "slider" is looked up and its child 0 is used.
        // If the part after the last '/' is not a number, toInt throws.
        var v: View = find(key) ?: key.substringBeforeLast('/').let { find(it) }?.let { child(it, key.substringAfterLast('/').toInt()) }
            ?: error("no view '$key'")
        // Inside an AdapterView, the item listener sits on the AdapterView itself, so the click
        // goes through performItemClick at the row's position instead.
        var p: ViewParent? = v.parent
        while (p is View) {
            if (p is AdapterView<*>) {
                val pos = p.getPositionForView(v)
                p.performItemClick(v, pos, p.getItemIdAtPosition(pos)); return
            }
            p = (p as View).parent
        }
        // Climbs to the nearest clickable ancestor, e.g. from a label to its clickable card; if
        // there is none, the topmost view is clicked.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    /**
     * The first word is the command and the rest is the argument, which is "" when absent. Returns
     * false only for "quit"; every other command settles before returning, so the next screen()
     * shows the result.
     */
    fun exec(line: String): Boolean {
        val cmd = line.trim().substringBefore(' ')
        val arg = line.trim().substringAfter(' ', "")
        when (cmd) {
            "tap" -> tap(arg)
            "type" -> (find(arg.substringBefore(' ')) as EditText).setText(arg.substringAfter(' ', ""))
            "enter" -> (find(arg) as EditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            "show" -> (find(arg) ?: error("no view '$arg'")).let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
            "pick" -> {
                // An AbsSpinner is set to the item whose toString equals the text exactly. Any
                // other view is opened, settled, and the item is tapped by its text.
                val v = find(arg.substringBefore(' ')) ?: error("no view '$arg'")
                val item = arg.substringAfter(' ')
                if (v is AbsSpinner) {
                    // first throws if no adapter item matches.
                    v.setSelection((0 until v.adapter.count).first { v.adapter.getItem(it).toString() == item })
                } else { if (v is MaterialSpinner) v.expand() else v.performClick(); settle(); tap(item) }
            }
            "row" -> {
                // "row LIST N [ID]": scrolls so the holder for position N gets bound and laid out,
                // then clicks the row or the view named ID inside it; !! throws if the row has no
                // holder.
                val parts = arg.split(' ')
                val rv = find(parts[0]) as RecyclerView
                rv.scrollToPosition(parts[1].toInt()); settle()
                val row = rv.findViewHolderForAdapterPosition(parts[1].toInt())!!.itemView
                (if (parts.size > 2) visible(row).first { idName(it) == parts[2] } else row).performClick()
            }
            "end" -> (find(arg) as RecyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1); settle(); it.scrollBy(0, 1) }
            "menu" -> shadowOf(top).clickMenuItem(top.resources.getIdentifier(arg, "id", top.packageName))
            "back" -> windows().last().let {
                // A full down and up press goes to the topmost window, so an open dialog or popup
                // handles back before the activity does.
                it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
            "wait" -> waitFor(arg.toLong())
            "web" -> windows().flatMap { visible(it) }.filterIsInstance<WebView>().first().let { wv ->
                wv.loadUrl(arg)
                // Robolectric's WebView does not load pages, so the client callbacks are called by
                // hand. Page finished runs only when the client does not take over the URL; then
                // progress is set to 100.
                val client = shadowOf(wv).webViewClient
                client.onPageStarted(wv, arg, null)
                if (!client.shouldOverrideUrlLoading(wv, arg)) client.onPageFinished(wv, arg)
                shadowOf(wv).webChromeClient?.onProgressChanged(wv, 100)
            }
            "push" -> Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
                // The argument is split at the first '|': "push Sale|Ends today" gives the title
                // "Sale" and the body "Ends today".
                putString("gcm.n.e", "1"); putString("gcm.n.title", arg.substringBefore('|')); putString("gcm.n.body", arg.substringAfter('|'))
            }))
            "token" -> {
                // settle lets any upload triggered by the new token finish before the server is
                // asked for the user's push ids.
                Robolectric.buildService(FCMService::class.java).create().get().onNewToken(arg); settle()
                val app = RuntimeEnvironment.getApplication()
                // A fresh Globals object is made for each check; the reply appears in the next
                // screen().
                reply = if (!Globals().isLoggedIn(app)) "nobody is signed in: the app sends no push id to the shop"
                    else Globals().getUser(app).email.let { "shop push ids for $it: ${server.pushIdsOf(it)}" }
            }
            "shot" -> shot(File(arg))
            "quit" -> return false
            else -> error("unknown command '$cmd'")
        }
        // Settling after each command means the next command sees the screen the last one
        // produced.
        settle()
        return true
    }

    /**
     * Composes every window of top into one PNG, like a screenshot.
     */
    private fun shot(file: File) {
        val base = top.window.decorView
        val bmp = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        for (w in windows()) {
            val lp = w.layoutParams as? WindowManager.LayoutParams
            // Other windows go at their positive x/y, or centred otherwise. Example: a 900-wide
            // dialog on a 1080-wide screen gets dx = (1080 - 900) / 2 = 90.
            val dx = if (w === base) 0 else lp?.x?.takeIf { it > 0 } ?: ((base.width - w.width) / 2)
            val dy = if (w === base) 0 else lp?.y?.takeIf { it > 0 } ?: ((base.height - w.height) / 2)
            canvas.save(); canvas.translate(dx.toFloat(), dy.toFloat()); w.draw(canvas); canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        // For PNG the quality value has no effect, since the format is lossless.
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The server lives for the whole JVM, so every AppHost, including one a test builds after
     * changing server.failing, talks to the same server.
     */
    companion object {
        /** One shop stand-in for the JVM: APIClient reads its address once. */
        val server: ShopServer by lazy { ShopServer().also { it.start() } }
        /**
         * Used only to give web links somewhere to resolve; its activity is never started, because
         * launch records intents for other packages instead.
         */
        private val BROWSER = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
    }
}
