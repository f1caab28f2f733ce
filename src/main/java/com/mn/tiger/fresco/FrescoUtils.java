/*
 * Starts Fresco with a pool factory whose byte buffers live in Java heap arrays.
 * HeapByteBufferFactory builds each buffer, either from a size, from an array copy, or by
 * streaming through HeapOutputStream into a HeapByteBuffer. The pipeline therefore needs no native
 * buffer memory for encoded images. Every other pool comes from the default PoolConfig.
 */
package com.mn.tiger.fresco;

import android.content.Context;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.memory.PooledByteBufferOutputStream;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sets up Fresco. Encoded images are kept in heap byte arrays, so the pipeline needs no native
 * memory library to fetch and decode.
 */
public class FrescoUtils {

    public static void initialize(Context context) {
        // Anonymous subclass that overrides only the byte-buffer factory; the one factory instance
        // is shared by all requests of this pipeline.
        PoolFactory poolFactory = new PoolFactory(PoolConfig.newBuilder().build()) {
            private final PooledByteBufferFactory byteBufferFactory = new HeapByteBufferFactory();

            @Override
            public PooledByteBufferFactory getPooledByteBufferFactory() {
                return byteBufferFactory;
            }
        };
        // Uses the application context, so the pipeline does not hold on to an activity.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context.getApplicationContext())
                .setPoolFactory(poolFactory)
                .build();
        Fresco.initialize(context.getApplicationContext(), config);
    }

    public static void loadWebpJNI(Context context) {
        // No native WebP module ships with the app; the platform decodes WebP itself since 4.2.
    }

    private static class HeapByteBufferFactory implements PooledByteBufferFactory {
        @Override
        public PooledByteBuffer newByteBuffer(int size) {
            // The new array is zero-filled and exactly size bytes long.
            return new HeapByteBuffer(new byte[size], size);
        }

        @Override
        public PooledByteBuffer newByteBuffer(InputStream inputStream) throws IOException {
            // 16 KiB is only the starting capacity; the buffer grows to fit the stream.
            return newByteBuffer(inputStream, 16 * 1024);
        }

        @Override
        public PooledByteBuffer newByteBuffer(byte[] bytes) {
            // Copies the array, so later changes to the caller's array do not reach the buffer.
            return new HeapByteBuffer(bytes.clone(), bytes.length);
        }

        @Override
        public PooledByteBuffer newByteBuffer(InputStream inputStream, int initialCapacity) throws IOException {
            HeapOutputStream outputStream = new HeapOutputStream(initialCapacity);
            byte[] buffer = new byte[16 * 1024];
            int count;
            // Reads until end of stream in 16 KiB chunks; the stream is not closed here, so the
            // caller still owns it.
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            return outputStream.toByteBuffer();
        }

        @Override
        public PooledByteBufferOutputStream newOutputStream() {
            return new HeapOutputStream(16 * 1024);
        }

        @Override
        public PooledByteBufferOutputStream newOutputStream(int initialCapacity) {
            return new HeapOutputStream(initialCapacity);
        }
    }

    private static class HeapOutputStream extends PooledByteBufferOutputStream {
        private final ByteArrayOutputStream bytes;

        HeapOutputStream(int initialCapacity) {
            // ByteArrayOutputStream rejects a negative capacity, so a capacity of zero or less
            // becomes 1.
            bytes = new ByteArrayOutputStream(Math.max(1, initialCapacity));
        }

        @Override
        public void write(int oneByte) {
            bytes.write(oneByte);
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            bytes.write(buffer, offset, count);
        }

        @Override
        public PooledByteBuffer toByteBuffer() {
            // toByteArray returns a copy, so writes made after this call do not change the
            // returned buffer.
            return new HeapByteBuffer(bytes.toByteArray(), bytes.size());
        }

        @Override
        public int size() {
            return bytes.size();
        }
    }

    private static class HeapByteBuffer implements PooledByteBuffer {
        private byte[] bytes;
        private final int size;

        HeapByteBuffer(byte[] bytes, int size) {
            this.bytes = bytes;
            this.size = size;
        }

        @Override
        public int size() {
            return size;
        }

        @Override
        public byte read(int offset) {
            // Offsets are checked only by the array itself; an index outside 0..size-1 throws
            // ArrayIndexOutOfBoundsException.
            return bytes[offset];
        }

        @Override
        public void read(int offset, byte[] buffer, int bufferOffset, int length) {
            System.arraycopy(bytes, offset, buffer, bufferOffset, length);
        }

        @Override
        public long getNativePtr() {
            // Heap buffers have no native address, so any caller that needs one gets this
            // exception.
            throw new UnsupportedOperationException("heap buffer has no native pointer");
        }

        @Override
        public void close() {
            // Releases the array; isClosed then reports true.
            bytes = null;
        }

        @Override
        public boolean isClosed() {
            return bytes == null;
        }
    }
}
