package androidx.room

import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.Commands
import com.minonia.mobilecomponents.android.clientsync.sync.AbstractClientSyncService
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser

/**
 * Full-sync page callback of a repository sync service: each parsed page of commands is handed to
 * the service's command processing, whose result it returns.
 */
class l_2(private val service: AbstractClientSyncService) : XmlFullSyncParser.ProcessCommandsCallback {

    override fun process(commands: Commands?, source: String?): XmlFullSyncParser.ProcessCommandsCallback.Result =
        service.processCommands(commands)
}
