/*
 * Shows the second page of the level map: icons for levels 12 to 22 on a paper sheet, plus the
 * total score, the lives count and a countdown. Each icon is locked, unlocked or highlighted
 * according to the saved level progress. Choices go to the owner through call: ON_ICON_SELECTED
 * after selectedLevelId is set, ON_BACK_MAP from the Back label and ON_BACK from Escape or Android
 * Back. A once-a-second timer refreshes lives and countdown, and it closes an open reward dialog
 * once lives are above zero. showReward mutes music and sends 103, and removeRewardDialog unmutes
 * music and sends 104.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvevio.MessageListener;
import com.melvevio.games.StageGame;
import com.melvevio.games.superplatformer.LevelIcon;
import com.melvevio.games.superplatformer.RewardDialog;
import com.melvevio.games.superplatformer.SuperPlatformer;
import com.melvevio.games.superplatformer.Util;

import java.util.Timer;
import java.util.TimerTask;

public class LevelMap2 extends StageGame {

    /**
     * This is the highest level id. The eleven icons here end at it, and the score sum reads ids 0
     * up to it inclusive.
     */
    public static final int MAX_LEVELS = 22;

    public static final int ON_ICON_SELECTED = 1;
    public static final int ON_BACK = 2;
    public static final int ON_BACK_MAP = 3;
    public static final int ON_NEXT_MAP = 4;

    /**
     * It is written just before ON_ICON_SELECTED is sent, so the owner can read it inside that
     * call.
     */
    public int selectedLevelId;

    private ClickListener iconListener = new ClickListener(){
        public void clicked(InputEvent event, float x, float y) {
            LevelIcon icon = (LevelIcon) event.getTarget();

            // Clicks on locked icons are dropped, with no sound and no message.
            if (icon.isLocked()) return;

            //get level id from the icon to play
            selectedLevelId = icon.getId();
            call(LevelMap2.ON_ICON_SELECTED);

            SuperPlatformer.media.playSound("click");
        }
    };

    private ClickListener backListener = new ClickListener(){
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("entro back listener");

            call(LevelMap2.ON_BACK_MAP);

            SuperPlatformer.media.playSound("click");

        }
    };


    public LevelMap2() {

        // The nine-patch has 2-unit borders, so the background can stretch to fill the screen
        // while its edges keep their width.
        NinePatch patch = new NinePatch(SuperPlatformer.atlas.findRegion("map_bg"),2,2,2,2);
        Image bg = new Image(patch);
        fillScreen(bg,true,false);
        addChild(bg);

        Group content = new Group();

        Image paper = new Image(SuperPlatformer.atlas.findRegion("map_paper2"));
        // The group takes the paper's size so centerActorXY can centre it, and the icon positions
        // below are relative to the paper.
        content.setSize(paper.getWidth(),paper.getHeight());
        content.addActor(paper);

        addChild(content);
        centerActorXY(content);


        // icon location on the map
        Vector2[] iconPositions = {
                new Vector2(15,425),
                new Vector2(65,390),
                new Vector2(130,350),
                new Vector2(220,340),
                new Vector2(310,360),
                new Vector2(400,330),
                new Vector2(460,280),
                new Vector2(620,175),
                new Vector2(700,195),
                new Vector2(780,200),
                new Vector2(820,140)
        };

        int curLevelProgress = SuperPlatformer.data.getLevelProgress();

        // The first icon on this page is level 12. The id grows by one per position and ends at 22
        // after 11 icons.
        int id = 12;

        Label.LabelStyle styleback = new Label.LabelStyle();
        styleback.font = SuperPlatformer.font1;
        styleback.fontColor = Color.WHITE;
        Label labelback = new Label("< Back",styleback);
        addChild(labelback);

        labelback.setPosition(50,4);
        // The label sends ON_BACK_MAP, while the Escape key sends ON_BACK instead.
        labelback.addListener(backListener);


        for (Vector2 pos : iconPositions){
            LevelIcon levelIcon = new LevelIcon(id);
            levelIcon.setPosition(pos.x,pos.y);
            content.addActor(levelIcon);

            // There are three cases. Ids above progress+1 are locked, ids up to progress are
            // unlocked, and exactly progress+1 is unlocked and highlighted. With progress 13,
            // icons 12 and 13 open, 14 is highlighted and 15 to 22 stay locked.
            if (id > curLevelProgress+1){
                levelIcon.lock();
            }
            else if (id <= curLevelProgress){
                levelIcon.unlock();
            }
            else {
                levelIcon.unlock();
                levelIcon.setHilite();
            }

            levelIcon.addListener(iconListener);

            id++;
        }

        // This sums saved scores for ids 0 through 22, which is 23 reads, not only this page's
        // levels. totalScore starts at 0 here because field initializers run before the
        // constructor body, even though it is declared below it.
        for (int i = 0; i <= MAX_LEVELS; i++){
            totalScore += SuperPlatformer.data.getScore(i);
        }

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = SuperPlatformer.font1;
        style.fontColor = Color.WHITE;

        this.labelScore = new Label("Score : " + totalScore,style);
        addChild(labelScore);
        // The score sits in the top-left corner, and the heart and lives count sit just below it.
        this.labelScore.setPosition(8,getHeight()-this.labelScore.getHeight());

        Image imgHeart = new Image(SuperPlatformer.atlas.findRegion("heart"));
        imgHeart.setSize(50,50);
        imgHeart.setX(8);
        imgHeart.setY(getHeight()-(imgHeart.getHeight()+this.labelScore.getHeight()));
        addChild(imgHeart);

        labelLives = new Label(SuperPlatformer.data.getLives()+ "",style);
        addChild(labelLives);
        labelLives.setPosition(60,getHeight()-(labelLives.getHeight()+this.labelScore.getHeight()));

        labelCountdown = new Label("",style);
        addChild(labelCountdown);
        // The countdown's x is the heart width (50), plus the lives label width, plus 30. Its y is
        // 33 units below the score line.
        labelCountdown.setPosition(imgHeart.getWidth()+labelLives.getWidth()+30,getHeight()-(33+this.labelScore.getHeight()));

        // Ticks on a java.util.Timer thread, first immediately and then every 1000 ms, and hands
        // each tick to the render thread, which alone changes the stage.
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {

                        labelLives.setText(SuperPlatformer.data.getLives() + "");

                        // A remaining time that formats as "0:00" blanks both labels instead of
                        // showing zero.
                        if(Util.secondsToMinutesAndSeconds(SuperPlatformer.data.getCountdownToShow()).equals("0:00")){
                            labelCountdown.setText("");

                            if(rewardDialog != null){
                                rewardDialog.setLabelCountdown("");
                            }
                        }else{
                            labelCountdown.setText(Util.secondsToMinutesAndSeconds(SuperPlatformer.data.getCountdownToShow()));

                            if(rewardDialog != null){
                                rewardDialog.setLabelCountdown(Util.secondsToMinutesAndSeconds(SuperPlatformer.data.getCountdownToShow()));

                                // If a dialog is open and lives are back above zero, the dialog is
                                // closed, which also restores the music.
                                if(SuperPlatformer.data.getLives() > 0) {
                                    removeRewardDialog();
                                }
                            }
                        }
                    }
                });
            }

        }, 0, 1000);//this will execute every second

    }

    /**
     * This running sum is filled by the constructor and returned by getHighScore. It is not
     * updated afterwards.
     */
    public int totalScore = 0;

    public Label labelScore, labelLives, labelCountdown;

    private Timer timer;

    public int getHighScore(){
        return totalScore;
    }

    /**
     * Null when no dialog is open. The timer tick and removeRewardDialog check it before acting on
     * a dialog.
     */
    private RewardDialog rewardDialog;

    public void showReward(){
        rewardDialog = new RewardDialog();
        addOverlayChild(rewardDialog);
        centerActorXY(rewardDialog);
        // Only messages from the current dialog count. ON_REWARD sends 200 before closing, and
        // ON_QUIT just closes.
        rewardDialog.addListener(new MessageListener(){
            @Override
            protected void receivedMessage(int message, Actor sender) {
                if (sender == rewardDialog){
                    if (message == RewardDialog.ON_REWARD){
                        call(200);
                        removeRewardDialog();
                    }
                    else if (message == RewardDialog.ON_QUIT){
                       removeRewardDialog();
                    }
                }
            }
        });

        SuperPlatformer.media.muteAllMusic();
        // Tells the owner a dialog has opened. removeRewardDialog sends 104 as its counterpart.
        call(103);
    }

    /**
     * With no dialog open, it skips the overlay removal but still unmutes music and sends 104.
     * Both dispose and the timer path rely on that.
     */
    public void removeRewardDialog(){
        if(rewardDialog != null ){
            removeOverlayChild(rewardDialog);
            rewardDialog = null;
        }
        SuperPlatformer.media.unMuteAllMusic();
        call(104);
    }

    /**
     * Updates the lives label at once, without waiting for the next timer tick.
     */
    public void showLife(){
        labelLives.setText(SuperPlatformer.data.getLives()+ "");
    }


    /**
     * Ends the map's timer, and brings back the music of a reward dialog left open.
     */
    @Override
    public void dispose() {
        // Cancelling stops the Timer from scheduling further ticks after the screen is gone.
        timer.cancel();
        removeRewardDialog();
        super.dispose();
    }

    /**
     * Escape and Back are consumed and reported as ON_BACK, which is separate from the label's
     * ON_BACK_MAP.
     */
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK){
            call(LevelMap2.ON_BACK);

            SuperPlatformer.media.playSound("click");

            return true;
        }

        return super.keyDown(keycode);
    }
}
