/*
 * Shows the license notices. onCreate reads Notice.txt from the app assets line by line, joins the
 * lines with newlines and puts the result into the licenses_text view.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.os.Bundle
import android.widget.TextView
import com.minonia.pcloud.android.syncdrive.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class LicensesInfoActivity : BaseActivity() {

    private val noticeFileName = "Notice.txt"
    private val logTag = "LicensesInfoActivity"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_licenses_info)
        setActionBarTitle(resources.getString(R.string.license))
        val licencesTextView: TextView = findViewById(R.id.licenses_text)
        try {
            val licenseText = BufferedReader(InputStreamReader(assets.open(noticeFileName)))
                .readLines()
                .joinToString(separator = "\n")
            licencesTextView.text = licenseText
        } catch (exp: IOException) {
            log.e(logTag, "error loading notice file", exp)
        }
    }
}
