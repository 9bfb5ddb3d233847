/*
 * wrap starts a chain and every map builds a new wrapper, so a null value, or a mapper that
 * returns null, skips all later mappers; get ends the chain with the value or null.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;

/** Holds a value that may be null and maps it on only while it is not. */
public final class ScanResultWrapper<T> {
    @Nullable
    private final T value;

    private ScanResultWrapper(@Nullable T value) {
        this.value = value;
    }

    public static <T> ScanResultWrapper<T> wrap(@Nullable T value) {
        return new ScanResultWrapper<>(value);
    }

    public <R> ScanResultWrapper<R> map(Function<T, R> mapper) {
        return new ScanResultWrapper<>(value == null ? null : mapper.apply(value));
    }

    @Nullable
    public T get() {
        return value;
    }
}
