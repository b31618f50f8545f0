package com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynelin.cookbook.about.AboutActivity;
import com.cynelin.cookbook.detail.DetailActivity;
import com.cynelin.cookbook.search.SearchActivity;
import com.cynelin.cookbook.video.VideoActivity;
import com.cynelin.cookbook.zt.ZtDetailActivity;

/**
 * Opens the app's screens with the extras they read.
 */
public final class Navigator {

    /** Opens the recipe detail screen. */
    public static void navigateToRecipe(Context context, String id) {
        start(context, new Intent(context, DetailActivity.class).putExtra("COOK_BOOK_ID", id));
    }

    public static void openCookBook(Activity activity, String id) {
        navigateToRecipe(activity, id);
    }

    public static void openRecipe(Activity activity, String id) {
        navigateToRecipe(activity, id);
    }

    /** Opens search with the keyword (or none) in the search box. */
    public static void navigateToSearch(Context context, String keyword) {
        start(context, new Intent(context, SearchActivity.class).putExtra("keyWord", keyword));
    }

    public static void openSearch(Activity activity) {
        navigateToSearch(activity, null);
    }

    /** Opens a special topic's detail screen. */
    public static void openZtDetail(Activity activity, Entity entity) {
        start(activity, new Intent(activity, ZtDetailActivity.class).putExtra("ztInfo", entity));
    }

    public static void openAbout(Activity activity) {
        start(activity, new Intent(activity, AboutActivity.class));
    }

    /** Opens the video screen of the animated entry. */
    public static void openVideo(Activity activity) {
        start(activity, new Intent(activity, VideoActivity.class));
    }

    public static void openAction(Activity activity) {
        openVideo(activity);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
