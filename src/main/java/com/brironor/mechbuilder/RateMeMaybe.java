/*
 * Decides on each launch whether to ask the user to rate the app, keeping launch counts and times
 * in the "rate" preferences. Callers set the minimums and the dialog texts, then call run; run
 * throws if no minimums are set, and throws if the message is unset when a prompt is due.
 */
package com.brironor.mechbuilder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;

public class RateMeMaybe {
    private final FragmentActivity activity;
    private final SharedPreferences prefs;
    private int[] minimums;
    private String title, message, positiveBtn;

    public RateMeMaybe(FragmentActivity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences("rate", Context.MODE_PRIVATE);
    }

    public void setPromptMinimums(int launches, int days, int nextLaunches, int nextDays) {
        // Entries 0 and 1 apply before any prompt, and 2 and 3 after one. Launches count from the
        // last prompt and days from the stored since time.
        minimums = new int[] {launches, days, nextLaunches, nextDays};
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setDialogMessage(String message) {
        this.message = message;
    }

    public void setPositiveBtn(String positiveBtn) {
        this.positiveBtn = positiveBtn;
    }

    public void run() {
        long now = System.currentTimeMillis(), since = prefs.getLong("since", now);
        // With no earlier prompt, promptedAt is 0 and next is 0, so the first pair applies; for
        // example, total 5 with minimums[0] of 5 passes the launch check.
        int total = prefs.getInt("total", 0) + 1, promptedAt = prefs.getInt("promptedAt", 0), next = promptedAt > 0 ? 2 : 0;
        SharedPreferences.Editor edit = prefs.edit().putInt("total", total).putLong("since", since);
        // The day minimum is turned into milliseconds so it can be compared with the stored time
        // difference.
        if (!prefs.getBoolean("rated", false) && total - promptedAt >= minimums[next] && now - since >= minimums[next + 1] * DateUtils.DAY_IN_MILLIS) {
            // This resets the baseline, so later prompts count both launches and days from this
            // one.
            edit.putInt("promptedAt", total).putLong("since", now);
            new AlertDialog.Builder(activity).setTitle(title).setMessage(message.replace("%totalLaunchCount%", "" + total))
                    .setNegativeButton("Not now", null).setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Once rated is set, no later prompt shows; "Not now" leaves it unset.
                            prefs.edit().putBoolean("rated", true).apply();
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                        }
                    }).show();
        }
        // The count is saved even when no prompt shows, and since keeps its first stored value
        // until a prompt replaces it.
        edit.apply();
    }
}
