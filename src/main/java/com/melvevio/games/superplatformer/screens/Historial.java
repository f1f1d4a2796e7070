/*
 * Shows a statistics screen: a background, a title, five rows of icon, caption and value read from
 * SuperPlatformer.data, and a back button. Values are read once while the screen is built, so they
 * show the data as it was at that moment. Leaving is reported to the owner through call, with BACK
 * for the button and ON_BACK for the Escape or Android Back key.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvevio.games.StageGame;
import com.melvevio.games.superplatformer.SuperPlatformer;

public class Historial extends StageGame {

    /**
     * BACK comes from the on-screen button and ON_BACK from a key press, so a caller can tell the
     * two apart.
     */
    public static final int BACK = 1;
    public static final int ON_BACK = 2;

    public Historial() {

        Image bg = new Image(SuperPlatformer.atlas.findRegion("scores_bg"));
        fillScreen(bg,true,false);
        addChild(bg);

        Image title = new Image(SuperPlatformer.atlas.findRegion("score_title"));
        // The title is half the screen wide and 75 high, and is centred. Its top sits 30 units
        // below the screen top, so on a 480-high screen its y is 480 - 105 = 375.
        title.setSize(getWidth()/2,75);
        centerActorX(title);
        title.setY((getHeight()-(title.getHeight()+30)));
        addChild(title);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = SuperPlatformer.font1;
        style.fontColor = Color.WHITE;

        // All rows share one layout: icon at x 150, caption at x 250, value at x 575, with the
        // text 5 units above the icon's y. Rows step up by 60, from 105 for the score to 345 for
        // the max level.
        Image imgScore = new Image(SuperPlatformer.atlas.findRegion("score_total"));
        imgScore.setX(150);
        imgScore.setY(105);
        addChild(imgScore);
        Label labelScore = new Label("Total Score : ",style);
        labelScore.setX(250);
        labelScore.setY(110);
        addChild(labelScore);
        // The number becomes text by concatenating an empty string. This label is never refreshed
        // afterwards.
        Label labelScoreN = new Label(SuperPlatformer.data.getTotalScore()+ "",style);
        labelScoreN.setX(575);
        labelScoreN.setY(110);
        addChild(labelScoreN);


        Image imgBanana = new Image(SuperPlatformer.atlas.findRegion("score_bananas"));
        imgBanana.setX(150);
        imgBanana.setY(165);
        addChild(imgBanana);
        Label labelBanana = new Label("Total Bananas : ",style);
        labelBanana.setX(250);
        labelBanana.setY(170);
        addChild(labelBanana);
        Label labelBananaN = new Label(SuperPlatformer.data.getBananas()+ "",style);
        labelBananaN.setX(575);
        labelBananaN.setY(170);
        addChild(labelBananaN);

        Image imgEnemy = new Image(SuperPlatformer.atlas.findRegion("score_enemies"));
        imgEnemy.setX(150);
        imgEnemy.setY(225);
        addChild(imgEnemy);
        Label labelEnemies = new Label("Total Enemies : ",style);
        labelEnemies.setX(250);
        labelEnemies.setY(230);
        addChild(labelEnemies);
        Label labelEnemiesN = new Label(SuperPlatformer.data.getEnemies()+ "",style);
        labelEnemiesN.setX(575);
        labelEnemiesN.setY(230);
        addChild(labelEnemiesN);

        Image imgDiamond = new Image(SuperPlatformer.atlas.findRegion("score_diamond"));
        imgDiamond.setX(150);
        imgDiamond.setY(285);
        addChild(imgDiamond);
        Label labelDiamonds = new Label("Total Diamonds : ",style);
        labelDiamonds.setX(250);
        labelDiamonds.setY(290);
        addChild(labelDiamonds);
        Label labelDiamondsN = new Label(SuperPlatformer.data.getDiamonds()+ "",style);
        labelDiamondsN.setX(575);
        labelDiamondsN.setY(290);
        addChild(labelDiamondsN);

        Image imgLevel = new Image(SuperPlatformer.atlas.findRegion("score_levels"));
        imgLevel.setX(150);
        imgLevel.setY(345);
        addChild(imgLevel);
        Label labelLevels = new Label("Max Level : ",style);
        labelLevels.setX(250);
        labelLevels.setY(350);
        addChild(labelLevels);
        Label labelLevelsN = new Label(SuperPlatformer.data.getLevelProgress()+ "",style);
        labelLevelsN.setX(575);
        labelLevelsN.setY(350);
        addChild(labelLevelsN);
        
        

        // The two drawables give the normal and pressed looks. The button is centred 30 units
        // above the bottom, beneath the score row at 105.
        ImageButton backBtn = new ImageButton(
                new TextureRegionDrawable(SuperPlatformer.atlas.findRegion("score_back_btn")),
                new TextureRegionDrawable(SuperPlatformer.atlas.findRegion("score_back_btn_down")));
        centerActorX(backBtn);
        backBtn.setY(30);
        addChild(backBtn);

        backBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                SuperPlatformer.media.playSound("click");
                // The click sound plays before the owner is told.
                call(BACK);
            }
        });

    }

    /**
     * Returning true marks Escape or Back as handled, so StageGame never sees it. Other keys go on
     * to the superclass.
     */
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK){
            call(ON_BACK);

            SuperPlatformer.media.playSound("click");

            return true;
        }

        return super.keyDown(keycode);
    }
}
