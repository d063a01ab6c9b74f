package com.milevia.cavus.hzlnotdefteri;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: opens MainActivity as the launcher does and writes the screen to
 * target/ekran.png. Run it by name (mvn test -Dtest=Baslat); the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class Baslat {

    @Test
    public void baslat() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ekran = activity.getWindow().getDecorView();
        Bitmap resim = Bitmap.createBitmap(ekran.getWidth(), ekran.getHeight(), Bitmap.Config.ARGB_8888);
        ekran.draw(new Canvas(resim));
        try (FileOutputStream cikis = new FileOutputStream(new File("target", "ekran.png"))) {
            resim.compress(Bitmap.CompressFormat.PNG, 100, cikis);
        }
    }
}
