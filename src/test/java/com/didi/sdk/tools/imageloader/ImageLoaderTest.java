package com.didi.sdk.tools.imageloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;
import com.peltelin.driver.R;
import com.peltelin.driver.app.MainActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Images served from 127.0.0.1 and shown in an ImageView of the launcher screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    private static final int START = android.R.drawable.ic_menu_report_image;
    private static final int ERROR = android.R.drawable.ic_delete;

    private final MockWebServer server = new MockWebServer();
    private byte[] png;
    private File pngFile;
    private MainActivity activity;
    private ImageView view;
    /** What the callback was told, and what the view showed at that moment. */
    private final List<String> told = new ArrayList<>();
    private final List<Drawable> shownWhenTold = new ArrayList<>();

    private final ImageLoader.DisplayCallback callback = new ImageLoader.DisplayCallback() {
        @Override
        public boolean onLoadSucceed(Drawable drawable) {
            told.add("succeed");
            return false;
        }

        @Override
        public boolean onLoadFail() {
            told.add("fail");
            shownWhenTold.add(view.getDrawable());
            return false;
        }
    };

    @Before
    public void setUp() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        png = bytes.toByteArray();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return "/img.png".equals(request.getPath())
                        ? new MockResponse().setBody(new Buffer().write(png))
                        : new MockResponse().setResponseCode(404);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pngFile = new File(activity.getCacheDir(), "img.png");
        try (FileOutputStream out = new FileOutputStream(pngFile)) {
            out.write(png);
        }
        view = new ImageView(activity);
        ((FrameLayout) activity.findViewById(R.id.main_container)).addView(view, 16, 8);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Glide.tearDown();
    }

    private String url(String path) {
        return server.url(path).toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The bitmap the view shows once the cross-fade ends; null while it shows none. */
    private Bitmap shown() {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private boolean showsServedImage() {
        Bitmap bitmap = shown();
        return bitmap != null && bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == Color.BLUE;
    }

    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static <T> T onWorker(Callable<T> task) throws Exception {
        return Executors.newSingleThreadExecutor().submit(task).get();
    }

    @Test
    public void displayShowsServedImageAndTellsCallback() throws Exception {
        ImageLoader.Companion.display(view, url("/img.png"), START, ERROR, callback);
        await(() -> told.contains("succeed"));
        assertTrue(showsServedImage());
    }

    @Test
    public void cacheModeNoneFetchesTheImageEachTime() throws Exception {
        for (int shown = 1; shown <= 2; shown++) {
            ImageLoader.Companion.display(view, url("/img.png"), 0, 0, callback, ImageLoader.CacheMode.NONE);
            int want = shown;
            await(() -> told.size() == want);
        }
        assertEquals(List.of("succeed", "succeed"), told);
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void missingImageTellsFailureAndShowsErrorHolder() throws Exception {
        ImageLoader.Companion.display(view, url("/missing.png"), START, ERROR, callback);
        await(() -> told.contains("fail"));
        assertEquals(ERROR, resId(view.getDrawable()));
    }

    @Test
    public void loadWithNullableViewGoesThroughLoader() throws Exception {
        ImageLoader.load((ImageView) null, pngFile);
        ImageLoader.load(view, pngFile);
        await(this::showsServedImage);
    }

    @Test
    public void loadWithSizesShowsImage() throws Exception {
        ImageLoader.load(activity, view, url("/img.png"), 200, 100);
        await(this::showsServedImage);
    }

    @Test
    public void fragmentLoadShowsStartThenErrorPicture() throws Exception {
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        ImageLoader.load(fragment, view, new File(activity.getCacheDir(), "none.png"), ERROR, START, callback);
        await(() -> told.contains("fail"));
        assertEquals(START, resId(shownWhenTold.get(0)));
        assertEquals(ERROR, resId(view.getDrawable()));
    }

    @Test
    public void circleLeavesCornersTransparent() throws Exception {
        ImageLoader.Companion.display(view, url("/img.png"), 0, 0, null, null, false, new ImageLoader.Circle());
        await(this::showsServedImage);
        assertEquals(0, Color.alpha(shown().getPixel(0, 0)));
    }

    @Test
    public void loadAsBitmapNeedsWorkerThread() throws Exception {
        assertNull(ImageLoader.loadAsBitmap(activity, pngFile));
        Bitmap bitmap = onWorker(() -> ImageLoader.loadAsBitmap(activity, pngFile));
        assertEquals(16, bitmap.getWidth());
        assertEquals(8, bitmap.getHeight());
    }

    @Test
    public void preloadFillsCacheForLoadAsFile() throws Exception {
        ImageLoader.preload(activity, url("/img.png"));
        File cache = new File(activity.getCacheDir(), "image_manager_disk_cache");
        await(() -> cache.list((dir, name) -> name.endsWith(".0")) != null
                && cache.list((dir, name) -> name.endsWith(".0")).length == 1);
        File file = onWorker(() -> ImageLoader.loadAsFile(activity, url("/img.png")));
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void createdUrisLoadThroughDisplay() throws Exception {
        ImageLoader.Companion.display(view, ImageLoader.Companion.createUriWithFile(pngFile), 0, 0, callback);
        await(() -> told.size() == 1);
        ImageLoader.Companion.display(view, ImageLoader.Companion.createUriWithDrawableResId(
                activity.getPackageName(), ERROR), 0, 0, callback);
        await(() -> told.size() == 2);
        assertEquals(List.of("succeed", "succeed"), told);
    }
}
