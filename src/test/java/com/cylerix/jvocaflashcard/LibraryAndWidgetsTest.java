/*
 * Checks library helpers and custom widgets without an activity. It covers preference keys and
 * device facts, how the square widgets measure, how the touchable widgets react to touch, and
 * which typefaces the text widgets apply. Views are built on the Application context and measured
 * with the same two exact specs, so each assertion shows which side a widget copies.
 */
package com.cylerix.jvocaflashcard;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import com.cylerix.jporolibs.util.AppUtils;
import com.cylerix.jporolibs.util.DeviceUtils;
import com.cylerix.jporolibs.util.PrefUtil;
import com.cylerix.jporolibs.widget.ScaleTextViewCustomFont;
import com.cylerix.jvocaflashcard.widget.KanjiSquareTextView;
import com.cylerix.jvocaflashcard.widget.SquareCardView;
import com.cylerix.jvocaflashcard.widget.SquareImageView;
import com.cylerix.jvocaflashcard.widget.TextViewCustomFont;
import com.cylerix.jvocaflashcard.widget.TouchableCardView;
import com.cylerix.jvocaflashcard.widget.TouchableCardViewWhite;
import com.cylerix.jvocaflashcard.widget.TouchableImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LibraryAndWidgetsTest extends RoboTest {
    /**
     * Every measure call below passes width 500 and height 120: a widget that follows its width
     * reports 500, and one that follows its height reports 120.
     */
    private static final int EXACTLY_500 = MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY);
    private static final int EXACTLY_120 = MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY);

    /**
     * Sends one event at (1, 1), with zero down and event times, through normal dispatch, so the
     * widget's own touch handling runs.
     */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    @Test
    public void preferencesAreKeyedByPackageAndDeviceFactsAreRead() {
        PrefUtil.Companion.save(app, "_X_", "value");
        // save prefixes the key with the package name, so '_X_' is stored as
        // 'com.cylerix.jvocaflashcard_X_'. A missing key reads back as an empty string, not null.
        assertEquals("value", PrefUtil.Companion.getSharedPreferences(app).getString("com.cylerix.jvocaflashcard_X_", null));
        assertEquals("", PrefUtil.Companion.getString(app, "_missing_"));
        assertEquals(app.getApplicationInfo().dataDir, AppUtils.Companion.getApplicationDir(app));
        assertTrue(DeviceUtils.Companion.isPackageInstalled(app, app.getPackageName()));
        assertFalse(DeviceUtils.Companion.isPackageInstalled(app, "com.example.absent"));
        // Robolectric's default configuration reports English and mdpi; setQualifiers changes the
        // density for the rest of this test.
        assertEquals("en", DeviceUtils.Companion.getLanguage());
        assertTrue(DeviceUtils.Companion.getInfo(app).contains("\nMODEL: "));
        assertEquals("mdpi", DeviceUtils.Companion.getDensityName(app));
        RuntimeEnvironment.setQualifiers("xxhdpi");
        assertEquals("xxhdpi", DeviceUtils.Companion.getDensityName(app));
    }

    @Test
    public void squareWidgetsMeasureSquare() {
        SquareImageView image = new SquareImageView(app);
        // SquareImageView copies width to height, so 500 by 120 gives a height of 500. With a max
        // height of 300, both sides become 300, so the cap beats the width.
        image.measure(EXACTLY_500, EXACTLY_120);
        assertEquals(500, image.getMeasuredHeight());
        image = new SquareImageView(app);
        image.setMaxHeight(300);
        image.measure(EXACTLY_500, EXACTLY_120);
        assertEquals(300, image.getMeasuredWidth());
        assertEquals(300, image.getMeasuredHeight());

        SquareCardView card = new SquareCardView(app);
        // SquareCardView follows the height instead, giving a width of 120.
        card.measure(EXACTLY_500, EXACTLY_120);
        assertEquals(120, card.getMeasuredWidth());

        KanjiSquareTextView square = new KanjiSquareTextView(app);
        // KanjiSquareTextView is square by default and is 500 tall here; isSquare set to false
        // measures it normally, keeping the exact height of 120.
        square.setText("犬");
        square.measure(EXACTLY_500, EXACTLY_120);
        assertEquals(500, square.getMeasuredHeight());
        AttributeSet notSquare = Robolectric.buildAttributeSet().addAttribute(R.attr.isSquare, "false").build();
        KanjiSquareTextView plain = new KanjiSquareTextView(app, notSquare);
        plain.measure(EXACTLY_500, EXACTLY_120);
        assertEquals(120, plain.getMeasuredHeight());
    }

    @Test
    public void touchableWidgetsDarkenWhilePressed() {
        CardView[] cards = {new TouchableCardView(app), new TouchableCardViewWhite(app)};
        int[] released = {ContextCompat.getColor(app, R.color.colorPrimary), ContextCompat.getColor(app, R.color.md_white_1000)};
        // Both cards take the same pressed color on down and return to their own color on cancel:
        // colorPrimary for the plain card, md_white_1000 for the White variant.
        for (int i = 0; i < 2; i++) {
            touch(cards[i], MotionEvent.ACTION_DOWN);
            assertEquals(0x77000000, cards[i].getCardBackgroundColor().getDefaultColor());
            touch(cards[i], MotionEvent.ACTION_CANCEL);
            assertEquals(released[i], cards[i].getCardBackgroundColor().getDefaultColor());
        }
        TouchableImageView image = new TouchableImageView(app);
        // A drawable is set first so there is something to tint: pressing adds a color filter to
        // it and releasing removes it.
        image.setImageResource(R.drawable.ic_sound);
        touch(image, MotionEvent.ACTION_DOWN);
        assertNotNull(image.getDrawable().getColorFilter());
        touch(image, MotionEvent.ACTION_UP);
        assertNull(image.getDrawable().getColorFilter());
    }

    @Test
    public void textWidgetsUseTheAppFonts() {
        TextViewCustomFont regular = new TextViewCustomFont(app, null);
        // The fonts are static fields shared by every instance, so assertSame checks the very same
        // object: no style gives font, and textStyle bold gives bFont.
        assertSame(TextViewCustomFont.font, regular.getTypeface());
        AttributeSet bold = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textStyle, "bold").build();
        assertSame(TextViewCustomFont.bFont, new TextViewCustomFont(app, bold).getTypeface());
        assertNotNull(TextViewCustomFont.bbFont);

        ScaleTextViewCustomFont scale = new ScaleTextViewCustomFont(app, null);
        assertNotNull(scale.getTypeface());
        assertFalse(scale.getTypeface().isBold());
        // animateText sets the text at once and also starts an animation on the view.
        scale.animateText("Later");
        assertEquals("Later", scale.getText().toString());
        assertNotNull(scale.getAnimation());
    }
}
