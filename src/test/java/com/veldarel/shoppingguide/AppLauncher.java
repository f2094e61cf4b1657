/*
 * Runs the app end to end in Robolectric against the server from StubServerRule. The waits go in
 * order because each target exists only after the last: the pager's adapter after the channels,
 * the first page's list after its goods, the first item's picture after its download. The screen
 * is then laid out at a fixed 480×800, its visible texts printed depth first and its pixels saved
 * as PNG.
 */
package com.veldarel.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.page.index.home.presenter.GoodsPagerAdapter;
import com.veldarel.shoppingguide.testutil.StubServerRule;
import com.veldarel.shoppingguide.testutil.Waits;
import com.veldarel.shoppingguide.ui.index.IndexActivity;
import com.veldarel.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: the server stand-in on api_base_url's port, then IndexActivity under Robolectric.
 * Prints the texts the home tab shows once its channels and goods have loaded, and writes a picture
 * of the screen to target/app-home.png. Run it with {@code mvn -B test -Dtest=AppLauncher}; its name
 * keeps it out of the plain {@code mvn test}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void start() throws Exception {
        // setup drives the activity through create, start, resume and becoming visible.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        HackyViewPager pager = activity.findViewById(R.id.viewpager);
        Waits.until(() -> pager.getAdapter() != null, "channels");
        // The list is looked up inside page 0's view, so it exists only once that page has been
        // created.
        RecyclerView goods = ((GoodsPagerAdapter) pager.getAdapter()).getPage(pager, 0).getView().findViewById(R.id.swipe_target);
        // Both counts are checked: items loaded and rows laid out, so getChildAt(0) below is not
        // null.
        Waits.until(() -> goods.getAdapter().getItemCount() > 0 && goods.getChildCount() > 0, "goods of the first channel");
        ImageView firstPicture = goods.getChildAt(0).findViewById(R.id.item_recycler_goods_pic);
        Waits.until(() -> firstPicture.getDrawable() != null, "goods pictures");

        View screen = activity.getWindow().getDecorView();
        // Exact specs give the same layout size on every run, matching the bitmap below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        System.out.println("---- the screen's texts ----");
        printTexts(screen);

        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory of the test run.
        File png = new File("target/app-home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- picture of the screen: " + png.getAbsolutePath() + " ----");
    }

    private static void printTexts(View view) {
        // isShown is false for a hidden view or one under a hidden ancestor, so the whole subtree
        // is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
