/*
 * Only rejects a null registry through Intrinsics.checkNotNullParameter, which throws as a Kotlin
 * parameter check does; any other registry passes through untouched.
 */
package app.versioning;

import com.google.protobuf.ExtensionRegistryLite;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registers the extensions of app.proto's messages. None of them declares one, so the registry is
 * left as it is.
 */
public final class ProtoExtensions {

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        Intrinsics.checkNotNullParameter(registry, "registry");
    }
}
