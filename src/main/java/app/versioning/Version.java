package app.versioning;

import h4.g_2;
import h4.k_2;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import u3.g0_2;
import u3.o_2;

/**
 * An immutable-by-copy list of version numbers; CURRENT is the version this build checks against,
 * and EMPTY holds no numbers.
 */
public final class Version extends s5.a_2 {
    
    public static final VersionParser PARSER;
    public static final Version CURRENT;
    public static final Version EMPTY;
    
    public Version(int ... numbers) {
        // Copies the array so later writes to the caller's array cannot change this version.
        super(Arrays.copyOf(numbers, numbers.length));
    }
    
    public boolean isCompatible() {
        // Compatibility is always judged against CURRENT, using the inherited f.
        return f(CURRENT);
    }
    
    public static final class VersionParser {

        public VersionParser(g_2 marker) {
            this();
        }

        private VersionParser() {
        }
        
        public final Version parse(InputStream stream) {
            try {
                k_2.e(stream, "stream");
                DataInputStream input = new DataInputStream(stream);
                // The first int is the count of version numbers that follow
                Iterable range = new m4.c_2(1, input.readInt());
                Collection numbers = new ArrayList<>(o_2.t(range, 10));
                Iterator iterator = range.iterator();
                while (iterator.hasNext()) {
                    ((g0_2) iterator).b();
                    // Each number is a big-endian 32-bit int; a stream ending early raises
                    // EOFException.
                    numbers.add(input.readInt());
                }
                int[] values = o_2.C0(numbers);
                return new Version(Arrays.copyOf(values, values.length));
            } catch (Throwable throwable) {
                // Every failure, checked or not, leaves as thrown, so parse never returns null.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
    
    static {
        PARSER = new VersionParser(null);
        CURRENT = new Version(1, 0, 7);
        EMPTY = new Version();
    }
}
