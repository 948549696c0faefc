/*
 * A BinaryVersion holding a list of ints, with CURRENT set to 1.0.7 and EMPTY holding no numbers.
 * VersionParser reads one from a stream as a count followed by that many ints. isCompatible lets a
 * caller such as readFromStream decide whether to read further.
 */
package app.versioning;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class Version extends BinaryVersion {
    
    public static final VersionParser PARSER;
    public static final Version CURRENT;
    public static final Version EMPTY;
    
    public Version(int ... numbers) {
        // The varargs array is copied, so later writes to a caller's array do not change the
        // version.
        super(Arrays.copyOf(numbers, numbers.length));
    }
    
    public boolean isCompatible() {
        // Compatibility is always judged against CURRENT, using the inherited isCompatibleTo.
        return isCompatibleTo(CURRENT);
    }
    
    public static final class VersionParser {

        public VersionParser(DefaultConstructorMarker marker) {
            this();
        }

        private VersionParser() {
        }
        
        public final Version parse(InputStream stream) {
            try {
                Intrinsics.checkNotNullParameter(stream, "stream");
                // DataInputStream reads big-endian ints. Example: the ints 3, 1, 0, 7 give the
                // range 1..3, three reads and Version(1, 0, 7); a count of 0 or below gives an
                // empty range and an empty version.
                DataInputStream input = new DataInputStream(stream);
                // The first int is the count of version numbers that follow
                Iterable range = new IntRange(1, input.readInt());
                // IntRange is not a Collection, so the starting capacity falls back to 10.
                Collection numbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (iterator.hasNext()) {
                    ((IntIterator) iterator).nextInt();
                    numbers.add(input.readInt());
                }
                int[] values = CollectionsKt.toIntArray(numbers);
                return new Version(Arrays.copyOf(values, values.length));
            } catch (Throwable throwable) {
                // An EOFException from a short stream, or any other failure, leaves here
                // unchecked, since parse declares no throws.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            // T is erased, so the cast checks nothing and the original throwable is thrown as is.
            throw (T) throwable;
        }
    }
    
    static {
        PARSER = new VersionParser(null);
        CURRENT = new Version(1, 0, 7);
        EMPTY = new Version();
    }
}
