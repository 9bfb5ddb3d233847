/*
 * Immutable value describing how a Java type is used: its usage, its flexibility, whether it
 * belongs to an annotation parameter, and an optional upper-bound type parameter. withFlexibility
 * returns a copy with only the flexibility replaced. The mask constructor fills the chosen
 * arguments with defaults. equals, hashCode and toString all cover the same four fields, so the
 * class works as a map key.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.components.TypeUsage;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JavaTypeAttributes {

    @NotNull
    public final TypeUsage howThisTypeIsUsed;

    @NotNull
    public final JavaTypeFlexibility flexibility;
    public final boolean isForAnnotationParameter;

    @Nullable
    public final TypeParameterInfo upperBoundOfTypeParameter;
    /**
     * The usage and the flexibility must be non-null and are checked before any field is set; the
     * upper bound may be null.
     */
    public JavaTypeAttributes(@NotNull TypeUsage howThisTypeIsUsed, @NotNull JavaTypeFlexibility flexibility, boolean isForAnnotationParameter, @Nullable TypeParameterInfo upperBoundOfTypeParameter) {
        Intrinsics.checkNotNullParameter(howThisTypeIsUsed, "howThisTypeIsUsed");
        Intrinsics.checkNotNullParameter(flexibility, "flexibility");
        this.howThisTypeIsUsed = howThisTypeIsUsed;
        this.flexibility = flexibility;
        this.isForAnnotationParameter = isForAnnotationParameter;
        this.upperBoundOfTypeParameter = upperBoundOfTypeParameter;
    }

    /**
     * The other three fields are copied unchanged into a new instance, so the receiver stays as it
     * was.
     */
    @NotNull
    public final JavaTypeAttributes withFlexibility(@NotNull JavaTypeFlexibility javaTypeFlexibility) {
        Intrinsics.checkNotNullParameter(javaTypeFlexibility, "flexibility");
        TypeUsage typeUsage = this.howThisTypeIsUsed;
        boolean forAnnotation = this.isForAnnotationParameter;
        TypeParameterInfo upperBound = this.upperBoundOfTypeParameter;
        Intrinsics.checkNotNullParameter(typeUsage, "howThisTypeIsUsed");
        Intrinsics.checkNotNullParameter(javaTypeFlexibility, "flexibility");
        return new JavaTypeAttributes(typeUsage, javaTypeFlexibility, forAnnotation, upperBound);
    }

    // bits of defaultsMask select default values for the omitted arguments
    public JavaTypeAttributes(TypeUsage typeUsage, JavaTypeFlexibility javaTypeFlexibility, boolean forAnnotation, TypeParameterInfo upperBound, int defaultsMask) {
        JavaTypeFlexibility resolvedFlexibility;
        // For example, mask 10 (bits 2 and 8) gives INFLEXIBLE and a null upper bound but keeps
        // forAnnotation; bit 1 is never read, so typeUsage is always taken as passed.
        if ((defaultsMask & 2) != 0) {
            resolvedFlexibility = JavaTypeFlexibility.INFLEXIBLE;
        } else {
            resolvedFlexibility = javaTypeFlexibility;
        }
        forAnnotation = (defaultsMask & 4) != 0 ? false : forAnnotation;
        upperBound = (defaultsMask & 8) != 0 ? null : upperBound;
        // The checks run after the defaults are applied, so bit 2 can stand in for a null
        // flexibility.
        Intrinsics.checkNotNullParameter(typeUsage, "howThisTypeIsUsed");
        Intrinsics.checkNotNullParameter(resolvedFlexibility, "flexibility");
        this.howThisTypeIsUsed = typeUsage;
        this.flexibility = resolvedFlexibility;
        this.isForAnnotationParameter = forAnnotation;
        this.upperBoundOfTypeParameter = upperBound;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JavaTypeAttributes)) {
            return false;
        }
        JavaTypeAttributes javaTypeAttributes = (JavaTypeAttributes) other;
        // Usage and flexibility are compared by reference, not with equals.
        if (this.howThisTypeIsUsed != javaTypeAttributes.howThisTypeIsUsed) {
            return false;
        }
        if (this.flexibility != javaTypeAttributes.flexibility) {
            return false;
        }
        if (this.isForAnnotationParameter != javaTypeAttributes.isForAnnotationParameter) {
            return false;
        }
        // areEqual treats two null bounds as equal.
        if (!Intrinsics.areEqual(this.upperBoundOfTypeParameter, javaTypeAttributes.upperBoundOfTypeParameter)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is ((31·usage + flexibility)·31 + annotationFlag)·31 + bound, with 1 or 0 for
        // the flag and 0 for a null bound, so equal objects hash alike.
        int hashCode = (this.flexibility.hashCode() + (this.howThisTypeIsUsed.hashCode() * 31)) * 31;
        boolean forAnnotation = this.isForAnnotationParameter;
        int annotationHash = forAnnotation ? 1 : 0;
        int result = (hashCode + annotationHash) * 31;
        TypeParameterInfo upperBound = this.upperBoundOfTypeParameter;
        return result + (upperBound == null ? 0 : upperBound.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        // The output reads like JavaTypeAttributes(howThisTypeIsUsed=…, flexibility=…,
        // isForAnnotationParameter=true, upperBoundOfTypeParameter=null).
        StringBuilder builder = StringBuilders.of("JavaTypeAttributes(howThisTypeIsUsed=");
        builder.append(this.howThisTypeIsUsed);
        builder.append(", flexibility=");
        builder.append(this.flexibility);
        builder.append(", isForAnnotationParameter=");
        builder.append(this.isForAnnotationParameter);
        builder.append(", upperBoundOfTypeParameter=");
        builder.append(this.upperBoundOfTypeParameter);
        builder.append(')');
        return builder.toString();
    }
}
