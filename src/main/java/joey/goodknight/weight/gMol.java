/*
 * Runs an Android screen that turns a typed molecular formula into its molar mass. Pressing Enter
 * in the input field or tapping the button both call act(). act() builds a Molecule from the text
 * and appends its mass, with a unit picked by the chemist flag and, when verbose is set, the
 * mass-percentage table. The result then goes ahead of earlier output. The options menu flips the
 * chemist, verbose and serious flags, and serious decides whether setButtonString shows the fixed
 * label or a random one from actions.
 */
package joey.goodknight.weight;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.admob.android.ads.AdView;

public class gMol extends Activity implements View.OnClickListener {

	Button bu;
	EditText edittext;
	EditText out;
	/**
	 * Holds every result shown so far; act() inserts each new one at index 0, so this intro text
	 * stays at the bottom.
	 */
	StringBuffer outString = new StringBuffer("Input a molecular formula (H4Cn2) "
			+ "making sure the second letter of the element is lower case.  "
			+ "You can use parenthesis with a number after them (Fe(H20)6) but "
			+ "there are no abbreviations such as \"en\" yet.  Enjoy!");
	boolean chemist = true;
	boolean verbose = false; //whether or not to show the mass percentages table
	boolean serious = true;
	String[] actions = {"Calculate Mass", "Stoich Me!", "Don't Stoich Me, Bro!","What's the Mass, Kenneth?",
			"Engage", "Go ahead; I dare You!","STOICH!", "Go Ahead, Make My Day", "Atomic Mass Me"};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		edittext = findViewById(R.id.edittext);
		out = findViewById(R.id.output);
		bu = findViewById(R.id.calculate);
		setButtonString();

		AdView adView = findViewById(R.id.ad);
		adView.requestFreshAd();
		out.setText(outString.toString());
		
		edittext.setOnKeyListener(new View.OnKeyListener() {
			// This listens for the user to press the enter button on
			// the keyboard and then runs the calculation
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Checking ACTION_DOWN makes one Enter press run act() once rather than again on
				// key-up, and returning true consumes the key.
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_ENTER) {
					act();
					return true;
				}
				return false;
			}
		});

		bu.setOnClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case R.id.chemOrPhys:
			// Each title names the choice the next tap would make, so it shows the opposite of the
			// state just set.
			if (chemist){
				item.setTitleCondensed("Wait, yeah, I'm a Chemist");
				chemist = false;
			}
			else{
				item.setTitleCondensed("No, Actually, I'm a Physicist");
				chemist = true;
			}
			return true;
		case R.id.massPerc:
			if (verbose){
				item.setTitleCondensed("Display Mass Percentages");
				verbose = false;
			}
			else{
				item.setTitleCondensed("Just Display Total Mass");
				verbose = true;
			}
			return true;
		case R.id.seriousOpt:
			if (serious){
				item.setTitleCondensed("Please Keep Things Serious");
				serious = false;
			}
			else{
				item.setTitleCondensed("nvm, I liked the cute Button Text");
				serious = true;
			}
			setButtonString();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}



	}

	public void onClick(View v) {
		act();
	}


	public void act(){
		StringBuffer working = new StringBuffer();
		
		try{
			Molecule molecule =  new Molecule(edittext.getText().toString());
			working.append(edittext.getText().toString() + ":\n" + Double.toString(molecule.molarMass()));
			
			if (chemist)
				working.append(" g/mol");
			else
				working.append(" amu");
			if (verbose)
				working.append(molecule.elementPercentagesTable());
			else
				working.append("\n");
			
			working.append("\n");
			setButtonString();
		} catch ( ArrayIndexOutOfBoundsException e){
			new AlertDialog.Builder(gMol.this)
		    .setMessage("Terribly Sorry but an unkown error has occured.  Please, press OK then calculate again; it should work.")
		    .setPositiveButton("OK", null)
		    .show();
		}
			
		// Inserting at the front keeps the newest result at the top of the output field.
		outString.insert(0,working.toString());
		out.setText(outString.toString());
		AdView adView = findViewById(R.id.ad);
		adView.requestFreshAd();
	}
	
	public void setButtonString(){
		if (serious)
			bu.setText(actions[0]);
		else
			try{
				// The index runs from 1 to actions.length; when it equals the length, 9 here, the
				// catch falls back to actions[1], so actions[0] appears only in serious mode.
				bu.setText(actions[(int) (Math.random() * actions.length) + 1]);
			}catch ( ArrayIndexOutOfBoundsException e ){
				bu.setText(actions[1]);
			}
	}

}
