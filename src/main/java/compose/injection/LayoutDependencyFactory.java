/*
 * Dagger factory whose get() resolves a LayoutValue and returns it unchanged, after null-checking
 * both the held x_2 instance and that value.
 */
package compose.injection;

import androidx.compose.ui.layout.x_2;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LayoutDependencyFactory implements Factory {
    private final x_2 layoutScope;
    private final Provider<LayoutValue> valueProvider;

    public LayoutDependencyFactory(x_2 layoutScope, Provider<LayoutValue> valueProvider) {
        this.layoutScope = layoutScope;
        this.valueProvider = valueProvider;
    }

    @Override
    public final Object get() {
        x_2 scope = this.layoutScope;
        LayoutValue layoutValue = this.valueProvider.get();
        // The x_2 instance is only null-checked, never used; null throws NullPointerException
        // without a message.
        Objects.requireNonNull(scope);
        // A null LayoutValue fails here with this message before reaching any consumer.
        Objects.requireNonNull(layoutValue, "Cannot return null from a non-@Nullable @Provides method");
        return layoutValue;
    }
}
