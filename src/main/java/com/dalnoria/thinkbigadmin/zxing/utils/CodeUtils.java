/*
 * Renders text as a QR code bitmap by copying ZXing's bit matrix into an ARGB pixel array.
 */
package com.dalnoria.thinkbigadmin.zxing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class CodeUtils {

    /**
     * A square QR code of the text, 250 dp wide, black on white.
     */
    public static Bitmap createCode(Context context, String text) throws WriterException {
        // The size in pixels scales with screen density: at density 3.0 it is 750, so the pixel
        // array holds 562,500 entries.
        int size = (int) (250 * context.getResources().getDisplayMetrics().density);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets text outside ISO-8859-1 encode.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Pixels are row-major, so (x, y) sits at y * size + x, while BitMatrix.get takes
                // the column first.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
