package app.flashback2;

import callback.Function0;

import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanism;

/**
 * Releases the mechanism's local media when invoked; the result is always null.
 */
public final class PagingCallback implements Function0 {

   public final DynamicListsPagingMechanism mechanism;

   public PagingCallback(DynamicListsPagingMechanism mechanism) {
      this.mechanism = mechanism;
   }

   @Override
   public final Object invoke() {
      DynamicListsPagingMechanism.releaseLocalMedia(this.mechanism);
      return null;
   }
}
