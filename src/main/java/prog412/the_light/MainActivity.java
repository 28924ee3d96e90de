/*
 * Shows a full-screen solid-color panel whose color and screen brightness the user tunes with four
 * sliders, while the screen is kept on. onCreate loads the saved red, green and blue steps and the
 * brightness value from small private files, applies them, then attaches the slider listeners.
 * Each slider updates the shared fields and the display live while dragging, then saves its value
 * and shows a toast when released. The cc handler shows or hides all four sliders together. Each
 * value persists as decimal text in its own file, through readFile and writeFile, which both
 * swallow errors.
 */
package prog412.the_light;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class MainActivity extends Activity
{
@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
super.onCreate(savedInstanceState);
setContentView(R.layout.main);
    getWindow().setFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    ActBar=getActionBar();
    // CLight is still 0 here, so this call applies the 0.01 floor; the saved value only takes
    // effect at the second applyBrightness call below.
    try{applyBrightness();}catch(Exception e){}
    // Failures are ignored, for example if getActionBar returned null and hide throws.
    try{fullScreen();}catch(Exception e){}
    // initControls must run before Seeks because it fills the SeekBar fields Seeks uses. Setting progress
    // before listeners exist also keeps startup from firing onProgressChanged.
    initControls();
    Seeks();
    applyBrightness();  
    }
	SeekBar contLight,rC,gC,bC;
	/**
	 * RR, GG and BB are slider steps, not 0..255 channel values; the toasts multiply them by 5 for
	 * display.
	 */
	int RR,GG,BB,CLight;
 	LinearLayout bkg;
 	ActionBar ActBar;
    public void applyBrightness()
   {
      Window mywindow=getWindow();
      WindowManager.LayoutParams lp=mywindow.getAttributes();
      // Example: CLight 40 gives 0.40; CLight 0 gives 0.0, which the check below raises to 0.01.
      lp.screenBrightness=(float)CLight /100;
      if(lp.screenBrightness<0.01f){
          lp.screenBrightness=0.01f;
      }
      mywindow.setAttributes(lp);     
    }
    public void fullScreen(){
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);     
        ActBar.hide();
        }
   // Each channel step is 5 units of 0..255, as two hex digits
   public String rgbToHex(int R,int G,int B)
   {
       String[] c={"00","05","0a","0f","14","19","1e","23","28","2d","32","37","3c","41","46","4b","50","55","5a"
               ,"5f","64","69","6e","73","78","7d","82","87","8c","91","96","9b","a0","a5","aa","af","b4","b9",
               "be","c3","c8","cd","d2","d7","dc","e1","e6","eb","f0","f5","fa","ff"};
       // A negative or too-large step throws ArrayIndexOutOfBoundsException; every caller catches
       // it, so the background just keeps its previous color.
       return ("#"+c[R]+c[G]+c[B]);
   }
   public void initControls()
   {
   rC=findViewById(R.id.rr); 
   gC=findViewById(R.id.gg);
   bC=findViewById(R.id.bb);
   contLight=findViewById(R.id.Contract);
   // Each missing or non-numeric file falls back to readChannel's default.
   RR=readChannel("RR");GG=readChannel("GG");BB=readChannel("BB");
   rC.setProgress(RR);
   gC.setProgress(GG);
   bC.setProgress(BB);
   bkg = findViewById(R.id.bkg);
   try{bkg.setBackgroundColor(Color.parseColor (rgbToHex(RR,GG,BB)));}catch(Exception e){}
   CLight=100;
   // readFile returns "" for a missing file, so parseInt throws and CLight stays 100.
   try{CLight=Integer.parseInt(readFile("CLight"));}catch(Exception e){}   
   contLight.setProgress(CLight);
   // The sliders start hidden, matching showControl's initial false.
   rC.setVisibility(View.GONE);
   gC.setVisibility(View.GONE);
   bC.setVisibility(View.GONE);
   contLight.setVisibility(View.GONE);
   }
   public int readChannel(String name)
   {
	   // Default step used when the file is missing or does not hold an integer.
	   int value=51;
	   try{	   value=Integer.parseInt(readFile(name));}catch(Exception e){}
	   return(value);
   }
   public void Seeks(){
   rC.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			setBkg();
			// The value is saved only on release, so dragging does not write a file on every
			// change.
			writeFile("RR",""+RR);
			Toast.makeText(getApplicationContext(), "("+RR*5+","+GG*5+","+BB*5+")", 2).show();
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Updates the color live while dragging without saving it.
			RR=progress;
			setBkg();
		}
	});
   gC.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			setBkg();
			writeFile("GG",""+GG);
			Toast.makeText(getApplicationContext(), "("+RR*5+","+GG*5+","+BB*5+")", 2).show();			
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			GG=progress;  
			setBkg();
		}
	});
   bC.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			setBkg();
			writeFile("BB",""+BB);
			Toast.makeText(getApplicationContext(), "("+RR*5+","+GG*5+","+BB*5+")", 2).show();			
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			BB=progress;
			setBkg();
		}
	});
   contLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Reapplies the final value before saving it as a string.
			applyBrightness();
			writeFile("CLight",""+CLight);
			Toast.makeText(getApplicationContext(), ""+CLight+"%", 2).show();
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Brightness follows the slider live; it is only saved in onStopTrackingTouch.
			CLight=progress;
			applyBrightness();
		}
	});
   }
	public void setBkg(){
		try{bkg.setBackgroundColor(Color.parseColor (rgbToHex(RR,GG,BB)));}catch(Exception e){}
	}
	boolean showControl=false;
	/**
	 * showControl starts false to match initControls hiding all four sliders; each call flips them
	 * together.
	 */
	public void cc(View v)
	{
		if(showControl)
		{showControl=false;
		rC.setVisibility(View.GONE);
		gC.setVisibility(View.GONE);
		bC.setVisibility(View.GONE);
		contLight.setVisibility(View.GONE);}
		else
		{showControl=true;
		rC.setVisibility(View.VISIBLE);
		gC.setVisibility(View.VISIBLE);
		bC.setVisibility(View.VISIBLE);
		contLight.setVisibility(View.VISIBLE);}
	}
   /**
    * Reads the whole file in chunks of up to 100 chars and concatenates them. Any exception,
    * including a missing file, discards whatever was read and returns "".
    */
   public String readFile(String f) {String d="";
	try {		
		FileInputStream fIn = openFileInput(f);
		InputStreamReader isr = new InputStreamReader(fIn);
		char[] inputBuffer = new char[100];
		int charRead;
		while ((charRead = isr.read(inputBuffer))>0) {
			d+=String.copyValueOf(inputBuffer, 0,charRead);
		}
		isr.close();}
	catch (Exception e) { d=""; }
	return d;}

	public void writeFile(String f,String r) {		
	try {
		// MODE_PRIVATE replaces any earlier contents, so each file holds only the latest value;
		// write errors are dropped and the old value stays.
		FileOutputStream fOut = openFileOutput(f,	MODE_PRIVATE);
		OutputStreamWriter osw = new OutputStreamWriter(fOut);
		osw.write(r);
		osw.close();}

	catch (Exception e) {}}
}
