package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.ui.panels.item.FrameItem;
import ly.img.android.lannovo.ui.utils.FilteredDataSourceIdItemList;

import org.openjdk.tools.javac.code.Symbol;
import org.openjdk.tools.javac.code.Symtab;

/**
 * target must be a FrameToolPanel when used as filter and a Symtab when used as completer; otherwise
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
    // The library's own completer of Symtab.addRootPackageFor (a private lambda there): the initial completer completes the symbol.
    try
    {
      java.lang.reflect.Field initialCompleter = Symtab.class.getDeclaredField("initialCompleter");
      initialCompleter.setAccessible(true);
      ((Symbol.Completer) initialCompleter.get((Symtab) target)).complete(paramSymbol);
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
