package joey.goodknight.weight;

import java.text.NumberFormat;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds a formula as parsed chunks. Parenthesis chunks leave null slots in ELCHUNKS, and every
 * per-chunk loop relies on catching NullPointerException to skip them.
 */
public class Molecule
{
	/* Matches an opening parenthesis, an element symbol with an optional count,
	 * or closing parentheses with an optional multiplier. */
	private static final String REGEX = "(\\Q(\\E|[A-Z][a-z]{0,1}\\d*)|\\Q)\\E*\\d*";
	
	private String FORMULA;
	
	protected ElementChunk[] ELCHUNKS;

	private double MASS; //mass
	private double MOLES; //moles
	private double CONCENTRATION; //if depicted by a solution, the concentrations
	private double VOLUME; //if depicted by a solution, the volume

	/**
	 * Stays 0 unless a constructor that takes a coefficient is used.
	 */
	private int RXN_COEFFICIENT;

	public Molecule(){
	}

	/**
	 * Chunks must be built before any amount is set, because setAmount and setMass use
	 * molarMass().
	 */
	public Molecule(String formula){
		setFormula(formula);
		setElementChunksArray();
	}
	
	public Molecule(String formula, double moles){
		setFormula(formula);
		setElementChunksArray();
		setAmount(moles);
	}
	
	public Molecule(String formula, int rxnCoef){
		setFormula(formula);
		setElementChunksArray();
		RXN_COEFFICIENT = rxnCoef;
	}
	
	public Molecule(String formula, double moles, int rxnCoef){
		setFormula(formula);
		setElementChunksArray();
		setAmount(moles);
		RXN_COEFFICIENT = rxnCoef;
	}
	
	public Molecule(String formula, int rxnCoef, double mass){
		setFormula(formula);
		setElementChunksArray();
		setMass(mass);
		RXN_COEFFICIENT = rxnCoef;
	}

	public Molecule(String formula, int rxnCoef, double conc, double vol){
		setFormula(formula);
		setElementChunksArray();
		setAmount(conc, vol);
		RXN_COEFFICIENT = rxnCoef;
	}
	
	public void setFormula(String f){
		FORMULA = f;
	}

	/**
	 * Counts chunks, not distinct elements. Parentheses count too, so "Fe(H2O)6" gives 5: Fe, (,
	 * H2, O, )6.
	 */
	public int numberElements(){
		int count = 0;
		Pattern p = Pattern.compile(REGEX);
		Matcher m = p.matcher(FORMULA);
		while (m.find())
			count++;

		return count;
	}

	public String[] StringElementChunks(){
		/* Splits the formula into chunks: element symbols with counts,
		 * opening parentheses and closing parentheses with multipliers. */

		String[] output = new String[ numberElements() ];
		Pattern p = Pattern.compile(REGEX);
		Matcher m = p.matcher(FORMULA);
		int i = 0;
		while (m.find()){
			output[i] = FORMULA.substring(m.start(), m.end());
			i++;
		}
		return output;
	}

	/**
	 * For "Fe(H2O)6" the coefficients of H2 and O become 2*6 and 1*6, and slots 1 and 4 stay null.
	 */
	private void setElementChunksArray(){
		ElementChunk[] output = new ElementChunk[ numberElements() ];
		int startprn = -1; //what position there's an open paren
		Deque<Integer> outerprns = new ArrayDeque<Integer>(); //the open parens that startprn is nested in
		for (int i = 0; i < numberElements(); i++){
			if( StringElementChunks()[i].matches("\\(") ){
				outerprns.push(startprn);
				startprn = i;
				//the multiplying of the chunks inside the parens happens at the next if
			}
			else if( StringElementChunks()[i].matches("\\Q)\\E+\\d*") ){
				// Strips the leading ')'s so ")6" parses to 6; with no number it multiplies by 1.
				int closes = StringElementChunks()[i].lastIndexOf(')') + 1;
				int mult = closes == StringElementChunks()[i].length() ? 1 : Integer.parseInt( StringElementChunks()[i].substring
						(closes, StringElementChunks()[i].length()) );
				for (int c = 1; c < closes; c++) //all but the last ')' of "))2" close a group with no number
					startprn = outerprns.isEmpty() ? -1 : outerprns.pop();
				for (int k = startprn + 1; k < i; k++){
					if (output[k] != null) //the slots of nested parens stay null
						output[k].setCoefficient( output[k].getCoefficient() * mult );
					//there's an arbitrary amount of elements in between the 
					//close and start parens
				}
				startprn = outerprns.isEmpty() ? -1 : outerprns.pop();
			}
			else{
				output[i] = new ElementChunk( StringElementChunks()[i] );
			}
		}
		ELCHUNKS = output;
	}

	/**
	 * Null slots from parentheses are left at 0.0 in the result.
	 */
	public double[] elementProportions(){
		double[] output = new double[numberElements()];
		for ( int d = 0; d < numberElements(); d++ )
			try{
				output[d] = ELCHUNKS[d].molarMass() / (molarMass());
			} catch (NullPointerException e){
				//so the thing just wouldn't work if there was a bucket without something in it; just move on to
				//the next one
			}
		return output;
	}

	/**
	 * Null slots from parentheses are left as null in the result.
	 */
	public String[] elementPercentages(){
		NumberFormat per = NumberFormat.getPercentInstance();
		per.setMinimumFractionDigits(2);

		String[] output = new String[numberElements()];
		for ( int d = 0; d < numberElements(); d++ )
			try{
				output[d] = per.format( ELCHUNKS[d].molarMass() / (molarMass()) );
			} catch (NullPointerException e){
				//so the thing just wouldn't work if there was a bucket without something in it; just move on to
				//the next one
			}
		return output;
	}

	/**
	 * Stops one short of numberElements(), so the final chunk is never listed.
	 */
	public String elementProportionsTable() {
		StringBuffer output = new StringBuffer("\nMass-Proportions:\n" );
		for ( int d = 0; d < numberElements() - 1; d++ )
			try{
				output.append( ELCHUNKS[d].getSymbol() ); output.append("\t--\t"); output.append( elementProportions()[d] );
				output.append("\n");
			} catch (NullPointerException e){
				//so the thing just wouldn't work if there was a bucket without something in it; just move on to
				//the next one
			}
		return output.toString(); 
	}

	/**
	 * Stops one short of numberElements(), so the final chunk is never listed.
	 */
	public String elementPercentagesTable() {
		StringBuffer output = new StringBuffer("\nMass-Percentages:\n" );
		for ( int d = 0; d < numberElements() - 1; d++ )
			try{
				output.append( ELCHUNKS[d].getSymbol() ); output.append("\t--\t"); output.append( elementPercentages()[d] );
				output.append("\n");
			} catch (NullPointerException e){
				//so the thing just wouldn't work if there was a bucket without something in it; just move on to
				//the next one
			}
		return output.toString(); 
	}

	public int getRxnCoef()
	{
		return RXN_COEFFICIENT;
	}


	public void printStringElementChunks(){
		String output = "The Chunks are: ";
		for (int i = 0; i < StringElementChunks().length; i++){
			output += StringElementChunks()[i] + "--";
		}
		System.out.println(output);
	}

	/**
	 * Sums each chunk's own molar mass. The chunk coefficients already include any parenthesis
	 * multiplier.
	 */
	public double molarMass(){
		double output = 0;
		for (int i = 0; i < numberElements(); i++)
			try{
				output += ELCHUNKS[i].molarMass();
			} catch (NullPointerException e){
				//so the thing just wouldn't work if there was a bucket without something in it; just move on to
				//the next one
			}
		return output;
	}

	/**
	 * Mass is derived from moles: 2 mol of a 10 g/mol formula gives 20.
	 */
	public void setAmount(double moles){
		this.MOLES = moles;
		this.MASS = molarMass()*moles;
	}

	/**
	 * Moles come from concentration times volume, e.g. 0.5 * 2.0 = 1.0.
	 */
	public void setAmount(double conc, double vol){
		this.CONCENTRATION = conc;
		this.VOLUME = vol;
		setAmount(conc * vol);
	}

	/**
	 * A zero molar mass makes the double division give Infinity or NaN rather than throwing.
	 */
	public void setMass(double mass){
		setAmount(mass / molarMass());
	}

	/**
	 * With the default coefficient of 0, this double division gives Infinity or NaN.
	 */
	public double getReactionMoles(){
		return MOLES / RXN_COEFFICIENT;
	}

	public static void main(String[] args){
		Molecule test = new Molecule("CH3(CH2)23CH30");
		test.printStringElementChunks();
		System.out.println( test.molarMass() );
		for (int q = 0 ; q < test.numberElements(); q++)
			System.out.println(test.elementProportions()[q]);
		System.out.println( test.elementProportionsTable() );
	}
}
