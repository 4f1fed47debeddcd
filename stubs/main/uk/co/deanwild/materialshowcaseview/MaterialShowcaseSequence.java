/*
 * Stand-in for MaterialShowcaseView's MaterialShowcaseSequence (not served by the registry):
 * shows each item's text with its dismiss button over the activity, one after the other, and
 * only once per sequence id (remembered in the app's preferences).
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    private final Activity activity;
    private final String id;
    private final List<String[]> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    /**
     * target is ignored here: the text shows on a full-screen dark overlay with no highlight,
     * whereas the library spotlights the target view.
     */
    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText) {
        items.add(new String[]{content, dismissText});
        return this;
    }

    public void start() {
        final SharedPreferences prefs = activity.getSharedPreferences("material_showcaseview_prefs", 0);
        if (prefs.getBoolean(id, false) || items.isEmpty()) return;
        activity.getWindow().getDecorView().postDelayed(() -> show(0, prefs), config.delay);
    }

    private void show(final int index, final SharedPreferences prefs) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final LinearLayout overlay = new LinearLayout(activity);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(0xCC000000);
        overlay.setClickable(true);
        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setText(items.get(index)[0]);
        Button dismiss = new Button(activity);
        dismiss.setText(items.get(index)[1]);
        dismiss.setOnClickListener(v -> {
            content.removeView(overlay);
            if (index + 1 < items.size()) {
                show(index + 1, prefs);
            } else {
                prefs.edit().putBoolean(id, true).apply();
            }
        });
        overlay.addView(text);
        overlay.addView(dismiss);
        content.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
    }
}
