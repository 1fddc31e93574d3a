/*
 * Legal screen that loads the whole R.raw.legal text into a single TextView.
 */
package com.garvonia.closer.moduleConfig

import android.os.Bundle
import com.garvonia.closer.R
import com.garvonia.closer.databinding.ActivityLegalBinding
import java.io.BufferedReader
import java.io.InputStreamReader

class LegalActivity: RootActivity() {

    private lateinit var binding: ActivityLegalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLegalBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.icBack.setOnClickListener {
            back()
        }

        // Read synchronously in onCreate, so a large file delays the first frame.
        val legal = readTextFileFromRawResource(R.raw.legal)
        binding.tvLegalValue.text = legal
    }

    override fun back() {
        this.animateFinish()
    }

    /**
     * Reads the entire resource into memory with the platform default charset; use closes the
     * reader, which closes the raw stream, even if reading throws.
     */
    private fun readTextFileFromRawResource(resourceId: Int): String {
        val inputStream = resources.openRawResource(resourceId)
        return BufferedReader(InputStreamReader(inputStream)).use { it.readText() }
    }
}
