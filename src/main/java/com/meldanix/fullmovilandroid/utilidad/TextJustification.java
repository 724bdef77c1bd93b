/*
 * Justifies a TextView's text by replacing each inner space on every wrapped line with a
 * transparent image span whose width fills the line. The work is posted to the view so it runs
 * after layout, when line breaks and widths are known. spacePositionInEnds marks leading and
 * trailing spaces so they collapse to zero width. The last line and any line ending in a newline
 * keep normal spacing.
 */
package com.meldanix.fullmovilandroid.utilidad;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class TextJustification {


    public static void justify(final TextView textView) {

        final AtomicBoolean isJustify = new AtomicBoolean(false);

        final String textString = textView.getText().toString();
        final TextPaint textPaint = textView.getPaint();


        CharSequence textCharSequence = textView.getText();
        Spannable spannable;
        // Reusing an existing Spannable keeps its spans, while plain text is wrapped so spans can
        // be attached. Layout offsets index into textString, which holds the same characters.
        if (textCharSequence instanceof Spannable) {
            spannable = (Spannable) textCharSequence;
        } else {
            spannable = new SpannableString(textString);
        }

        final Spannable finalSpannable = spannable;

        textView.post(new Runnable() {
            @Override
            public void run() {
                if (isJustify.get()) {
                    return;
                }

                int lineCount = textView.getLineCount();

                // Width available for text, excluding padding and any compound drawable space.
                final int textViewWidth = textView.getWidth() - textView.getTotalPaddingLeft() - textView.getTotalPaddingRight();

                for (int i = 0; i < lineCount; i++) {


                    int lineStart = textView.getLayout().getLineStart(i);
                    int lineEnd = textView.getLayout().getLineEnd(i);

                    String lineString = textString.substring(lineStart, lineEnd);

                    if (i == lineCount - 1) {
                        break;
                    }

                    // a paragraph's last line is not stretched
                    if (lineString.endsWith("\n")) {
                        continue;
                    }

                    String trim = lineString.trim();


                    String lineStringWithoutSpaces = lineString.replaceAll(" ", "");
                    float gapWidth;
                    float widthWithoutSpaces;


                    widthWithoutSpaces = textPaint.measureText(lineStringWithoutSpaces);
                    // Example: the available width is 300 and the text without spaces measures
                    // 240, while the trimmed line "ab cd ef" has 2 inner spaces, so each gap gets
                    // (300 - 240) / 2 = 30.
                    gapWidth = (textViewWidth - widthWithoutSpaces) / (trim.length() - lineStringWithoutSpaces.length());


                    Set<Integer> positions = spacePositionInEnds(lineString);


                    for (int j = 0; j < lineString.length(); j++) {
                        char character = lineString.charAt(j);
                        // fully transparent spacer
                        Drawable drawable = new ColorDrawable(0x00FFFFFF);


                        // Each space keeps its character but is drawn as the spacer; the span
                        // covers exactly that one character at its absolute offset lineStart + j.
                        if (character == ' ') {

                            if (positions.contains(j)) {
                                drawable.setBounds(0, 0, 0, 0);
                            } else {
                                drawable.setBounds(0, 0, (int) gapWidth, 0);
                            }

                            ImageSpan span = new ImageSpan(drawable);
                            finalSpannable.setSpan(span, lineStart + j, lineStart + j + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                // Setting the text again applies the spans and triggers a new layout.
                textView.setText(finalSpannable);
                isJustify.set(true);
            }
        });
    }

    /**
     * Returns the indexes of the run of spaces at the start and at the end of line; for "  ab c "
     * that is {0, 1, 6}. A line of only spaces returns every index.
     */
    private static Set<Integer> spacePositionInEnds(String line) {

        Set<Integer> positionSet =new HashSet<>();

        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if(c == ' '){
                positionSet.add(i);
            }else{
                break;
            }
        }

        //Only has spaces
        if(positionSet.size() == line.length()){
            return positionSet;
        }

        for (int i = line.length() -1; i > 0 ; i--) {
            char c = line.charAt(i);
            if(c == ' '){
                positionSet.add(i);
            }else{
                break;
            }
        }

        return positionSet;
    }


}
