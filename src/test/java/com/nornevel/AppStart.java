/*
 * Runs one walk through the app as a single Robolectric test. AppHost starts the stub server and
 * resets the signed-in state, launchToLogin accepts the rationale and grants permissions, and
 * dashboard logs in and waits for the container fragment. After each screen, show prints the
 * visible texts of its window and of any dialog still showing, and save can write the dashboard
 * window to a PNG file.
 */
package com.nornevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nornevel.main.LoginActivity;
import com.nornevel.main.WeaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (tools/start.sh): runs the app under Robolectric as a user would, from the launcher
 * to the dashboard, against the stand-in server, printing each screen it reaches. Not one of the tests
 * (surefire runs *Test classes by default).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * System properties override these defaults.
     */
    static final String USER = System.getProperty("start.user", "maria@brightsmile.example");
    static final String PASSWORD = System.getProperty("start.password", "MainStreet-1");

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        System.out.println("stand-in server at " + host.server.url());
        // The finally block stops the server and clears the base-URL property even when an
        // assertion in a step fails.
        try {
            LoginActivity login = host.launchToLogin();
            System.out.println("== StartActivity: permission rationale accepted, permissions granted");
            show("LoginActivity", login);
            System.out.println("   logging in as " + USER);
            WeaveActivity weave = host.dashboard(login, USER, PASSWORD);
            // findFragmentById is not null here, because dashboard waited until the container held
            // a fragment.
            show("WeaveActivity / " + weave.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName(), weave);
            if (System.getProperty("start.png") != null) save(weave.getWindow().getDecorView(), new File(System.getProperty("start.png")));
        } finally {
            host.stop();
        }
    }

    static void show(String screen, Activity activity) {
        System.out.println("== " + screen);
        System.out.print(AppHost.texts(activity.getWindow().getDecorView()));
        // getLatestDialog can return a dialog that is already dismissed, such as the rationale
        // accepted on the launcher, hence the isShowing check.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.print("   dialog:\n" + AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
    }

    static void save(View root, File png) throws Exception {
        // The decor view must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png);
    }
}
