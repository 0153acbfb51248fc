/*
 * Keeps written bytes in a growable in-memory buffer and returns them in write order through read,
 * which only advances its own offset and never removes data.
 */
package app.pipe;

import app.io.ExposedByteArrayOutputStream;

public final class MemoryPipe extends ByteStream {
    
    public MemoryPipe(int minSize) {
        buffer = new ExposedByteArrayOutputStream(minSize);
    }
    
    @Override
    public final int read(byte[] b, int off, int len) {
        byte[] buff = buffer.getBuffer();
        // Limits the request to bytes written but not yet read; with none left, read returns 0
        // rather than -1.
        if (len > buffer.getCount() - readOffset) {
            len = buffer.getCount() - readOffset;
        }
        if (len > 0) {
            System.arraycopy(buff, readOffset, b, off, len);
            readOffset += len;
        }
        return len;
    }
    
    @Override
    public final void write(byte[] b, int off, int len) {
        buffer.write(b, off, len);

    }
    /**
     * Counts every byte written, including those already read.
     */
    public final int size() {
        return buffer.size();
    }
    private ExposedByteArrayOutputStream buffer;
    private int readOffset;
}
