/*
 * Shows a three-page intro in a ViewPager and then sends the user on to MainActivity. onCreate
 * inflates three slide layouts and wires the skip buttons on the first two and the continue button
 * on the third to the same exit steps. It then hands the slides, in order, to IntroPageAdapter.
 * Each exit calls globals.setFirstTime, starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and
 * finishes this activity, so Back does not return to the intro.
 */
package com.ixmeza.app.welcome

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivityIntroBinding
import com.ixmeza.app.main.MainActivity
import com.ixmeza.app.utils.Globals

class IntroActivity : AppCompatActivity() {

    private lateinit var binding: ActivityIntroBinding

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIntroBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Below API 16 only the window's fullscreen flag is set. From 16 on, the decor view's
        // system UI flag hides the status bar, and the framework action bar is hidden if there is
        // one.
        if (Build.VERSION.SDK_INT < 16) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            val actionBar = getActionBar()
            actionBar?.hide()
        }

        val globals = Globals()
        val context: Context = this

        val viewPager = binding.viewPager
        val mList = ArrayList<ViewGroup>()

        val inflater = LayoutInflater.from(context)

        // A null parent returns the slide's root unattached, and the cast expects that root to be
        // a ViewGroup because mList holds ViewGroups.
        val slide1Layout = inflater.inflate(R.layout.fragment_intro_slide, null) as ViewGroup
        // findViewById returns null if the layout has no skipBtn, and the safe call then leaves
        // the slide without a click handler.
        val skipBtn = slide1Layout.findViewById<Button>(R.id.skipBtn)
        skipBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                globals.setFirstTime(context)
                val i = Intent(applicationContext, MainActivity::class.java)
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
                finish()
            }
        })

        val slide2Layout = inflater.inflate(R.layout.fragment_intro_slide2, null) as ViewGroup
        val skipBtn2 = slide2Layout.findViewById<Button>(R.id.skipBtn)
        skipBtn2?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                globals.setFirstTime(context)
                val i = Intent(applicationContext, MainActivity::class.java)
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
                finish()
            }
        })

        val slide3Layout = inflater.inflate(R.layout.fragment_intro_slide3, null) as ViewGroup
        // The last slide uses continueBtn rather than skipBtn, but its click runs the same exit
        // steps.
        val continueBtn3 = slide3Layout.findViewById<Button>(R.id.continueBtn)
        continueBtn3?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                globals.setFirstTime(context)
                val i = Intent(applicationContext, MainActivity::class.java)
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
                finish()
            }
        })

        // The order of these adds is the order in which the slides reach IntroPageAdapter.
        mList.add(slide1Layout)
        mList.add(slide2Layout)
        mList.add(slide3Layout)

        viewPager.setAdapter(IntroPageAdapter(context,mList))
    }
}
