/*
 * Test stand-in, not app code: placeholder images of the replacement server (stubs/server).
 * Each image is a solid colour derived from its key, with the kind and key written on it in a
 * 5x7 pixel font, encoded as PNG with the JDK's Deflater only (no java.awt).
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Png {
    /** Width and height per image kind; ChapterDetails.Content reports PAGE_W x PAGE_H. */
    static final int PAGE_W = 360, PAGE_H = 480;
    private static final Map<String, int[]> SIZES = Map.of(
            "cover", new int[]{300, 400}, "hcover", new int[]{400, 225}, "page", new int[]{PAGE_W, PAGE_H},
            "thumb", new int[]{160, 90}, "icon", new int[]{96, 96}, "avatar", new int[]{96, 96},
            "banner", new int[]{690, 300}, "badge", new int[]{80, 40});
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-#.";
    private static final int[][] GLYPHS = {
            {14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31}, {31, 2, 4, 2, 1, 17, 14},
            {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14}, {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8},
            {14, 17, 17, 14, 17, 17, 14}, {14, 17, 17, 15, 1, 2, 12}, {14, 17, 17, 17, 31, 17, 17}, {30, 17, 17, 30, 17, 17, 30},
            {14, 17, 16, 16, 16, 17, 14}, {28, 18, 17, 17, 17, 18, 28}, {31, 16, 16, 30, 16, 16, 31}, {31, 16, 16, 30, 16, 16, 16},
            {14, 17, 16, 23, 17, 17, 15}, {17, 17, 17, 31, 17, 17, 17}, {14, 4, 4, 4, 4, 4, 14}, {7, 2, 2, 2, 2, 18, 12},
            {17, 18, 20, 24, 20, 18, 17}, {16, 16, 16, 16, 16, 16, 31}, {17, 27, 21, 21, 17, 17, 17}, {17, 17, 25, 21, 19, 17, 17},
            {14, 17, 17, 17, 17, 17, 14}, {30, 17, 17, 30, 16, 16, 16}, {14, 17, 17, 17, 21, 18, 13}, {30, 17, 17, 30, 20, 18, 17},
            {15, 16, 16, 14, 1, 1, 30}, {31, 4, 4, 4, 4, 4, 4}, {17, 17, 17, 17, 17, 17, 14}, {17, 17, 17, 17, 17, 10, 4},
            {17, 17, 17, 21, 21, 21, 10}, {17, 17, 10, 4, 10, 17, 17}, {17, 17, 17, 10, 4, 4, 4}, {31, 1, 2, 4, 8, 16, 31},
            {0, 0, 0, 31, 0, 0, 0}, {10, 10, 31, 10, 31, 10, 10}, {0, 0, 0, 0, 0, 12, 12}};

    private Png() {
    }

    static boolean knownKind(String kind) {
        return SIZES.containsKey(kind);
    }

    /** The PNG for kind (see SIZES) and key, e.g. ("page", "101003-2"). */
    static byte[] image(String kind, String key) {
        return CACHE.computeIfAbsent(kind + "/" + key, k -> {
            int[] size = SIZES.get(kind);
            return encode(size[0], size[1], colour(k), kind.toUpperCase(Locale.ROOT), key.toUpperCase(Locale.ROOT));
        });
    }

    private static int colour(String key) {
        int h = key.hashCode() * 0x9E3779B1;
        float hue = ((h >>> 8) & 0xFFFF) / 65536f, s = 0.45f + ((h >>> 4) & 0xF) / 60f, v = 0.70f + (h & 0xF) / 75f;
        int i = (int) (hue * 6) % 6;
        float f = hue * 6 - (int) (hue * 6), p = v * (1 - s), q = v * (1 - f * s), t = v * (1 - (1 - f) * s);
        float[] rgb = switch (i) {
            case 0 -> new float[]{v, t, p};
            case 1 -> new float[]{q, v, p};
            case 2 -> new float[]{p, v, t};
            case 3 -> new float[]{p, q, v};
            case 4 -> new float[]{t, p, v};
            default -> new float[]{v, p, q};
        };
        return ((int) (rgb[0] * 255) << 16) | ((int) (rgb[1] * 255) << 8) | (int) (rgb[2] * 255);
    }

    private static byte[] encode(int w, int h, int bg, String line1, String line2) {
        byte[] px = new byte[w * h * 3];
        int r = bg >> 16 & 255, g = bg >> 8 & 255, b = bg & 255;
        boolean dark = r * 299 + g * 587 + b * 114 < 140_000;
        int border = Math.max(2, Math.min(w, h) / 40);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean edge = x < border || y < border || x >= w - border || y >= h - border;
                int o = (y * w + x) * 3;
                px[o] = (byte) (edge ? r / 2 : r);
                px[o + 1] = (byte) (edge ? g / 2 : g);
                px[o + 2] = (byte) (edge ? b / 2 : b);
            }
        }
        int fg = dark ? 0xFFFFFF : 0x202020;
        int longest = Math.max(line1.length(), line2.length());
        int scale = Math.max(1, Math.min(w * 4 / 5 / (6 * Math.max(1, longest)), h / 4 / 8));
        int lineH = 8 * scale, top = (h - 2 * lineH - scale * 2) / 2;
        text(px, w, h, line1, top, scale, fg);
        text(px, w, h, line2, top + lineH + scale * 2, scale, fg);
        return png(w, h, px);
    }

    private static void text(byte[] px, int w, int h, String s, int top, int scale, int fg) {
        int left = (w - s.length() * 6 * scale + scale) / 2;
        for (int c = 0; c < s.length(); c++) {
            int idx = CHARS.indexOf(s.charAt(c));
            if (idx < 0) continue;
            int[] rows = GLYPHS[idx];
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if ((rows[row] >> (4 - col) & 1) == 0) continue;
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            int x = left + (c * 6 + col) * scale + dx, y = top + row * scale + dy;
                            if (x < 0 || y < 0 || x >= w || y >= h) continue;
                            int o = (y * w + x) * 3;
                            px[o] = (byte) (fg >> 16);
                            px[o + 1] = (byte) (fg >> 8);
                            px[o + 2] = (byte) fg;
                        }
                    }
                }
            }
        }
    }

    private static byte[] png(int w, int h, byte[] px) {
        byte[] raw = new byte[h * (w * 3 + 1)];
        for (int y = 0; y < h; y++) System.arraycopy(px, y * w * 3, raw, y * (w * 3 + 1) + 1, w * 3);
        Deflater deflater = new Deflater(9);
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
