/*
 * Adapts one stored target object to four unrelated callback interfaces, and each callback casts
 * target to the type it needs. accepts treats it as a Name, complete as a Symtab and
 * onLoadComplete as a LibraryScreenViewModel, while create returns it unchanged. A given instance
 * therefore works only through the callbacks that match its target's type, and the others throw
 * ClassCastException.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen;

import androidx.loader.content.Loader;

import app.component.ComponentContainer;
import app.component.ComponentFactory;

import mediacount.MediaCountData;

import org.openjdk.tools.javac.code.Kinds;
import org.openjdk.tools.javac.code.Symbol;
import org.openjdk.tools.javac.code.Symtab;
import org.openjdk.tools.javac.util.Filter;
import org.openjdk.tools.javac.util.Name;

public final class LibraryScreenCallbacks implements Loader.OnLoadCompleteListener, Symbol.Completer, Filter, ComponentFactory {
    /**
     * The receiver.
     */
    public final Object target;

    public LibraryScreenCallbacks(final Object target) {
        this.target = target;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return target;
    }

    /**
     * Matches only symbols of kind TYP whose flat name is the same Name instance as target,
     * because == compares references rather than contents.
     */
    @Override
    public boolean accepts(Object object) {
        Name typeEnter = (Name) target;
        Symbol s = (Symbol) object;
        return s.kind == Kinds.Kind.TYP && s.flatName() == typeEnter;
    }
    @Override
    public void complete(Symbol s) {
        // The library's own completer of Symtab.enterModule (a private lambda there): the module completer completes s.
        try {
            java.lang.reflect.Field moduleCompleter = Symtab.class.getDeclaredField("moduleCompleter");
            moduleCompleter.setAccessible(true);
            ((Symbol.Completer) moduleCompleter.get((Symtab) target)).complete(s);
        } catch (ReflectiveOperationException e) {
            // A failed lookup of, or access to, the private field is wrapped so that the checked
            // reflective failure surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onLoadComplete(Loader loader, Object data) {
        ((LibraryScreenViewModel)target).onLoadFinished(loader, (MediaCountData)data);
    }
}
