/*
 * Dagger factory whose get() requires the injected SectionLabelFormatter to be non-null and then
 * returns a new, empty Fragment.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.search2.SectionLabelFormatter;

import dagger.internal.Factory;

public final class FragmentProvider implements Factory {

	private final SectionLabelFormatter source;

	public FragmentProvider(SectionLabelFormatter source) {
		this.source = source;
	}

	@Override
	public final Object get() {
		Objects.requireNonNull(source);
		return new Fragment();
	}
}
