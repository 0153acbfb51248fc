/*
 * Abstract reading and writing of a byte array range given by offset and length.
 */
package app.pipe;

/**
 * A stream of bytes that can be written to and read from.
 */
public abstract class ByteStream {
    public abstract int read(byte[] b, int off, int len);

    public abstract void write(byte[] b, int off, int len);
}
