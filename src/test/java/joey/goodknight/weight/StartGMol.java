package joey.goodknight.weight;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts gMol from the manifest's launcher entry, types each formula of -Dformulas into the
 * formula field and presses Calculate, then prints the button label and the output box.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGMol {

	static gMol launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("joey.goodknight.weight");
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs create, start and resume. The cast fails if the launcher activity is not
		// gMol.
		return (gMol) Robolectric.buildActivity(activity, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		gMol app = launch();
		// With no property set, split gives [""], which the isEmpty check skips.
		for (String formula : System.getProperty("formulas", "").trim().split("\\s+"))
			if (!formula.isEmpty()){
				app.edittext.setText(formula);
				app.bu.performClick();
			}
		System.out.println(app.bu.getText());
		System.out.println(app.out.getText());
	}
}
