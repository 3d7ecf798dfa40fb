package joey.goodknight.weight;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One element symbol of a formula with its count. A chunk without a symbol keeps a null SYMBOL,
 * so molarMass() throws NullPointerException, which Molecule's loops skip; a symbol that is no
 * element throws ArrayIndexOutOfBoundsException.
 */
public class ElementChunk
{
	/**
	 * Index i holds atomic number i+1, and WEIGHTS uses the same index, so both arrays must keep
	 * the same order and length.
	 */
	private static final String[] SYMBOLS = {"H", "He", "Li", "Be", "B", "C", "N", "O", "F", "Ne",
		"Na", "Mg", "Al", "Si", "P", "S", "Cl", "Ar", "K", "Ca", "Sc", "Ti", "V", "Cr", "Mn", "Fe",
		"Co", "Ni", "Cu", "Zn", "Ga", "Ge", "As", "Se", "Br", "Kr", "Rb", "Sr", "Y", "Zr", "Nb", "Mo",
		"Tc", "Ru", "Rh", "Pd", "Ag", "Cd", "In", "Sn", "Sb", "Te", "I", "Xe", "Cs", "Ba", "La", "Ce",
		"Pr", "Nd", "Pm", "Sm", "Eu", "Gd", "Tb", "Dy", "Ho", "Er", "Tm", "Yb", "Lu", "Hf", "Ta", "W",
		"Re", "Os", "Ir", "Pt", "Au", "Hg", "Tl", "Pb", "Bi", "Po", "At", "Rn", "Fr", "Ra", "Ac", "Th",
		"Pa", "U", "Np", "Pu", "Am", "Cm", "Bk", "Cf", "Es", "Fm", "Md", "No", "Lr", "Rf", "Db", "Sg",
		"Bh", "Hs", "Mt", "Ds", "Rg", "Cn", "Nh", "Fl", "Mc", "Lv", "Ts", "Og"};

	/* Standard atomic weights by atomic number; for an element with no stable isotope, the mass
	 * number of its longest-lived isotope. */
	private static final double[] WEIGHTS = {1.008, 4.0026, 6.94, 9.0122, 10.81, 12.011, 14.007,
		15.999, 18.998, 20.180, 22.990, 24.305, 26.982, 28.085, 30.974, 32.06, 35.45, 39.948, 39.098,
		40.078, 44.956, 47.867, 50.942, 51.996, 54.938, 55.845, 58.933, 58.693, 63.546, 65.38, 69.723,
		72.630, 74.922, 78.971, 79.904, 83.798, 85.468, 87.62, 88.906, 91.224, 92.906, 95.95, 98,
		101.07, 102.91, 106.42, 107.87, 112.41, 114.82, 118.71, 121.76, 127.60, 126.90, 131.29,
		132.91, 137.33, 138.91, 140.12, 140.91, 144.24, 145, 150.36, 151.96, 157.25, 158.93, 162.50,
		164.93, 167.26, 168.93, 173.05, 174.97, 178.49, 180.95, 183.84, 186.21, 190.23, 192.22,
		195.08, 196.97, 200.59, 204.38, 207.2, 208.98, 209, 210, 222, 223, 226, 227, 232.04, 231.04,
		238.03, 237, 244, 243, 247, 247, 251, 252, 257, 258, 259, 266, 267, 268, 269, 270, 269, 278,
		281, 282, 285, 286, 289, 290, 293, 294, 294};

	private String SYMBOL;
	private int COEFFICIENT;

	public ElementChunk(String chunk){
		// matches() needs the whole chunk to be one symbol plus optional digits. "Fe12" gives Fe
		// and 12, but "H2O" or "h" matches nothing and leaves COEFFICIENT at 0.
		Matcher m = Pattern.compile("([A-Z][a-z]?)(\\d*)").matcher(chunk);
		if (m.matches()){
			SYMBOL = m.group(1);
			// No digits means a count of 1. A digit run beyond int range makes parseInt throw
			// NumberFormatException.
			COEFFICIENT = m.group(2).isEmpty() ? 1 : Integer.parseInt(m.group(2));
		}
	}

	public String getSymbol(){
		return SYMBOL;
	}

	public int getCoefficient(){
		return COEFFICIENT;
	}

	public void setCoefficient(int c){
		COEFFICIENT = c;
	}

	/**
	 * Runs past the end of WEIGHTS for a symbol that is no element.
	 */
	public double molarMass(){
		int i = 0;
		while (i < SYMBOLS.length && !SYMBOL.equals(SYMBOLS[i]))
			i++;
		// For "H2" this is 1.008 * 2 = 2.016. A coefficient of 0 gives a mass of 0.
		return WEIGHTS[i] * COEFFICIENT;
	}
}
