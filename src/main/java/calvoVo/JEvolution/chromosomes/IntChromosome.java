package calvoVo.JEvolution.chromosomes;

import calvoVo.JEvolution.misc.Utilities;
import calvoVo.JEvolution.misc.Xml;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * A chromosome with integer bases
 */
public class IntChromosome extends Chromosome
{
	// Data members
	protected List<Integer> bases;
	/**
	 * These are the bounds for the random values drawn by mixSoup and doMutation.
	 */
	protected int low, high; // Allowable ranges
	
	/**
	 * Creates a trivial chromosome
	 */
	public IntChromosome()
	{
		this(10);
	}
	
	/**
	 * Class constructor
	 * 
	 * @param length The chromosome's length
	 */
	public IntChromosome(int length)
	{
		super(length);
		// low stays 0, so length 10 gives the range (0, 9).
		high = length - 1;
	}
	
	/**
	 * Creates a chromosome from XML
	 * 
	 * @param e XML
	 */
	public IntChromosome(Element e)
	{
		super(e);
		low = Xml.getProperty(e, "Low", 0);
		high = Xml.getProperty(e, "High", this.length - 1);
		readBases(e);
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#clone()
	 * 
	 */
	public Object clone()
	{
		IntChromosome ic = (IntChromosome)super.clone();
		
		if (bases != null)
		{
			// Integer values are immutable, so copying references gives an independent list.
			ic.bases = new ArrayList<>(bases.size());
			
			for (int i = 0; i < bases.size(); i++)
				ic.bases.add(bases.get(i));
		}

		return ic;
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		// Only length and the first length values are compared; low and high are ignored.
		if (this.length != ((IntChromosome)o).length)
			return false;
		
		for (int i = 0; i < length; i++)
		{
			if (this.bases.get(i).intValue() != ((IntChromosome)o).bases.get(i).intValue())
				return false;
		}
		
		return true;
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#hashCode()
	 */
	public int hashCode()
	{
		return bases.hashCode();
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#doMutation()
	*/
	public void doMutation()
	{
		for (int i = 0; i < length; i++)
		{
			// A mutated base gets a fresh random value between low and high, not a nearby one.
			if (Utilities.nextReal() < mutationRate)
				bases.set(i, Utilities.nextIntegerInRange(low, high));
		}
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#doCrossover(calvoVo.JEvolution.chromosomes.Chromosome)
	 */
	public void doCrossover(Chromosome c)
	{
		List<Integer> a = (List<Integer>)c.getBases();
		List<Integer> b = this.bases;

		// -- perform crossover at a random position
		if (Utilities.nextReal() < crossoverRate)
		{
			int site2,
				 site1 = Utilities.nextIntegerInRange(0, this.length);
			
			if (crossoverPoints == 1)
				site2 = this.length;
			else
			{
				site2 = Utilities.nextIntegerInRange(0, this.length);
				
				// -- make sure that site1 is less than or equal to site2
				if (site2 < site1)
				{
					int temp = site1;
					site1 = site2;
					site2 = temp;
				}
			}
			
			// This swaps the same positions in both lists, so both need at least site2 bases.
			doExchange(a, b, site1, site2);
		}
	}

	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#mixSoup()
	 */
	public void mixSoup()
	{
		if (bases == null)
			bases = new ArrayList<>(length);
		else
			bases.clear();
		
		// BIASED narrows the range around a random value. With low 0, high 9 and a draw of 6,
		// nextIntegerInRange gets (6, 9) or (0, 6).
		int rangeLow = low, rangeHigh = high;
		
		switch (soupType)
		{
			// -- a uniform distribution
			case Chromosome.LAPLACE:
				break;
				
			// -- a distribution around a random element
			case Chromosome.BIASED:
				// -- this is the random element
				int bias = Utilities.nextIntegerInRange(low, high);
				
				// -- we have to use a coin toss to decide whether the random element acts as a low or high boundary
				if (Utilities.nextReal() < 0.5)
					rangeLow = bias;
				else
					rangeHigh = bias;
				break;
				
			// -- undefined distribution
			default:
				// An unknown soup type leaves bases empty.
				return;
		}

		// -- populate the chromosome
		for (int i = 0; i < length; i++)
			bases.add(Utilities.nextIntegerInRange(rangeLow, rangeHigh));
	}

	/**
	 * Gets the minumim value allowable in this chromosome
	 * 
	 * @return The minumim value allowable in this chromosome
	 */
	public int getLow()
	{
		return low;
	}
	
	/**
	 * Sets the minimum value allowable in this chromosome
	 * 
	 * @param newLow The new minimum value for this chromosome
	 */
	public void setLow(int newLow)
	{
		low = newLow;
	}

	/**
	 * Gets the maximum value allowable in this chromosome
	 * 
	 * @return The maximum value allowable in this chromosome
	 */
	public int getHigh()
	{
		return high;
	}
	
	/**
	 * Sets the maximum value allowable in this chromosome
	 * 
	 * @param newHigh The new maximum value for this chromosome
	 */
	public void setHigh(int newHigh)
	{
		high = newHigh;
	}

	/* (non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#getBases()
	 */
	public Object getBases()
	{
		return bases;
	}

	/* (non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#toString()
	 */
	public String toString()
	{
		String s = new String();
		
		for (int i = 0; i < length; i++)
		{
			// Each value is followed by '|', so [3, 7, 0] gives "3|7|0|".
			s += bases.get(i).toString() + "|";
		}
		
		return s;
	}

	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#fromString(java.lang.String)
	 */
	public void fromString(String s)
	{
		bases = new ArrayList<>(length);
		// split drops the trailing empty piece, so "3|7|0|" yields three values. A non-numeric
		// piece throws NumberFormatException.
		String[] v = s.split("\\|");
		
		for (int i = 0; i < v.length; i++)
		{
			bases.add(Integer.valueOf(v[i]));
		}
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#toXml(org.jdom2.Element)
	 */
	public Element toXml(Element root)
	{
		// Low and High are appended to the element built by Chromosome.toXml.
		Element e = super.toXml(root);
		
		Xml.addChildTo(e, "Low", String.valueOf(low));
		Xml.addChildTo(e, "High", String.valueOf(high));
		
		return e;
	}

	/**
	 * Swaps two sub-components of the given chromosomes
	 * 
	 * @param a One of the chromosomes
	 * @param b The other chromosome
	 * @param start1 The first crossover site
	 * @param start2 The second crossover site
	 */
	private void doExchange(List<Integer> a, List<Integer> b, int start1, int start2)
	{
		for (int i = start1; i < start2; i++)
		{
			Integer temp = b.get(i);
			b.set(i, a.get(i));
			a.set(i, temp);
		}
	}
}
