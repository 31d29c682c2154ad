/*
 * Feeds a RecyclerView with the options the provider returns for one campaign type, and inflates
 * each row from that set's layout. The adapter is also each row's click listener: a click
 * dismisses the panel, when one exists, and logs an event unless printer reports enabled.
 */
package app.print.panel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.auth5.BooleanStateProvider
import app.auth5.EventLogger
import app.print.campaign.FloatingPanelControl
import app.image.ImageLoader
import app.print.option.PrintOption
import com.minonia.android.print.service.api.campaign.PrintCampaignType
import com.minonia.android.util.Logger

class PrintOptionsAdapter(
    private val printer: BooleanStateProvider,
    private val logger: Logger,
    private val launcher: EventLogger,
    private val panel: FloatingPanelControl?,
    private val imageManager: ImageLoader,
    type: PrintCampaignType,
    optionsProvider: PrintOptionsProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    PrintOptionViewHolder.OnPrintOptionClickListener {

    /**
     * Read once at construction; later rebuilds in the provider do not reach this adapter.
     */
    private var options: PrintOptions = optionsProvider.getOptions(type)

    override fun getItemCount() = options.items.size

    /**
     * The cast holds because onCreateViewHolder only makes PrintOptionViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as PrintOptionViewHolder).bind(options.items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        logger.d("PrintOptionsAdapter", "in onCreateViewHolder")
        val ctx = parent.context
        val inflater = LayoutInflater.from(ctx)
        // Not attached here; RecyclerView adds the row itself.
        val card = inflater.inflate(options.layout, parent, false)
        return PrintOptionViewHolder(card, this, imageManager)
    }

    override fun onPrintOptionClick(printOption: PrintOption) {
        panel?.dismiss()
        logger.d("PrintOptionsAdapter", "sticky panel clicked")
        if (!printer.isEnabled) launcher.logEvent(printOption.url, printOption.title, printOption.eventId)
    }
}
