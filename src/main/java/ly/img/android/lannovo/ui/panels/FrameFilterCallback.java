package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.ui.panels.item.FrameItem;
import ly.img.android.lannovo.ui.utils.FilteredDataSourceIdItemList;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.g0_2;

/**
 * target must be a FrameToolPanel when used as filter and a g0_2 when used as completer; otherwise
 * the cast throws.
 */
public final class FrameFilterCallback
  implements FilteredDataSourceIdItemList.ItemFilter, Symbol.Completer
{
  public final Object target;
  
  public FrameFilterCallback(Object paramObject)
  {
    target = paramObject;
  }
  
  @Override
  public final boolean accept(Object paramObject)
  {
    return FrameToolPanel.isFrameDisabled((FrameToolPanel) target, (FrameItem) paramObject);
  }
  
  @Override
  public final void complete(Symbol paramSymbol)
  {
    g0_2.c((g0_2) target, paramSymbol);
  }
}
