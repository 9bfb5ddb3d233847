package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypedValue extends ElementNode {

    /**
     * @return type of the value element, can't be {@code null}
     */
    @NotNull
    ValueType getType();

    boolean isNullable();
}
