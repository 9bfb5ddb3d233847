/*
 * Type-parameterized element that exposes its type parameter list, declared non-null.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypeParameterOwner extends TypeParameterized {
    @NotNull
    List<TypeParameter> getTypeParameters();
}
