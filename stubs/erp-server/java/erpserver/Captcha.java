// Stand-in for the app's ERP back-end: login captcha codes per device, drawn as PNG images.
package erpserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A device that must type a captcha has one pending token; the image of the token shows four
 * digits. Each new token replaces the device's previous one.
 */
final class Captcha {
    /** 3x5 pixel digits, rows top to bottom, 3 bits per row. */
    private static final int[] FONT = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};
    private static final int SCALE = 5, W = 5 + 4 * 20, H = 2 * SCALE + 5 * SCALE + 2 * SCALE;
    private final Map<String, String> tokenOfDevice = new HashMap<>(), digitsOfToken = new HashMap<>();
    private final Random random;

    Captcha(Random random) {
        this.random = random;
    }

    /** Requires a (new) captcha from the device; returns its token. */
    synchronized String issue(String device) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE), old = tokenOfDevice.put(device, token);
        if (old != null) digitsOfToken.remove(old);
        digitsOfToken.put(token, String.format("%04d", random.nextInt(10000)));
        return token;
    }

    /** The device's pending token, or null when it needs no captcha. */
    synchronized String token(String device) {
        return tokenOfDevice.get(device);
    }

    /** The digits the device must send, or null when it needs no captcha. */
    synchronized String digits(String device) {
        String t = tokenOfDevice.get(device);
        return t == null ? null : digitsOfToken.get(t);
    }

    synchronized void clear(String device) {
        String t = tokenOfDevice.remove(device);
        if (t != null) digitsOfToken.remove(t);
    }

    /** A grey-scale PNG of the token's digits, or null for an unknown token. */
    byte[] png(String token) {
        String digits;
        synchronized (this) {
            digits = digitsOfToken.get(token);
        }
        if (digits == null) return null;
        byte[] raw = new byte[H * (W + 1)]; // each row: filter byte 0, then W pixels
        for (int y = 0; y < H; y++)
            for (int x = 0; x < W; x++) raw[y * (W + 1) + 1 + x] = (byte) (random.nextInt(12) == 0 ? 170 : 235);
        for (int i = 0; i < 4; i++) {
            int glyph = FONT[digits.charAt(i) - '0'], x0 = 5 + i * 20, y0 = SCALE + random.nextInt(2 * SCALE);
            for (int r = 0; r < 5; r++)
                for (int c = 0; c < 3; c++)
                    if ((glyph >> (14 - r * 3 - c) & 1) != 0)
                        for (int dy = 0; dy < SCALE; dy++)
                            for (int dx = 0; dx < SCALE; dx++) raw[(y0 + r * SCALE + dy) * (W + 1) + 1 + x0 + c * SCALE + dx] = 40;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream(), idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(raw);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[] {0, 0, 0, (byte) W, 0, 0, 0, (byte) H, 8, 0, 0, 0, 0}); // 8-bit grey
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        int n = data.length;
        long c = crc.getValue();
        out.writeBytes(new byte[] {(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
