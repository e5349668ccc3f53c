package com.bradanor.mobilemet;

import android.content.Intent;

import com.bradanor.mobilemet.testing.Phone;
import com.bradanor.mobilemet.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's run command: starts the replacement server and the app's launcher activity as a
 * phone does, then follows the app, printing each screen's text and saving a PNG of it under
 * target/screens/. -Dtab=STD_MAP launches for a tab; -Dactivity=a.Class opens that activity once
 * the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void run() throws Exception {
        TestServer.start();
        Phone phone = new Phone();
        int[] count = {0};
        phone.onShow = (name, view) -> {
            String file = String.format("target/screens/%02d-%s.png", ++count[0], name);
            System.out.println("=== " + name + " (" + file + ")\n" + Phone.text(view));
            try {
                Phone.save(view, new File(file));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        };
        Intent extras = new Intent();
        if (System.getProperty("tab") != null) {
            extras.putExtra("tab", System.getProperty("tab"));
        }
        phone.launch(extras);
        phone.run(4000);
        // The screen again, once what it loaded has arrived.
        phone.onShow.accept(phone.current().getClass().getSimpleName(), phone.current().getWindow().getDecorView());
        if (System.getProperty("activity") != null) {
            phone.open(new Intent(RuntimeEnvironment.getApplication(), Class.forName(System.getProperty("activity"))));
            phone.run(2000);
        }
    }
}
