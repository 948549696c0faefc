/*
 * Reads a versioned ItemList from a stream: a Version header first, then the proto only when that
 * header is compatible. Both are returned together as a Pair of the message, or null, and the
 * version.
 */
package app.versioning;

import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;

import app.proto.ItemList;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class StreamReadersKt {
    
    /**
     * Reads the version header, then the message only when that version is compatible. The stream
     * goes to CloseableKt.closeFinally on both the success and failure paths.
     */
    public static final Pair readFromStream(InputStream $this$readFromStream) throws IOException {
        Intrinsics.checkNotNullParameter($this$readFromStream, "<this>");
        InputStream input = $this$readFromStream;
        Pair result;
        try {
            // The parser leaves the stream just past the header, so parseFrom starts at the first
            // byte after it.
            Version version = Version.PARSER.parse(input);
            ItemList proto;
            if (version.isCompatible()) {
                // A new registry with ProtoExtensions registered is built on each call before the
                // message is parsed.
                ExtensionRegistryLite registry = ExtensionRegistryLite.newInstance();
                ProtoExtensions.registerAllExtensions(registry);
                proto = ItemList.parseFrom(input, registry);
            } else {
                proto = null;
            }
            result = TuplesKt.to(proto, version);
        } catch (Throwable throwable) {
            try {
                // The original error is rethrown; closeFinally in the finally block closes the
                // stream and attaches any close failure as suppressed.
                throw throwable;
            } finally {
                CloseableKt.closeFinally(input, throwable);
            }
        }
        CloseableKt.closeFinally(input, null);
        return result;
    }
}
