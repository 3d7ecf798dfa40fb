/*
 * Drives the gMol activity in Robolectric the way a user would, by typing into the formula field,
 * clicking the button or pressing Enter, and choosing options-menu items. It then checks the text
 * of the output box and the button. StartGMol.launch() starts the activity from the manifest's
 * launcher entry. The setup keeps the initial output text, so each test can check that results are
 * stacked above it.
 */
package joey.goodknight.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GMolTest {

	gMol app;
	String start;
	Menu menu;

	@Before
	public void launch() throws Exception {
		app = StartGMol.launch();
		start = app.out.getText().toString();
		// The options menu must be created before any test calls choose(), because findItem()
		// searches this menu.
		menu = new RoboMenu(app);
		assertTrue(app.onCreateOptionsMenu(menu));
	}

	String calculate(String formula) {
		app.edittext.setText(formula);
		app.bu.performClick();
		return app.out.getText().toString();
	}

	/** Chooses the item of the menu that gMol inflated, as a tap on it would. */
	MenuItem choose(int id) {
		MenuItem item = menu.findItem(id);
		assertTrue(app.onMenuItemSelected(0, item));
		return item;
	}

	@Test
	public void buttonPutsNewestResultOnTop() {
		assertTrue(start.startsWith("Input a molecular formula"));
		assertEquals("Calculate Mass", app.bu.getText().toString());
		calculate("H2O");
		// Fe(H2O)6 is 55.845 + 6 × 18.015 = 163.935, and H2O is 2 × 1.008 + 15.999 = 18.015; the
		// newest result sits above the older one and the starting text.
		assertEquals("Fe(H2O)6:\n163.935 g/mol\n\nH2O:\n18.015 g/mol\n\n" + start, calculate("Fe(H2O)6"));
	}

	@Test
	public void enterKeyCalculates() {
		app.edittext.setText("H2O");
		// Only a key-down event is dispatched, and that alone is enough to produce a result.
		app.edittext.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("H2O:\n18.015 g/mol\n\n" + start, app.out.getText().toString());
	}

	@Test
	public void unitsToggle() {
		// The condensed title flips on each choice; after the first choice, masses read in amu,
		// and after the second, back to g/mol.
		assertEquals("Wait, yeah, I'm a Chemist", choose(R.id.chemOrPhys).getTitleCondensed());
		assertTrue(calculate("H2O").startsWith("H2O:\n18.015 amu\n\n"));
		assertEquals("No, Actually, I'm a Physicist", choose(R.id.chemOrPhys).getTitleCondensed());
		assertTrue(calculate("O").startsWith("O:\n15.999 g/mol\n\n"));
	}

	@Test
	public void massPercentagesToggle() {
		assertEquals("Just Display Total Mass", choose(R.id.massPerc).getTitleCondensed());
		// H is 2 × 1.008 / 18.015 = 11.19% and O is 15.999 / 18.015 = 88.81%.
		assertTrue(calculate("H2O").startsWith(
				"H2O:\n18.015 g/mol\nMass-Percentages:\nH\t--\t11.19%\nO\t--\t88.81%\n\n"));
		assertEquals("Display Mass Percentages", choose(R.id.massPerc).getTitleCondensed());
		assertTrue(calculate("O").startsWith("O:\n15.999 g/mol\n\n"));
	}

	@Test
	public void labelToggle() {
		assertEquals("Please Keep Things Serious", choose(R.id.seriousOpt).getTitleCondensed());
		String label = app.bu.getText().toString();
		assertNotEquals("Calculate Mass", label);
		assertTrue(Arrays.asList(app.actions).contains(label));
		calculate("H2O");
		assertNotEquals("Calculate Mass", app.bu.getText().toString());
		assertEquals("nvm, I liked the cute Button Text", choose(R.id.seriousOpt).getTitleCondensed());
		assertEquals("Calculate Mass", app.bu.getText().toString());
	}

	@Test
	public void unknownElementShowsDialogAndKeepsOutput() {
		calculate("H2O");
		String before = app.out.getText().toString();
		// An unknown symbol leaves the output unchanged and raises a dialog instead.
		assertEquals(before, calculate("Xx2"));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.startsWith("Terribly Sorry"));
	}
}
