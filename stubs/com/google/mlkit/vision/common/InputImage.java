// Stands in for ML Kit's InputImage: an image to recognize, kept as 8-bit grey pixels. A file is
// decoded with ImageIO (PNG, JPEG, BMP, GIF) or else with BitmapFactory; a Bitmap is read as is.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Keeps an image only as row-major 8-bit grey pixels with its width and height, where ML Kit's
 * InputImage keeps the colour bitmap.
 */
public final class InputImage {
    private final int width;
    private final int height;
    private final byte[] grey;

    private InputImage(int width, int height, byte[] grey) {
        this.width = width;
        this.height = height;
        this.grey = grey;
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        byte[] bytes;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            bytes = out.toByteArray();
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image != null) {
            BufferedImage greyImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
            Graphics2D graphics = greyImage.createGraphics();
            // Transparent pixels count as white paper.
            graphics.setColor(Color.WHITE);
            graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            graphics.drawImage(image, 0, 0, null);
            graphics.dispose();
            byte[] pixels = ((DataBufferByte) greyImage.getRaster().getDataBuffer()).getData();
            return new InputImage(image.getWidth(), image.getHeight(), pixels);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        return fromBitmap(bitmap, 0);
    }

    /**
     * The rotation is ignored and any value is accepted, where ML Kit records it and rejects
     * values other than 0, 90, 180 and 270.
     */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] pixels = new byte[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            int alpha = (c >>> 24) & 0xff;
            int luma = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
            // Transparent pixels count as white paper.
            pixels[i] = (byte) (255 - (255 - luma) * alpha / 255);
        }
        return new InputImage(width, height, pixels);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Row-major grey values, one byte per pixel. */
    public byte[] getGreyPixels() {
        return grey;
    }
}
