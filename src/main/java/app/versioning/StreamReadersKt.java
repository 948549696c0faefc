package app.versioning;

import h4.k_2;

import java.io.InputStream;

import app.proto.m_2;

import t3.o_2;
import t3.u_2;

import x5.g_2;

public abstract class StreamReadersKt {
    
    /**
     * Reads the version header, then the message only when that version is compatible. The stream
     * goes to e4.a_2.a on both the success and failure paths.
     */
    public static final o_2 readFromStream(InputStream $this$readFromStream) {
        k_2.e($this$readFromStream, "<this>");
        InputStream input = $this$readFromStream;
        o_2 result;
        try {
            InputStream it = input;
            Version version = Version.PARSER.parse(it);
            m_2 proto;
            if (version.isCompatible()) {
                g_2 registry = g_2.d();
                b_2.a(registry);
                // The message is read from the same stream right after the header, so the header
                // must be parsed first.
                proto = m_2.X(it, registry);
            } else {
                proto = null;
            }
            result = u_2.a(proto, version);
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                e4.a_2.a(input, throwable);
            }
        }
        e4.a_2.a(input, null);
        return result;
    }
}
