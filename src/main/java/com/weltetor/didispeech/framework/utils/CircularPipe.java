/*
 * Byte ring buffer joining one writer and one reader through an OutputStream and an InputStream
 * that share the same array and positions. Writes go through appendBytes and reads through
 * readBytes, both synchronized on the pipe. Positions keep growing across laps and are reduced
 * modulo the buffer length only when indexing. A writer that outruns the reader overwrites old
 * bytes, and the reader's first read then skips to the oldest byte still held. Closing the output
 * stream stops further writes; once the reader has drained what remains, read returns -1.
 */
package com.weltetor.didispeech.framework.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * 一个循环缓冲区
 * -----------------------------------------
 * 该类有如下特点：
 * 1. 内部维持一个buffer，包含2个读指针和1个写指针。
 * 2. 每次读写以byte为单位。
 * 3. readPos:当前读取数据的偏移
 *    readMark:上次读取完成的位置
 *    writePos:写指针的偏移，每次往buffer写数据时会移动该距离
 * 4. 当writePos低于readMark时，read方法会直接返回0.
 */
public class CircularPipe {

    // 关闭标志，当该标志位被置为true时，read方法会尝试耗空buffer，"耗空"之后也会返回-1（表示文件结束）。
    private volatile boolean closed;

    // 读位置
    private volatile int readPos;
    // 读标记位
    private volatile int readMark;
    // 写位置
    private volatile int writePos;

    /**
     * Its length sets how many unread bytes survive before the writer overwrites them.
     */
    private byte[] buffer = null;

    OutputStream outputStream;
    InputStream inputStream;

    public CircularPipe(int bufferSize) {
        buffer = new byte[bufferSize];
    }

    public void releaseStreams() {
        outputStream = null;
        inputStream = null;
    }

    /**
     * Clears data, positions and the closed flag so the cached streams can be used again.
     */
    public void reset() {
        Arrays.fill(buffer, (byte) 0);
        writePos = 0;
        readPos = 0;
        readMark = 0;
        closed = false;
    }

    private void appendBytes(byte[] buffer, int off, int len) {
        // 一次性写入
        synchronized (this) {

            //计算分两段写入的长度
            int seg1len = Math.min(len, this.buffer.length - (writePos % this.buffer.length));
            int seg2len = len - seg1len;

            if (seg1len > 0) {
                // 第一段写入
                System.arraycopy(buffer, off, this.buffer, writePos % this.buffer.length, seg1len);
                writePos += seg1len;
            }
            if (seg2len > 0) {
                // 第二段写入
                System.arraycopy(buffer, off + seg1len, this.buffer, 0, seg2len);
                writePos += seg2len;
            }

            //防止写指针过大而导致溢出
            if (writePos > Integer.MAX_VALUE - len) {
                writePos = writePos % this.buffer.length + this.buffer.length;
                readMark = readMark % this.buffer.length;
            }
        }
    }

    private int readBytes(byte[] buffer, int off, int len) {
        // 一次性读取
        synchronized (this) {
            // Checked only while readPos is still 0. With length 8 and 10 bytes written, reading
            // starts at position 2, the oldest byte not yet overwritten.
            if (writePos > this.buffer.length && readPos == 0) {
                // 如果写入的数据溢出了，则从缓冲区中仍保留的最早数据开始读取，其余数据丢弃。
                readPos = writePos - this.buffer.length;
                readMark = readPos;
            }

            if (writePos < readMark) {
                // 如果读取计数跑到写计数前面了，则说明写入的数据过少，这个read方法会立刻返回0.
                return 0;
            }

            // 读取指定长度，但容量有限，所以不得不调整实际长度
            int rlen = Math.min(len, writePos - readMark);

            // 把数据拷贝到调用方的buffer
            for (int i = 0; i < rlen; i++) {
                buffer[off + i] = this.buffer[(readPos++) % this.buffer.length];
            }
            readMark = readPos;

            return rlen > 0 ? rlen : 0;
        }
    }

    /**
     * 获取输出流对象，用于向缓冲区写入数据
     *
     * @return : outputStream
     */
    public OutputStream getOutputStream() {
        // Created lazily and cached, so every caller gets the same stream until releaseStreams
        // clears it.
        synchronized (this) {
            if (outputStream == null) {
                outputStream = new OutputStream() {
                    @Override
                    public void write(int i) throws IOException {
                        throw new UnsupportedOperationException();
                    }

                    @Override
                    public void write(byte[] b, int off, int len) {
                        // 如果已经关闭，就不要追加数据了
                        if (closed) {
                            return;
                        }

                        appendBytes(b, off, len);
                    }

                    @Override
                    public void close() throws IOException {
                        super.close();
                        // 关闭流
                        closed = true;
                    }
                };
            }
            return outputStream;
        }
    }

    /**
     * 获取输入流对象，用于外部数据读取
     *
     * @return : inputStream
     */
    public InputStream getInputStream() {
        synchronized (this) {
            if (inputStream == null) {
                inputStream = new InputStream() {
                    @Override
                    public int read() throws IOException {
                        throw new UnsupportedOperationException();
                    }

                    //注意，该方法是单读过程,多读过程可能要回头重改
                    @Override
                    public int read(byte[] b, int off, int len) throws IOException {
                        // 当前无数据可读时立即返回0，不会挂起
                        int size = readBytes(b, off, len);
                        // Tells an empty but open pipe (0) apart from a closed, drained one (-1).
                        if (closed && size == 0) {
                            // 已关闭且没有数据可读，返回-1表示流结束
                            size = -1;
                        }
                        return size;
                    }
                };
            }
        }
        return inputStream;
    }
}
