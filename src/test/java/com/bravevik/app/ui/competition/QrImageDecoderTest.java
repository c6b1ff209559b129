package com.bravevik.app.ui.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import org.junit.Test;

/** The competition check-in reads a student's QR code from camera frames through QrImageDecoder. */
public class QrImageDecoderTest {
    private static final int SIZE = 300;

    /** Luminance bytes (0 dark, 255 light) of a QR code holding {@code text}, SIZE x SIZE. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        byte[] data = new byte[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) data[y * SIZE + x] = (byte) (matrix.get(x, y) ? 0 : 255);
        }
        return data;
    }

    @Test
    public void decodesTheCodeInTheRegionAndRejectsRegionsOutsideTheFrame() throws Exception {
        QrImageDecoder decoder = new QrImageDecoder();
        byte[] data = frame("student:20240117");
        assertEquals("student:20240117",
                decoder.decodeRegion(data, SIZE, SIZE, new QrImageDecoder.ImageRegion(0, 0, SIZE, SIZE)));
        // a blank frame holds no code
        assertNull(decoder.decodeRegion(new byte[SIZE * SIZE], SIZE, SIZE, new QrImageDecoder.ImageRegion(0, 0, SIZE, SIZE)));
        assertNull(decoder.decodeRegion(data, SIZE, SIZE, new QrImageDecoder.ImageRegion(10, 0, SIZE, SIZE)));
        assertNull(decoder.decodeRegion(new byte[10], SIZE, SIZE, new QrImageDecoder.ImageRegion(0, 0, SIZE, SIZE)));
    }

    @Test
    public void mapsThePreviewFrameBackIntoTheRotatedAnalysisImage() {
        // 640x480 rotated by 90 fills a 1080x1920 preview at scale 3; the whole preview is the whole image
        QrImageDecoder.PreviewRegion whole = new QrImageDecoder.PreviewRegion(1080, 1920, 0f, 0f, 1080f, 1920f);
        assertEquals(new QrImageDecoder.ImageRegion(0, 60, 640, 360),
                QrImageDecoder.Companion.mapRegion(640, 480, 90, whole));
        assertEquals(QrImageDecoder.Companion.mapRegion(640, 480, 90, whole),
                QrImageDecoder.Companion.mapRegion(640, 480, -270, whole));
        assertNull(QrImageDecoder.Companion.mapRegion(640, 480, 45, whole));
    }
}
