/*
 * Shows a help screen for whichever service is named by the launching intent's "titulo" extra. It
 * sizes the header image from the screen's pixel size, sets the title, and builds the description
 * by appending styled segments to one shared builder. Only "Netflix", "Spotify" and "Office 365"
 * produce a description. Each of these ends by installing a movement method so that the link
 * segments, drawn by the inner link span class, respond to taps.
 */
package com.meldanix.fullmovilandroid.vista.ayuda;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldanix.fullmovilandroid.R;

/**
 * Activity whose whole setup happens in onCreate; it has no other callbacks or public methods.
 */
public class Informacion extends AppCompatActivity {

    TextView titulo_informacion;
    TextView descripcion_informacion;
    ImageView imagen_informacion;
    /**
     * Screen height and width in raw pixels, read once in onCreate and used only to size the
     * image.
     */
    int displayheight;
    int displaywidth;
    /**
     * Receives every segment in order and becomes the description text; it is created with the
     * activity and filled at most once, so text does not pile up.
     */
    SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Copy of the title extra, used as the key that selects which description to build.
     */
    String operador;
    /**
     * Segment holders filled per case; Netflix uses parte1 to parte7, Spotify parte1 to parte9 and
     * Office 365 all fourteen.
     */
    SpannableString parte1;
    SpannableString parte2;
    SpannableString parte3;
    SpannableString parte4;
    SpannableString parte5;
    SpannableString parte6;
    SpannableString parte7;
    SpannableString parte8;
    SpannableString parte9;
    SpannableString parte10;
    SpannableString parte11;
    SpannableString parte12;
    SpannableString parte13;
    SpannableString parte14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informacion);
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Pixel sizes reflect the current orientation, so image proportions follow rotation when
        // the activity is recreated.
        displayheight = metrics.heightPixels;
        displaywidth = metrics.widthPixels;
        imagen_informacion = (ImageView) findViewById(R.id.imagen_informacion);
        ViewGroup.LayoutParams params = imagen_informacion.getLayoutParams( );
        // Image height is a quarter of the screen height, for example 1920 px gives (int) 480.0 =
        // 480 px.
        params.height = (int) (displayheight * 0.25);
        params = imagen_informacion.getLayoutParams( );
        // Image width is 35 percent of the screen width, for example 1080 px gives (int) 378.0 =
        // 378 px.
        params.width = (int) (displaywidth * 0.35);
        titulo_informacion = (TextView) findViewById(R.id.titulo_informacion);
        descripcion_informacion = (TextView) findViewById(R.id.descripcion_informacion);
        // Requires the intent to carry a "titulo" extra; getExtras returns null when the intent
        // has no extras, and toString on a missing value throws, so callers must always supply it.
        titulo_informacion.setText(getIntent().getExtras().getSerializable("titulo").toString());
        operador = getIntent().getExtras().getSerializable("titulo").toString();

        // String switch matches exactly and is case sensitive; any other title leaves the
        // description view with whatever the layout already gives it, though the title and image
        // size are still set.
        switch (operador) {
            // Layout is point marker in azul, white instruction, link, then a second point with
            // white and azul words; the trailing spaces and newlines live inside each segment so
            // spacing comes from the strings alone.
            case "Netflix":
                parte1 = new SpannableString(getResources().getString(R.string.punto1));
                // Each span covers its whole segment and is set before appending, so the builder
                // takes the styling along with the text.
                parte1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.azul)), 0, parte1.length(), 0);
                builder.append(parte1);
                parte2 = new SpannableString(getResources().getString(R.string.cuerpo_netlfix_go) + " ");
                parte2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, parte2.length(), 0);
                builder.append(parte2);
                parte3 = new SpannableString(getResources().getString(R.string.cuerpo_netlfix_url)+"\n");
                // Link segment gets no separate color span because the link span paints its own
                // color; the appended newline falls inside the link, so the tappable area runs to
                // the end of the line.
                parte3.setSpan(new URLSpanNoUnderline(getResources().getString(R.string.url_netflix_redeem)), 0, parte3.length(), 0);
                builder.append(parte3);
                parte4 = new SpannableString(getResources().getString(R.string.punto2));
                parte4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.azul)), 0, parte4.length(), 0);
                builder.append(parte4);
                parte5 = new SpannableString(getResources().getString(R.string.enter) + " ");
                parte5.setSpan(new ForegroundColorSpan(Color.WHITE), 0, parte5.length(), 0);
                builder.append(parte5);
                parte6 = new SpannableString(getResources().getString(R.string.pin) + " ");
                parte6.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.azul)), 0, parte6.length(), 0);
                builder.append(parte6);
                parte7 = new SpannableString(getResources().getString(R.string.cuerpo_netflix_then));
                parte7.setSpan(new ForegroundColorSpan(Color.WHITE), 0, parte7.length(), 0);
                builder.append(parte7);
                // SPANNABLE buffer keeps the spans so the colors and links survive in the view.
                descripcion_informacion.setText(builder, TextView.BufferType.SPANNABLE);
                // Centers every line of the multi-line description.
                descripcion_informacion.setGravity(Gravity.CENTER);
                // Without this movement method the links would still be drawn but taps on them
                // would do nothing.
                descripcion_informacion.setMovementMethod(LinkMovementMethod.getInstance());
                break;

            // Same opening as Netflix and reuses its "go" and closing strings, but adds a middle
            // step, so the enter-and-pin wording moves to a third point.
            case "Spotify":
                parte1 = new SpannableString(getResources().getString(R.string.punto1));
                parte1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.azul)), 0, parte1.length(), 0);
                builder.append(parte1);
                parte2 = new SpannableString(getResources().getString(R.string.cuerpo_netlfix_go) + " ");
                parte2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, parte2.length(), 0);
                builder.append(parte2);
                parte3 = new SpannableString(getResources().getString(R.string.cuerpo_spotify_url) + "\n");
                parte3.setSpan(new URLSpanNoUnderline(getResources().getString(R.string.url_spotify_redeem)), 0, parte3.length(), 0);
                builder.append(parte3);
                parte4 = new SpannableString(getResources().getString(R.string.punto2));
                parte4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.azul)), 0, parte4.length(), 0);
                builder.append(parte4);
                // Newline ends the second point so the third point marker starts on its own line.
                parte5 = new SpannableString(getResources().getString(R.string.cuerpo_spotify) + "\n");
                parte5.setSpan(new ForegroundColorSpan(Color.WHITE), 0, parte5.length(), 0);
                builder.append(parte5);
                parte6 = new SpannableString(getResources().getString(R.string.punto3));
                parte6.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.azul)), 0, parte6.length(), 0);
                builder.append(parte6);
                parte7 = new SpannableString(getResources().getString(R.string.enter) + " ");
                parte7.setSpan(new ForegroundColorSpan(Color.WHITE), 0, parte7.length(), 0);
                builder.append(parte7);
                parte8 = new SpannableString(getResources().getString(R.string.pin) + " ");
                parte8.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.azul)), 0, parte8.length(), 0);
                builder.append(parte8);
                parte9 = new SpannableString(getResources().getString(R.string.cuerpo_netflix_then));
                parte9.setSpan(new ForegroundColorSpan(Color.WHITE), 0, parte9.length(), 0);
                builder.append(parte9);
                descripcion_informacion.setText(builder, TextView.BufferType.SPANNABLE);
                descripcion_informacion.setGravity(Gravity.CENTER);
                descripcion_informacion.setMovementMethod(LinkMovementMethod.getInstance());
                break;

            // Four numbered points with four separate links; several links sit mid-sentence
            // between white segments, so each keeps a trailing space rather than a newline.
            case "Office 365":
                parte1 = new SpannableString(getResources().getString(R.string.punto1));
                parte1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.azul)), 0, parte1.length(), 0);
                builder.append(parte1);
                parte2 = new SpannableString(getResources().getString(R.string.cuerpo_netlfix_go)+" ");
                parte2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, parte2.length(), 0);
                builder.append(parte2);
                parte3 = new SpannableString(getResources().getString(R.string.cuerpo_office_url) + " ");
                parte3.setSpan(new URLSpanNoUnderline(getResources().getString(R.string.url_office_setup)), 0, parte3.length(), 0);
                builder.append(parte3);
                parte4 = new SpannableString(getResources().getString(R.string.cuerpo_office)+"\n");
                parte4.setSpan(new ForegroundColorSpan(Color.WHITE), 0, parte4.length(), 0);
                builder.append(parte4);
                parte5 = new SpannableString(getResources().getString(R.string.punto2));
                parte5.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.azul)), 0, parte5.length(), 0);
                builder.append(parte5);
                parte6 = new SpannableString(getResources().getString(R.string.cuerpo_office2) + "\n");
                parte6.setSpan(new ForegroundColorSpan(Color.WHITE), 0, parte6.length(), 0);
                builder.append(parte6);
                parte7 = new SpannableString(getResources().getString(R.string.punto3));
                parte7.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.azul)), 0, parte7.length(), 0);
                builder.append(parte7);
                parte8 = new SpannableString(getResources().getString(R.string.cuerpo_office3) + " ");
                parte8.setSpan(new ForegroundColorSpan(Color.WHITE), 0, parte8.length(), 0);
                builder.append(parte8);
                // Second link segment; it is followed by more white text on the same line before
                // the third link ends the point with a newline.
                parte9 = new SpannableString(getResources().getString(R.string.cuerpo_office_url2) + " ");
                parte9.setSpan(new URLSpanNoUnderline(getResources().getString(R.string.url_office_myaccount)), 0, parte9.length(), 0);
                builder.append(parte9);
                parte10 = new SpannableString(getResources().getString(R.string.cuerpo_office4) + " ");
                parte10.setSpan(new ForegroundColorSpan(Color.WHITE), 0, parte10.length(), 0);
                builder.append(parte10);
                parte11 = new SpannableString(getResources().getString(R.string.cuerpo_office_url3)+"\n");
                parte11.setSpan(new URLSpanNoUnderline(getResources().getString(R.string.url_office_support)), 0, parte11.length(), 0);
                builder.append(parte11);
                parte12 = new SpannableString(getResources().getString(R.string.punto4));
                parte12.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.azul)), 0, parte12.length(), 0);
                builder.append(parte12);
                parte13 = new SpannableString(getResources().getString(R.string.cuerpo_office5) + " ");
                parte13.setSpan(new ForegroundColorSpan(Color.WHITE), 0, parte13.length(), 0);
                builder.append(parte13);
                // Last segment is a link, so the description ends on tappable text with a trailing
                // space inside it.
                parte14 = new SpannableString(getResources().getString(R.string.cuerpo_office_url4)+" ");
                parte14.setSpan(new URLSpanNoUnderline(getResources().getString(R.string.url_office_redeem)), 0, parte14.length(), 0);
                builder.append(parte14);
                descripcion_informacion.setText(builder, TextView.BufferType.SPANNABLE);
                descripcion_informacion.setGravity(Gravity.CENTER);
                descripcion_informacion.setMovementMethod(LinkMovementMethod.getInstance());
                break;

        }
    }

    /**
     * Inner non-static class so it can reach the activity's resources for the link color; each
     * instance therefore keeps a reference to the activity.
     */
    private class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Super applies the default link color and underline first; the two lines after it
            // then override both, so moving the super call below them would bring the underline
            // back.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            // Links use the same azul color as the point markers, so the link and marker colors
            // change together.
            ds.setColor(getResources().getColor(R.color.azul));
        }
    }
}
