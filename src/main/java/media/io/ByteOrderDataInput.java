/*
 * Reads primitive values from a wrapped stream in a selectable byte order, counting consumed bytes
 * in position. Multi-byte integers are assembled by hand from single read() calls so byteOrder
 * applies, while float and double reuse the int and long readers. mark, reset and skipBytes throw;
 * skipping goes through skipFully instead. length holds the total size when it is known from a
 * byte array or an inner instance of this class.
 */
package media.io;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class ByteOrderDataInput extends InputStream implements DataInput {
    /**
     * Applies to readShort, readUnsignedShort, readInt and readLong (and so readFloat and
     * readDouble); any value other than the two constants makes those reads throw IOException.
     */
    public ByteOrder byteOrder;
    public final DataInputStream input;
    /**
     * Scratch space for skipFully, created on first need and reused afterwards.
     */
    public byte[] buffer;
    /**
     * Total byte count, or -1 when the source size is unknown.
     */
    public int length;
    /**
     * Bytes consumed so far; each reader adds its width before or after delegating.
     */
    public int position;

    public ByteOrderDataInput(byte[] data) {
        this(new ByteArrayInputStream(data), 0);
        // Overrides the -1 set by the delegated constructor, because a byte array's size is known.
        this.length = data.length;
    }

    public ByteOrderDataInput(InputStream in) {
        this(in, 0);
    }

    public ByteOrderDataInput(InputStream in, int unused) {
        this.input = new DataInputStream(in);
        this.input.mark(0);
        this.position = 0;
        this.byteOrder = ByteOrder.BIG_ENDIAN;
        // An inner instance of this class passes its known length through; any other stream leaves
        // it unknown.
        this.length = in instanceof ByteOrderDataInput ? ((ByteOrderDataInput) in).length : -1;
    }

    @Override // java.io.InputStream
    public int available() throws IOException {
        return this.input.available();
    }

    // Skips exactly count bytes, reading into a scratch buffer when skip() makes no progress.
    public final void skipFully(int count) throws IOException {
        int skipped;
        int step;
        for (skipped = 0; skipped < count; skipped += step) {
            DataInputStream in = this.input;
            int remaining = count - skipped;
            step = (int) in.skip(remaining);
            // skip() may return 0 without being at the end, so a real read decides whether more
            // data exists.
            if (step <= 0) {
                if (this.buffer == null) {
                    this.buffer = new byte[8192];
                }
                // Reads at most 8192 bytes per pass; for count 20000 a stalled skip needs three
                // passes (8192, 8192, 3616).
                int chunk = Math.min(8192, remaining);
                step = in.read(this.buffer, 0, chunk);
                if (step == -1) {
                    throw new EOFException("Reached EOF while skipping " + count + " bytes.");
                }
            }
        }
        this.position += skipped;
    }

    @Override // java.io.DataInput
    public final void readFully(byte[] buffer, int offset, int length) throws IOException {
        // Counts the full length before reading; DataInputStream.readFully either fills the range
        // or throws EOFException.
        this.position += length;
        this.input.readFully(buffer, offset, length);
    }

    @Override // java.io.DataInput
    public final void readFully(byte[] buffer) throws IOException {
        this.position += buffer.length;
        this.input.readFully(buffer);
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = this.input.read(buffer, offset, length);
        this.position += bytesRead;
        return bytesRead;
    }

    @Override // java.io.InputStream
    public final void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    @Override // java.io.DataInput
    public final int skipBytes(int n) {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }

    @Override // java.io.InputStream
    public final void mark(int readLimit) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        // Returns -1 at end of stream, yet position still advances by one.
        this.position++;
        return this.input.read();
    }

    @Override // java.io.DataInput
    public final boolean readBoolean() throws IOException {
        this.position++;
        return this.input.readBoolean();
    }

    @Override // java.io.DataInput
    public final byte readByte() throws IOException {
        this.position++;
        // Unlike read(), end of stream raises EOFException instead of being returned.
        int ch = this.input.read();
        if (ch < 0) {
            throw new EOFException();
        }
        return (byte) ch;
    }

    @Override // java.io.DataInput
    public final char readChar() throws IOException {
        // DataInputStream reads the high byte first, so byteOrder does not affect this result.
        this.position += 2;
        return this.input.readChar();
    }

    @Override // java.io.DataInput
    public final double readDouble() throws IOException {
        // Goes through readLong, so byteOrder applies and position grows by 8.
        return Double.longBitsToDouble(readLong());
    }

    @Override // java.io.DataInput
    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    @Override // java.io.DataInput
    public final int readInt() throws IOException {
        this.position += 4;
        InputStream in = this.input;
        int b0 = in.read();
        int b1 = in.read();
        int b2 = in.read();
        int b3 = in.read();
        // read() returns -1 at end of stream, whose sign bit makes the OR negative if any of the
        // four bytes is missing.
        if ((b0 | b1 | b2 | b3) < 0) {
            throw new EOFException();
        }
        ByteOrder order = this.byteOrder;
        if (order == ByteOrder.LITTLE_ENDIAN) {
            // Bytes 01 02 03 04 give 0x04030201 here.
            return (b3 << 24) + (b2 << 16) + (b1 << 8) + b0;
        }
        if (order != ByteOrder.BIG_ENDIAN) {
            throw new IOException("Invalid byte order: " + this.byteOrder);
        }
        // The same bytes 01 02 03 04 give 0x01020304 here.
        return (b0 << 24) + (b1 << 16) + (b2 << 8) + b3;
    }

    @Override // java.io.DataInput
    public final long readLong() throws IOException {
        this.position += 8;
        InputStream in = this.input;
        int b0 = in.read();
        int b1 = in.read();
        int b2 = in.read();
        int b3 = in.read();
        int b4 = in.read();
        int b5 = in.read();
        int b6 = in.read();
        int b7 = in.read();
        if ((b0 | b1 | b2 | b3 | b4 | b5 | b6 | b7) < 0) {
            throw new EOFException();
        }
        ByteOrder order = this.byteOrder;
        long high;
        long low;
        if (order == ByteOrder.LITTLE_ENDIAN) {
            // Each byte is widened to long before shifting, since an int shift by 32 or more would
            // wrap and lose the upper bytes.
            high = ((long) b7 << 56) + ((long) b6 << 48) + ((long) b5 << 40) + ((long) b4 << 32)
                    + ((long) b3 << 24) + ((long) b2 << 16) + ((long) b1 << 8);
            low = b0;
        } else {
            if (order != ByteOrder.BIG_ENDIAN) {
                throw new IOException("Invalid byte order: " + this.byteOrder);
            }
            high = ((long) b0 << 56) + ((long) b1 << 48) + ((long) b2 << 40) + ((long) b3 << 32)
                    + ((long) b4 << 24) + ((long) b5 << 16) + ((long) b6 << 8);
            low = b7;
        }
        // The lowest byte is added separately; with big-endian bytes 00..07 the result is
        // 0x0001020304050607.
        return high + low;
    }

    @Override // java.io.DataInput
    public final String readLine() {
        // Returns null for every call and consumes nothing.
        return null;
    }

    @Override // java.io.DataInput
    public final short readShort() throws IOException {
        this.position += 2;
        InputStream in = this.input;
        int b0 = in.read();
        int b1 = in.read();
        if ((b0 | b1) < 0) {
            throw new EOFException();
        }
        ByteOrder order = this.byteOrder;
        if (order == ByteOrder.LITTLE_ENDIAN) {
            // Bytes FF 7F become 0x7FFF (32767); the cast to short makes a high byte of 0x80 or
            // more negative.
            return (short) ((b1 << 8) + b0);
        }
        if (order != ByteOrder.BIG_ENDIAN) {
            throw new IOException("Invalid byte order: " + this.byteOrder);
        }
        return (short) ((b0 << 8) + b1);
    }

    @Override // java.io.DataInput
    public final String readUTF() throws IOException {
        this.position += 2;
        // This length prefix is always read high byte first, regardless of byteOrder.
        int utfLength = this.input.readUnsignedShort();
        byte[] bytes = new byte[utfLength + 2];
        // Rebuilds the two-byte prefix in front of the body so DataInputStream.readUTF can decode
        // the whole buffer; for utfLength 300 the prefix is 01 2C.
        bytes[0] = (byte) (utfLength >>> 8);
        bytes[1] = (byte) utfLength;
        // Adds utfLength to position, so one string advances it by 2 + utfLength in total.
        readFully(bytes, 2, utfLength);
        return DataInputStream.readUTF(new DataInputStream(new ByteArrayInputStream(bytes)));
    }

    @Override // java.io.DataInput
    public final int readUnsignedByte() throws IOException {
        this.position++;
        return this.input.readUnsignedByte();
    }

    @Override // java.io.DataInput
    public final int readUnsignedShort() throws IOException {
        this.position += 2;
        InputStream in = this.input;
        int b0 = in.read();
        int b1 = in.read();
        if ((b0 | b1) < 0) {
            throw new EOFException();
        }
        ByteOrder order = this.byteOrder;
        if (order == ByteOrder.LITTLE_ENDIAN) {
            // Bytes 34 12 give 0x1234 (4660); with no cast the result stays in 0 to 65535.
            return (b1 << 8) + b0;
        }
        if (order != ByteOrder.BIG_ENDIAN) {
            throw new IOException("Invalid byte order: " + this.byteOrder);
        }
        return (b0 << 8) + b1;
    }
}
