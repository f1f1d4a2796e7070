/*
 * Builds a fixed 480x400 popup that offers more lives, with a close button, a large central reward
 * button and an "OR WAIT" line with a countdown. The dialog does not act on clicks itself. Each
 * button fires a MessageEvent carrying ON_QUIT or ON_REWARD from the group, so a listener on the
 * dialog or on an ancestor decides what happens. The countdown text is set from outside through
 * setLabelCountdown.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvevio.MessageEvent;

public class RewardDialog extends Group{

    public static final int ON_RESUME = 1;
    public static final int ON_REWARD = 2;
    public static final int ON_QUIT = 3;

    public Label labelTitle;
    public Label labelWait, labelCountdown;


    public RewardDialog(){
        // The 60-unit borders keep the corners of the background unstretched when it is sized to
        // 480x400.
        NinePatch ninePatch = new NinePatch(SuperPlatformer.atlas.findRegion("dialog_bg"),60,60,60,60);

        Image bg  = new Image(ninePatch);
        bg.setSize(480,400);
        // The group takes the background's size first, because every child position below is
        // computed from getWidth() and getHeight().
        this.setSize(bg.getWidth(),bg.getHeight());
        this.addActor(bg);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = SuperPlatformer.font1;
        style.fontColor = Color.WHITE;

        labelTitle = new Label("GET MORE LIVES!",style);
        this.addActor(labelTitle);
        labelTitle.setX((getWidth() - labelTitle.getWidth())/2);
        // Y grows upward, so this places the title 36 units below the top edge.
        labelTitle.setY(getHeight() - labelTitle.getHeight() - 36);


        ImageButton exitBtn = new ImageButton(new TextureRegionDrawable(SuperPlatformer.atlas.findRegion("close")),new TextureRegionDrawable(SuperPlatformer.atlas.findRegion("close")));
        this.addActor(exitBtn);
        exitBtn.setSize(50,50);
        // Anchors the 50x50 close button in the top-right corner, at (430, 350).
        exitBtn.setX(getWidth() - exitBtn.getWidth());
        exitBtn.setY(getHeight() - exitBtn.getHeight());
        exitBtn.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                fire(new MessageEvent(ON_QUIT));
            }
        });

        ImageButton rewardBtn = new ImageButton(new TextureRegionDrawable(SuperPlatformer.atlas.findRegion("ads")),new TextureRegionDrawable(SuperPlatformer.atlas.findRegion("ads")));
        this.addActor(rewardBtn);
        rewardBtn.setSize(200,200);
        rewardBtn.setX((getWidth() - rewardBtn.getWidth())/2);
        // Centres the 200x200 reward button, which puts it at (140, 100).
        rewardBtn.setY((getHeight() - rewardBtn.getHeight())/2);
        rewardBtn.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                fire(new MessageEvent(ON_REWARD));
            }
        });

        labelWait = new Label("OR WAIT",style);
        this.addActor(labelWait);
        // Places the label so that its right edge ends 30 units past the centre line, at x = 270.
        labelWait.setX((getWidth() /2) - (labelWait.getWidth() - 30));
        labelWait.setY(46);

        labelCountdown = new Label("",style);
        this.addActor(labelCountdown);
        // Starts the countdown text 50 units right of centre, at x = 290. It stays empty until
        // setLabelCountdown is called.
        labelCountdown.setX((getWidth() /2) + 50);
        labelCountdown.setY(65);

    }

    public void setLabelCountdown(String text){
    	labelCountdown.setText(text);
    }

}
