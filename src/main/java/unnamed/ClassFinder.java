/*
 * Lookup contract for Kotlin binary classes by class id or package name, returning null or a
 * Result. A Result is either KotlinClass, which wraps the binary class, or NoKotlinClass.
 * getKotlinJvmBinaryClass unwraps the binary class without a type check at the call site.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassFinder extends FinderComponent {
    @Nullable
    Result findKotlinClass(@NotNull ClassIdentifier classId);

    @Nullable
    Result findPackageClass(@NotNull QualifiedName packageFqName);

    public abstract class Result {

        public static final class KotlinClass extends Result {
            @NotNull
            public final JvmBinaryClass kotlinJvmBinaryClass;

            public KotlinClass(JvmBinaryClass kotlinJvmBinaryClass, byte[] data, int i) {
                // The base constructor ignores its marker, so null is passed.
                super(null);
                // Throws if the binary class is null, so the non-null field always holds a value.
                Intrinsics.checkNotNullParameter(kotlinJvmBinaryClass, "kotlinJvmBinaryClass");
                this.kotlinJvmBinaryClass = kotlinJvmBinaryClass;
            }
        }

        public static final class NoKotlinClass extends Result {

            protected NoKotlinClass() {
                super(null);
            }
        }

        public Result(ConstructorMarker marker) {
        }

        @Nullable
        public final JvmBinaryClass getKotlinJvmBinaryClass() {
            KotlinClass kotlinClass;
            // Only a KotlinClass yields its binary class; NoKotlinClass and any other subclass
            // yield null.
            if (this instanceof KotlinClass) {
                kotlinClass = (KotlinClass) this;
            } else {
                kotlinClass = null;
            }
            return kotlinClass != null ? kotlinClass.kotlinJvmBinaryClass : null;
        }
    }
}
