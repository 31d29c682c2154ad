/*
 * Handles taps on a five-item dialog owned by an inbox fragment, reading the fragment's current
 * click target through the holder on each tap. Items 2 to 4 copy a value through
 * InAppContext.copyValue, passing a key and label with a per-item object built from the target.
 * Item 1 runs the fragment's action, and item 0 turns off test mode and closes the fragment.
 */
package com.localytics.androidx;

import android.content.DialogInterface;

final class CustomerIdCopyClickListener implements DialogInterface.OnClickListener
{
    final InboxFragment.InboxListHolder holder;
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // The dialog passes the tapped item's index; any index other than 0 to 4 is ignored.
        switch (n) {
            case 4: {
                // With no click target there is nothing to copy from, so the tap does nothing; the
                // target must be an InAppContext.CopyTarget or the cast throws.
                if (this.holder.fragment.clickTarget == null) {
                    break;
                }
                final InAppContext.CopyTarget copyTarget0 = (InAppContext.CopyTarget)this.holder.fragment.clickTarget;
                InAppContext.copyValue(copyTarget0.outer, copyTarget0.context, new ManagerFutureCallable(copyTarget0), "copyCustomerId", "Customer ID");
                break;
            }
            case 3: {
                if (this.holder.fragment.clickTarget == null) {
                    break;
                }
                final InAppContext.CopyTarget copyTarget1 = (InAppContext.CopyTarget)this.holder.fragment.clickTarget;
                InAppContext.copyValue(copyTarget1.outer, copyTarget1.context, new FragmentTransaction(copyTarget1), "copyInstallId", "Install ID");
                break;
            }
            case 2: {
                if (this.holder.fragment.clickTarget == null) {
                    break;
                }
                final InAppContext.CopyTarget copyTarget2 = (InAppContext.CopyTarget)this.holder.fragment.clickTarget;
                InAppContext.copyValue(copyTarget2.outer, copyTarget2.context, new PushTokenCopyAction(copyTarget2), "copyPushToken", "Push Token");
                break;
            }
            case 1: {
                this.holder.fragment.runAction();
                break;
            }
            // Test mode is turned off before dismiss, so it is already off once the fragment
            // closes.
            case 0: {
                Constants.setTestModeEnabled(false);
                this.holder.fragment.dismiss();
                break;
            }
        }
    }
    
    CustomerIdCopyClickListener(final InboxFragment.InboxListHolder holder) {
        super();
        this.holder = holder;
    }
}
