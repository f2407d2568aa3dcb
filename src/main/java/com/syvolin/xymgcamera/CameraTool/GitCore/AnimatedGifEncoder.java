package com.syvolin.xymgcamera.CameraTool.GitCore;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * GIF89a 动图编码：start -> setRepeat/setDelay -> addFrame... -> finish。
 * Every frame gets its own 256-entry colour table (uniform 6x7x6 RGB levels, rounded to the
 * nearest level) and LZW-compressed pixels. The logical screen is the first frame's size.
 */
public class AnimatedGifEncoder {
    private static final int MIN_CODE_SIZE = 8;
    private static final int CLEAR = 1 << MIN_CODE_SIZE, END = CLEAR + 1, MAX_CODES = 4096;

    private OutputStream mOut;
    private boolean mStarted;
    private boolean mFirstFrame = true;
    private int mRepeat = -1;
    private int mDelay; // 1/100 s

    // LZW state: string table as open-addressing hash of (prefix << 8 | pixel) -> code
    private final int[] mKeys = new int[8192];
    private final int[] mCodes = new int[8192];
    private int mCodeSize, mNextCode, mBitBuf, mBitCount;
    private final byte[] mBlock = new byte[255];
    private int mBlockLen;

    public boolean start(OutputStream os) {
        if (os == null) {
            return false;
        }
        mOut = os;
        mFirstFrame = true;
        try {
            writeString("GIF89a");
            mStarted = true;
        } catch (IOException e) {
            mStarted = false;
        }
        return mStarted;
    }

    /**
     * 循环次数：0 为无限循环，-1（默认）不写循环扩展。须在第一帧前设置。
     */
    public void setRepeat(int repeat) {
        mRepeat = repeat;
    }

    /**
     * 每帧停留时间（毫秒），GIF 中以 1/100 秒保存。
     */
    public void setDelay(int ms) {
        mDelay = Math.round(ms / 10f);
    }

    public boolean addFrame(Bitmap bitmap) {
        if (!mStarted || bitmap == null) {
            return false;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        try {
            if (mFirstFrame) {
                writeScreen(w, h);
                if (mRepeat >= 0) {
                    // NETSCAPE2.0 application extension: loop count
                    mOut.write(new byte[]{0x21, (byte) 0xFF, 11});
                    writeString("NETSCAPE2.0");
                    mOut.write(new byte[]{3, 1});
                    writeShort(mRepeat);
                    mOut.write(0);
                }
                mFirstFrame = false;
            }
            // Graphic control extension: no transparency, the frame's delay
            mOut.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
            writeShort(mDelay);
            mOut.write(new byte[]{0, 0});
            // Image descriptor at 0,0 with a local colour table of 2^(7+1) entries
            mOut.write(0x2C);
            writeShort(0);
            writeShort(0);
            writeShort(w);
            writeShort(h);
            mOut.write(0x80 | 7);
            writePalette();
            byte[] indexed = new byte[argb.length];
            for (int i = 0; i < argb.length; i++) {
                indexed[i] = (byte) colourIndex(argb[i]);
            }
            writeLzw(indexed);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean finish() {
        if (!mStarted) {
            return false;
        }
        mStarted = false;
        try {
            if (mFirstFrame) {
                writeScreen(0, 0); // no frame: still a complete file
            }
            mOut.write(0x3B); // trailer
            mOut.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Logical screen descriptor: size, no global colour table, 8-bit colour resolution.
     */
    private void writeScreen(int w, int h) throws IOException {
        writeShort(w);
        writeShort(h);
        mOut.write(new byte[]{0x70, 0, 0});
    }

    /**
     * Palette entry (r*7 + g)*6 + b for r, b in 0..5 and g in 0..6; entries 252..255 stay black.
     */
    private void writePalette() throws IOException {
        byte[] table = new byte[256 * 3];
        for (int r = 0; r < 6; r++) {
            for (int g = 0; g < 7; g++) {
                for (int b = 0; b < 6; b++) {
                    int i = ((r * 7 + g) * 6 + b) * 3;
                    table[i] = (byte) (r * 255 / 5);
                    table[i + 1] = (byte) (g * 255 / 6);
                    table[i + 2] = (byte) (b * 255 / 5);
                }
            }
        }
        mOut.write(table);
    }

    private static int colourIndex(int argb) {
        int r = ((argb >> 16 & 0xFF) * 5 + 127) / 255;
        int g = ((argb >> 8 & 0xFF) * 6 + 127) / 255;
        int b = ((argb & 0xFF) * 5 + 127) / 255;
        return (r * 7 + g) * 6 + b;
    }

    /**
     * LZW with variable code size (9..12 bits), starting with a clear code and clearing again
     * whenever the 4096-entry table is full; codes packed LSB first into sub-blocks of up to
     * 255 bytes.
     */
    private void writeLzw(byte[] pixels) throws IOException {
        mOut.write(MIN_CODE_SIZE);
        mBitBuf = 0;
        mBitCount = 0;
        mBlockLen = 0;
        resetTable();
        emit(CLEAR);
        int prefix = pixels[0] & 0xFF;
        for (int i = 1; i < pixels.length; i++) {
            int c = pixels[i] & 0xFF;
            int key = prefix << 8 | c;
            int slot = find(key);
            if (mKeys[slot] == key + 1) {
                prefix = mCodes[slot];
                continue;
            }
            emit(prefix);
            if (mNextCode < MAX_CODES) {
                // The decoder widens its codes once its table reaches 2^codeSize entries.
                if (mNextCode == 1 << mCodeSize) {
                    mCodeSize++;
                }
                mKeys[slot] = key + 1;
                mCodes[slot] = mNextCode++;
            } else {
                emit(CLEAR);
                resetTable();
            }
            prefix = c;
        }
        emit(prefix);
        if (mNextCode < MAX_CODES && mNextCode == 1 << mCodeSize) {
            mCodeSize++;
        }
        emit(END);
        if (mBitCount > 0) {
            putByte(mBitBuf & 0xFF);
        }
        if (mBlockLen > 0) {
            flushBlock();
        }
        mOut.write(0); // block terminator
    }

    private void resetTable() {
        Arrays.fill(mKeys, 0);
        mCodeSize = MIN_CODE_SIZE + 1;
        mNextCode = END + 1;
    }

    /**
     * Slot holding key, or the empty slot where it belongs (keys are stored as key + 1).
     */
    private int find(int key) {
        int slot = (key * 0x9E3779B1) >>> 19;
        while (mKeys[slot] != 0 && mKeys[slot] != key + 1) {
            slot = (slot + 1) & 8191;
        }
        return slot;
    }

    private void emit(int code) throws IOException {
        mBitBuf |= code << mBitCount;
        mBitCount += mCodeSize;
        while (mBitCount >= 8) {
            putByte(mBitBuf & 0xFF);
            mBitBuf >>>= 8;
            mBitCount -= 8;
        }
    }

    private void putByte(int b) throws IOException {
        mBlock[mBlockLen++] = (byte) b;
        if (mBlockLen == 255) {
            flushBlock();
        }
    }

    private void flushBlock() throws IOException {
        mOut.write(mBlockLen);
        mOut.write(mBlock, 0, mBlockLen);
        mBlockLen = 0;
    }

    private void writeShort(int value) throws IOException {
        mOut.write(value & 0xFF);
        mOut.write(value >> 8 & 0xFF);
    }

    private void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            mOut.write((byte) s.charAt(i));
        }
    }
}
