/*
 * Checks Molecule's parsing and mass arithmetic through its constructors, molarMass(),
 * getReactionMoles() and the printout of main().
 */
package joey.goodknight.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MoleculeTest {

	@Test
	public void mainPrintsChunksMassAndProportions() {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// System.out is swapped to capture what main prints; the finally block restores it even if
		// main throws.
		System.setOut(new PrintStream(printed));
		try {
			Molecule.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		// The printed mass is CH3 15.035 + 23 × CH2 14.027 + CH30 42.251 = 379.907.
		assertTrue(text.startsWith("The Chunks are: C--H3--(--C--H2--)23--C--H30----\n379.907"));
		// The first C's proportion is 12.011 / 379.907 ≈ 0.0316, and the grouped C's is 23 ×
		// 12.011 / 379.907 ≈ 0.727.
		assertTrue(text.contains("\nMass-Proportions:\nC\t--\t0.0316"));
		assertTrue(text.contains("\nC\t--\t0.727"));
	}

	@Test
	public void amountsGiveReactionMoles() {
		assertEquals(1.0, new Molecule("H2O", 2.0, 2).getReactionMoles(), 1e-9);
		// 36.03 / 18.015 = 2 mol, divided by coefficient 2, gives 1.0; in the next line, 0.5 × 2.0
		// = 1 mol over 4 gives 0.25.
		assertEquals(1.0, new Molecule("H2O", 2, 36.03).getReactionMoles(), 1e-9);
		assertEquals(0.25, new Molecule("H2O", 4, 0.5, 2.0).getReactionMoles(), 1e-9);
	}

	@Test
	public void parenthesesNestAndMayHaveNoNumber() {
		assertEquals(15.999 + 1.008, new Molecule("(OH)").molarMass(), 1e-9);
		// Nested groups multiply out: 40.078 + 2 × (55.845 + 6 × 18.015).
		assertEquals(40.078 + 2 * 163.935, new Molecule("Ca(Fe(H2O)6)2").molarMass(), 1e-9);
		assertEquals(2 * (55.845 + 15.999 + 1.008), new Molecule("(Fe(OH))2").molarMass(), 1e-9);
	}

	@Test
	public void knowsTheWholePeriodicTable() {
		// Og is the last symbol in the table, with weight 294.
		assertEquals(1.008 + 294, new Molecule("HOg").molarMass(), 1e-9);
		assertEquals(2 * 207.2, new Molecule("Pb2").molarMass(), 1e-9);
	}
}
