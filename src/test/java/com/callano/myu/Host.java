/*
 * Drives one long interactive session. main stores the start screen in a system property, runs the
 * single test through JUnitCore, prints any failure traces and exits with 0 or 1. run restores the
 * saved preference files, launches the app, then reads commands until quit or end of input,
 * reporting the app's state after each one. On exit it waits for pending preference writes and
 * copies the files back to the saved folder.
 */
package com.callano.myu;

import android.app.Activity;
import android.app.QueuedWork;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.callano.myu.activity.MainActivity;
import com.callano.myu.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * The start host: runs the app under Robolectric (the Android host here) from its launcher entry (SplashActivity, or
 * MainActivity's own entry with the argument "main") and takes typed commands on standard input:
 * click ID (or a shown text) | type ID TEXT | back | wait MS | screen | shot FILE.png | pull ID | wxlogin CODE |
 * wxcancel | quit. WeChat is installed on the device; wxlogin and wxcancel play its part: they hand the app WeChat's
 * sign-in reply. After each command it prints the activity on top, what went out to WeChat, and any new toast. The app's SharedPreferences are kept between runs in target/host-data (the
 * setting myu.host.data), so a new run is a restart of the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Host {
    /**
     * Folder the preference files are copied from before launch and back to after quit. The
     * property myu.host.data overrides the default path.
     */
    private static final File SAVED = new File(System.getProperty("myu.host.data", "target/host-data"));

    public static void main(String[] args) {
        // With no argument the launch screen is SplashActivity. The choice goes through a property
        // because JUnit builds and runs the test itself and passes it no arguments.
        System.setProperty("myu.host.start", args.length > 0 ? args[0] : "splash");
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        // The app keeps its preference files in shared_prefs under its data dir. Copying the saved
        // files in before launch makes the app start with the previous run's state.
        File prefs = new File(driver.app().getDataDir(), "shared_prefs");
        copy(SAVED, prefs);
        // Done before launch, so the app finds WeChat present from its first screen.
        WeChatReply.install(driver.app());
        driver.launch("main".equals(System.getProperty("myu.host.start")) ? MainActivity.class : SplashActivity.class);
        driver.waitMs(500);
        // report returns the toast count it has seen so far, so each later report prints only a
        // toast shown since then.
        int toasts = report(driver, 0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        // The loop ends at end of input as well as on quit, so a piped script also reaches the
        // save below.
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            // The line is split into at most three parts so the text of type keeps its spaces:
            // "type name a b" gives words[2] = "a b".
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "click":
                        driver.click(words[1]);
                        break;
                    case "type":
                        ((TextView) driver.find(words[1])).setText(words.length > 2 ? words[2] : "");
                        break;
                    case "back":
                        driver.back();
                        break;
                    case "wait":
                        driver.waitMs(Long.parseLong(words[1]));
                        break;
                    case "screen":
                        for (String text : driver.screen()) {
                            System.out.println("  " + text);
                        }
                        break;
                    case "shot":
                        shot(driver, words[1]);
                        break;
                    case "pull":
                        driver.pull(words[1]);
                        break;
                    case "wxlogin":
                        // The reply built from the code is launched back into the app. wxcancel
                        // builds it with a null code instead.
                        driver.launch(WeChatReply.auth(driver.app(), words[1]));
                        break;
                    case "wxcancel":
                        driver.launch(WeChatReply.auth(driver.app(), null));
                        break;
                    // A blank line splits into one empty word, and continue skips both the wait
                    // and the report.
                    case "":
                        continue;
                    default:
                        System.out.println("commands: click ID | type ID TEXT | back | wait MS | screen | shot FILE.png"
                                + " | pull ID | wxlogin CODE | wxcancel | quit");
                }
            } catch (RuntimeException e) {
                // A bad ID or a missing or unparsable argument raises a RuntimeException. It is
                // printed and the session goes on.
                System.out.println("error: " + e);
            }
            // Gives posted work 100 ms of simulated time to run before the report reads the
            // screen.
            driver.waitMs(100);
            toasts = report(driver, toasts);
        }
        // Writes made with SharedPreferences apply() are queued. Waiting for them means the files
        // are complete before they are copied out.
        QueuedWork.waitToFinish();
        copy(prefs, SAVED);
    }

    /** The device's storage between runs: the app's SharedPreferences files. */
    private static void copy(File from, File to) throws Exception {
        // listFiles returns null when the source folder does not exist, as on a first run, so
        // nothing is copied but the target folder is still created. Files are overwritten by name,
        // and files that exist only in the target are kept.
        File[] files = from.listFiles();
        to.mkdirs();
        for (int i = 0; files != null && i < files.length; i++) {
            Files.copy(files[i].toPath(), new File(to, files[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Prints the top activity, each intent sent out of the app and each WeChat request since the
     * last report. Both lists are cleared so each entry shows once. A toast is printed only if the
     * count grew past the toasts value passed in, and then only the latest one.
     */
    private static int report(AppDriver driver, int toasts) {
        Activity top = driver.top();
        System.out.println("top: " + (top == null ? "(none: the app has closed)" : top.getClass().getSimpleName()));
        for (android.content.Intent intent : driver.outside) {
            System.out.println("sent outside the app: " + intent);
        }
        driver.outside.clear();
        for (String request : WeChatReply.REQUESTS) {
            System.out.println("request reached WeChat: " + request);
        }
        WeChatReply.REQUESTS.clear();
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.flush();
        return ShadowToast.shownToastCount();
    }

    /**
     * Composites every window root onto one white bitmap the size of the last root. Roots are
     * drawn from last to first, so the first root lands on top, and each one is centred, so a
     * smaller dialog sits in the middle. The PNG goes to the path exactly as given.
     */
    private static void shot(AppDriver driver, String file) throws Exception {
        List<View> roots = driver.roots();
        View bottom = roots.get(roots.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            int save = canvas.save();
            // For example, a 600x400 dialog over a 720x1280 screen is offset by (60, 440).
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
