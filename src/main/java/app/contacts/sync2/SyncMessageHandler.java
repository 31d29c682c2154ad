/*
 * Main-thread dispatcher for the messages SyncNotifier sends. message.what selects the payload
 * type, and the handler calls the matching listener or callback. Codes 2 and 3 go to the
 * notifier's SyncListener, codes 4, 5 and 6 go to callbacks carried in the message, and code 7
 * shows the sources dialog.
 */
package app.contacts.sync2;

import android.os.Handler;
import android.os.Message;
import app.prisadex.PrisaDexDialog;
import app.prisadex.ForwardingSymbolHandler;

import java.util.List;

final class SyncMessageHandler implements Handler.Callback {
    final SyncNotifier notifier;

    SyncMessageHandler(SyncNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public boolean handleMessage(Message message) {
        Object obj = message.obj;
        // Messages without a payload are dropped. sendComplete puts the notifier itself in obj, so
        // completion messages still pass this check.
        if (obj != null) {
            switch (message.what) {
                case 2: {
                    this.notifier.listener.onComplete();
                    break;
                }
                case 3: {
                    SyncNotifier.StatusMessage status = (SyncNotifier.StatusMessage)message.obj;
                    // Status codes map to listener calls. Codes 0 (UNKNOWN), 2 (FAILED) and 3
                    // (CANCELLED) report an error together with the value, 1 reports success, and
                    // any other code is ignored.
                    switch (status.code) {
                        case 0: {
                            this.notifier.listener.onError("UNKNOWN", status.value);
                            break;
                        }
                        case 1: {
                            this.notifier.listener.onSuccess();
                            break;
                        }
                        case 2: {
                            this.notifier.listener.onError("FAILED", status.value);
                            break;
                        }
                        case 3: {
                            this.notifier.listener.onError("CANCELLED", status.value);
                            break;
                        } default: {
                            break;
                        }
                    }
                    break;
                }
                case 4: {
                    ((SimpleCallback) message.obj).call();
                    break;
                }
                case 5: {
                    SyncNotifier.ResultMessage rm = (SyncNotifier.ResultMessage)message.obj;
                    rm.callback.onResult(rm.account);
                    break;
                }
                case 6: {
                    ((SyncCallback) message.obj).onProgress(message.arg1);
                    break;
                }
                case 7: {
                    SyncNotifier.SourcesMessage sm = (SyncNotifier.SourcesMessage)message.obj;
                    ForwardingSymbolHandler target = sm.handler;
                    final List<ContactAccount2> contactAccount2s = sm.accounts;
                    // The forwarding handler's target must be a PrisaDexDialog, or this cast
                    // throws.
                    PrisaDexDialog.showSources((PrisaDexDialog)target.target, contactAccount2s);
                }
            }
        }
        // Returning true tells Handler the message is handled, so Handler's own handleMessage is
        // not called.
        return true;
    }
}
