/*
 * Compresses a byte array of palette indices with variable-width LZW and writes it in the GIF
 * image data layout. The output is a minimum-code-size byte, then sub-blocks of at most 254 bytes
 * each preceded by its length, then a zero byte. encodeImage sets the pixel cursor and calls
 * encode. encode looks up prefix-plus-pixel strings in an open-addressed hash table and passes
 * each emitted code to writeCode. writeCode packs codes low bit first into curAccum, moves whole
 * bytes into accum, and widens the code size as the table fills.
 */
package com;

import java.io.OutputStream;

class LzwEncoder {

    int maxBits = 12;// 可生成的码字，最大长度
    /**
     * 1 << 12 = 4096; once this many codes exist, the table is reset instead of growing.
     */
    int maxMaxCode = 1 << maxBits;// 最多可用码字个数

    /**
     * Keys are (pixel << 12) + prefix code, with -1 marking an empty slot; values hold the code
     * assigned to that string.
     */
    int[] hashKeys = new int[5003];//存编码表键值
    int[] hashValues = new int[5003];//存编码表实值
    int hashSize = 5003;

    int freeEntry = 0;
    boolean clearFlag = false;

    int codeSize;
    int initBits;
    int accumCount;
    int curAccum = 0;
    int bitCount = 0;
    int maxCode;
    int clearCode;
    int eofCode;

    // masks[n] 为低n位全1的掩码
    int[] masks = new int[]{0x0000, 0x0001, 0x0003, 0x0007, 0x000F,
            0x001F, 0x003F, 0x007F, 0x00FF,
            0x01FF, 0x03FF, 0x07FF, 0x0FFF,
            0x1FFF, 0x3FFF, 0x7FFF, 0xFFFF};

    byte[] accum = new byte[256];

    private int imgW, imgH;
    private int remaining;
    private int inputPos;
    private byte[] pixAry = null;
    private int minCodeSize = 0;

    LzwEncoder(int w, int h, byte[] pixels, int colorDepth) {
        imgW = w;
        imgH = h;
        pixAry = pixels;
        // A depth of 1 is raised to 2, so a 1-bit image still writes 2 as its minimum code size.
        minCodeSize = Math.max(2, colorDepth);
    }

    // 获取下一个像素
    private int nextPixel() {
        if (remaining == 0) {
            return -1;
        }
        --remaining;
        byte pix = pixAry[inputPos++];
        // Masking maps bytes to 0..255, so -1 stays distinct as the end marker.
        return pix & 0xff;
    }

    /******************************************************************************
     * 添加1个byte到accum(最多256bytes)，写满计数器值first，然后写完accum
     *****************************************************************************/
    void addAccumByte(byte c, OutputStream outs) {
        accum[accumCount++] = c;
        if (accumCount >= 254) {
            flushAccum(outs);
        }
    }

    // 重置encoder
    void resetEncoder(OutputStream outs) {
        clearHashTable(hashSize);
        freeEntry = clearCode + 2;
        clearFlag = true;
        // The clear code tells the decoder to empty its table as well.
        writeCode(clearCode, outs);
    }

    // 重置hash表
    void clearHashTable(int hSize) {
        for (int i = 0; i < hSize; ++i) {
            hashKeys[i] = -1;
        }
    }

    /////////////////////////////////////////////////////////////////
    /////////////////////////// 编码过程 /////////////////////////////
    /////////////////////////////////////////////////////////////////
    void encode(int initCodeSize, OutputStream os) {
        initBits = initCodeSize;

        clearFlag = false;
        codeSize = initBits;
        maxCode = maxValue(codeSize);

        // Example: depth 8 gives initBits 9, so clearCode is 256, eofCode 257, the first free code
        // 258 and maxCode 511.
        clearCode = 1 << (initBits - 1);
        eofCode = clearCode + 1;
        freeEntry = clearCode + 2;

        accumCount = 0;

        int c, fcode;

        int ent = nextPixel();

        int hshift = 0;
        for (int fc = hashSize; fc < 65536; fc *= 2) {
            ++hshift;
        }
        // Doubling 5003 reaches 80048 after 4 steps, so hshift is 4 and (c << 4) ^ ent stays below
        // 4096, inside the table.
        hshift = 8 - hshift;

        int hsizeReg = hashSize;
        clearHashTable(hsizeReg);
        writeCode(clearCode, os);

        int disp;
        int i;
        outer:
        while ((c = nextPixel()) != -1) {
            fcode = (c << maxBits) + ent;
            i = (c << hshift) ^ ent;
            if (hashKeys[i] == fcode) {
                ent = hashValues[i];
                continue;
            } else if (hashKeys[i] >= 0) {
                // Probing steps back by hashSize - i with wraparound; slot 0 would step by the
                // whole size and land on itself, so it uses 1.
                disp = hsizeReg - i;
                if (i == 0) {
                    disp = 1;
                }
                do {
                    i -= disp;
                    if (i < 0) {
                        i += hsizeReg;
                    }
                    if (hashKeys[i] == fcode) {
                        ent = hashValues[i];
                        continue outer;
                    }
                } while (hashKeys[i] >= 0);
            }
            // No entry matches, so the prefix is emitted, matching restarts at this pixel, and the
            // new string takes the slot where probing stopped.
            writeCode(ent, os);
            ent = c;
            if (freeEntry < maxMaxCode) {
                hashValues[i] = freeEntry++;
                hashKeys[i] = fcode;
            } else {
                resetEncoder(os);
            }
        }
        // The end code also makes writeCode flush the remaining bits.
        writeCode(ent, os);
        writeCode(eofCode, os);
    }


    void encodeImage(OutputStream os) {
        try {
            os.write(minCodeSize);
            remaining = imgW * imgH;
            inputPos = 0;

            int initCodeSize = minCodeSize + 1;
            encode(initCodeSize, os);

            os.write(0);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /******************************************************************************
     * 如果accum中有数据，写入first，然后写入完剩余数据，清除accum放在下一轮写入
     *****************************************************************************/
    void flushAccum(OutputStream outs) {
        try {
            if (accumCount > 0) {
                outs.write(accumCount);
                outs.write(accum, 0, accumCount);
                accumCount = 0;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * @param code codeSize位的字
     *             <p>
     *             向打包串中添加作为编码一部分的n位码字
     */
    void writeCode(int code, OutputStream outs) {

        // Only the bitCount pending bits are kept before the new code is ORed in above them.
        curAccum &= masks[bitCount];

        if (bitCount > 0) {
            curAccum |= (code << bitCount);
        } else {
            curAccum = code;
        }

        bitCount += codeSize;

        // 至少8bits时，写入
        while (bitCount >= 8) {
            // Example: with bitCount 1 and a 9-bit code, bitCount becomes 10, one byte goes out
            // and 2 bits stay pending.
            addAccumByte((byte) (curAccum & 0xff), outs);
            curAccum >>= 8;
            bitCount -= 8;
        }

        // 切换码字?
        if (freeEntry > maxCode || clearFlag) {
            if (clearFlag) {
                maxCode = maxValue(codeSize = initBits);
                clearFlag = false;
            } else {
                ++codeSize;
                if (codeSize == maxBits) {
                    // freeEntry never exceeds 4096, so the width stops at 12 bits.
                    maxCode = maxMaxCode;
                } else {
                    maxCode = maxValue(codeSize);
                }
            }
        }

        // end
        if (code == eofCode) {
            while (bitCount > 0) {
                addAccumByte((byte) (curAccum & 0xff), outs);
                curAccum >>= 8;
                bitCount -= 8;
            }

            flushAccum(outs);
        }
    }

    // n位的最大值(n=0, return 0; n=8, return 255; n=12, return 4095)
    final int maxValue(int n_bits) {
        return (1 << n_bits) - 1;
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked stream exception escape without a throws clause; the
        // return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
