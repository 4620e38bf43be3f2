package lanririo.romanticpictures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as the app does, with its online URL lists pointed at a loopback server
 * that serves a JPEG made here, so that no run calls the hosts that the code names.
 */
final class AppUnderTest {
    static byte[] jpeg;
    private static String base;

    static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        for (List list : new List[]{MainActivity.onlineNewAdded, MainActivity.onlineImageNight}) {
            list.clear();
            for (int i = 0; i < 4; i++) {
                list.add(base() + "k" + i + ".jpg");
            }
        }
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** Picks a drawer item as a tap does and returns the screen it puts in the container. */
    static Fragment open(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle(main);
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Runs the main looper for a second and draws the window at each frame, as a screen does and
     * Robolectric does not, so that drawer and pager animations end.
     */
    static void idle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            decor.draw(canvas);
        }
    }

    /** Idles until done holds, for work that ends on another thread. */
    static void waitFor(Activity activity, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(activity);
        }
    }

    private static synchronized String base() {
        if (base == null) {
            try {
                BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                Graphics graphics = image.getGraphics();
                graphics.setColor(Color.PINK);
                graphics.fillRect(0, 0, 64, 48);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "jpg", out);
                jpeg = out.toByteArray();
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                // Serves the picture at /k0.jpg to /k9.jpg; any other path is not found.
                server.createContext("/", exchange -> {
                    if (exchange.getRequestURI().getPath().matches("/k\\d\\.jpg")) {
                        exchange.sendResponseHeaders(200, jpeg.length);
                        exchange.getResponseBody().write(jpeg);
                    } else {
                        exchange.sendResponseHeaders(404, -1);
                    }
                    exchange.close();
                });
                server.start();
                base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return base;
    }
}
