/*
 * Shows a splash screen for 1.5 seconds, then opens IntroActivity when globals.isFirstTime reports
 * true and MainActivity otherwise, finishing itself in both cases. The choice is made once in
 * onCreate, but the launch runs later from a Handler callback, and onDestroy cancels that
 * callback.
 */
package com.ixmeza.app.welcome

import android.app.ActionBar
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.ixmeza.app.databinding.ActivitySplashBinding
import com.ixmeza.app.main.MainActivity
import com.ixmeza.app.utils.Globals

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    private lateinit var handler: Handler

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        if(Build.VERSION.SDK_INT < 16)
        {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        else
        {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            val actionBar: ActionBar? = getActionBar()
            actionBar?.hide()
        }

        val globals = Globals()

        // The no-argument Handler binds to the looper of the current thread, which is the main
        // thread in onCreate, so the delayed launches run on the UI thread.
        handler = Handler()
        // isFirstTime is read only once, and both branches wait the same 1500 ms; only the target
        // activity differs.
        if (globals.isFirstTime(this)) {
            handler.postDelayed({
                startActivity(Intent(applicationContext, IntroActivity::class.java))
                finish()
            }, 1500)
        } else {
            handler.postDelayed({
                startActivity(Intent(applicationContext, MainActivity::class.java))
                finish(); }, 1500)
        }
    }

    override fun onDestroy() {
        // Leaving during the delay drops the pending launch.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
