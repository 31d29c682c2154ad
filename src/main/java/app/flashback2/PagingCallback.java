package app.flashback2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanism;

/**
 * Releases the mechanism's local media when invoked; the result is always Unit.
 */
public final class PagingCallback implements Function0<Unit> {

   public final DynamicListsPagingMechanism mechanism;

   public PagingCallback(DynamicListsPagingMechanism mechanism) {
      this.mechanism = mechanism;
   }

   @Override
   public final Unit invoke() {
      DynamicListsPagingMechanism.releaseLocalMedia(this.mechanism);
      return Unit.INSTANCE;
   }
}
