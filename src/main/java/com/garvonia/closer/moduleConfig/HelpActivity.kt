/*
 * Help screen whose only action opens an email app to contact support; the back icon and the
 * system back press both finish through RootActivity's closing animation.
 */
package com.garvonia.closer.moduleConfig

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.garvonia.closer.R
import com.garvonia.closer.databinding.ActivityHelpCenterBinding

class HelpActivity: RootActivity() {

    private lateinit var binding: ActivityHelpCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHelpCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.icBack.setOnClickListener {
            back()
        }

        binding.btnContact.setOnClickListener {
            // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps, and the
            // address goes in EXTRA_EMAIL as an array.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.setData(Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("help@support.example"))
            // Goes through RootActivity.startActivity, so the slide-in animation applies. With no
            // email app nothing can take it.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Shows the generic error title as a short toast instead of letting the exception
                // end the activity.
                Toast.makeText(this, R.string.dialog_generic_error_title, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun back() {
        this.animateFinish()
    }
}
