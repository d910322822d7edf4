package com.didi.sdk.foundation.qrscan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureExtendActivityTest {

    private ActivityController<CaptureExtendActivity> controller;
    private CaptureExtendActivity activity;

    @Before
    public void openScreen() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureExtendActivity.class)
                .putExtra("scan_msg", "Scan the charger").putExtra("scan_charge_url", "https://charge.example/");
        controller = Robolectric.buildActivity(CaptureExtendActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
        ShadowCamera.clearCameraInfo();
    }

    private static BitMatrix code(int side) throws WriterException {
        return new QRCodeWriter().encode("charger-42", BarcodeFormat.QR_CODE, side, side);
    }

    /** An NV21 frame: white, with the code in its top left corner if one is given. */
    private static byte[] frame(Camera.Size size, BitMatrix code) {
        byte[] data = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(data, (byte) 255);
        for (int y = 0; code != null && y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                data[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return data;
    }

    private void waitUntilFinished(Runnable eachTurn) {
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            eachTurn.run();
            shadowOf(getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra(CaptureExtendActivity.EXTRA_ERROR, -1));
    }

    @Test
    public void aCameraFrameWithACodeEndsTheScreenWithTheResult() throws WriterException {
        assertEquals("Scan the charger", ((TextView) activity.findViewById(R.id.mMsgTextView)).getText().toString());
        Camera camera = activity.getPreview().getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = code(Math.min(size.width, size.height));

        // the codeless frame fails; only the frame the screen asks for next brings the code
        shadowOf(camera).invokePreviewCallback(frame(size, null));
        waitUntilFinished(() -> shadowOf(camera).invokePreviewCallback(frame(size, code)));
    }

    @Test
    public void aPictureWithACodeEndsTheScreenWithTheResult() throws WriterException, IOException {
        BitMatrix code = code(300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = new File(activity.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitUntilFinished(() -> { });
    }

    @Test
    public void theLightButtonTogglesTheTorchAndBackCloses() {
        ImageView light = activity.findViewById(R.id.mScannerLight);
        light.performClick();
        assertTrue(activity.getPreview().isTorchOn());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.getPreview().getFlashMode());
        assertEquals(0xFFFFCC00, ((BitmapDrawable) light.getDrawable()).getBitmap().getPixel(24, 24));
        light.performClick();
        assertFalse(activity.getPreview().isTorchOn());
        assertEquals(0xFF6E6E6E, ((BitmapDrawable) light.getDrawable()).getBitmap().getPixel(24, 24));

        activity.findViewById(R.id.mIvQrScanBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
