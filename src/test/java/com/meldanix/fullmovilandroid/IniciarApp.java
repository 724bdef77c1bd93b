package com.meldanix.fullmovilandroid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.meldanix.fullmovilandroid.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its host runs it here: the stand-in backend on this machine, then the launcher
 * activity under Robolectric, and saves its first screen to target/inicio.png.
 * Run with: mvn -B test -Dtest=IniciarApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        StandInServer.iniciar();
        AutenticacionActivity activity = Robolectric.setupActivity(AutenticacionActivity.class);
        View decor = activity.getWindow().getDecorView();
        // The qualifier gives 360x640 dp at xhdpi, twice mdpi, so the decor view and the bitmap
        // are 720x1280 px.
        Bitmap out = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(out));
        try (FileOutputStream fos = new FileOutputStream("target/inicio.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            out.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
