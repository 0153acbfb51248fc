/*
 * Exposes the live backing buffer and count; only the first count bytes are valid, and growing
 * replaces the array.
 */
package app.io;

import java.io.ByteArrayOutputStream;

/**
 * A ByteArrayOutputStream whose live buffer can be read without a copy.
 */
public class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public ExposedByteArrayOutputStream(int size) {
        super(size);
    }

    public byte[] getBuffer() {
        return buf;
    }

    public int getCount() {
        return count;
    }
}
