/*
 * Expects a MemoryPipe to return the five written bytes in order across two reads, with the second
 * read getting only the one byte left. It then expects 0 once the pipe is empty, and size() still
 * 5.
 */
package app.pipe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MemoryPipeTest {
    @Test
    public void readsBackWrittenBytesInOrderThenZero() {
        MemoryPipe pipe = new MemoryPipe(2);
        pipe.write(new byte[]{9, 1, 2, 3}, 1, 3);
        pipe.write(new byte[]{4, 5}, 0, 2);
        byte[] out = new byte[8];
        assertEquals(4, pipe.read(out, 0, 4));
        assertEquals(1, pipe.read(out, 4, 8));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 0, 0, 0}, out);
        assertEquals(0, pipe.read(out, 0, 8));
        assertEquals(5, pipe.size());
    }
}
