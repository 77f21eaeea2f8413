/* Part of the stand-in for the app's backend server: small generated PNG images. */
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Writes RGB PNGs without AWT: a placeholder, picture codes and slider-puzzle pictures. */
public final class Images {

    /** 3x5 digit glyphs, one bit per pixel, top row first. */
    private static final int[] DIGITS = {
        0b111101101101111, 0b010110010010111, 0b111001111100111, 0b111001111001111, 0b101101111001001,
        0b111100111001111, 0b111100111101111, 0b111001001001001, 0b111101111101111, 0b111101111001111
    };

    private static byte[] placeholder;

    private Images() {
    }

    /** A 96x96 grey tile with a frame, served for every seed image path. */
    public static synchronized byte[] placeholder() {
        if (placeholder == null) {
            int n = 96;
            int[] px = fill(n, n, 0xE6E6E6);
            rect(px, n, 0, 0, n, 3, 0xB0B0B0);
            rect(px, n, 0, n - 3, n, 3, 0xB0B0B0);
            rect(px, n, 0, 0, 3, n, 0xB0B0B0);
            rect(px, n, n - 3, 0, 3, n, 0xB0B0B0);
            rect(px, n, 30, 30, 36, 36, 0xC8C8C8);
            placeholder = png(n, n, px);
        }
        return placeholder;
    }

    /** The digits drawn dark on light, scaled to fit w x h. */
    public static byte[] code(String digits, int w, int h) {
        w = Math.max(w, 8 * digits.length());
        h = Math.max(h, 12);
        int[] px = fill(w, h, 0xF2F2F2);
        int scale = Math.max(1, Math.min((h - 4) / 5, (w - 4) / (digits.length() * 4)));
        int x = (w - digits.length() * 4 * scale + scale) / 2;
        int y = (h - 5 * scale) / 2;
        for (char c : digits.toCharArray()) {
            int glyph = Character.isDigit(c) ? DIGITS[c - '0'] : 0;
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((glyph >> (14 - row * 3 - col) & 1) != 0) {
                        rect(px, w, x + col * scale, y + row * scale, scale, scale, 0x333366);
                    }
                }
            }
            x += 4 * scale;
        }
        return png(w, h, px);
    }

    /** A puzzle background w x h with a darker hole of size s at (x, y). */
    public static byte[] puzzleBackground(int w, int h, int x, int y, int s) {
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            int r = 120 + (i % w) * 100 / w;
            int g = 160 + (i / w) * 60 / h;
            px[i] = r << 16 | g << 8 | 200;
        }
        rect(px, w, x, y, s, s, 0x505050);
        return png(w, h, px);
    }

    /** The puzzle piece: a light square of size s. */
    public static byte[] puzzlePiece(int s) {
        int[] px = fill(s, s, 0xF0F0F0);
        rect(px, s, 2, 2, s - 4, s - 4, 0xD0D8E8);
        return png(s, s, px);
    }

    private static int[] fill(int w, int h, int rgb) {
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, rgb);
        return px;
    }

    private static void rect(int[] px, int w, int x, int y, int rw, int rh, int rgb) {
        int h = px.length / w;
        for (int j = Math.max(0, y); j < Math.min(h, y + rh); j++) {
            for (int i = Math.max(0, x); i < Math.min(w, x + rw); i++) {
                px[j * w + i] = rgb;
            }
        }
    }

    /** Encodes 0xRRGGBB pixels as an 8-bit RGB PNG. */
    public static byte[] png(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + w * 3];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int p = rgb[y * w + x];
                        row[1 + x * 3] = (byte) (p >> 16);
                        row[2 + x * 3] = (byte) (p >> 8);
                        row[3 + x * 3] = (byte) p;
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[] {8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
