package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen;

import androidx.loader.content.Loader;

import app.component.ComponentContainer;
import app.component.ComponentFactory;

import mediacount.MediaCountData;

import org.openjdk.renmeto.javac.code.Kinds;
import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.g0_2;
import org.openjdk.renmeto.javac.util.i0_2;
import org.openjdk.renmeto.javac.util.j_2;

public final class LibraryScreenCallbacks implements Loader.OnLoadCompleteListener, Symbol.c_2, j_2, ComponentFactory {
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

    @Override
    public boolean accepts(Object object) {
        i0_2 typeEnter = (i0_2) target;
        Symbol s = (Symbol) object;
        return s.a_5 == Kinds.Kind.TYP && s.R() == typeEnter;
    }
    @Override
    public void c(Symbol s) {
        g0_2.a((g0_2)target, s);
    }

    @Override
    public void onLoadComplete(Loader loader, Object data) {
        LibraryScreenViewModel.onLoadFinished((LibraryScreenViewModel)target, loader, (MediaCountData)data);
    }
}
