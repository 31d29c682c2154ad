/*
 * Builds a list adapter that shows a file's details as header and details rows in one shared
 * typeface, and dismisses the dialog on any button click. createAdapter turns the map in the
 * bundle into row maps, then FileDetailsAdapter binds each row using this instance's typeface.
 */
package app.ui.fileDetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.SimpleAdapter
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.minonia.pcloud.android.syncdrive.R
import app.fonts.FontUtil

/**
 * Lists the details of a file as header and details rows.
 */
class FileDetailsDialog constructor(fontUtil: FontUtil) : ViewModel(), DialogInterface.OnClickListener {
    /**
     * Loaded once per instance and shared by every row the adapter binds.
     */
    private val typeface: Typeface = fontUtil.loadTypeface("RobotoRegular.ttf")

    fun createAdapter(bundle: Bundle?, context: Context, inflater: LayoutInflater): ListAdapter {
        val descriptions: ArrayList<HashMap<String, String>> =
            ArrayList<HashMap<String, String>>()

        // A missing bundle, a missing key or a value that is not a HashMap gives an empty list, so
        // no rows show. Rows follow the HashMap's iteration order.
        val fileDetails = bundle?.getSerializable("description_hash_map")
        if (fileDetails is HashMap<*, *>) {
            for (entry in fileDetails.entries) {
                val item: HashMap<String, String> = HashMap<String, String>()
                // Keys and values of any type become text through toString, so a null value shows
                // as "null".
                item["header"] = entry.key.toString()
                item["details"] = entry.value.toString()
                descriptions.add(item)
            }
        }
        val from = arrayOf("header", "details")
        // Pairs with from by index: header goes to text1 and details to text2.
        val to = intArrayOf(R.id.text1, com.evdavio.smartshow.R.id.text2)
        return FileDetailsAdapter(context, inflater, this, descriptions, from, to)
    }

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialogInterface?.dismiss()
    }

    internal class FileDetailsAdapter(
        context: Context?, private val inflater: LayoutInflater, private val dialog: FileDetailsDialog,
        descriptions: ArrayList<HashMap<String, String>>, from: Array<String>, to: IntArray
    ) :
        SimpleAdapter(context, descriptions, R.layout.file_details_row, from, to) {
        @SuppressLint("InflateParams")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            var convertView = convertView
            // A given convertView is reused; only a missing one is inflated from the row layout.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.file_details_row, null)
            }
            val item = getItem(position) as HashMap<*, *>
            convertView?.findViewById<TextView>(R.id.text1)?.run {
                setTypeface(dialog.typeface)
                text = item["header"].toString()
            }
            convertView?.findViewById<TextView>(com.evdavio.smartshow.R.id.text2)?.run {
                setTypeface(dialog.typeface)
                text = item["details"].toString()
            }
            return convertView
        }

        /**
         * No row is ever enabled, so the list shows the details without reacting to taps.
         */
        override fun isEnabled(position: Int): Boolean {
            return false
        }

        override fun areAllItemsEnabled() = false
    }
}
