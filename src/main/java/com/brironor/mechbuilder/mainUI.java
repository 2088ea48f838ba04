/*
 * Main menu screen that lets the user start a new build or load a saved one, each button playing a
 * click sound before launching its activity. Startup sets the theme and layout, wires the buttons,
 * opens and closes the database once, shows a tappable credit link, runs the rate prompt and
 * initialises the shared image loader. The static flag mainActivityIsOpen is shared with other
 * classes: true from onStart, false after onStop or a back press. Back never finishes this
 * activity; it sends the whole task to the background.
 */
package com.brironor.mechbuilder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class mainUI extends FragmentActivity {
    /**
     * Starts true before any lifecycle call; set true in onStart and false in onStop,
     * onBackPressed and the back-key branch of onKeyDown.
     */
    public static boolean mainActivityIsOpen=true;
    
    Button newBuildButton ;
    Button loadBuildButton;
    
    
    private Context context;
    private SoundHelper soundHelper;
    /**
     * Built at field initialisation, before onCreate runs, with this activity as its context.
     */
    private NewDBhelper db= new NewDBhelper(this);

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView, otherwise the layout would be inflated
        // with the default theme.
        setTheme(R.style.Theme_Sherlock);

        setContentView(R.layout.maininterface);
        this.context = getBaseContext();
        addListenerOnButton();
        soundHelper=new SoundHelper(context);
        // Any exception from opening or closing the database is ignored, so startup continues
        // either way.
        try{
            
            db.open();
            
            db.close();       
        }
        catch(Exception e){
             
        }
        
        TextView t =findViewById(R.id.TextView1);
        t.setClickable(true);
        // Without the movement method the anchor would show as styled text but taps would not open
        // the link.
        t.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "<a href='https://www.playhawken.com/'>Images courtesy of Hawken the game</a>";
        t.setText(Html.fromHtml(text));
        
        loadRateApp();

        // The loader is a process-wide singleton configured with the application context, so it
        // does not keep a reference to this activity.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
        ImageLoader.getInstance().init(config);
      
    }
    
    
    private void loadRateApp(){

    
          RateMeMaybe rmm = new RateMeMaybe(this);
          rmm.setPromptMinimums(5, 1, 5, 10);
          rmm.setDialogMessage("You really seem to like this app, since you have already used it %totalLaunchCount% times! It would be great if you took a moment to rate it.");
          rmm.setDialogTitle("Rate this app");
          rmm.setPositiveBtn("Rate App!");
          rmm.run();
      

}
    
    public void addListenerOnButton() {

        

                newBuildButton = findViewById(R.id.button1);
                
                newBuildButton.setOnClickListener(new View.OnClickListener() {
         
                    public void onClick(View v) {
                        soundHelper.clickSound();

                        startActivity(new Intent(mainUI.this, NewMoveActivity.class));
                        
                    }
         
                });
                
                

                loadBuildButton = findViewById(R.id.button2);
                
                loadBuildButton.setOnClickListener(new View.OnClickListener() {
         
                    public void onClick(View v) {
                        soundHelper.clickSound();
                        startActivity(new Intent(mainUI.this, NewLoadBuild.class));

                    }
        
                });
        }
    
    /**
     * Sending the task back keeps this activity alive instead of finishing it.
     */
    public void onBackPressed() {

        moveTaskToBack(true);
        mainActivityIsOpen=false;
            
        }
    
    
    /**
     * Back is consumed by returning true; every other key falls through to the default handling
     * and its result.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
            moveTaskToBack(true);
            mainActivityIsOpen=false;
            break;
        }
        default: {
            result = super.onKeyDown(keyCode, event);
            break;
        }
        }

        return result;
    }   
    
    
@Override
public void onStart()
{
   super.onStart();  // Always call the superclass method first
   Log.e("mainUI", "MainUI ON START is called");
   mainActivityIsOpen=true;
   // Paired with activityStop in onStop so each visible period of the screen is tracked.
   EasyTracker.getInstance(this).activityStart(this);
  
   
}


@Override
public void onStop()
{
   super.onStop();  // Always call the superclass method first
   Log.e("mainUI", "MainUI ON STOP is called");
   mainActivityIsOpen=false;
   EasyTracker.getInstance(this).activityStop(this);
   
   
}

}
