/*
 * Shows ShowcaseView coach-mark overlays that highlight a view, found by its id, in the given
 * activity. MapsHelp runs a two-step tour with fixed text: when the first overlay hides, its
 * listener builds a second overlay on the same view with the save style. MainHelp shows a single
 * overlay using the caller's title and text. Neither method keeps a reference to the overlays it
 * builds.
 */
package com.blogspot.lantetor.volumechopcut.Classes;

import android.app.Activity;
import android.view.MotionEvent;

import com.blogspot.lantetor.volumechopcut.R;
import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class Help {
    /**
     * Rtarget and activity are final because the anonymous listener captures them to build the
     * second step.
     */
    public void MapsHelp(final Activity activity, final int Rtarget, String title, String text){
        ViewTarget target = new ViewTarget(Rtarget, activity);
        new ShowcaseView.Builder(activity, true)
                .setTarget(target)
                .setStyle(R.style.HelpStyle_add)
                .setContentTitle("Add your Voice Commands")
                .setContentText("Click on the ADD button and provide your voice command in text and your Latitude" +
                        " and Longitude, where you want the navigation to take you.")
                .setShowcaseEventListener(new OnShowcaseEventListener() {
                    // The second step is built from this hide callback, so it appears only after
                    // the user dismisses the first overlay. A new ViewTarget is created for it,
                    // pointing at the same id.
                    @Override
                    public void onShowcaseViewHide(ShowcaseView showcaseView) {
                        ViewTarget TargetPlus = new ViewTarget(Rtarget, activity);
                        new ShowcaseView.Builder(activity, true)
                                .setTarget(TargetPlus)
                                .setStyle(R.style.HelpStyle_save)
                                .setContentTitle("Save your List of Commands")
                                .setContentText("Click on the SAVE button to save your list and dont for get to enable the accessibility mode for CarBFF.")
                                .build();
                    }

                    // The remaining callbacks are required by the listener interface and do
                    // nothing.
                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseViewShow(ShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {

                    }
                })
                .build();


    }


    /**
     * Unlike MapsHelp, this shows one overlay and uses the caller's title and text. targetId is a
     * view id looked up in the given activity.
     */
    public void MainHelp(Activity activity, int targetId, String title, String text){

        ViewTarget target = new ViewTarget(targetId, activity);
        new ShowcaseView.Builder(activity, true)
                .setTarget(target)
                .setStyle(R.style.HelpStyle_save)
                .setContentTitle(title)
                .setContentText(text)
                .build();

    }

}
