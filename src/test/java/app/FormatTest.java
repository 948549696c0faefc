/*
 * Checks three things. readFromStream must parse a version header and then an ItemList, and close
 * its input either way. ItemList and Item must keep every byte through a round trip, and a built
 * list must not change with its builder. The variance mapper and TypeProjectionList must answer as
 * expected.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.proto.Item;
import app.proto.ItemList;
import app.typeinfo.TypeProjectionList;
import app.typeinfo.Variance;
import app.typeinfo.VarianceMapperKt;
import app.versioning.StreamReadersKt;
import app.versioning.Version;
import com.google.protobuf.ExtensionRegistryLite;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import org.junit.Test;

/** The versioned stream, the ItemList message and the type model's helpers. */
public class FormatTest {
    /** An ItemList: two items with unknown fields of their own (a varint, a string), then an unknown varint. */
    private static final byte[] LIST = {10, 3, 8, (byte) 150, 1, 10, 4, 18, 2, 'h', 'i', 16, 5};

    /**
     * close only sets a flag and leaves the bytes readable, so a test can see whether the reader
     * closed it.
     */
    private static class TrackedStream extends ByteArrayInputStream {
        boolean closed;

        TrackedStream(byte[] data) {
            super(data);
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    /**
     * Writes the part count and each part as big-endian four-byte ints, then LIST: versioned(1, 0,
     * 7) gives the ints 3, 1, 0, 7 before the list's 13 bytes.
     */
    private static TrackedStream versioned(int... version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(version.length);
        for (int number : version) {
            out.writeInt(number);
        }
        out.write(LIST);
        return new TrackedStream(bytes.toByteArray());
    }

    @Test
    public void readFromStreamGivesTheItemsOfACompatibleVersionAndClosesTheStream() throws IOException {
        TrackedStream compatible = versioned(1, 0, 7);
        Pair read = StreamReadersKt.readFromStream(compatible);
        assertEquals(2, ((ItemList) read.getFirst()).getItemsCount());
        // The version read back equals the header's three parts.
        assertEquals(new Version(1, 0, 7), read.getSecond());
        assertTrue(compatible.closed);

        TrackedStream incompatible = versioned(2, 0, 0);
        // A 2.0.0 header gives no list, yet the stream is still closed.
        assertNull(StreamReadersKt.readFromStream(incompatible).getFirst());
        assertTrue(incompatible.closed);
    }

    @Test
    public void itemListKeepsEveryByteAndABuiltListDoesNotChangeWithItsBuilder() throws IOException {
        ItemList list = ItemList.parseFrom(new ByteArrayInputStream(LIST), ExtensionRegistryLite.newInstance());
        // Parsing and writing back reproduces LIST exactly, so no unknown field is lost or
        // reordered.
        assertArrayEquals(LIST, list.toByteArray());
        // The second item's bytes alone, as its own unknown fields hold them.
        assertArrayEquals(new byte[] {18, 2, 'h', 'i'}, ((Item) list.getItemsList().get(1)).toByteArray());

        ItemList.Builder builder = ItemList.newBuilder();
        builder.mergeFrom(LIST);
        // built must not share state with builder: the second merge doubles the builder to 4
        // items, while built keeps 2 items and its bytes.
        ItemList built = builder.build();
        builder.mergeFrom(LIST);
        assertEquals(2, built.getItemsCount());
        assertArrayEquals(LIST, built.toByteArray());
        assertEquals(4, builder.build().getItemsCount());
    }

    @Test
    public void varianceMapsOneToOneAndProjectionListsIgnoreOtherObjects() {
        assertEquals(Variance.INV, VarianceMapperKt.toProjection(kotlin.reflect.jvm.internal.impl.types.Variance.INVARIANT));
        assertEquals(Variance.IN, VarianceMapperKt.toProjection(kotlin.reflect.jvm.internal.impl.types.Variance.IN_VARIANCE));
        assertEquals(Variance.OUT, VarianceMapperKt.toProjection(kotlin.reflect.jvm.internal.impl.types.Variance.OUT_VARIANCE));

        // One marker is added. The String is not an element, so contains, indexOf and remove
        // report no match and the size stays 1.
        TypeProjectionList projections = new TypeProjectionList(1);
        TypeArgumentMarker projection = new TypeArgumentMarker() {};
        projections.add(projection);
        assertTrue(projections.contains(projection));
        assertFalse(projections.contains("other"));
        assertEquals(-1, projections.indexOf("other"));
        assertFalse(projections.remove("other"));
        assertEquals(1, projections.size());
    }
}
